package com.welvotix.sequispro.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant

/**
 * The stand-in server's monitoring data, kept in memory: the product master (master_plans) and production per
 * product (sp_product per month and period type, one row per plan under sp_index's field names). What a test puts
 * is what the app reads. 4-Box+: each agent's box for a month, with its FYAP and policies; the index sums the
 * agents per box, the detail sums them per region and branch of a box, or lists a branch's agents; the legacy 4-Box
 * puts the same agents in boxes by their policies (0, 1, 2-3, 4+) and adds a box's growth by month. E-recruitment
 * monitoring: the recruitees, whose branches, conversion funnel, journeys by source and a source's list are counted
 * from them. Sales monitoring: the leads, SIs and SPAJs of a month, whose branches and counts by state are counted
 * from them.
 */
class MonitoringData {

    /** One plan's production for one month ("yyyy-MM") and period type ("mtd"/"ytd"); [traditional] or unit link. */
    class ProductProduction(val month: String, val type: String, val planCode: String, val traditional: Boolean,
                            val figures: Map<String, Double>)

    /**
     * One recruitee of the e-recruitment monitoring: registered on [registered] ("yyyy-MM-dd") from [source] ("referral",
     * "campaign", "direct") in a branch, and how far it got: 0 registered, 1 taken, 2 converted, 3 EFLK made, 4 sent
     * to CAD, 5 NPK made, 6 first production.
     */
    class Recruitee(val registered: String, val source: String, val regionId: Long, val regionName: String,
                    val branchCode: String, val branchName: String, val recruiterName: String, val recruiteeName: String,
                    val stage: Int, val npk: String? = null)

    private val recruitees = ArrayList<Recruitee>()

    @Synchronized
    fun addRecruitee(recruitee: Recruitee) {
        recruitees.add(recruitee)
    }

    /** The recruitees registered in the period asked for, in the regions or branches asked for (all when neither), of the source asked for. */
    private fun recruiteeScope(query: Map<String, String>): List<Recruitee> {
        val regions = query["region_ids"]?.split(',').orEmpty()
        val branches = query["branch_codes"]?.split(',').orEmpty()
        return recruitees.filter { r ->
            r.registered >= query["start_period"].orEmpty() && r.registered <= query["end_period"] ?: "9999" &&
                (regions.isEmpty() && branches.isEmpty() || r.regionId.toString() in regions || r.branchCode in branches) &&
                (query["recruitee_source"] == null || r.source == query["recruitee_source"])
        }
    }

    private fun recruitmentRoute(call: String, query: Map<String, String>): Pair<Int, JsonElement>? = when (call) {
        "GET erecruitment/xlrts/branches" -> 200 to JsonObject().apply {
            add("data", JsonArray().apply {
                recruitees.distinctBy { it.branchCode }.forEach {
                    add(JsonObject().apply {
                        addProperty("type", "branch")
                        add("attributes", JsonObject().apply {
                            addProperty("branch_code", it.branchCode); addProperty("branch_name", it.branchName)
                            addProperty("region_id", it.regionId); addProperty("region_name", it.regionName)
                        })
                    })
                }
            })
        }
        "GET erecruitment/xlrts/monitoring" -> 200 to JsonObject().apply {
            val scope = recruiteeScope(query)
            add("data", JsonObject().apply {
                listOf("registration_count", "taken_count", "converted_count", "eflk_created_count", "sent_to_cad_count",
                    "npk_created_count", "production_created_count").forEachIndexed { stage, key ->
                    addProperty(key, scope.count { it.stage >= stage })
                }
            })
        }
        "GET erecruitment/xlrts/recruitment_journeys" -> 200 to JsonObject().apply {
            val scope = recruiteeScope(query - "recruitee_source")
            add("data", JsonObject().apply {
                addProperty("total_record", scope.size)
                listOf("referral", "direct", "campaign").forEach { source -> addProperty("${source}_count", scope.count { it.source == source }) }
            })
        }
        "GET erecruitment/xlrts/recruitment_journeys/detail" -> 200 to JsonObject().apply {
            val scope = recruiteeScope(query)
            val page = query["page"]?.toIntOrNull() ?: 1
            val items = query["items"]?.toIntOrNull() ?: 20
            add("data", JsonArray().apply {
                scope.drop((page - 1) * items).take(items).forEachIndexed { index, r ->
                    add(JsonObject().apply {
                        addProperty("type", "recruitment_journey")
                        add("attributes", JsonObject().apply {
                            addProperty("id", (page - 1) * items + index + 1)
                            addProperty("recruiter_name", r.recruiterName)
                            addProperty("recruitee_name", r.recruiteeName)
                            addProperty("npk", r.npk)
                            add("recruitee_source", JsonArray().apply { add(r.source) })
                        })
                    })
                }
            })
            add("meta", JsonObject().apply {
                add("pagination", JsonObject().apply {
                    addProperty("current_page", page.toString())
                    addProperty("next_page", if (page * items < scope.size) (page + 1).toString() else null)
                })
            })
        }
        else -> null
    }

    /** One agent's 4-Box+ standing for one month ("yyyy-MM"): its box ("box_0".."box_4", "reserved", "aip_...") and figures. */
    class FourBoxAgent(val month: String, val boxType: String, val regionId: Long, val regionName: String,
                       val branchCode: String, val branchName: String, val agentCode: String, val agentName: String,
                       val fyapA: Double, val fyapB: Double, val policies: Double)

    private val fourBoxAgents = ArrayList<FourBoxAgent>()
    private val plans = LinkedHashMap<String, String>()
    private var plansUpdatedAt = Instant.now().toString()
    private val productProduction = ArrayList<ProductProduction>()

    /** Adds (or renames) a plan of the product master. */
    @Synchronized
    fun putPlan(planCode: String, planName: String) {
        plans[planCode] = planName
        plansUpdatedAt = Instant.now().toString()
    }

    /** Sets a plan's production; sp_product lists the plans of the month and type asked for. */
    @Synchronized
    fun putProductProduction(production: ProductProduction) {
        productProduction.removeAll { it.month == production.month && it.type == production.type && it.planCode == production.planCode }
        productProduction.add(production)
    }

    /** Sets an agent's 4-Box+ standing for its month (one box an agent a month). */
    @Synchronized
    fun putFourBoxAgent(agent: FourBoxAgent) {
        fourBoxAgents.removeAll { it.month == agent.month && it.agentCode == agent.agentCode }
        fourBoxAgents.add(agent)
    }

    /** Sums of [agents] under the detail's and index's field names. */
    private fun fourBoxSums(agents: List<FourBoxAgent>) = JsonObject().apply {
        addProperty("total_agent", agents.size.toDouble())
        addProperty("total_polis", agents.sumOf { it.policies })
        addProperty("fyap_a", agents.sumOf { it.fyapA })
        addProperty("fyap_b", agents.sumOf { it.fyapB })
    }

    /** The month's agents in the regions ([regionIds], comma-separated) or branches ([branchCodes]) asked for; all when neither. */
    private fun fourBoxScope(month: String, regionIds: String?, branchCodes: String?): List<FourBoxAgent> {
        val regions = regionIds?.split(',')?.map { it.trim() }.orEmpty()
        val branches = branchCodes?.split(',')?.map { it.trim() }.orEmpty()
        return fourBoxAgents.filter { it.month == month }.filter {
            (regions.isEmpty() && branches.isEmpty()) || it.regionId.toString() in regions || it.branchCode in branches
        }
    }

    /** The legacy 4-Box's box of an agent, by its policies in the month: none, one, two or three, four or more. */
    private fun legacyBox(agent: FourBoxAgent) = when {
        agent.policies < 1 -> "box1"
        agent.policies < 2 -> "box2"
        agent.policies < 4 -> "box3"
        else -> "box4"
    }

    /**
     * 4-Box+ (boxes as stored) and the legacy 4-Box (boxes by policies, [legacy]): the month's branches, the index's
     * sums per box (the legacy index every box, with its share of the agents), a box by region, a region's branches,
     * a branch's agents, and the legacy growth: a box's agents in each of the six months up to the one asked for.
     */
    private fun fourBoxRoute(path: String, query: Map<String, String>, legacy: Boolean = false,
                             boxOf: (FourBoxAgent) -> String): Pair<Int, JsonElement>? = when {
        path.startsWith("branch_list/") -> 200 to JsonArray().apply {
            fourBoxAgents.filter { it.month == path.substringAfterLast('/') }.distinctBy { it.branchCode }.forEach {
                add(JsonObject().apply {
                    addProperty("branch_code", it.branchCode); addProperty("branch_name", it.branchName)
                    addProperty("region_id", it.regionId); addProperty("region_name", it.regionName)
                })
            }
        }
        legacy && path.startsWith("growth/") -> {
            val (month, box) = path.removePrefix("growth/").split('/')
            val last = java.time.YearMonth.parse(month)
            200 to JsonArray().apply {
                (5 downTo 0).map { last.minusMonths(it.toLong()).toString() }.forEach { period ->
                    add(JsonObject().apply {
                        addProperty("period", period)
                        addProperty("total_agent", fourBoxAgents.count { it.month == period && boxOf(it) == box }.toDouble())
                    })
                }
            }
        }
        path.startsWith("detail/") -> {
            val parts = path.removePrefix("detail/").split('/')
            val month = parts[0]
            200 to JsonArray().apply {
                when (parts.size) {
                    // index: each box's sums
                    1 -> {
                        val scope = fourBoxScope(month, query["region_id"], query["branch_code"])
                        val boxes = scope.groupBy(boxOf)
                        val names = if (legacy && scope.isNotEmpty()) listOf("box1", "box2", "box3", "box4") else boxes.keys
                        names.forEach { box ->
                            add(fourBoxSums(boxes[box].orEmpty()).apply {
                                addProperty("box_type", box)
                                if (legacy) addProperty("presentage", boxes[box].orEmpty().size.toDouble() / scope.size)
                            })
                        }
                    }
                    // a box by region
                    2 -> fourBoxScope(month, query["region_id"], query["branch_code"]).filter { boxOf(it) == parts[1] }
                        .groupBy { it.regionId }.forEach { (regionId, agents) ->
                            add(fourBoxSums(agents).apply { addProperty("region_id", regionId); addProperty("region_name", agents[0].regionName) })
                        }
                    // a box in one region, by branch
                    3 -> fourBoxScope(month, null, null).filter { boxOf(it) == parts[1] && it.regionId.toString() == parts[2] }
                        .filter { b -> query["branch_code"]?.split(',')?.contains(b.branchCode) ?: true }
                        .groupBy { it.branchCode }.forEach { (branchCode, agents) ->
                            add(fourBoxSums(agents).apply {
                                addProperty("region_id", agents[0].regionId); addProperty("region_name", agents[0].regionName)
                                addProperty("branch_code", branchCode); addProperty("branch_name", agents[0].branchName)
                            })
                        }
                    // a box in one branch, its agents
                    else -> fourBoxScope(month, null, null).filter { boxOf(it) == parts[1] && it.regionId.toString() == parts[2] && it.branchCode == parts[3] }
                        .forEach { agent ->
                            add(fourBoxSums(listOf(agent)).apply {
                                addProperty("agent_code", agent.agentCode); addProperty("agent_name", agent.agentName)
                                addProperty("region_id", agent.regionId); addProperty("region_name", agent.regionName)
                                addProperty("branch_code", agent.branchCode); addProperty("branch_name", agent.branchName)
                            })
                        }
                }
            }
        }
        else -> null
    }

    /**
     * One item of the sales monitoring, made in [month] ("yyyy-MM") in a branch: a "lead" (states "available", "taken",
     * "converted", "rejected", "cancelled"), an "si" ("draft", "inprogress", "submitted") or a "spaj" (its form "draft",
     * "failed", "completed"; "submitted"; its payment "unpaid", "partially", "paid"; its policy's status "inforce",
     * "accepted", "conditionally_accepted", "declined", "postpone", "withdrawn", "terminated", "lapsed", "other").
     */
    class SalesItem(val month: String, val kind: String, val regionId: Long, val regionName: String,
                    val branchCode: String, val branchName: String, vararg val states: String)

    private val salesItems = ArrayList<SalesItem>()
    private var salesUpdatedAt = Instant.now().toString()

    @Synchronized
    fun addSalesItem(item: SalesItem) {
        salesItems.add(item)
        salesUpdatedAt = Instant.now().toString()
    }

    /** The month's sales items of [kind], in the regions or branches asked for (all when neither, or when [allBranches]). */
    private fun salesScope(query: Map<String, String>, kind: String, allBranches: Boolean = false): List<SalesItem> {
        val regions = query["region_ids"]?.split(',').orEmpty()
        val branches = query["branch_codes"]?.split(',').orEmpty()
        return salesItems.filter { item ->
            item.kind == kind && item.month == query["period"] &&
                (allBranches || regions.isEmpty() && branches.isEmpty() || item.regionId.toString() in regions || item.branchCode in branches)
        }
    }

    /** A data object whose attributes count, under each key, the items of the scope in the key's state (or all for a null state). */
    private fun salesCounts(scope: List<SalesItem>, vararg keys: Pair<String, String?>) = JsonObject().apply {
        add("data", JsonObject().apply {
            addProperty("type", "sales_monitoring")
            add("attributes", JsonObject().apply {
                keys.forEach { (key, state) -> addProperty(key, scope.count { state == null || state in it.states }) }
            })
        })
    }

    private fun salesRoute(call: String, query: Map<String, String>): Pair<Int, JsonElement>? = when (call) {
        "GET sales_monitoring/branch_codes" -> 200 to JsonObject().apply {
            add("data", JsonArray().apply {
                salesItems.distinctBy { it.branchCode }.forEach {
                    add(JsonObject().apply {
                        addProperty("type", "branch")
                        add("attributes", JsonObject().apply {
                            addProperty("branch_code", it.branchCode); addProperty("branch_name", it.branchName)
                            addProperty("region_id", it.regionId); addProperty("region_name", it.regionName)
                        })
                    })
                }
            })
        }
        "GET sales_monitoring/last_updates" -> 200 to JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("type", "last_update")
                add("attributes", JsonObject().apply { addProperty("last_updated_at", salesUpdatedAt) })
            })
        }
        "GET sales_monitoring/lead_conversions" -> 200 to salesCounts(salesScope(query, "lead"), "total_lead" to null,
            "taken_lead" to "taken", "available_lead" to "available", "cancelled_lead" to "cancelled",
            "converted_lead" to "converted", "rejected_lead" to "rejected")
        "GET sales_monitoring/total_online_leads" -> 200 to salesCounts(salesScope(query, "lead", allBranches = true),
            "total_lead" to null, "available_lead" to "available")
        "GET sales_monitoring/policy_conversions" -> 200 to JsonObject().apply {
            val spaj = salesScope(query, "spaj")
            add("data", salesCounts(spaj, "created_spaj" to null, "submitted_spaj" to "submitted", "paid_spaj" to "paid",
                "inforce_spaj" to "inforce").getAsJsonObject("data").apply {
                getAsJsonObject("attributes").addProperty("created_si", salesScope(query, "si").size)
            })
        }
        "GET sales_monitoring/policy_conversions/sales_illustration_details" -> 200 to salesCounts(salesScope(query, "si"),
            *listOf("draft", "inprogress", "submitted").map { "${it}_sales_illustration" to it }.toTypedArray())
        "GET sales_monitoring/policy_conversions/spaj_details" -> 200 to salesCounts(salesScope(query, "spaj"),
            *(listOf("draft", "failed", "completed").map { "${it}_spaj" to it } +
                listOf("unpaid", "partially", "paid").map { "${it}_payment" to it }).toTypedArray())
        "GET sales_monitoring/policy_conversions/policy_statuses" -> 200 to salesCounts(salesScope(query, "spaj"),
            *listOf("inforce", "accepted", "conditionally_accepted", "declined", "postpone", "withdrawn", "terminated",
                "lapsed", "other").map { it to it }.toTypedArray())
        else -> null
    }

    @Synchronized
    fun route(call: String, query: Map<String, String>): Pair<Int, JsonElement>? {
        val path = call.substringAfter(' ')
        recruitmentRoute(call, query)?.let { return it }
        salesRoute(call, query)?.let { return it }
        return when {
            call == "GET master_plans" -> 200 to JsonObject().apply {
                add("data", JsonObject().apply {
                    addProperty("type", "master_plan")
                    add("attributes", JsonArray().apply {
                        plans.forEach { (code, name) ->
                            add(JsonObject().apply { addProperty("plan_code", code); addProperty("plan_name", name) })
                        }
                    })
                    addProperty("updated_at", plansUpdatedAt)
                })
            }
            call.startsWith("GET sp/sp_product/") -> 200 to JsonObject().apply {
                val month = path.substringAfterLast('/')
                add("sp_productResult", JsonObject().apply {
                    add("spproductProcedures", JsonArray().apply {
                        productProduction.filter { it.month == month && it.type == query["type"] }.forEachIndexed { index, product ->
                            add(JsonObject().apply {
                                addProperty("row_index", index + 1)
                                addProperty(if (product.traditional) "traditional_plan_code" else "unitlink_plan_code", product.planCode)
                                product.figures.forEach { (key, value) -> addProperty(key, value) }
                            })
                        }
                    })
                })
            }
            call.startsWith("GET 4box_plus/") -> fourBoxRoute(path.removePrefix("4box_plus/"), query) { it.boxType }
            call.startsWith("GET 4box/") -> fourBoxRoute(path.removePrefix("4box/"), query, legacy = true, boxOf = ::legacyBox)
            else -> null
        }
    }
}
