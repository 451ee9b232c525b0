package com.welvotix.sequispro.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * The stand-in server's data for the sales illustrations (SI), kept in memory per agent, each SI under its number and
 * its product kind ("ul" unit link, "tl" traditional), under the field names of core/entity/GetSIListResponse:
 * listed (GET sales_tools/{ul,tl}/si/simulations?q=&page=&items=, newest first, the agent's SIs whose number or
 * policy holder's name holds q, one page of items with the next page's number), read with its funds and riders
 * (GET .../{si_number}, .../investments, .../riders) and deleted
 * (DELETE sales_tools/{ul,tl}/si/simulations/{si_number}). The plans of each kind (core/server/contract/SIPlanResponse's
 * fields, added with [addPlan]) are listed by currency (GET sales_tools/{ul,tl}/plans?currency=). A new SI is made from
 * what the app sends (POST sales_tools/{ul,tl}/si/simulations, core/server/contract/CreateSIRequest's fields): its
 * product name and currency are its plan's, the policy holder's age is counted from the birth date sent, and it
 * answers the new SI's number; PATCH .../simulations/{si_number} changes an SI's fields. The insured's age at the
 * nearest birthday (POST sales_tools/nearest_birthdates) is counted from the birth date sent. An SI's detail carries the
 * ages counted from the birth dates and its premiums ([priced]). Calculating an SI (POST .../{si_number}/calculate with
 * its language) makes its illustration, a PDF written with PDFBox from the SI's own data, served at its si_pdf_url
 * (GET .../{si_number}/illustration.pdf). An SI's funds are set from the codes and shares sent, named from its plan's
 * available_investment_funds (POST .../investments). The PASS form (risk profile) is kept by its id: made or changed
 * from the answers sent (POST sales_tools/ul/passes, PATCH .../passes/{id}), scored and concluded ([pass]), and read
 * (GET .../passes/{id}).
 */
class SIData(private val baseUrl: () -> String = { "" }) {

    private class Simulation(val npk: String, val kind: String, val attributes: JsonObject)

    private val simulations = LinkedHashMap<String, Simulation>()
    private val plans = ArrayList<Pair<String, JsonObject>>()
    private val illustrations = HashMap<String, ByteArray>()
    private var lastNumber = 0

    /** Adds an SI of agent [npk] and [kind] ("ul" or "tl"); [fields] are its attributes (policy_holder_name, ...). */
    @Synchronized
    fun addSimulation(npk: String, kind: String, fields: Map<String, Any?>): String {
        val number = "SI${kind.uppercase()}${++lastNumber}"
        simulations[number] = Simulation(npk, kind, JsonObject().apply {
            fields.forEach { (key, value) -> add(key, Gson().toJsonTree(value)) }
            addProperty("si_number", number)
            addProperty("updated_at", Instant.now().toString())
        })
        return number
    }

    /** Adds a plan of [kind] ("ul" or "tl"); [fields] are SIPlanResponse's (plan_code, plan_name, currency, config, ...). */
    @Synchronized
    fun addPlan(kind: String, fields: Map<String, Any?>) {
        plans += kind to Gson().toJsonTree(fields).asJsonObject
    }

    /** The numbers of agent [npk]'s SIs, oldest first. */
    @Synchronized
    fun simulations(npk: String): List<String> = simulations.filterValues { it.npk == npk }.keys.toList()

    /** The stored attributes of SI [number], or null once it is deleted. */
    @Synchronized
    fun simulation(number: String): JsonObject? = simulations[number]?.attributes?.deepCopy()

    @Synchronized
    fun route(call: String, body: JsonObject, query: Map<String, String>, npk: String): Pair<Int, Any>? {
        Regex("GET sales_tools/(ul|tl)/si/simulations").matchEntire(call)?.let { return 200 to list(it.groupValues[1], query, npk) }
        Regex("GET sales_tools/(ul|tl)/plans").matchEntire(call)?.let { match ->
            return 200 to JsonObject().apply {
                add("data", JsonArray().apply {
                    plans.filter { (kind, plan) -> kind == match.groupValues[1] && plan.get("currency")?.asString.equals(query["currency"], true) }
                        .forEach { add(it.second.deepCopy()) }
                })
            }
        }
        if (call == "POST sales_tools/nearest_birthdates") {
            val birthdate = LocalDate.parse(body.get("birthdate").asString)
            return 200 to JsonObject().apply {
                addProperty("age", (ChronoUnit.MONTHS.between(birthdate, LocalDate.now()) + 6) / 12)
                add("plan", body.get("plan_code"))
            }
        }
        Regex("POST sales_tools/(ul|tl)/si/simulations").matchEntire(call)?.let { return create(it.groupValues[1], body, npk) }
        Regex("(GET|POST|PATCH) sales_tools/ul/passes(?:/([^/]+))?").matchEntire(call)?.let { return pass(it.groupValues[1], it.groupValues[2], body) }
        val match = Regex("(GET|PATCH|DELETE|POST) sales_tools/(ul|tl)/si/simulations/([^/]+)(/.*)?").matchEntire(call)
            ?: return null
        val (verb, kind, number, rest) = match.destructured
        val si = simulations[number]?.takeIf { it.npk == npk && it.kind == kind }
            ?: return 404 to JsonObject().apply { addProperty("error", "SI tidak ditemukan"); addProperty("error_code", "not_found") }
        // the SI's detail, and the funds ("investments") and riders it was given, as the e-submission's investment page reads them
        if (verb == "GET" && rest.isEmpty()) return 200 to JsonObject().apply { add("data", JsonObject().apply { add("attributes", priced(si)) }) }
        if (verb == "POST" && rest == "/calculate") {
            val english = body.get("language")?.takeIf { !it.isJsonNull }?.asString == "EN"
            illustrations[number] = illustration(priced(si), english)
            si.attributes.addProperty("si_pdf_url", "${baseUrl()}sales_tools/$kind/si/simulations/$number/illustration.pdf")
            return 200 to JsonObject().apply { add("data", JsonObject()) }
        }
        if (verb == "GET" && rest == "/illustration.pdf") {
            val bytes = illustrations[number] ?: return 404 to JsonObject().apply { addProperty("error", "SI belum dihitung") }
            return 200 to SQBoxContent.File("$number.pdf", "pdf", "document", "application/pdf", bytes)
        }
        riders(verb, rest, si, body)?.let { return it }
        if (verb == "POST" && rest == "/investments") return investments(si, body)
        parts(verb, rest, si, body)?.let { return it }
        if (verb == "GET" && (rest == "/investments" || rest == "/riders")) return 200 to JsonObject().apply {
            add("data", JsonArray().apply { si.attributes.getAsJsonArray(rest.drop(1))?.forEach { add(JsonObject().apply { add("attributes", it.deepCopy()) }) } })
        }
        if (verb == "DELETE" && rest.isEmpty()) {
            simulations.remove(number)
            return 200 to JsonObject()
        }
        if (verb == "PATCH" && rest.isEmpty()) {
            body.entrySet().forEach { (key, value) -> si.attributes.add(key, value) }
            si.attributes.addProperty("updated_at", Instant.now().toString())
            return 200 to created(number)
        }
        return null
    }

    /**
     * The SI's attributes with the insured's age and the premiums counted from what was entered: a unit link's basic
     * premium is the premium sent; a traditional plan's yearly premium is its sum assured times (insured's age + 20)
     * per ten thousand. The other modes take the yearly premium times 0.52, 0.27 and 0.09; the totals add the riders'
     * yearly premiums (their annually_premi_rider), in the same modes.
     */
    private fun priced(si: Simulation): JsonObject = si.attributes.deepCopy().apply {
        fun text(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString
        val insuredAge = text("life_insured_birthdate")?.let { ChronoUnit.YEARS.between(LocalDate.parse(it), LocalDate.now()).toInt() }
            ?: get("policy_holder_age")?.takeIf { !it.isJsonNull }?.asInt
        insuredAge?.let { addProperty("life_insured_age", it) }
        val yearly = if (si.kind == "ul") text("premium")?.toDoubleOrNull()
        else text("sum_assured")?.toDoubleOrNull()?.let { it * ((insuredAge ?: 0) + 20) / 10000 }
        val riders = getAsJsonArray("riders")?.sumOf { it.asJsonObject.get("annually_premi_rider")?.asString?.toDoubleOrNull() ?: 0.0 } ?: 0.0
        if (yearly != null) {
            addProperty("basic_annual_premium", yearly.toString())
            mapOf("annual" to 1.0, "semester" to 0.52, "quarter" to 0.27, "monthly" to 0.09).forEach { (mode, factor) ->
                addProperty("${mode}_premium", (yearly * factor).toString())
                addProperty("total_${mode}_premium", ((yearly + riders) * factor).toString())
            }
        }
    }

    /** The SI's illustration: one page with its number, product, people, sum assured, premiums, riders and funds. */
    private fun illustration(si: JsonObject, english: Boolean): ByteArray = PDDocument().use { document ->
        fun text(key: String) = si.get(key)?.takeIf { !it.isJsonNull }?.asString ?: "-"
        val lines = listOf(
            (if (english) "Sales illustration " else "Ilustrasi penjualan ") + text("si_number"),
            (if (english) "Product: " else "Produk: ") + text("product_name") + " (" + text("plan_code") + ")",
            (if (english) "Policy holder: " else "Pemegang polis: ") + text("policy_holder_name") + ", " + text("policy_holder_age"),
            (if (english) "Insured: " else "Tertanggung: ") + text("life_insured_name") + ", " + text("life_insured_age"),
            (if (english) "Sum assured: " else "Uang pertanggungan: ") + text("currency") + " " + text("sum_assured"),
            (if (english) "Payment: " else "Cara bayar: ") + text("payment_frequency"),
            (if (english) "Yearly premium: " else "Premi tahunan: ") + text("currency") + " " + text("total_annual_premium"),
        ) + (si.getAsJsonArray("riders")?.map { "Rider " + it.asJsonObject.get("rider_code")?.asString } ?: emptyList()) +
            (si.getAsJsonArray("investments")?.map { (if (english) "Fund " else "Dana ") + it.asJsonObject.get("investment_fund_name")?.asString + " " + it.asJsonObject.get("percentage")?.asString + "%" } ?: emptyList())
        val page = PDPage()
        document.addPage(page)
        PDPageContentStream(document, page).use { content ->
            content.beginText()
            content.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 12f)
            content.newLineAtOffset(50f, 740f)
            lines.forEach { line ->
                content.showText(line)
                content.newLineAtOffset(0f, -18f)
            }
            content.endText()
        }
        ByteArrayOutputStream().also { document.save(it) }.toByteArray()
    }

    /** Adds a rider that plans [planCodes] offer; [fields] are RiderInfo's (rider_code, rider_name, editable, config, ...) and its yearly "rate" per thousand of the sum assured, or its yearly "premium". */
    @Synchronized
    fun addRider(planCodes: List<String>, fields: Map<String, Any?>) {
        riderCatalog += planCodes to Gson().toJsonTree(fields).asJsonObject
    }

    private val riderCatalog = ArrayList<Pair<List<String>, JsonObject>>()

    /**
     * An SI's riders: those its plan offers, the ones it holds marked disabled (GET .../riders/available); one of them
     * (GET .../riders/{code}); a rider added or changed from what the app sent, named from the plan's rider and its
     * yearly premium counted from the sum assured (POST .../riders); one taken off (DELETE .../riders/{code}).
     */
    private fun riders(verb: String, rest: String, si: Simulation, body: JsonObject): Pair<Int, Any>? {
        val offered = riderCatalog.filter { si.attributes.get("plan_code")?.asString in it.first }.map { it.second }
        val held = si.attributes.getAsJsonArray("riders") ?: JsonArray().also { si.attributes.add("riders", it) }
        fun heldCode(code: String?) = held.firstOrNull { it.asJsonObject.get("rider_code")?.asString == code }
        fun info(rider: JsonObject) = rider.deepCopy().apply { remove("rate"); remove("premium") }
        if (verb == "GET" && rest == "/riders/available") return 200 to JsonObject().apply {
            add("data", JsonArray().apply {
                offered.forEach { rider ->
                    add(info(rider).apply { if (heldCode(rider.get("rider_code").asString) != null) addProperty("disabled", "Rider sudah ditambahkan") })
                }
            })
        }
        val code = Regex("/riders/([^/]+)").matchEntire(rest)?.groupValues?.get(1)
        if (verb == "GET" && code != null) {
            val rider = offered.firstOrNull { it.get("rider_code").asString == code }
                ?: return 404 to JsonObject().apply { addProperty("error", "Rider tidak ditemukan") }
            return 200 to JsonObject().apply { add("data", info(rider)) }
        }
        if (verb == "DELETE" && code != null) {
            heldCode(code)?.let { held.remove(it) }
            return 200 to JsonObject()
        }
        if (verb == "POST" && rest == "/riders") {
            val riderCode = body.get("rider_code")?.takeIf { !it.isJsonNull }?.asString
            val rider = offered.firstOrNull { it.get("rider_code").asString == riderCode }
                ?: return 422 to JsonObject().apply { addProperty("error", "Rider tidak tersedia untuk plan ini"); addProperty("error_code", "invalid_rider") }
            val sumAssured = body.get("sum_assured")?.takeIf { !it.isJsonNull }?.asDouble
            val premium = if (sumAssured != null) sumAssured * (rider.get("rate")?.asDouble ?: 0.0) / 1000 else rider.get("premium")?.asDouble ?: 0.0
            heldCode(riderCode)?.let { held.remove(it) }
            held.add(body.deepCopy().apply {
                add("rider_name", rider.get("rider_name"))
                sumAssured?.let { addProperty("sum_assured", it.toLong().toString()) }
                addProperty("annually_premi_rider", premium.toLong().toString())
            })
            si.attributes.addProperty("updated_at", Instant.now().toString())
            return 200 to JsonObject().apply { add("data", JsonObject()) }
        }
        return null
    }

    /**
     * An SI's unscheduled top-ups and planned withdrawals, one a policy year: listed (GET .../unscheduled_top_ups,
     * .../withdrawals), added or changed from the policy year and amount sent (POST), and taken off by their policy
     * year (DELETE .../{policy_year}).
     */
    private fun parts(verb: String, rest: String, si: Simulation, body: JsonObject): Pair<Int, Any>? {
        val match = Regex("/(unscheduled_top_ups|withdrawals)(?:/([^/]+))?").matchEntire(rest) ?: return null
        val key = match.groupValues[1]
        val held = si.attributes.getAsJsonArray(key) ?: JsonArray().also { si.attributes.add(key, it) }
        fun ofYear(year: String?) = held.firstOrNull { it.asJsonObject.get("policy_year")?.asString == year }
        val year = match.groupValues[2].takeIf { it.isNotEmpty() }
        return when {
            verb == "GET" && year == null -> 200 to JsonObject().apply {
                add("data", JsonObject().apply { add("attributes", JsonObject().apply { add(key, JsonArray().apply { held.sortedBy { it.asJsonObject.get("policy_year").asInt }.forEach { add(it.deepCopy()) } }) }) })
            }
            verb == "POST" && year == null -> {
                ofYear(body.get("policy_year")?.asString)?.let { held.remove(it) }
                held.add(body.deepCopy())
                200 to JsonObject().apply { add("data", JsonObject()) }
            }
            verb == "DELETE" && year != null -> {
                ofYear(year)?.let { held.remove(it) }
                200 to JsonObject()
            }
            else -> null
        }
    }

    /**
     * An SI's funds from the codes and shares sent: each must be one of its plan's available funds, and the shares
     * must add up to 100; the funds are kept with their names.
     */
    private fun investments(si: Simulation, body: JsonObject): Pair<Int, Any> {
        val plan = plans.firstOrNull { (kind, plan) -> kind == si.kind && plan.get("plan_code")?.asString == si.attributes.get("plan_code")?.asString }?.second
        val available = plan?.getAsJsonArray("available_investment_funds")?.map { it.asJsonObject }.orEmpty()
        val sent = body.getAsJsonArray("investments")?.map { it.asJsonObject }.orEmpty()
        val funds = JsonArray()
        sent.forEach { investment ->
            val code = investment.get("investment_fund_code")?.takeIf { !it.isJsonNull }?.asString
            val fund = available.firstOrNull { it.get("fund_code")?.asString == code }
                ?: return 422 to JsonObject().apply { addProperty("error", "Dana investasi $code tidak tersedia untuk plan ini"); addProperty("error_code", "invalid_fund") }
            funds.add(JsonObject().apply {
                addProperty("investment_fund_code", code)
                add("investment_fund_name", fund.get("fund_name"))
                addProperty("percentage", investment.get("percentage")?.takeIf { !it.isJsonNull }?.asInt ?: 0)
            })
        }
        if (funds.sumOf { it.asJsonObject.get("percentage").asInt } != 100)
            return 422 to JsonObject().apply { addProperty("error", "Total alokasi dana harus 100%"); addProperty("error_code", "invalid_allocation") }
        si.attributes.add("investments", funds)
        si.attributes.addProperty("updated_at", Instant.now().toString())
        return 200 to JsonObject().apply { add("data", JsonArray().apply { funds.forEach { add(JsonObject().apply { add("attributes", it.deepCopy()) }) } }) }
    }

    private val passes = HashMap<Long, JsonObject>()
    private var lastPassId = 0L

    /** The PASS form's questions, each answer's options from the most careful to the boldest. */
    private val passQuestions = mapOf(
        "age" to listOf("more_than_55", "more_than_46", "more_than_35", "less_than_35"),
        "maturity" to listOf("avoid_fluctuation", "less_information", "enough_information", "active_trader"),
        "fluctuation" to listOf("avoid_fluctuation", "one_year_fluctuation", "two_year_fluctuation", "long_fluctuation"),
        "risk" to listOf("avoid_decrease_value", "within_investment_principle", "stick_investment_plan", "stick_investment_direction"),
        "saving_allocation" to listOf("less_than_15", "more_than_16", "more_than_31", "more_than_51"),
        "investment_objective" to listOf("security", "stable_fund", "medium_investment_growth", "high_investment_growth"),
        "investment_period" to listOf("less_than_3", "more_than_3", "more_than_5"),
    )

    /**
     * A PASS form made (POST) or changed (PATCH .../{id}) from the answers sent, or read (GET .../{id}): every question
     * must be answered with one of its options; each answer scores its option's place (0 for the most careful), and the
     * sum gives the conclusion: up to 6 conservative, up to 13 moderate, above that aggressive.
     */
    private fun pass(verb: String, id: String, body: JsonObject): Pair<Int, Any>? {
        fun answer(pass: JsonObject) = 200 to JsonObject().apply {
            add("data", JsonObject().apply { add("id", pass.get("id")); addProperty("type", "pass"); add("attributes", pass.deepCopy()) })
        }
        val known = id.toLongOrNull()?.let { passes[it] }
        if (id.isNotEmpty() && known == null) return 404 to JsonObject().apply { addProperty("error", "PASS tidak ditemukan") }
        if (verb == "GET") return known?.let { answer(it) }
        if ((verb == "POST") != (known == null)) return null
        var score = 0
        passQuestions.forEach { (question, options) ->
            val place = options.indexOf(body.get(question)?.takeIf { !it.isJsonNull }?.asString)
            if (place < 0) return 422 to JsonObject().apply { addProperty("error", "Jawaban PASS belum lengkap: $question"); addProperty("error_code", "invalid_pass") }
            score += place
        }
        val passId = known?.get("id")?.asLong ?: ++lastPassId
        val pass = body.deepCopy().apply {
            addProperty("id", passId)
            addProperty("score", score)
            addProperty("conclusion", if (score <= 6) "Konservatif" else if (score <= 13) "Moderat" else "Agresif")
        }
        passes[passId] = pass
        return answer(pass)
    }

    /** The PASS form [id] as last sent and scored, or null. */
    @Synchronized
    fun pass(id: Long): JsonObject? = passes[id]?.deepCopy()

    /** The illustration PDF last made for SI [number], or null before it is calculated. */
    @Synchronized
    fun illustration(number: String): ByteArray? = illustrations[number]

    /** A new SI of [kind] from the fields the app sent, with its plan's product name and currency. */
    private fun create(kind: String, body: JsonObject, npk: String): Pair<Int, JsonElement> {
        val planCode = body.get("plan_code")?.takeIf { !it.isJsonNull }?.asString
        val plan = plans.firstOrNull { (planKind, plan) -> planKind == kind && plan.get("plan_code")?.asString == planCode }?.second
            ?: return 422 to JsonObject().apply { addProperty("error", "Plan tidak ditemukan"); addProperty("error_code", "invalid_plan") }
        val fields = Gson().fromJson(body, Map::class.java).mapKeys { it.key.toString() } + mapOf(
            "product_name" to (plan.get("product_name") ?: plan.get("plan_name")).asString,
            "currency" to plan.get("currency").asString,
            "policy_holder_age" to body.get("policy_holder_birthdate")?.takeIf { !it.isJsonNull }
                ?.let { ChronoUnit.YEARS.between(LocalDate.parse(it.asString), LocalDate.now()).toInt() })
        return 200 to created(addSimulation(npk, kind, fields))
    }

    private fun created(number: String) = JsonObject().apply {
        add("data", JsonObject().apply {
            addProperty("id", number)
            addProperty("type", "simulation")
            add("attributes", JsonObject().apply { addProperty("si_number", number) })
        })
    }

    private fun list(kind: String, query: Map<String, String>, npk: String): JsonObject {
        val q = query["q"].orEmpty().lowercase()
        val found = simulations.values.filter { it.npk == npk && it.kind == kind }.map { it.attributes }
            .sortedByDescending { it.get("updated_at").asString }.filter { si ->
                q.isEmpty() || listOf("si_number", "policy_holder_name").any { key ->
                    si.get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty().lowercase().contains(q)
                }
            }
        val page = query["page"]?.toIntOrNull() ?: 1
        val items = query["items"]?.toIntOrNull() ?: 20
        return JsonObject().apply {
            add("data", JsonArray().apply {
                found.drop((page - 1) * items).take(items).forEach { si ->
                    add(JsonObject().apply {
                        add("id", si.get("si_number"))
                        addProperty("type", "simulation")
                        add("attributes", JsonObject().apply {
                            listOf("si_number", "policy_holder_name", "policy_holder_age", "product_name", "currency", "updated_at")
                                .forEach { key -> si.get(key)?.let { add(key, it) } }
                        })
                    })
                }
            })
            add("meta", JsonObject().apply {
                add("pagination", JsonObject().apply {
                    addProperty("current_page", page.toString())
                    if (page * items < found.size) addProperty("next_page", (page + 1).toString())
                    addProperty("total_count", found.size.toString())
                })
            })
        }
    }
}
