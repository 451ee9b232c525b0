package com.welvotix.sequispro.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * The stand-in server's data for the agents' sales activities, kept in memory: the activity types with their
 * sub-types and weekly targets (added by the test or the start command), and each agent's activities under the
 * field names of core/entity (SalesActivityAttribute, ActivityAttribute, FinishedListAttribute). An activity is
 * upcoming until it is reviewed (POST .../{id}/review with rate_status good or bad) or its end time has passed; then it
 * is finished. Lists are filtered by lead, type and review status as the app asks, newest first for finished ones,
 * soonest first for upcoming ones; the target achievement counts the finished activities of each type this week.
 */
class SalesActivityData(private val leadName: (Long) -> String?) {

    private val types = ArrayList<JsonObject>()
    private val activities = LinkedHashMap<Long, Pair<String, JsonObject>>()
    private var lastId = 0L

    /** Adds an activity type [code] with its weekly target and its sub-types ([subTypes]: code to title). */
    @Synchronized
    fun addType(code: String, title: String, targetPerWeek: Int, subTypes: Map<String, String>) {
        types += JsonObject().apply {
            addProperty("id", (types.size + 1).toString())
            addProperty("type_title", title)
            addProperty("type_code", code)
            addProperty("target_per_week", targetPerWeek.toString())
            add("sub_type", JsonObject().apply {
                add("data", JsonArray().apply {
                    subTypes.entries.forEachIndexed { i, (subCode, subTitle) ->
                        add(item((i + 1).toString(), "sales_activity_sub_type", JsonObject().apply {
                            addProperty("id", (i + 1).toString())
                            addProperty("sub_type_title", subTitle)
                            addProperty("sub_type_code", subCode)
                        }))
                    }
                })
            })
        }
    }

    /** The stored fields of activity [id] (what the app last saved or the review set). */
    @Synchronized
    fun activity(id: Long): JsonObject? = activities[id]?.second?.deepCopy()

    /** Adds an activity of agent [npk] as the create call would store it; [fields] under their JSON keys. */
    @Synchronized
    fun addActivity(npk: String, fields: Map<String, Any?>): Long =
        save(npk, JsonObject().apply { fields.forEach { (key, value) -> add(key, Gson().toJsonTree(value)) } })

    /** The activity types as the types call lists them (id, type_title, type_code, target_per_week, sub_type). */
    @Synchronized
    fun types(): List<JsonObject> = types.map { it.deepCopy() }

    /** Agent [npk]'s activities as list rows (ActivityAttribute), each with its id and whether it has [past]. */
    @Synchronized
    fun rowsOf(npk: String): List<JsonObject> = activities.values.filter { it.first == npk }.map { (_, activity) ->
        row(activity).apply { addProperty("past", finished(activity)) }
    }

    @Synchronized
    fun route(call: String, body: JsonObject, query: Map<String, String>, npk: String): Pair<Int, JsonElement>? {
        when (call) {
            "GET sales_activity/types" -> return 200 to JsonObject().apply {
                add("data", JsonArray().apply { types.forEach { add(item(it.get("id").asString, "sales_activity_type", it)) } })
            }
            "POST sales_activity/activities" -> return invalid(body) ?: (200 to saved(save(npk, body.deepCopy())))
            "GET sales_activity/activities/upcoming" -> return 200 to page(mine(npk, query).filter { !finished(it) }
                .sortedBy { it.get("start_at").asString }, query)
            "GET sales_activity/activities/finished" -> return 200 to page(mine(npk, query).filter { finished(it) }
                .filter { query["rate_status"].isNullOrEmpty() || rate(it) == query["rate_status"] }
                .sortedByDescending { it.get("start_at").asString }, query)
            "GET sales_activity/activities/upcoming_index" -> return 200 to upcomingIndex(npk, query)
            "GET sales_activity/activities/target_achievement" -> return 200 to achievement(npk)
        }
        val match = Regex("(GET|PATCH|DELETE|POST) sales_activity/activities/(\\d+)(/review)?").matchEntire(call) ?: return null
        val id = match.groupValues[2].toLong()
        val activity = activities[id]?.takeIf { it.first == npk }?.second
            ?: return 404 to JsonObject().apply { addProperty("message", "Aktivitas tidak ditemukan") }
        return when (match.groupValues[1]) {
            "DELETE" -> {
                activities.remove(id)
                200 to JsonObject().apply { addProperty("success", "deleted") }
            }
            "PATCH" -> invalid(body) ?: run {
                body.entrySet().forEach { (key, value) -> activity.add(key, value) }
                200 to saved(id)
            }
            "POST" -> if (match.groupValues[3].isEmpty()) null else {
                val status = body.get("rate_status")?.asString.orEmpty()
                if (status !in listOf("good", "bad")) 422 to JsonObject().apply { addProperty("message", "Status ulasan tidak valid") }
                else {
                    activity.addProperty("rate_status", status)
                    activity.add("review_desc", body.get("review_desc"))
                    activity.addProperty("reviewed_at", Instant.now().toString())
                    200 to JsonObject().apply { addProperty("success", "reviewed") }
                }
            }
            else -> 200 to JsonObject().apply { add("data", item(id.toString(), "sales_activity", detail(id, activity))) }
        }
    }

    private fun save(npk: String, fields: JsonObject): Long {
        val id = ++lastId
        fields.addProperty("id", id)
        fields.addProperty("created_at", Instant.now().toString())
        if (!fields.has("rate_status")) fields.addProperty("rate_status", "not_review")
        activities[id] = npk to fields
        return id
    }

    /** A create or edit needs a title, a known type, a lead and a start before its end. */
    private fun invalid(body: JsonObject): Pair<Int, JsonElement>? {
        val type = types.firstOrNull { it.get("type_code").asString == body.text("type_code") }
        val message = when {
            body.text("title").isBlank() -> "Judul wajib diisi"
            type == null -> "Tipe aktivitas tidak dikenal"
            body.text("agent_leads_id").toLongOrNull()?.let(leadName) == null -> "Lead tidak ditemukan"
            time(body.text("start_at")) == null || time(body.text("end_at")) == null -> "Waktu tidak valid"
            time(body.text("end_at"))!!.isBefore(time(body.text("start_at"))) -> "Waktu berakhir sebelum waktu mulai"
            else -> return null
        }
        return 422 to JsonObject().apply { addProperty("message", message) }
    }

    private fun mine(npk: String, query: Map<String, String>) = activities.values.filter { it.first == npk }.map { it.second }
        .filter { query["agent_leads_id"].isNullOrEmpty() || it.text("agent_leads_id") == query["agent_leads_id"] }
        .filter { query["type_code"].isNullOrEmpty() || it.text("type_code") == query["type_code"] }

    private fun rate(activity: JsonObject) = activity.text("rate_status")

    private fun finished(activity: JsonObject) =
        rate(activity) != "not_review" || time(activity.text("end_at"))?.isBefore(OffsetDateTime.now()) == true

    private fun type(code: String) = types.firstOrNull { it.get("type_code").asString == code }

    /** One row of a list: ActivityAttribute / FinishedListAttribute. */
    private fun row(activity: JsonObject) = JsonObject().apply {
        add("id", activity.get("id"))
        listOf("title", "review_desc", "rate_status", "type_code", "sub_type_code", "start_at", "end_at").forEach {
            addProperty(it, activity.text(it))
        }
        addProperty("lead_name", activity.text("agent_leads_id").toLongOrNull()?.let(leadName).orEmpty())
        val type = type(activity.text("type_code"))
        addProperty("type_title", type?.text("type_title").orEmpty())
        addProperty("sub_type_title", subType(type, activity.text("sub_type_code"))?.text("sub_type_title").orEmpty())
    }

    private fun subType(type: JsonObject?, code: String) = type?.getAsJsonObject("sub_type")?.getAsJsonArray("data")
        ?.map { it.asJsonObject.getAsJsonObject("attributes") }?.firstOrNull { it.text("sub_type_code") == code }

    /** SalesActivityAttribute: the activity with its lead and its type and sub-type. */
    private fun detail(id: Long, activity: JsonObject) = JsonObject().apply {
        listOf("title", "location", "description", "start_at", "end_at", "rate_status", "review_desc", "reviewed_at")
            .forEach { add(it, activity.get(it)) }
        val leadId = activity.text("agent_leads_id").toLongOrNull() ?: 0L
        addProperty("lead_id", leadId)
        addProperty("lead_name", leadName(leadId).orEmpty())
        addProperty("lead_phone_number", "")
        val type = type(activity.text("type_code"))
        add("sales_activity_type", JsonObject().apply {
            add("data", item(type?.text("id").orEmpty(), "sales_activity_type", JsonObject().apply {
                addProperty("type_title", type?.text("type_title").orEmpty())
                addProperty("type_code", activity.text("type_code"))
                addProperty("target_per_week", type?.text("target_per_week")?.toIntOrNull() ?: 0)
            }))
        })
        val subType = subType(type, activity.text("sub_type_code"))
        add("sales_activity_sub_type", JsonObject().apply {
            add("data", item(subType?.text("id").orEmpty(), "sales_activity_sub_type", JsonObject().apply {
                addProperty("id", subType?.text("id")?.toIntOrNull() ?: 0)
                addProperty("sub_type_title", subType?.text("sub_type_title").orEmpty())
                addProperty("sub_type_code", activity.text("sub_type_code"))
            }))
        })
    }

    private fun page(found: List<JsonObject>, query: Map<String, String>): JsonObject {
        val page = query["page"]?.toIntOrNull() ?: 1
        val items = 10
        return JsonObject().apply {
            add("data", JsonArray().apply {
                found.drop((page - 1) * items).take(items).forEach { add(item(null, "sales_activity", row(it))) }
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

    /** The upcoming activities grouped by type (UpcomingResponseAttribute). */
    private fun upcomingIndex(npk: String, query: Map<String, String>) = JsonObject().apply {
        val upcoming = mine(npk, query).filter { !finished(it) }.sortedBy { it.get("start_at").asString }
        add("data", JsonArray().apply {
            types.forEach { type ->
                add(item(null, "upcoming", JsonObject().apply {
                    addProperty("type_id", type.text("id").toInt())
                    addProperty("type_title", type.text("type_title"))
                    addProperty("type_code", type.text("type_code"))
                    add("activities", JsonObject().apply {
                        add("data", JsonArray().apply {
                            upcoming.filter { it.text("type_code") == type.text("type_code") }.forEach { add(item(null, "sales_activity", row(it))) }
                        })
                    })
                }))
            }
        })
    }

    /** Each type's weekly target against the activities of that type finished this week (Monday to Sunday, UTC). */
    private fun achievement(npk: String) = JsonObject().apply {
        val monday = LocalDate.now(ZoneOffset.UTC).with(DayOfWeek.MONDAY)
        val start = monday.atStartOfDay().atOffset(ZoneOffset.UTC)
        val end = start.plusDays(7)
        val done = activities.values.filter { it.first == npk }.map { it.second }.filter { finished(it) }
            .filter { time(it.text("start_at"))?.let { t -> !t.isBefore(start) && t.isBefore(end) } == true }
        add("data", JsonArray().apply {
            types.forEach { type ->
                add(item(null, "target_achievement", JsonObject().apply {
                    addProperty("type_id", type.text("id"))
                    addProperty("type_title", type.text("type_title"))
                    addProperty("type_code", type.text("type_code"))
                    addProperty("target_per_week", type.text("target_per_week").toInt())
                    addProperty("done_target", done.count { it.text("type_code") == type.text("type_code") })
                }))
            }
        })
        add("meta", JsonObject().apply {
            addProperty("beginning_of_week", monday.toString())
            addProperty("end_of_week", monday.plusDays(6).toString())
        })
    }

    private fun saved(id: Long) = JsonObject().apply {
        add("data", item(null, "sales_activity", JsonObject().apply {
            addProperty("id", id)
            add("created_at", activities[id]!!.second.get("created_at"))
        }))
    }

    private fun item(id: String?, type: String, attributes: JsonObject) = JsonObject().apply {
        id?.let { addProperty("id", it) }
        addProperty("type", type)
        add("attributes", attributes)
    }

    private fun time(text: String) = try { OffsetDateTime.parse(text) } catch (e: Exception) { null }

    private fun JsonObject.text(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
}
