package com.welvotix.sequispro.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * The stand-in server's agent registration forms (EFLK), kept in memory per agent: each form holds the fields of
 * GetMyEFLKListResponse (form_id, full_name, last_status_id, position_status, ...). GET eflk/my/list lists an
 * agent's forms by pages of `items`, narrowed by `search_by` (part of the name) and `status_id` (0: every status).
 * A new registration (eflk-create) picks one of the agent's recruiters (the agent), that recruiter's leader and one
 * of the leader's branches ([setLeader], [addBranch]); the server refuses a candidate it already holds (same ID
 * number, or same name and birth date) and keeps the new form as a draft in the agent's list. GET eflk/team/list
 * lists, the same way, the forms of every agent whose leader (npk_leader) is the asking agent.
 *
 * A form's data (eflk-form) is read by parts: its general info (the form's own fields), its sections (identities,
 * contacts, families, addresses, banks, works, files, kept in the form under those keys) and its position status.
 * POST eflk/{form_id}/form-input saves the whole form from the app's SaveEFLKRequest, by its owner while the form is
 * a draft or sent back; `submit_draft` "S" (send) also makes a six-digit OTP, which goes to the candidate ([otp]).
 * POST eflk/{form_id}/approval then sends the form: by its owner with action "S" and the OTP as comment (a draft
 * becomes sent to the leader, "sent_to_bp"), by its leader with action "A" (a form sent to the leader goes on to CAD).
 * Each save of a draft and each change of status is added to the form's history (GET eflk/{form_id}/history-logs).
 * POST eflk/{form_id}/cancel cancels, by its owner, a form whose candidate's link expired, keeping the reason given.
 * POST eflk/{form_id}/files uploads, by its owner, an attachment of a type (its name and content as sent, one file a type);
 * GET eflk/{form_id}/files/{id} gives its content back in base64, DELETE removes it.
 */
class EFLKData {

    private val forms = LinkedHashMap<String, MutableList<JsonObject>>()
    private val leaders = LinkedHashMap<Long, Pair<Long, String>>()
    private val branches = LinkedHashMap<Long, MutableList<Pair<Long, String>>>()
    private val otps = HashMap<String, String>()
    private val masters = LinkedHashMap<String, MutableList<JsonObject>>()
    private val random = java.security.SecureRandom()
    private var lastEntryId = 0L

    /** Sets the leader of agent [agentCode]. */
    @Synchronized
    fun setLeader(agentCode: Long, leaderCode: Long, leaderName: String) { leaders[agentCode] = leaderCode to leaderName }

    /** Adds a branch that leader [leaderCode]'s recruits may join. */
    @Synchronized
    fun addBranch(leaderCode: Long, id: Long, name: String) { branches.getOrPut(leaderCode) { ArrayList() }.add(id to name) }

    /** Adds a row to the EFLK master list [kind] (GET eflk/master/{kind}: contact_types, channels, ...); [fields] under their JSON keys. */
    @Synchronized
    fun addMaster(kind: String, fields: Map<String, Any?>) { masters.getOrPut(kind) { ArrayList() }.add(Gson().toJsonTree(fields).asJsonObject) }

    /** The agent's forms as the server holds them. */
    @Synchronized
    fun forms(npk: String): List<JsonObject> = forms[npk].orEmpty().map { it.deepCopy() }

    /** The OTP the candidate got for form [formId], if the form was saved for sending. */
    @Synchronized
    fun otp(formId: String): String? = otps[formId]

    private fun isDuplicate(fullName: String, birthDate: String, ktp: String) = forms.values.flatten().any { form ->
        (ktp.isNotEmpty() && form.get("ktp")?.asString == ktp) ||
            (form.get("full_name")?.asString.equals(fullName, ignoreCase = true) && form.get("date_of_birth")?.asString == birthDate)
    }

    private fun error(status: Int, message: String) = status to JsonObject().apply { addProperty("error", message) }

    /** Adds a form to agent [npk]'s list; [fields] are its attributes under their JSON keys. Returns its form_id. */
    @Synchronized
    fun addForm(npk: String, fields: Map<String, Any?>): String {
        val list = forms.getOrPut(npk) { ArrayList() }
        val id = "EFLK-%s-%03d".format(npk, list.size + 1)
        list.add(Gson().toJsonTree(fields).asJsonObject.apply { addProperty("form_id", id) })
        return id
    }

    @Synchronized
    fun route(call: String, body: JsonObject, query: Map<String, String>, agent: StandInServer.Agent): Pair<Int, JsonElement>? = route(call, query, agent.npk)
        ?: when (call) {
            "GET eflk/my/recruiters" -> 200 to JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("agent_code", agent.npk.toLong())
                    addProperty("agent_name", agent.detail.get("name")?.asString.orEmpty())
                })
            }
            "GET eflk/my/leader" -> {
                val code = query["agent_code"]?.toLongOrNull() ?: 0L
                leaders[code]?.let { (leader, name) ->
                    200 to JsonObject().apply { addProperty("agent_code", leader); addProperty("agent_name", name) }
                } ?: error(404, "Leader tidak ditemukan")
            }
            "GET eflk/my/branches" -> 200 to JsonArray().apply {
                branches[query["agent_code"]?.toLongOrNull() ?: 0L].orEmpty().forEach { (id, name) ->
                    add(JsonObject().apply { addProperty("id", id); addProperty("name", name) })
                }
            }
            "POST eflk/my/duplicate" -> 200 to JsonObject().apply {
                addProperty("duplicate", isDuplicate(body.get("full_name")?.asString.orEmpty(), body.get("birth_date")?.asString.orEmpty(),
                    body.get("ktp")?.asString.orEmpty()))
            }
            "POST eflk/my/registration" -> {
                val fullName = body.get("full_name")?.asString.orEmpty()
                val birthDate = body.get("date_of_birth")?.asString.orEmpty()
                val ktp = body.get("ktp")?.asString.orEmpty()
                val leader = body.get("npk_leader")?.asString?.toLongOrNull()
                val branch = body.get("branch_id")?.asString?.toLongOrNull()
                when {
                    fullName.isBlank() || ktp.isBlank() || birthDate.isBlank() -> error(422, "Data kandidat belum lengkap")
                    leader == null || branches[leader].orEmpty().none { it.first == branch } -> error(422, "Cabang tidak sesuai dengan leader")
                    isDuplicate(fullName, birthDate, ktp) -> error(422, "Kandidat sudah terdaftar")
                    else -> {
                        val fields = body.entrySet().associate { (key, value) -> key to (if (value.isJsonNull) null else value.asString) }
                        val id = addForm(agent.npk, fields + mapOf("last_status_id" to 1, "position_status" to "draft", "leader_name" to leaders.values.firstOrNull { it.first == leader }?.second,
                            "last_status_date" to java.time.Instant.now().toString(), "rekruter_name" to agent.detail.get("name")?.asString,
                            "npk_rekruter" to agent.npk.toLong()))
                        200 to JsonObject().apply { addProperty("form_id", id) }
                    }
                }
            }
            else -> if (call.startsWith("GET eflk/master/")) 200 to JsonArray().apply {
                // the cities are narrowed by province_id or city_id when the app names one
                masters[call.removePrefix("GET eflk/master/")].orEmpty().filter { row ->
                    listOf("province_id" to "province_id", "city_id" to "id").all { (param, key) ->
                        query[param].isNullOrEmpty() || row.get(key)?.asString == query[param]
                    }
                }.forEach { add(it.deepCopy()) }
            } else Regex("(GET|DELETE) eflk/([^/]+)/files/(\\d+)").matchEntire(call)?.let { match ->
                val (method, formId, fileId) = match.destructured
                routeFile(method, formId, fileId.toLong(), agent.npk)
            } ?: Regex("(GET|POST) eflk/([^/]+)/([a-z-]+)").matchEntire(call)?.let { match ->
                val (method, formId, part) = match.destructured
                routeForm(method, formId, part, body, agent.npk, agent.detail.get("name")?.asString.orEmpty())
            }
        }

    /** The sections a form holds, under the keys the app reads them by, and the save request's key of each. */
    private val sections = mapOf("identities" to "arr_identity", "contacts" to "arr_contact", "families" to "arr_family",
        "addresses" to "arr_address", "banks" to "arr_account_bank", "works" to "arr_work")

    /** The general info's keys of the save request's fields. */
    private val generalKeys = mapOf("name" to "full_name", "gender" to "gender", "date_of_birth" to "date_of_birth",
        "nationality" to "nationality", "education" to "education_id", "marital" to "marital_id", "religion" to "religion_id",
        "pob_city_id" to "pob_city_id", "channel" to "channel", "reappointed" to "re_appointed", "reappointed_npk" to "npk_previous",
        "is_npwp" to "is_npwp", "power_of_attorney" to "power_of_attorney")

    /** Sets the form's status and adds the change, made by [by], to its history. */
    private fun setStatus(form: JsonObject, status: String, id: Int, by: String) {
        val now = java.time.Instant.now().toString()
        form.addProperty("position_status", status)
        form.addProperty("last_status_id", id)
        form.addProperty("last_status_date", now)
        (form.getAsJsonArray("history") ?: JsonArray().also { form.add("history", it) }).add(JsonObject().apply {
            add("form_id", form.get("form_id"))
            addProperty("form_status_date", now)
            addProperty("status_type_name", status.replace('_', ' ').uppercase())
            addProperty("status_messsage", "")
            addProperty("display_name", by)
        })
    }

    /** A call on one form: [npk] reads the forms they own or lead, and changes them as owner or leader may. */
    private fun routeForm(method: String, formId: String, part: String, body: JsonObject, npk: String, name: String): Pair<Int, JsonElement>? {
        val owned = forms[npk].orEmpty().firstOrNull { it.get("form_id")?.asString == formId }
        val led = forms.values.flatten().firstOrNull { it.get("form_id")?.asString == formId && it.get("npk_leader")?.asString == npk }
        val form = owned ?: led ?: return error(404, "Formulir tidak ditemukan")
        val status = form.get("position_status")?.asString.orEmpty()
        return when ("$method $part") {
            "GET general-info" -> 200 to form.deepCopy().apply { (sections.keys + listOf("files", "others", "history")).forEach { remove(it) } }
            "GET position-status" -> 200 to JsonObject().apply {
                add("position_status", form.get("position_status") ?: JsonNull.INSTANCE)
                add("last_status_id", form.get("last_status_id") ?: JsonNull.INSTANCE)
                addProperty("is_saved", if (form.has("identities")) 1 else 0)
            }
            "GET identities", "GET contacts", "GET families", "GET addresses", "GET banks", "GET works", "GET files" ->
                200 to (form.getAsJsonArray(part)?.deepCopy() ?: JsonArray()).onEach { it.asJsonObject.addProperty("form_id", formId) }
            "GET history-logs" -> 200 to (form.getAsJsonArray("history")?.deepCopy() ?: JsonArray())
            // the form's registration document (PKD once sent to CAD or later, FLK when done), made from its fields
            "GET generate-pkd", "GET generate-flk" -> 200 to JsonObject().apply {
                addProperty("status", "success")
                addProperty("mime", "application/pdf")
                addProperty("base64", java.util.Base64.getEncoder().encodeToString(pdf("${part.removePrefix("generate-").uppercase()} ${form.get("full_name")?.asString.orEmpty()}")))
            }
            "GET others" -> 200 to (form.getAsJsonObject("others")?.deepCopy() ?: JsonObject().apply { addProperty("form_id", formId) })
            "POST form-input" -> when {
                owned == null || status !in listOf("draft", "sent_back") -> error(422, "Formulir tidak dapat diubah")
                else -> {
                    generalKeys.forEach { (key, field) -> body.get(key)?.takeIf { !it.isJsonNull }?.let { form.add(field, it) } }
                    // the place of birth's province is the province of its city
                    masters["cities"].orEmpty().firstOrNull { it.get("id")?.asString == form.get("pob_city_id")?.asString }
                        ?.let { form.add("pob_province_id", it.get("province_id")) }
                    sections.forEach { (section, key) ->
                        form.add(section, JsonArray().apply {
                            body.getAsJsonArray(key)?.forEach { item ->
                                add(item.asJsonObject.deepCopy().apply {
                                    // a new entry comes as the action "add" in place of its id; ids are numbers (the contacts',
                                    // identities', addresses' and works' responses read them as such)
                                    if (get("id")?.asString.let { it.isNullOrEmpty() || it == "add" }) addProperty("id", ++lastEntryId)
                                    addProperty("form_id", formId)
                                })
                            }
                        })
                    }
                    form.add("others", JsonObject().apply {
                        addProperty("form_id", formId)
                        body.entrySet().filter { it.key.startsWith("others_") }.forEach { (key, value) -> add(key, value) }
                    })
                    if (body.get("submit_draft")?.asString == "S") otps[formId] = "%06d".format(random.nextInt(1_000_000))
                    else setStatus(form, status, form.get("last_status_id")?.asInt ?: 0, name)
                    200 to JsonObject().apply { addProperty("form_id", formId) }
                }
            }
            // the owner asks to cancel a form whose candidate's link expired, with the reason given
            "POST cancel" -> when {
                owned == null || status != "draft_expired_link" -> error(422, "Status formulir tidak sesuai")
                else -> {
                    form.addProperty("cancel_comment", body.get("comment")?.asString.orEmpty())
                    setStatus(form, "cancelled", form.get("last_status_id")?.asInt ?: 0, name)
                    200 to JsonObject().apply { addProperty("form_id", formId) }
                }
            }
            // the owner uploads an attachment of a type (FOTO, KTP, NPWP), which takes the place of that type's earlier file
            "POST files" -> when {
                owned == null || status !in listOf("draft", "sent_back") -> error(422, "Formulir tidak dapat diubah")
                body.get("file")?.asString.isNullOrEmpty() || body.get("file_type")?.asString.isNullOrEmpty() -> error(422, "Berkas belum dipilih")
                else -> {
                    val files = form.getAsJsonArray("files") ?: JsonArray().also { form.add("files", it) }
                    files.removeAll { it.asJsonObject.get("file_type")?.asString == body.get("file_type").asString }
                    val bytes = java.util.Base64.getDecoder().decode(body.get("file").asString)
                    files.add(JsonObject().apply {
                        addProperty("id", ++lastEntryId)
                        addProperty("file_type", body.get("file_type").asString)
                        addProperty("file_name", body.get("file_filename")?.asString ?: "${body.get("file_type").asString.lowercase()}-$lastEntryId")
                        addProperty("mime", mimeOf(bytes))
                        addProperty("base64", body.get("file").asString)
                    })
                    200 to JsonObject().apply { addProperty("form_id", formId) }
                }
            }
            "POST approval" -> {
                val action = body.get("action")?.asString.orEmpty()
                when {
                    owned != null && action == "S" && status in listOf("draft", "sent_back") ->
                        if (otps[formId] == null || body.get("comment")?.asString != otps[formId]) error(422, "Kode OTP salah")
                        else {
                            otps.remove(formId)
                            setStatus(form, "sent_to_bp", 1, name)
                            200 to JsonObject().apply { addProperty("form_id", formId) }
                        }
                    led != null && action == "A" && status == "sent_to_bp" -> {
                        setStatus(form, "sent_to_cad", 2, name)
                        200 to JsonObject().apply { addProperty("form_id", formId) }
                    }
                    else -> error(422, "Status formulir tidak sesuai")
                }
            }
            else -> null
        }
    }

    /** An attachment of a form the agent owns or leads: its content (GET), or its removal by the owner (DELETE). */
    private fun routeFile(method: String, formId: String, fileId: Long, npk: String): Pair<Int, JsonElement> {
        val owned = forms[npk].orEmpty().firstOrNull { it.get("form_id")?.asString == formId }
        val form = owned ?: forms.values.flatten().firstOrNull { it.get("form_id")?.asString == formId && it.get("npk_leader")?.asString == npk }
        val files = form?.getAsJsonArray("files") ?: return error(404, "Formulir tidak ditemukan")
        val file = files.firstOrNull { it.asJsonObject.get("id")?.asLong == fileId }?.asJsonObject ?: return error(404, "Berkas tidak ditemukan")
        return when {
            method == "GET" -> 200 to file.deepCopy().apply { addProperty("form_id", formId) }
            owned == null || owned.get("position_status")?.asString !in listOf("draft", "sent_back") -> error(422, "Formulir tidak dapat diubah")
            else -> {
                files.remove(file)
                200 to JsonObject().apply { addProperty("form_id", formId) }
            }
        }
    }

    /** A one-page PDF showing [text]. */
    private fun pdf(text: String): ByteArray = org.apache.pdfbox.pdmodel.PDDocument().use { document ->
        val page = org.apache.pdfbox.pdmodel.PDPage().also { document.addPage(it) }
        org.apache.pdfbox.pdmodel.PDPageContentStream(document, page).use { content ->
            content.beginText()
            content.setFont(org.apache.pdfbox.pdmodel.font.PDType1Font(org.apache.pdfbox.pdmodel.font.Standard14Fonts.FontName.HELVETICA), 14f)
            content.newLineAtOffset(50f, 740f)
            content.showText(text)
            content.endText()
        }
        java.io.ByteArrayOutputStream().also { document.save(it) }.toByteArray()
    }

    /** The type of an uploaded file, read from its first bytes. */
    private fun mimeOf(bytes: ByteArray): String = when {
        bytes.size >= 4 && String(bytes, 0, 4, Charsets.ISO_8859_1) == "%PDF" -> "application/pdf"
        bytes.size >= 4 && bytes[0] == 0x89.toByte() && String(bytes, 1, 3, Charsets.ISO_8859_1) == "PNG" -> "image/png"
        bytes.size >= 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "image/jpeg"
        bytes.size >= 2 && String(bytes, 0, 2, Charsets.ISO_8859_1) == "BM" -> "image/bmp"
        else -> "application/octet-stream"
    }

    private fun route(call: String, query: Map<String, String>, npk: String): Pair<Int, JsonElement>? = when (call) {
        "GET eflk/my/list", "GET eflk/team/list" -> {
            val search = query["search_by"].orEmpty().trim()
            val status = query["status_id"]?.toLongOrNull() ?: 0L
            val items = query["items"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
            val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            // the team's forms are those whose leader is the agent
            val listed = if (call == "GET eflk/my/list") forms[npk].orEmpty()
            else forms.values.flatten().filter { it.get("npk_leader")?.asString == npk }
            val found = listed.filter { form ->
                form.get("full_name")?.asString.orEmpty().contains(search, ignoreCase = true) &&
                    (status == 0L || form.get("last_status_id")?.asLong == status)
            }
            val totalPages = maxOf(1, (found.size + items - 1) / items)
            200 to JsonObject().apply {
                add("data", JsonArray().apply { found.drop((page - 1) * items).take(items).forEach { add(it.deepCopy()) } })
                addProperty("success", "success")
                add("meta", JsonObject().apply {
                    add("pagination", JsonObject().apply {
                        addProperty("current_page", page)
                        if (page < totalPages) addProperty("next_page", page + 1) else add("next_page", JsonNull.INSTANCE)
                        addProperty("total_pages", totalPages)
                        addProperty("total_count", found.size)
                    })
                })
            }
        }
        else -> null
    }
}
