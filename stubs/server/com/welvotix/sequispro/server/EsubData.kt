package com.welvotix.sequispro.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant

/**
 * The stand-in server's e-submissions (SPAJ), kept in memory per agent under the field names of
 * core/server/contract/GetEsubDetailResponse: listed (GET sales_tools/esubmission/spaj?page=&q=&items=&submission_status=,
 * newest first, draft / submitted / all, q matched in the policy holder's name, the apply number and the product),
 * read (GET .../spaj/{apply_number}), deleted while a draft (DELETE), its premium (GET .../premiums, what the SPAJ
 * was given), its sections saved (POST .../policy_holder, .../life_insured, .../payer: the `*_attributes` sent
 * replace that person's fields, addresses and bank; .../uw_medical, .../uw_insurance, .../agent_report are kept as
 * sent, .../uw gives each list sent with uw_medical, families and answers), its beneficiaries saved (POST .../beneficiaries, listed
 * by the detail), whether its premium is invested directly (PATCH .../direct_investment), and validated (POST .../validate, GET .../errors), a sent one's status (GET .../status, when no invoice answers it): a person
 * lacks a required field (name, birthday, gender, identity number, one address) until a save gives it. A SOFI SPAJ
 * (spaj_form_type sofi) names its riders' SPAJs (each insured's own) in additional_apply_numbers; the list leaves those out.
 */
class EsubData(private val baseUrl: () -> String = { "" }) {

    private val spajs = LinkedHashMap<String, Pair<String, JsonObject>>()
    private var lastId = 0L

    /**
     * Adds a SPAJ of agent [npk] and returns its apply number; [fields] are top-level attributes under their JSON
     * keys (product_name, submission_status, spaj_form_type, ...), and [people] the policy holder's, insured's and
     * payer's fields by "policy_holder", "life_insured", "payer"; [premiums] the premium info's fields.
     */
    @Synchronized
    fun addSpaj(
        npk: String,
        fields: Map<String, Any?>,
        people: Map<String, Map<String, Any?>> = emptyMap(),
        premiums: Map<String, Any?> = emptyMap(),
    ): String {
        val id = ++lastId
        val applyNumber = (fields["apply_number"] as String?) ?: "SPAJ%06d".format(id)
        val spaj = JsonObject().apply {
            addProperty("id", id)
            addProperty("apply_number", applyNumber)
            addProperty("agent_code", npk)
            addProperty("submission_status", "draft")
            addProperty("spaj_form_type", "general")
            fields.forEach { (key, value) -> add(key, Gson().toJsonTree(value)) }
            people.forEach { (role, person) -> add(role, wrap(Gson().toJsonTree(person).asJsonObject)) }
            add("premiums", Gson().toJsonTree(premiums))
            addProperty("updated_at", Instant.now().toString())
        }
        spajs[applyNumber] = npk to spaj
        return applyNumber
    }

    /** The stored attributes of SPAJ [applyNumber] (what the app last saved), or null once deleted. */
    @Synchronized
    fun spaj(applyNumber: String): JsonObject? = spajs[applyNumber]?.second?.deepCopy()

    /** The stored fields of one person of SPAJ [applyNumber] ("policy_holder", "life_insured", "payer"). */
    @Synchronized
    fun person(applyNumber: String, role: String): JsonObject? =
        spajs[applyNumber]?.second?.getAsJsonObject(role)?.getAsJsonObject("data")?.getAsJsonObject("attributes")?.deepCopy()

    /** The tax countries the tax pages offer besides Indonesia (master_tins): rows of country_code, country_name {id, en}. */
    val tins = mutableListOf<JsonObject>()

    /** The banks the bank pages offer (master/bank_codes): code and name. */
    val bankCodes = mutableListOf<Pair<String, String>>()

    @Synchronized
    fun route(call: String, body: JsonObject, query: Map<String, String>, npk: String): Pair<Int, JsonElement>? {
        if (call == "GET sales_tools/esubmission/spaj") return 200 to list(query, npk)
        sofiFinalize(call, body, npk)?.let { return it }
        if (call == "GET master/bank_codes") return 200 to JsonObject().apply {
            add("data", JsonObject().apply {
                add("attributes", JsonArray().apply { bankCodes.forEach { (code, name) -> add(JsonObject().apply { addProperty("bank_code", code); addProperty("bank_name", name) }) } })
                addProperty("updated_at", Instant.now().toString())
            })
        }
        if (call == "GET master_tins") return 200 to JsonObject().apply {
            add("data", JsonObject().apply {
                add("attributes", JsonArray().apply { tins.forEach { add(it.deepCopy()) } })
                addProperty("updated_at", Instant.now().toString())
            })
        }
        review(call, body, npk)?.let { return it }
        assets(call, body, npk)?.let { return it }
        val match = Regex("(GET|POST|PATCH|DELETE) sales_tools/esubmission/spaj/([^/]+)(/[a-z_]+)?").matchEntire(call) ?: return null
        val (method, applyNumber, section) = match.destructured
        val spaj = spajs[applyNumber]?.takeIf { it.first == npk }?.second
            ?: return 404 to JsonObject().apply { addProperty("message", "SPAJ not found") }
        return when ("$method $section") {
            // a sent SPAJ's status: its numbers, policy holder and PDFs
            "GET /status" -> 200 to record(JsonObject().apply {
                listOf("apply_number", "policy_code", "submission_status", "si_pdf_url", "spaj_final_pdf_url",
                    "spaj_mother_maiden_name_final_pdf_url").forEach { key -> spaj.get(key)?.let { add(key, it) } }
                person(spaj)?.get("name")?.let { add("policy_holder_name", it) }
            })
            "GET " -> 200 to record(spaj.deepCopy().apply { remove("premiums") })
            "DELETE " -> if (spaj.get("submission_status").asString != "draft") {
                422 to JsonObject().apply { addProperty("message", "Only a draft can be deleted") }
            } else {
                spajs.remove(applyNumber)
                200 to JsonObject()
            }
            "GET /premiums" -> 200 to record(spaj.getAsJsonObject("premiums").deepCopy())
            "POST /policy_holder" -> save(spaj, "policy_holder", body, "policy_holder_attributes", "policy_holder_bank_attributes", "policy_holder_bank")
            "POST /life_insured" -> save(spaj, "life_insured", body, "life_insured_attributes", null, null)
            "POST /payer" -> save(spaj, "payer", body, "payer_attributes", "payer_bank_attributes", "payer_bank")
            // the underwriting answers and the agent's report, as sent (the review saves every section before it validates)
            "POST /uw_medical", "POST /uw_insurance", "POST /agent_report" -> {
                spaj.add(section.removePrefix("/"), body.deepCopy())
                200 to JsonObject()
            }
            // the underwriting data: each list the medical section sent (its families_attributes, healthy_statuses_attributes, ...)
            // and the applied and rejected insurances the insurance-info section sent
            "GET /uw" -> 200 to record(JsonObject().apply {
                add("families", JsonObject().apply { add("data", JsonArray()) })
                sentLists(spaj, "uw_medical", "uw_insurance")
            })
            // the agent's report: each list its pages sent (known_customers_attributes, ...)
            "GET /agent_report" -> 200 to record(JsonObject().apply { sentLists(spaj, "agent_report") })
            // the beneficiaries sent replace the stored ones, which the detail then lists
            "POST /beneficiaries" -> {
                spaj.add("beneficiaries", JsonObject().apply {
                    add("data", JsonArray().apply { body.getAsJsonArray("beneficiaries_attributes")?.forEach { add(JsonObject().apply { add("attributes", it) }) } })
                })
                spaj.addProperty("updated_at", Instant.now().toString())
                200 to JsonObject()
            }
            // whether the premium is invested directly (di_indicator Y or N), which the detail then gives
            "PATCH /direct_investment" -> {
                spaj.add("di_indicator", body.get("di_indicator"))
                200 to JsonObject()
            }
            "GET /errors" -> 200 to JsonObject().apply {
                add("data", JsonArray().apply { errors(spaj).forEach { add(JsonObject().apply { add("attributes", it) }) } })
            }
            "POST /validate" -> {
                val valid = errors(spaj).isEmpty()
                spaj.addProperty("verified_at", Instant.now().toString())
                200 to record(JsonObject().apply {
                    addProperty("apply_number", applyNumber)
                    add("submission_status", spaj.get("submission_status"))
                    add("verified_at", spaj.get("verified_at"))
                    addProperty("valid_esubmission", valid)
                })
            }
            else -> null
        }
    }

    /** Stores one person's section: the attributes sent replace the stored ones, addresses and bank included. */
    private fun save(spaj: JsonObject, role: String, body: JsonObject, key: String, bankKey: String?, bankRole: String?): Pair<Int, JsonElement> {
        val sent = body.getAsJsonObject(key)
        if (sent != null) {
            val person = spaj.getAsJsonObject(role)?.getAsJsonObject("data")?.getAsJsonObject("attributes") ?: JsonObject()
            sent.entrySet().forEach { (name, value) ->
                if (name == "spaj_customer_addresses_attributes") {
                    person.add("spaj_customer_addresses", JsonObject().apply {
                        add("data", JsonArray().apply { value.asJsonArray.forEach { add(JsonObject().apply { add("attributes", it) }) } })
                    })
                } else person.add(name, value)
            }
            spaj.add(role, wrap(person))
        }
        if (bankKey != null && body.has(bankKey)) spaj.add(bankRole, wrap(body.getAsJsonObject(bankKey)))
        // the payer's payment method goes at the SPAJ's top level, where its detail gives it back
        if (role == "payer") body.entrySet().filter { it.key.startsWith("payment_") || it.key == "advance_premium" }.forEach { (name, value) -> spaj.add(name, value) }
        listOf("insurance_purpose", "insurance_purpose_note").forEach { if (body.has(it)) spaj.add(it, body.get(it)) }
        spaj.addProperty("updated_at", Instant.now().toString())
        return 200 to JsonObject()
    }

    /** What the SPAJ still lacks: per person, each required field that is empty, and an address. */
    /** Each list that the SPAJ's [sections] sent (`x_attributes`), under its read name `x` with its rows as `data`. */
    private fun JsonObject.sentLists(spaj: JsonObject, vararg sections: String) =
        sections.mapNotNull { spaj.getAsJsonObject(it) }.flatMap { it.entrySet() }.filter { it.key.endsWith("_attributes") && it.value.isJsonArray }.forEach { (key, rows) ->
            add(key.removeSuffix("_attributes"), JsonObject().apply { add("data", JsonArray().apply { rows.asJsonArray.forEach { add(JsonObject().apply { add("attributes", it) }) } }) })
        }

    // --- the SOFI review (sofireview): a SOFI SPAJ's finalize also signs its riders' SPAJs ---

    /**
     * A finalize (POST .../finalize) that names rider SPAJs (additional_signatures: each one's apply number and signature
     * assets): each must be the agent's draft without errors, signed by uploaded assets; the main SPAJ is then
     * finalized as any SPAJ, and once it is submitted so are its riders' SPAJs. Null for other calls.
     */
    private fun sofiFinalize(call: String, body: JsonObject, npk: String): Pair<Int, JsonElement>? {
        val riders = body.getAsJsonArray("additional_signatures")?.map { it.asJsonObject }?.takeIf { it.isNotEmpty() } ?: return null
        if (!call.startsWith("POST sales_tools/esubmission/spaj/") || !call.endsWith("/finalize")) return null
        val signed = riders.map { rider ->
            val spaj = spajs[rider.get("apply_number")?.asString]?.takeIf { it.first == npk }?.second
            val assetsSent = rider.getAsJsonArray("signature_assets")?.map { it.asJsonObject }.orEmpty()
            if (spaj == null || spaj.get("submission_status").asString != "draft" || errors(spaj).isNotEmpty() || assetsSent.isEmpty() ||
                assetsSent.any { it.get("identifier")?.asString !in documents }) {
                return 422 to JsonObject().apply { addProperty("message", "SPAJ ${rider.get("apply_number")} cannot be finalized") }
            }
            spaj to rider
        }
        val answer = review(call, body.deepCopy().apply { remove("additional_signatures") }, npk) ?: return null
        if (answer.first == 200) signed.forEach { (spaj, rider) ->
            spaj.add("signature_assets", rider.getAsJsonArray("signature_assets"))
            spaj.addProperty("submission_status", "submitted")
            spaj.addProperty("submission_date", Instant.now().toString())
        }
        return answer
    }

    private fun errors(spaj: JsonObject): List<JsonObject> {
        val found = ArrayList<JsonObject>()
        listOf("policy_holder", "life_insured", "payer").forEach { role ->
            val person = spaj.getAsJsonObject(role)?.getAsJsonObject("data")?.getAsJsonObject("attributes") ?: JsonObject()
            listOf("name", "birthday", "gender_code", "certi_code").forEach { field ->
                if (person.get(field)?.takeIf { !it.isJsonNull }?.asString.isNullOrBlank()) found.add(error(role, "self_data", field))
            }
            val addresses = person.getAsJsonObject("spaj_customer_addresses")?.getAsJsonArray("data")
            if (addresses == null || addresses.size() == 0) found.add(error(role, "address", "address1"))
        }
        return found
    }

    private fun error(role: String, subModule: String, field: String) = JsonObject().apply {
        addProperty("main_module", role)
        addProperty("sub_module", subModule)
        addProperty("field_name", field)
        addProperty("message", "$field is required")
    }

    private fun list(query: Map<String, String>, npk: String): JsonObject {
        val q = query["q"].orEmpty().lowercase()
        val status = query["submission_status"] ?: "all"
        // a SOFI SPAJ's riders (its mother's, father's and child's SPAJs, additional_apply_numbers) are listed with it, not alone
        val riders = spajs.values.flatMap { (_, spaj) ->
            spaj.getAsJsonArray("additional_apply_numbers")?.map { it.asJsonObject.get("apply_number").asString }.orEmpty()
        }.toSet()
        val found = spajs.values.filter { it.first == npk }.map { it.second }.reversed().filter { spaj ->
            spaj.get("apply_number").asString !in riders
        }.filter { spaj ->
            val draft = spaj.get("submission_status").asString == "draft"
            (status == "all" || (status == "draft") == draft) && (q.isEmpty() || listOf(
                spaj.get("apply_number"), spaj.get("product_name"), person(spaj)?.get("name"),
            ).any { it?.takeIf { !it.isJsonNull }?.asString.orEmpty().lowercase().contains(q) })
        }
        val page = query["page"]?.toIntOrNull() ?: 1
        val items = query["items"]?.toIntOrNull() ?: 20
        return JsonObject().apply {
            add("data", JsonArray().apply {
                found.drop((page - 1) * items).take(items).forEach { spaj ->
                    add(JsonObject().apply {
                        addProperty("type", "spaj")
                        add("attributes", JsonObject().apply {
                            listOf(
                                "id", "apply_number", "policy_code", "internal_id", "policy_status", "payment_status",
                                "submission_status", "apply_date", "submission_date", "agent_code", "premium", "si_number",
                                "product_name", "payment_frequency_code", "updated_at",
                            ).forEach { key -> spaj.get(key)?.let { add(key, it) } }
                            person(spaj)?.get("name")?.let { add("policy_holder_name", it) }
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

    private fun person(spaj: JsonObject): JsonObject? =
        spaj.getAsJsonObject("policy_holder")?.getAsJsonObject("data")?.getAsJsonObject("attributes")

    private fun wrap(attributes: JsonObject) = JsonObject().apply { add("data", JsonObject().apply { add("attributes", attributes) }) }

    private fun record(attributes: JsonObject) = JsonObject().apply {
        add("data", JsonObject().apply { addProperty("type", "spaj"); add("attributes", attributes) })
    }

    // --- the review (esubreview): signatures uploaded, then the SPAJ finalized ---

    /** A SPAJ's finalize (POST .../finalize), or null for other calls; signatures are uploaded as documents (POST esubmission/assets). */
    private fun review(call: String, body: JsonObject, npk: String): Pair<Int, JsonElement>? {
        val applyNumber = Regex("POST sales_tools/esubmission/spaj/([^/]+)/finalize").matchEntire(call)?.groupValues?.get(1) ?: return null
        val spaj = spajs[applyNumber]?.takeIf { it.first == npk }?.second
            ?: return 404 to JsonObject().apply { addProperty("message", "SPAJ not found") }
        // the signing place and each signer's uploaded signature; the agent's and the policy holder's are required
        val signatures = body.getAsJsonArray("signature_assets")?.map { it.asJsonObject }.orEmpty()
        val roles = signatures.map { it.get("role")?.asString.orEmpty() }
        val unknown = signatures.any { it.get("identifier")?.asString !in documents }
        if (spaj.get("submission_status").asString != "draft" || errors(spaj).isNotEmpty() || unknown ||
            body.get("signature_location")?.asString.isNullOrBlank() || !roles.containsAll(listOf("agent", "policy_holder"))) {
            return 422 to JsonObject().apply { addProperty("message", "SPAJ $applyNumber cannot be finalized") }
        }
        spaj.add("signature_location", body.get("signature_location"))
        spaj.add("signature_assets", body.getAsJsonArray("signature_assets"))
        spaj.addProperty("submission_status", "submitted")
        spaj.addProperty("submission_date", Instant.now().toString())
        spaj.addProperty("updated_at", Instant.now().toString())
        return 200 to JsonObject()
    }

    // ---- assets (esub-assets) ----

    /** The documents sent (POST esubmission/assets): id to the file's name and bytes. */
    private val documents = LinkedHashMap<String, Pair<String, ByteArray>>()

    /** The medias' bytes put at their upload addresses: id to bytes. */
    private val mediaBytes = LinkedHashMap<String, ByteArray>()
    private var lastMediaId = 0

    /** The bytes of media [id] as uploaded, or null. */
    @Synchronized
    fun media(id: String): ByteArray? = mediaBytes[id]

    /** A media's bytes put at its upload address (PUT esubmission/medias/{id}, no session), or null for other calls. */
    @Synchronized
    fun upload(call: String, bytes: ByteArray): Pair<Int, JsonElement>? {
        val id = Regex("PUT esubmission/medias/([^/]+)").matchEntire(call)?.groupValues?.get(1) ?: return null
        if (spajs.values.none { (_, spaj) -> spaj.getAsJsonArray("medias")?.any { it.asJsonObject.get("id").asString == id } == true }) {
            return 404 to JsonObject().apply { addProperty("message", "Media not found") }
        }
        if (bytes.isEmpty()) return 422 to JsonObject().apply { addProperty("message", "The file is empty") }
        mediaBytes[id] = bytes
        return 200 to JsonObject()
    }

    /** The bytes of document [id] as sent, or null. */
    @Synchronized
    fun document(id: String): ByteArray? = documents[id]?.second

    /** A document sent, served back at its address (GET esubmission/assets/{id}), or null for other calls. */
    @Synchronized
    fun file(call: String): SQBoxContent.File? {
        val id = Regex("GET esubmission/assets/([^/]+)").matchEntire(call)?.groupValues?.get(1) ?: return null
        val (name, bytes) = documents[id] ?: return null
        return SQBoxContent.File(id, name.substringAfterLast('.', ""), "document", "application/octet-stream", bytes)
    }

    /**
     * A document sent (multipart image and note) is kept under a new id with its address; a SPAJ's assets
     * (POST .../assets: identifier, role, type, note, each identifier a document sent) are stored with each one's
     * address, which GET .../assets gives; a media's upload address (POST .../medias: category, filename,
     * content_type) adds it unverified with its upload address, where its bytes are put (PUT esubmission/medias/{id}),
     * GET .../medias lists them, POST .../medias/{id}/verify verifies one whose bytes came.
     */
    private fun assets(call: String, body: JsonObject, npk: String): Pair<Int, JsonElement>? {
        if (call == "POST esubmission/assets") {
            val bytes = java.util.Base64.getDecoder().decode(body.get("image")?.asString.orEmpty())
            if (bytes.isEmpty()) return 422 to JsonObject().apply { addProperty("message", "The file is empty") }
            val id = "DOC%06d".format(documents.size + 1)
            documents[id] = body.get("image_filename")?.asString.orEmpty() to bytes
            return 200 to JsonObject().apply {
                add("data", JsonObject().apply {
                    addProperty("id", id)
                    add("attributes", JsonObject().apply { addProperty("image_url", baseUrl() + "esubmission/assets/" + id) })
                })
            }
        }
        val match = Regex("(GET|POST) sales_tools/esubmission/spaj/([^/]+)/(assets|medias)(/[^/]+/verify)?").matchEntire(call) ?: return null
        val (method, applyNumber, kind, verify) = match.destructured
        val spaj = spajs[applyNumber]?.takeIf { it.first == npk }?.second
            ?: return 404 to JsonObject().apply { addProperty("message", "SPAJ not found") }
        val medias = spaj.getAsJsonArray("medias") ?: JsonArray().also { spaj.add("medias", it) }
        return when {
            kind == "assets" && method == "GET" -> 200 to JsonObject().apply { add("assets", spaj.getAsJsonArray("assets")?.deepCopy() ?: JsonArray()) }
            kind == "assets" -> {
                val sent = body.getAsJsonArray("assets")?.map { it.asJsonObject } ?: emptyList()
                sent.firstOrNull { it.get("identifier")?.takeIf { id -> !id.isJsonNull }?.asString !in documents }?.let {
                    return 422 to JsonObject().apply { addProperty("message", "Unknown document ${it.get("identifier")}") }
                }
                spaj.add("assets", JsonArray().apply {
                    sent.forEach { add(it.deepCopy().apply { addProperty("url", baseUrl() + "esubmission/assets/" + get("identifier").asString) }) }
                })
                spaj.addProperty("updated_at", Instant.now().toString())
                200 to JsonObject()
            }
            verify.isNotEmpty() -> {
                val media = medias.map { it.asJsonObject }.firstOrNull { it.get("id").asString == verify.split('/')[1] }
                    ?: return 404 to JsonObject().apply { addProperty("message", "Media not found") }
                if (media.get("id").asString !in mediaBytes) return 422 to JsonObject().apply { addProperty("message", "The media was not uploaded") }
                media.addProperty("verified", true)
                media.addProperty("verified_at", Instant.now().toString())
                200 to JsonObject()
            }
            method == "GET" -> 200 to JsonObject().apply {
                add("data", JsonArray().apply { medias.forEach { add(JsonObject().apply { add("attributes", it.deepCopy()) }) } })
            }
            else -> {
                val id = "MED%06d".format(++lastMediaId)
                medias.add(JsonObject().apply {
                    addProperty("id", id)
                    add("category", body.get("category"))
                    add("content_type", body.get("content_type"))
                    addProperty("verified", false)
                    addProperty("media_url", baseUrl() + "esubmission/medias/" + id + "/" + body.get("filename")?.asString.orEmpty())
                })
                200 to wrap(JsonObject().apply { addProperty("id", id); addProperty("upload_url", baseUrl() + "esubmission/medias/" + id) })
            }
        }
    }
}
