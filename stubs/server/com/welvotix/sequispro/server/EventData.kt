package com.welvotix.sequispro.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant

/**
 * The stand-in server's agent events (AEP), kept in memory: branches and event types (added by the test or the
 * start command), events created (POST aep/events), edited (PATCH aep/events/{id}), read (GET aep/events/{id})
 * and deleted (DELETE); the lists by status (upcoming before its start, ongoing until its end, finished after it),
 * branch and page (GET aep/{my,upcoming,inprogress,finished}_events and their aep/monitoring/ forms, ten a page);
 * each agent's attendance (PATCH v2/aep/attend_event/{id}, POST aep/attendance_status, GET aep/participants/{id});
 * the agents a branch's events may invite, each leader with the team under them (GET aep/list_agents); each event's
 * photos (GET, POST multipart "image", DELETE aep/events/{id}/assets[/{asset_id}]): taken once the event has finished,
 * until a week after its end and up to [maxPhotos], each served at aep/assets/{asset_id} (no session: the app's
 * image loader fetches it); the monitoring of a branch's events and productivity by month, counted from these and
 * the attending agents' policies ([invoices], an agent's code to its invoices).
 */
class EventData(private val registeredName: (String) -> String, private val baseUrl: () -> String = { "" },
                private val invoices: (String) -> List<JsonObject> = { emptyList() }) {

    /** A photo of an event: who sent it and its bytes. */
    class Asset(val id: Int, val agentCode: String, val bytes: ByteArray)

    private val assets = HashMap<Int, MutableList<Asset>>()
    private var lastAssetId = 0
    /** How many photos an event takes. */
    var maxPhotos = 5

    /** Adds a photo of agent [agentCode] to event [id], as the upload does; returns its id. */
    @Synchronized
    fun addAsset(id: Int, agentCode: String, bytes: ByteArray): Int =
        Asset(++lastAssetId, agentCode, bytes).also { assets.getOrPut(id) { ArrayList() } += it }.id

    /** The photos event [id] holds, in the order sent. */
    @Synchronized
    fun assets(id: Int): List<Asset> = assets[id].orEmpty().toList()

    /** A photo's bytes for GET aep/assets/{asset_id}, as a PNG or JPEG file; null for another call. */
    @Synchronized
    fun file(call: String): SQBoxContent.File? {
        val id = Regex("GET aep/assets/(\\d+)").matchEntire(call)?.groupValues?.get(1)?.toInt() ?: return null
        val asset = assets.values.flatten().firstOrNull { it.id == id } ?: return null
        val png = asset.bytes.size > 3 && asset.bytes[1] == 'P'.code.toByte()
        return SQBoxContent.File("$id", if (png) "png" else "jpg", "image", if (png) "image/png" else "image/jpeg", asset.bytes)
    }

    private val branches = LinkedHashMap<String, String>()
    private val types = LinkedHashMap<Int, String>()
    private val events = LinkedHashMap<Int, JsonObject>()
    /** Per event, each agent's attendance: "online" or "offline". */
    private val attendance = HashMap<Int, LinkedHashMap<String, String>>()
    private var lastId = 0
    /** Per branch, each leader's team (the leader's code to the subordinates' codes). */
    private val teams = LinkedHashMap<String, LinkedHashMap<String, List<String>>>()

    @Synchronized
    fun addBranch(code: String, name: String) { branches[code] = name }

    /** Puts [leader] and their [subordinates] in branch [branchCode]'s agents. */
    @Synchronized
    fun addTeam(branchCode: String, leader: String, subordinates: List<String>) {
        teams.getOrPut(branchCode) { LinkedHashMap() }[leader] = subordinates
    }

    /** Puts [leader] and their [members] (code to name) in branch [branchCode]'s agents; the names stand for agents not registered. */
    @Synchronized
    fun addTeam(branchCode: String, leader: Pair<String, String>, members: List<Pair<String, String>>) {
        names += members + leader
        addTeam(branchCode, leader.first, members.map { it.first })
    }

    private val names = HashMap<String, String>()

    private fun agentName(code: String) = names[code] ?: registeredName(code)

    /** Records agent [agentCode]'s attendance ("online" or "offline") of event [id], as the attend call does. */
    @Synchronized
    fun addAttendance(id: Int, agentCode: String, type: String) {
        attendance.getOrPut(id) { LinkedHashMap() }[agentCode] = type
    }

    @Synchronized
    fun addEventType(name: String): Int = (types.size + 1).also { types[it] = name }

    /** The stored fields of event [id] (what the app last sent), or null once deleted. */
    @Synchronized
    fun event(id: Int): JsonObject? = events[id]?.deepCopy()

    /** Every event held, in the order created, with the fields the app sent. */
    @Synchronized
    fun list(): List<JsonObject> = events.values.map { it.deepCopy() }

    /** Agent [agentCode]'s attendance of event [id], null when not attended. */
    @Synchronized
    fun attendance(id: Int, agentCode: String): String? = attendance[id]?.get(agentCode)

    /** Adds an event of [creator] as the create form sends it (times as ISO instants); returns its id. */
    @Synchronized
    fun addEvent(creator: String, fields: Map<String, Any?>): Int {
        val body = JsonObject()
        fields.forEach { (key, value) -> body.add(key, com.google.gson.Gson().toJsonTree(value)) }
        return create(creator, body)
    }

    @Synchronized
    fun route(call: String, body: JsonObject, query: Map<String, String>, agentCode: String): Pair<Int, JsonElement>? {
        when (call) {
            "GET aep/branches", "GET aep/monitoring/branches" -> return 200 to JsonArray().apply {
                branches.forEach { (code, name) -> add(JsonObject().apply { addProperty("branch_code", code); addProperty("branch_name", name) }) }
            }
            "GET aep/event_types" -> return 200 to JsonArray().apply {
                types.forEach { (id, name) ->
                    add(JsonObject().apply {
                        addProperty("id", id); addProperty("name", name); addProperty("active", true)
                        addProperty("created_at", ""); addProperty("updated_at", "")
                    })
                }
            }
            "GET aep/list_agents" -> return 200 to JsonArray().apply {
                val branch = query["branch_code"].orEmpty()
                teams.filterKeys { branch.isEmpty() || it == branch }.values.flatMap { it.entries }.forEach { (leader, members) ->
                    add(JsonObject().apply {
                        addProperty("avatar", ""); addProperty("leader_code", leader); addProperty("leader_name", agentName(leader))
                        addProperty("leader_rank_code", "AL"); addProperty("leader_rank_name", "Agency Leader")
                        add("subordinates", JsonArray().apply {
                            members.forEach { code ->
                                add(JsonObject().apply {
                                    addProperty("agent_code", code); addProperty("agent_name", agentName(code))
                                    addProperty("agent_rank_code", "AG"); addProperty("agent_rank_name", "Agent"); addProperty("avatar", "")
                                })
                            }
                        })
                    })
                }
            }
            "POST aep/events" -> {
                create(agentCode, body)
                return 200 to message("Event berhasil dibuat")
            }
            "POST aep/attendance_status" -> {
                val id = body.get("event_id")?.asInt ?: 0
                val code = body.get("agent_code")?.asString ?: agentCode
                val type = attendance[id]?.get(code)
                return 200 to JsonObject().apply {
                    addProperty("agent_code", code); addProperty("event_id", id)
                    addProperty("status", if (type == null) "not_attended" else "attended")
                    addProperty("attendance_type", type ?: "")
                }
            }
        }
        list(call, query, agentCode)?.let { return 200 to it }
        photos(call, body, agentCode)?.let { return it }
        monitoring(call, query)?.let { return 200 to it }
        val match = Regex("(GET|PATCH|DELETE) (v2/)?aep/(events|attend_event|participants)/(\\d+)").matchEntire(call) ?: return null
        val id = match.groupValues[4].toInt()
        val event = events[id] ?: return 404 to message("Event tidak ditemukan")
        return when ("${match.groupValues[1]} ${match.groupValues[3]}") {
            "GET events" -> 200 to detail(id, event)
            "PATCH events" -> {
                body.entrySet().forEach { (key, value) -> event.add(key, value) }
                200 to message("Event berhasil diubah")
            }
            "DELETE events" -> {
                events.remove(id)
                attendance.remove(id)
                200 to message("Event berhasil dihapus")
            }
            "PATCH attend_event" -> {
                attendance.getOrPut(id) { LinkedHashMap() }[agentCode] = body.get("attendance")?.asString ?: "offline"
                200 to message("Kehadiran tercatat")
            }
            "GET participants" -> 200 to JsonObject().apply {
                val attended = attendance[id].orEmpty()
                val invited = participants(event)
                add("attending_agent", JsonArray().apply { attended.forEach { (code, type) -> add(attendee(code, "attended", type)) } })
                add("non_attending_agent", JsonArray().apply { invited.filter { it !in attended }.forEach { add(attendee(it, "not_attended", "")) } })
            }
            else -> null
        }
    }

    /** An event's photos: listed with the rules the app shows, added while the event takes them, deleted. */
    private fun photos(call: String, body: JsonObject, agentCode: String): Pair<Int, JsonElement>? {
        val (method, eventId, assetId) = Regex("(GET|POST|DELETE) aep/events/(\\d+)/assets(?:/(\\d+))?").matchEntire(call)?.destructured
            ?: return null
        val event = events[eventId.toInt()] ?: return 404 to message("Event tidak ditemukan")
        val held = assets.getOrPut(eventId.toInt()) { ArrayList() }
        val end = runCatching { Instant.parse(event.get("end_at").asString) }.getOrNull()
        val limit = end?.plus(java.time.Duration.ofDays(7))
        val open = status(event) == "finished" && (limit == null || Instant.now().isBefore(limit))
        return when (method) {
            "GET" -> 200 to JsonObject().apply {
                add("assets", JsonArray().apply {
                    held.forEach { asset ->
                        add(JsonObject().apply {
                            addProperty("agent_code", asset.agentCode); addProperty("asset_id", asset.id)
                            addProperty("link", baseUrl() + "aep/assets/" + asset.id); addProperty("original_filename", "foto-${asset.id}")
                        })
                    }
                })
                addProperty("max_upload_photo", maxPhotos)
                addProperty("total_asset", held.size)
                addProperty("upload_status", open)
                addProperty("upload_time_limit", limit?.toString() ?: "")
            }
            "POST" -> {
                val image = body.get("image")?.asString
                when {
                    image == null -> 422 to refusal("Foto wajib diisi")
                    !open -> 422 to refusal("Foto hanya dapat diunggah setelah event selesai")
                    held.size >= maxPhotos -> 422 to refusal("Jumlah foto sudah mencapai batas")
                    else -> {
                        held += Asset(++lastAssetId, agentCode, java.util.Base64.getDecoder().decode(image))
                        200 to message("Foto berhasil diunggah")
                    }
                }
            }
            else -> if (held.removeIf { it.id == assetId.toIntOrNull() }) 200 to message("Foto berhasil dihapus")
            else 404 to message("Foto tidak ditemukan")
        }
    }

    private fun create(creator: String, body: JsonObject): Int {
        val id = ++lastId
        events[id] = body.deepCopy().apply {
            addProperty("id", id)
            addProperty("creator_agent_code", creator)
            addProperty("creator_name", agentName(creator))
        }
        return id
    }

    private fun status(event: JsonObject): String {
        val now = Instant.now()
        val start = runCatching { Instant.parse(event.get("start_at").asString) }.getOrNull() ?: now
        val end = runCatching { Instant.parse(event.get("end_at").asString) }.getOrNull() ?: start
        return when {
            now.isBefore(start) -> "upcoming"
            now.isAfter(end) -> "finished"
            else -> "ongoing"
        }
    }

    private fun participants(event: JsonObject): List<String> =
        event.get("agent_participates")?.asString.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

    private fun branchCodes(event: JsonObject): List<String> =
        event.get("branch_codes")?.asString.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** The event lists: by status (or the agent's own and invited events), branch and page. */
    private fun list(call: String, query: Map<String, String>, agentCode: String): JsonObject? {
        val kind = Regex("GET aep/(monitoring/)?(my|upcoming|inprogress|finished)_events").matchEntire(call)?.groupValues?.get(2)
            ?: return null
        val branch = query["branch_code"].orEmpty()
        val found = events.values.reversed().filter { event ->
            when (kind) {
                "my" -> event.get("creator_agent_code").asString == agentCode || agentCode in participants(event)
                "inprogress" -> status(event) == "ongoing"
                else -> status(event) == kind
            } && (branch.isEmpty() || branch in branchCodes(event))
        }
        val limit = 10
        val page = query["page"]?.toIntOrNull() ?: 1
        val totalPage = maxOf(1, (found.size + limit - 1) / limit)
        return JsonObject().apply {
            add("data", JsonArray().apply {
                found.drop((page - 1) * limit).take(limit).forEach { event ->
                    add(JsonObject().apply {
                        add("creator_agent_code", event.get("creator_agent_code"))
                        add("creator_name", event.get("creator_name"))
                        add("start_at", event.get("start_at"))
                        add("end_at", event.get("end_at"))
                        add("event_id", event.get("id"))
                        addProperty("event_type", types[event.get("aep_type_id")?.asInt ?: 0].orEmpty())
                        addProperty("number_of_participant", participants(event).size)
                        add("title", event.get("title"))
                    })
                }
            })
            add("meta", JsonObject().apply {
                add("pagination", JsonObject().apply {
                    addProperty("current_page", page)
                    addProperty("limit", limit)
                    addProperty("next_page", if (page < totalPage) page + 1 else page)
                    addProperty("prev_page", maxOf(1, page - 1))
                    addProperty("total_page", totalPage)
                })
            })
        }
    }

    /**
     * The event monitoring of a branch by month (GET aep/monitoring/events and aep/monitoring/productivity, each month
     * from start_month to end_month, written "yyyy-M"): per event type the branch's events that start in the month,
     * those that finished with no one attending, the agents invited and the attendances; and the branch's manpower
     * (its leaders and their teams) and active agents (those who attended one of its events that month), whose
     * policies made that month give the FYAP (the sum of their premiums) and AVCS (their average premium).
     */
    private fun monitoring(call: String, query: Map<String, String>): JsonObject? {
        val kind = Regex("GET aep/monitoring/(events|productivity)").matchEntire(call)?.groupValues?.get(1) ?: return null
        fun month(text: String?) = text?.split('-')?.mapNotNull { it.trim().toIntOrNull() }?.takeIf { it.size == 2 }
            ?.let { java.time.YearMonth.of(it[0], it[1]) }
        val branch = query["branch_code"].orEmpty()
        val end = month(query["end_month"]) ?: java.time.YearMonth.now()
        val months = generateSequence(month(query["start_month"]) ?: end) { it.plusMonths(1) }.takeWhile { it <= end }.toList()
        val held = events.entries.filter { branch in branchCodes(it.value) }
        fun startMonth(event: JsonObject, key: String = "start_at") = runCatching { Instant.parse(event.get(key).asString) }.getOrNull()
            ?.atZone(java.time.ZoneId.systemDefault())?.let { java.time.YearMonth.from(it) }
        return JsonObject().apply {
            if (kind == "productivity") {
                addProperty("branch_code", branch)
                addProperty("branch_name", branches[branch] ?: branch)
            }
            add("monthly_data", JsonArray().apply {
                months.forEach { ym ->
                    val inMonth = held.filter { startMonth(it.value) == ym }
                    add(JsonObject().apply {
                        addProperty("month", ym.monthValue)
                        addProperty("year", ym.year)
                        if (kind == "events") add("values", JsonArray().apply {
                            types.forEach { (typeId, typeName) ->
                                val ofType = inMonth.filter { it.value.get("aep_type_id")?.asInt == typeId }
                                add(JsonObject().apply {
                                    addProperty("event_type_id", typeId)
                                    addProperty("event_type_name", typeName)
                                    addProperty("total_event", ofType.size)
                                    addProperty("total_failed_event", ofType.count { status(it.value) == "finished" && attendance[it.key].isNullOrEmpty() })
                                    addProperty("total_participant", ofType.sumOf { participants(it.value).size })
                                    addProperty("total_attendance", ofType.sumOf { attendance[it.key]?.size ?: 0 })
                                })
                            }
                        }) else {
                            val team = teams[branch].orEmpty().flatMap { (leader, members) -> members + leader }.toSet()
                            addProperty("total_manpower", team.size)
                            val active = inMonth.flatMap { attendance[it.key]?.keys.orEmpty() }.toSet()
                            addProperty("total_active_agent", active.size)
                            val premiums = active.flatMap(invoices).filter { startMonth(it, "created_at") == ym }
                                .map { it.getAsJsonObject("premium")?.get("premium_amount")?.asDouble ?: 0.0 }
                            addProperty("fyap_b", premiums.sum())
                            addProperty("avcs_b", if (premiums.isEmpty()) 0.0 else premiums.average())
                        }
                    })
                }
            })
        }
    }

    private fun detail(id: Int, event: JsonObject) = JsonObject().apply {
        addProperty("id", id)
        listOf("aep_type_id", "creator_agent_code", "creator_name", "description", "end_at", "location", "start_at", "title", "conduct")
            .forEach { key -> add(key, event.get(key) ?: com.google.gson.JsonPrimitive("")) }
        add("agent_participants", JsonArray().apply {
            participants(event).forEach { code ->
                add(JsonObject().apply { addProperty("agent_code", code); addProperty("agent_name", agentName(code)); addProperty("avatar", "") })
            }
        })
        addProperty("number_of_participant", participants(event).size)
        addProperty("status", status(event))
        add("branch_codes", JsonArray().apply { branchCodes(event).forEach { add(it) } })
        add("branches_detail", JsonArray().apply {
            branchCodes(event).forEach { code ->
                add(JsonObject().apply { addProperty("branch_code", code); addProperty("branch_name", branches[code] ?: code) })
            }
        })
        addProperty("upload_status", status(event) == "finished")
    }

    private fun attendee(code: String, status: String, type: String) = JsonObject().apply {
        addProperty("agent_code", code); addProperty("agent_name", agentName(code)); addProperty("agent_rank", "")
        addProperty("attendance_status", status); addProperty("avatar", ""); addProperty("attendance_type", type)
    }

    private fun message(text: String) = JsonObject().apply { addProperty("message", text); addProperty("status", true) }

    /** A refused call's answer, whose "error" the app shows. */
    private fun refusal(text: String) = JsonObject().apply { addProperty("error", text) }
}
