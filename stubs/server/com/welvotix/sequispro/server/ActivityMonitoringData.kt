package com.welvotix.sequispro.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth

/**
 * The stand-in server's activity monitoring (the presales activity monitoring screens), computed from the agents'
 * sales activities ([sales]) and policies: each leader's team (region, branch, agent) is kept in memory; a row's
 * appointments are the agent's activities that start in the asked period, its policies in force the agent's invoices
 * with policy_status "inforce" made in it, and its "others" the appointments counted by activity type. Regions and
 * branches sum their agents. The periods are this month and the five before it, by year and month.
 */
class ActivityMonitoringData(private val sales: SalesActivityData, private val invoices: (String) -> List<JsonObject>) {

    class TeamAgent(val regionId: Int, val regionName: String, val branchCode: String, val branchName: String,
                    val agentCode: String, val agentName: String)

    private val teams = HashMap<String, MutableList<TeamAgent>>()

    /** Puts [agent] in the team that leader [npk] monitors. */
    @Synchronized
    fun addTeamAgent(npk: String, agent: TeamAgent) {
        teams.getOrPut(npk) { ArrayList() } += agent
    }

    @Synchronized
    fun route(call: String, query: Map<String, String>, npk: String): Pair<Int, JsonElement>? {
        val team = teams[npk].orEmpty()
        val period = (query["start_period"]?.let(::date) ?: LocalDate.MIN) to (query["end_period"]?.let(::date) ?: LocalDate.MAX)
        val path = call.removePrefix("GET ")
        return when {
            // a leader with a team here gets its branches; one without gets the sales monitoring's (MonitoringData)
            path == "sales_monitoring/branch_codes" && team.isNotEmpty() -> 200 to JsonObject().apply {
                add("data", JsonArray().apply {
                    team.distinctBy { it.branchCode }.forEach { a ->
                        add(item("branch", JsonObject().apply {
                            addProperty("branch_code", a.branchCode)
                            addProperty("branch_name", a.branchName)
                            addProperty("region_id", a.regionId)
                            addProperty("region_name", a.regionName)
                        }))
                    }
                })
            }
            path == "activity_monitoring/periods" -> 200 to JsonObject().apply { add("data", periods()) }
            path == "activity_monitoring/types" -> 200 to JsonObject().apply {
                add("data", JsonArray().apply { sales.types().forEach { add(item("sales_activity_type", it)) } })
            }
            path == "activity_monitoring/regions" -> {
                val regions = query["region_ids"].orEmpty().split(",").filter { it.isNotBlank() }
                val branches = query["branch_codes"].orEmpty().split(",").filter { it.isNotBlank() }
                // the regions asked for whole and the branches asked for (all when neither)
                val shown = team.filter { regions.isEmpty() && branches.isEmpty() || it.regionId.toString() in regions || it.branchCode in branches }
                rows(shown.groupBy { it.regionId }.values.map { group ->
                    summed(group, period).apply {
                        addProperty("region_id", group[0].regionId)
                        addProperty("region_name", group[0].regionName)
                    }
                })
            }
            path.startsWith("activity_monitoring/regions/") -> {
                val branches = query["branch_codes"].orEmpty().split(",").filter { it.isNotBlank() }
                val region = team.filter { it.regionId.toString() == path.substringAfterLast('/') }
                // the branches asked for that lie in the region; a region asked for whole (none of its branches named) shows all
                val shown = region.filter { region.none { a -> a.branchCode in branches } || it.branchCode in branches }
                rows(shown.groupBy { it.branchCode }.values.map { group ->
                    summed(group, period).apply {
                        addProperty("region_id", group[0].regionId)
                        addProperty("branch_code", group[0].branchCode)
                        addProperty("branch_name", group[0].branchName)
                    }
                })
            }
            path.startsWith("activity_monitoring/branches/") -> rows(team.filter { it.branchCode == path.substringAfterLast('/') }.map { a ->
                summed(listOf(a), period).apply {
                    addProperty("region_id", a.regionId)
                    addProperty("branch_code", a.branchCode)
                    addProperty("agent_code", a.agentCode)
                    addProperty("agent_name", a.agentName)
                }
            })
            path.startsWith("activity_monitoring/agent/") -> {
                val code = path.substringAfterLast('/')
                if (team.none { it.agentCode == code }) 404 to JsonObject().apply { addProperty("message", "Agen tidak ditemukan") }
                else 200 to JsonObject().apply {
                    add("data", JsonArray().apply {
                        sales.rowsOf(code).filter { inPeriod(it.get("start_at")?.asString, period) }
                            .sortedByDescending { it.get("start_at").asString }.forEach { add(item("sales_activity", it)) }
                    })
                }
            }
            else -> null
        }
    }

    /** One list row's figures (total_agent, activities) summed over [agents]. */
    private fun summed(agents: List<TeamAgent>, period: Pair<LocalDate, LocalDate>) = JsonObject().apply {
        val activities = agents.flatMap { a -> sales.rowsOf(a.agentCode) }.filter { inPeriod(it.get("start_at")?.asString, period) }
        val inforce = agents.flatMap { a -> invoices(a.agentCode) }.count {
            it.get("policy_status")?.asString.equals("inforce", true) && inPeriod(it.get("created_at")?.asString, period)
        }
        addProperty("total_agent", agents.size)
        add("activities", JsonObject().apply {
            addProperty("appointment", activities.size)
            addProperty("policy_inforce", inforce)
            add("others", JsonArray().apply {
                sales.types().forEach { type ->
                    val code = type.get("type_code").asString
                    add(JsonObject().apply {
                        addProperty("type_code", code)
                        addProperty("type_title", type.get("type_title").asString)
                        addProperty("amount", activities.count { it.get("type_code").asString == code })
                    })
                }
            })
        })
    }

    /** Year, then month, then the month's one period. */
    private fun periods() = JsonObject().apply {
        val now = YearMonth.now()
        (0..5).map { now.minusMonths(it.toLong()) }.forEach { month ->
            val year = getAsJsonObject(month.year.toString()) ?: JsonObject().also { add(month.year.toString(), it) }
            year.add(month.monthValue.toString(), JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("start_date", month.atDay(1).toString())
                    addProperty("end_date", month.atEndOfMonth().toString())
                    addProperty("current_period", month == now)
                })
            })
        }
    }

    private fun rows(attributes: List<JsonObject>) = 200 to JsonObject().apply {
        add("data", JsonObject().apply {
            addProperty("type", "activity_monitoring")
            add("attributes", JsonArray().apply { attributes.forEach { add(it) } })
        })
    }

    private fun inPeriod(time: String?, period: Pair<LocalDate, LocalDate>): Boolean {
        val day = time?.let { date(it) } ?: return false
        return !day.isBefore(period.first) && !day.isAfter(period.second)
    }

    private fun date(text: String): LocalDate? = try {
        if (text.length > 10) OffsetDateTime.parse(text).toLocalDate() else LocalDate.parse(text)
    } catch (e: Exception) {
        null
    }

    private fun item(type: String, attributes: JsonObject) = JsonObject().apply {
        addProperty("type", type)
        add("attributes", attributes)
    }
}
