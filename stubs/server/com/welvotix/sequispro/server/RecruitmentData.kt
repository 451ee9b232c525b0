package com.welvotix.sequispro.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The stand-in server's data for e-recruitment, kept in memory: the recruits (candidates) under their ids, with
 * the fields of newerecruitment/entity/GetErecruitmentDetailResponse, and the agents a recruit may be assigned to
 * (leaders and team). Reject, assign to an agent and back to the stream change the recruit's status. Prospects who
 * register themselves (no session) pick one of the agency experiences and their registration is kept as sent.
 * A signed-in agent sees the available recruits and the ones it took, and takes one up to [maxTaken].
 */
class RecruitmentData {

    private val recruits = LinkedHashMap<Int, JsonObject>()
    private val leaders = JsonArray()
    private val teams = JsonArray()
    private val agencyExperiences = JsonArray()
    private val registrations = ArrayList<JsonObject>()

    /** Adds an agency experience a registering prospect may pick (GetAgencyExperienceResponse's fields). */
    @Synchronized
    fun addAgencyExperience(nameId: String, nameEn: String): Int = (agencyExperiences.size() + 1).also { id ->
        agencyExperiences.add(JsonObject().apply {
            addProperty("id", id); addProperty("name_id", nameId); addProperty("name_en", nameEn); addProperty("active", true)
        })
    }

    /** The registrations sent so far, each as its request body (city_id, full_name, phone_number, ...). */
    @Synchronized
    fun registrations(): List<JsonObject> = registrations.map { it.deepCopy() }

    /** The calls a prospect makes before any login: the agency experiences and the registration itself. */
    @Synchronized
    fun routeOpen(call: String, body: JsonObject): Pair<Int, JsonElement>? = when (call) {
        "GET e-recruitment/agency-experiences" -> 200 to agencyExperiences.deepCopy()
        "POST e-recruitment/register" -> {
            registrations.add(body.deepCopy())
            200 to JsonObject().apply { addProperty("success", true) }
        }
        else -> null
    }

    /** Adds a recruit; [fields] are its attributes under their JSON keys (full_name, status, expired_at, ...). */
    @Synchronized
    fun addRecruit(fields: Map<String, Any?>): Int = (recruits.size + 1).also { id ->
        recruits[id] = Gson().toJsonTree(fields).asJsonObject.apply { addProperty("id", id) }
    }

    @Synchronized
    fun recruit(id: Int): JsonObject? = recruits[id]?.deepCopy()

    /** How many candidates an agent may hold at once (e-recruitment/current-active-taken's maximum_taken). */
    @Volatile
    var maxTaken = 3

    /**
     * The candidate lists of a signed-in agent ([npk]): the available candidates (status "available"), the ones the
     * agent took (taken_by, by pages of `items`), the count held against [maxTaken], and taking one, which fails
     * when another agent took it first or the agent holds the most allowed.
     */
    @Synchronized
    fun routeAgent(call: String, body: JsonObject, query: Map<String, String>, npk: String): Pair<Int, JsonElement>? {
        val mine = recruits.values.filter { it.get("taken_by")?.asString == npk }
        val held = mine.count { it.get("status")?.asString == "taken" }
        return when (call) {
            "GET e-recruitment/availables" -> 200 to JsonObject().apply {
                add("data", JsonArray().apply { recruits.values.filter { it.get("status")?.asString == "available" }.forEach { add(it.deepCopy()) } })
            }
            "GET e-recruitment/takens" -> {
                val items = query["items"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
                val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                val totalPage = maxOf(1, (mine.size + items - 1) / items)
                200 to JsonObject().apply {
                    add("data", JsonArray().apply { mine.drop((page - 1) * items).take(items).forEach { add(it.deepCopy()) } })
                    add("meta", JsonObject().apply {
                        add("pagination", JsonObject().apply {
                            addProperty("current_page", page); addProperty("limit", items); addProperty("total_page", totalPage)
                            addProperty("next_page", if (page < totalPage) page + 1 else page); addProperty("prev_page", maxOf(1, page - 1))
                        })
                    })
                }
            }
            "GET e-recruitment/current-active-taken" -> 200 to JsonObject().apply {
                addProperty("current_taken", held); addProperty("maximum_taken", maxTaken)
            }
            "POST e-recruitment/taken" -> {
                val recruit = recruits[body.get("candidate_id")?.asInt ?: 0]
                when {
                    recruit == null -> 404 to JsonObject().apply { addProperty("message", "Data tidak ditemukan") }
                    recruit.get("status")?.asString != "available" ->
                        422 to JsonObject().apply { addProperty("message", "Kandidat sudah diambil agen lain") }
                    held >= maxTaken -> 422 to JsonObject().apply { addProperty("message", "Batas kandidat tercapai") }
                    else -> {
                        recruit.addProperty("status", "taken")
                        recruit.addProperty("taken_by", npk)
                        200 to JsonObject()
                    }
                }
            }
            else -> null
        }
    }

    /** Adds an agent to assign recruits to: a leader or a team member ([fields]: agent_code, agent_name, rank_name, ...). */
    @Synchronized
    fun addAgent(leader: Boolean, fields: Map<String, Any?>) = (if (leader) leaders else teams).add(Gson().toJsonTree(fields))

    @Synchronized
    fun route(call: String, body: JsonObject): Pair<Int, JsonElement>? {
        val (verb, id) = Regex("(.+)/(\\d+)").matchEntire(call)?.destructured?.let { it.component1() to it.component2().toInt() }
            ?: (call to (body.get("recruitment_id")?.asInt ?: 0))
        val recruit = recruits[id]
        return when (verb) {
            "GET e-recruitment/agents" -> 200 to JsonObject().apply { add("leaders", leaders); add("teams", teams) }
            "GET e-recruitment/recruitee-detail", "POST e-recruitment/reject", "POST e-recruitment/available",
            "POST e-recruitment/assign-recruitee" -> when {
                recruit == null -> 404 to JsonObject().apply { addProperty("message", "Data tidak ditemukan") }
                verb.startsWith("GET") -> 200 to recruit
                else -> {
                    recruit.addProperty("status", when (verb) {
                        "POST e-recruitment/reject" -> "rejected"
                        "POST e-recruitment/available" -> "available"
                        else -> "assigned"
                    })
                    recruit.add("reason", body.get("reason"))
                    body.get("agent_code")?.let { recruit.add("assigned_to", it) }
                    200 to JsonObject().apply { addProperty("success", true) }
                }
            }
            else -> null
        }
    }
}
