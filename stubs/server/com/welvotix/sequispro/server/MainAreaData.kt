package com.welvotix.sequispro.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant

/**
 * The stand-in server's data for the main screen, kept in memory per agent: notifications (categories, pages,
 * messages, read marks), contests by status, production (sp_index per month and type, branches summed by
 * region for sp_region and listed for sp_branch, last upload time),
 * leaderboard lists per data type and month, feature accesses, agent profiles, PKD affirmations, push tokens, one-time tokens and account deletion requests. What a request writes (a
 * read mark, a deletion request) is what a later read returns.
 */
class MainAreaData {

    class Notification(
        val id: String,
        val messageId: String,
        val categoryCode: String,
        val categoryName: String,
        val title: String,
        val body: String,
        val sentAt: String,
        val data: JsonObject,
        var readAt: String? = null,
    )

    private val categories = LinkedHashMap<String, String>()
    private val notifications = LinkedHashMap<String, MutableList<Notification>>()
    private val contests = LinkedHashMap<String, MutableList<JsonObject>>()
    private val production = LinkedHashMap<String, JsonObject>()
    private val branchProduction = ArrayList<BranchProduction>()
    private val leaderboards = LinkedHashMap<String, java.util.TreeMap<String, JsonObject>>()
    private val featureAccesses = LinkedHashMap<String, JsonObject>()
    private var lastUploaded: String? = null

    private val pkdAgreed = LinkedHashMap<String, Boolean>()
    private val profiles = LinkedHashMap<String, JsonObject>()

    /** Each agent's push registration tokens, in the order the app uploaded them. */
    val fcmTokens: MutableMap<String, MutableList<String>> = LinkedHashMap()

    /** Each agent's one-time tokens (the team tab's Q-Learning link), in the order the app asked for them. */
    val oneTimeTokens: MutableMap<String, MutableList<String>> = LinkedHashMap()

    /** The sales page's data (saved SIs). */
    val sales = SalesData()

    /** Agents (npk) who asked for their account to be deleted, in order. */
    val deleteAccountRequests: MutableList<String> = ArrayList()

    @Synchronized
    fun addNotification(npk: String, categoryCode: String, categoryName: String, title: String, body: String,
                        sentAt: String, data: JsonObject = JsonObject()): Notification {
        categories.putIfAbsent(categoryCode, categoryName)
        val list = notifications.getOrPut(npk) { ArrayList() }
        val id = (notifications.values.sumOf { it.size } + 1).toString()
        // the payload names its notification, as a push's does; the app reads the id from there
        val payload = data.deepCopy().apply { if (!has("notification_id")) addProperty("notification_id", id) }
        return Notification(id, "m$id", categoryCode, categoryName, title, body, sentAt, payload).also { list.add(0, it) }
    }

    /** Adds a contest under [status] ("ongoing", "upcoming" or "finished"); [description] shows in its detail. */
    @Synchronized
    fun addContest(status: String, id: String, title: String, gift: String, startPeriod: String, endPeriod: String, description: String = "") {
        contests.getOrPut(status) { ArrayList() }.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("type", "contest")
            add("attributes", JsonObject().apply {
                addProperty("title", title)
                addProperty("gift", gift)
                addProperty("start_period", startPeriod)
                addProperty("end_period", endPeriod)
                addProperty("status", status)
                addProperty("description", description)
            })
        })
    }

    /** Sets one month's ("yyyy-MM") production for period type [type] ("mtd"/"ytd") under sp_index's field names. */
    @Synchronized
    fun putProduction(month: String, type: String, figures: Map<String, Double>, uploadedAt: String = Instant.now().toString()) {
        production["$month|$type"] = JsonObject().apply { figures.forEach { (key, value) -> addProperty(key, value) } }
        lastUploaded = uploadedAt
    }

    /** One branch's production for one month ("yyyy-MM") and period type ("mtd"/"ytd"), under sp_index's field names. */
    class BranchProduction(val month: String, val type: String, val regionId: String, val regionName: String,
                           val branchCode: String, val branchName: String, val figures: Map<String, Double>)

    /** Sets a branch's production; sp_region sums a region's branches, sp_branch lists them. */
    @Synchronized
    fun putBranchProduction(production: BranchProduction) {
        branchProduction.removeAll { it.month == production.month && it.type == production.type && it.branchCode == production.branchCode }
        branchProduction.add(production)
        lastUploaded = Instant.now().toString()
    }

    /** Sets the leaderboard of data type [type] for the month [period] ("yyyy-MM"): regions as (name, achieved, target). */
    @Synchronized
    fun putLeaderboard(type: String, period: String, regions: List<Triple<String, Double, Double>>) {
        leaderboards.getOrPut(type) { java.util.TreeMap() }[period] = JsonObject().apply {
            addProperty("period", period)
            addProperty("last_update", Instant.now().toString())
            add("regions", JsonArray().apply {
                regions.forEach { (name, achieved, target) ->
                    add(JsonObject().apply {
                        addProperty("region_name", name)
                        addProperty("achieved", achieved)
                        addProperty("target", target)
                    })
                }
            })
        }
    }

    /** Sets an agent's feature switches under their JSON keys (exmon, find_agent, aep, ...). */
    @Synchronized
    fun putFeatureAccesses(npk: String, switches: Map<String, Boolean>) {
        featureAccesses[npk] = JsonObject().apply { switches.forEach { (key, on) -> addProperty(key, on) } }
    }

    /** Sets whether the agent has agreed to the PKD affirmation. */
    @Synchronized
    fun putPkd(npk: String, agreed: Boolean) {
        pkdAgreed[npk] = agreed
    }

    /** Sets the agent's profile (agency/agent/profile) under its JSON keys (agent_name, gender, branch {branch_name}, ...). */
    @Synchronized
    fun putProfile(npk: String, fields: Map<String, Any?>) {
        profiles[npk] = com.google.gson.Gson().toJsonTree(fields).asJsonObject
    }

    @Synchronized
    fun notifications(npk: String): List<Notification> = notifications[npk].orEmpty().toList()

    @Synchronized
    fun route(call: String, body: JsonObject, query: Map<String, String>, npk: String): Pair<Int, JsonElement>? {
        val path = call.substringAfter(' ')
        val mine = notifications[npk].orEmpty()
        return when {
            call == "POST fcm_tokens" -> {
                fcmTokens.getOrPut(npk) { ArrayList() }.add(body.get("registration_token")?.asString.orEmpty())
                200 to JsonObject().apply { addProperty("success", "fcm_tokens") }
            }
            call == "POST one_time_token" -> 200 to record("one_time_token", JsonObject().apply {
                addProperty("token", java.util.UUID.randomUUID().toString().also { oneTimeTokens.getOrPut(npk) { ArrayList() }.add(it) })
            })
            call == "GET pkd_affirmations" -> 200 to record("pkd_affirmation", JsonObject().apply {
                addProperty("is_agreed", pkdAgreed[npk] ?: true)
                addProperty("url_code", "pkd-$npk")
            })
            call == "GET agency/agent/profile" -> profiles[npk]?.let { 200 to record("agent_profile", it, npk) } ?: notFound(call)
            call == "POST profile/delete_account" -> {
                deleteAccountRequests.add(npk)
                200 to JsonObject().apply { addProperty("success", "delete_account") }
            }
            call == "GET notifications/categories" -> 200 to record("notification_category", JsonArray().apply {
                categories.forEach { (code, name) -> add(JsonObject().apply { addProperty("code", code); addProperty("name", name) }) }
            })
            call == "GET notifications" -> {
                val size = query["items"]?.toIntOrNull() ?: 10
                val page = query["page"]?.toIntOrNull() ?: 1
                val words = query["q"].orEmpty()
                val matching = mine.filter {
                    (query["category_code"].isNullOrEmpty() || it.categoryCode == query["category_code"]) &&
                        (words.isEmpty() || it.title.contains(words, true) || it.body.contains(words, true))
                }
                val pages = maxOf(1, (matching.size + size - 1) / size)
                200 to JsonObject().apply {
                    add("data", JsonArray().apply {
                        matching.drop((page - 1) * size).take(size).forEach { add(JsonObject().apply {
                            addProperty("id", it.id)
                            addProperty("type", "notification")
                            add("attributes", attributes(it).apply { addProperty("short_body", it.body.take(100)) })
                        }) }
                    })
                    add("meta", JsonObject().apply {
                        add("pagination", JsonObject().apply {
                            addProperty("current_page", page.toString())
                            addProperty("next_page", if (page < pages) (page + 1).toString() else "")
                            addProperty("prev_page", if (page > 1) (page - 1).toString() else "")
                            addProperty("total_pages", pages.toString())
                            addProperty("total_count", matching.size.toString())
                        })
                    })
                }
            }
            call.startsWith("GET notifications/message/") -> mine.firstOrNull { it.messageId == path.substringAfterLast('/') }
                ?.let { 200 to record("notification", attributes(it).apply { addProperty("body", it.body) }, it.id) }
                ?: notFound(call)
            call.startsWith("PATCH notifications/") && call.endsWith("/read") ->
                mine.firstOrNull { it.id == path.removePrefix("notifications/").removeSuffix("/read") }?.let {
                    if (it.readAt == null) it.readAt = Instant.now().toString()
                    200 to record("notification", attributes(it), it.id)
                } ?: notFound(call)
            call == "GET agency/feature_accesses" -> 200 to record("feature_access", featureAccesses[npk] ?: JsonObject())
            call.startsWith("GET agency/contests/") -> {
                val key = path.substringAfterLast('/')
                if (key in listOf("ongoing", "upcoming", "finished")) {
                    200 to JsonObject().apply { add("data", JsonArray().apply { contests[key].orEmpty().forEach { add(it) } }) }
                } else {
                    contests.values.flatten().firstOrNull { it.get("id").asString == key }
                        ?.let { 200 to JsonObject().apply { add("data", it) } } ?: notFound(call)
                }
            }
            call.startsWith("GET sp/sp_index/") -> 200 to JsonObject().apply {
                add("sp_indexResult", JsonObject().apply {
                    add("spindexProcedures", JsonArray().apply {
                        production["${path.substringAfterLast('/')}|${query["type"]}"]?.let { add(it) }
                    })
                })
            }
            call.startsWith("GET sp/sp_region/") -> 200 to JsonObject().apply {
                val month = path.substringAfterLast('/')
                add("sp_regionResult", JsonObject().apply {
                    add("spregionProcedures", JsonArray().apply {
                        branchProduction.filter { it.month == month && it.type == query["type"] }.groupBy { it.regionId }.values
                            .forEachIndexed { index, branches ->
                                add(sums(branches.map { it.figures }).apply {
                                    addProperty("row_index", index + 1)
                                    listOf("traditional", "unitlink").forEach { side ->
                                        addProperty("${side}_region_id", branches[0].regionId)
                                        addProperty("${side}_region", branches[0].regionName)
                                    }
                                })
                            }
                    })
                })
            }
            call.startsWith("GET sp/sp_branch/") -> 200 to JsonObject().apply {
                val (month, regionId) = path.removePrefix("sp/sp_branch/").split('/')
                add("sp_branchResult", JsonObject().apply {
                    add("spbranchProcedures", JsonArray().apply {
                        branchProduction.filter { it.month == month && it.type == query["type"] && it.regionId == regionId }
                            .forEachIndexed { index, branch ->
                                add(sums(listOf(branch.figures)).apply {
                                    addProperty("row_index", index + 1)
                                    listOf("traditional", "unitlink").forEach { side ->
                                        addProperty("${side}_branch_code", branch.branchCode)
                                        addProperty("${side}_branch_name", branch.branchName)
                                    }
                                })
                            }
                    })
                })
            }
            call == "GET monitoring/upload/aacs/last_updated" -> 200 to JsonObject().apply { addProperty("last_updated", lastUploaded) }
            call == "GET reporting/lists" -> leaderboards[query["type"]]?.let { byPeriod ->
                // the month asked for (none held: no regions), else the latest month held
                val list = query["period"]?.let { period ->
                    byPeriod[period] ?: JsonObject().apply { addProperty("period", period); add("regions", JsonArray()) }
                } ?: byPeriod.lastEntry().value
                200 to JsonObject().apply { add("data", sorted(list, query["sorting"])) }
            } ?: notFound(call)
            else -> sales.route(call, npk)
        }
    }

    /** The field-by-field sums of [figures]. */
    private fun sums(figures: List<Map<String, Double>>) = JsonObject().apply {
        figures.flatMap { it.keys }.distinct().forEach { key -> addProperty(key, figures.sumOf { it[key] ?: 0.0 }) }
    }

    /** [list] with its regions in the order [sorting] names: achieved_target, the share of the target reached, highest first. */
    private fun sorted(list: JsonObject, sorting: String?): JsonObject = list.deepCopy().apply {
        if (sorting == "achieved_target") {
            val share = { r: JsonElement -> r.asJsonObject.let { o ->
                val target = o.get("target").asDouble
                if (target > 0) o.get("achieved").asDouble / target else 0.0
            } }
            add("regions", JsonArray().apply { getAsJsonArray("regions").sortedByDescending(share).forEach { add(it) } })
        }
    }

    private fun attributes(it: Notification) = JsonObject().apply {
        addProperty("title", it.title)
        addProperty("sent_at", it.sentAt)
        addProperty("read_at", it.readAt)
        addProperty("category_code", it.categoryCode)
        addProperty("category_name", it.categoryName)
        add("data_json", it.data)
        add("data_json_v1", it.data)
    }

    private fun record(type: String, attributes: JsonElement, id: String? = null) = JsonObject().apply {
        add("data", JsonObject().apply {
            addProperty("id", id)
            addProperty("type", type)
            add("attributes", attributes)
        })
    }

    private fun notFound(call: String): Pair<Int, JsonElement> = 404 to JsonObject().apply {
        addProperty("error", "Not found: $call")
        addProperty("error_code", "not_found")
    }
}
