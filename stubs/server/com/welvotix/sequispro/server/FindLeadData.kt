package com.welvotix.sequispro.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant

/**
 * The stand-in server's online leads (find-lead), kept in memory: each lead request a prospect left (its city,
 * the benefits it asks about, name and mobile number) is in the stream (GET fa/available_leads: the ones nobody has
 * taken as "available", the ones another agent took as "taken") until an agent takes it (POST fa/take_leads {id},
 * refused with 400 when it is no longer available and with 422 past the agent's maximum of active leads). The agent's
 * taken leads are listed by GET fa/taken_lead_requests and counted by GET fa/take_leads/current_active_taken; one is
 * read by GET fa/available_leads/{id} (with the time until which it is the taker's to follow up), rejected (POST fa/taken_lead_requests/{id}/reject, reason), released to the
 * stream (POST .../{id}/available, reason) or assigned to another agent (PATCH fa/assign_leads/{id}, agent_code and
 * reason), picking that agent from a branch's leaders and their teams (the branches and their agents are the events' ones, GET aep/branches; aep/list_agents?branch_code=).
 */
class FindLeadData(
    private val addBranch: (code: String, name: String) -> Unit,
    private val addAgents: (branchCode: String, leader: Pair<String, String>, members: List<Pair<String, String>>) -> Unit,
) {

    class Lead(
        val id: Long,
        val cityId: Long,
        val cityName: String,
        val benefitIds: List<Long>,
        val name: String,
        val mobileNumber: String,
        val createdAt: String,
        val salutation: String,
        val age: Int,
        /** Until then the lead is the taker's to follow up; after it, it may be rejected or handed on. */
        val expiredAt: String,
    ) {
        var status = "available"
        var takenBy: String? = null
        var reason: String? = null
        /** Past agents that released or were assigned away from it. */
        val history = ArrayList<String>()
    }

    private val leads = LinkedHashMap<Long, Lead>()
    private var lastId = 0L

    /** How many leads one agent may hold as "taken" at once. */
    var maximumTaken = 3

    /** Each branch's leaders, each with its team (agent code to name). */

    /** Adds a lead request to the stream. */
    @Synchronized
    fun addLead(
        cityId: Long, cityName: String, benefitIds: List<Long>, name: String, mobileNumber: String,
        salutation: String = "ibu", age: Int = 30, expiredAt: Instant = Instant.now().minusSeconds(3600),
    ): Long {
        val id = ++lastId
        leads[id] = Lead(id, cityId, cityName, benefitIds, name, mobileNumber, Instant.now().toString(), salutation, age, expiredAt.toString())
        return id
    }

    /** Adds a branch whose agents a lead may be handed to, with one leader and the leader's team. */
    @Synchronized
    fun addTeam(branchCode: String, branchName: String, leader: Pair<String, String>, members: List<Pair<String, String>>) {
        addBranch(branchCode, branchName)
        addAgents(branchCode, leader, members)
    }

    @Synchronized
    fun lead(id: Long): Lead? = leads[id]

    @Synchronized
    fun route(call: String, body: JsonObject, query: Map<String, String>, npk: String): Pair<Int, JsonElement>? {
        when (call) {
            "GET fa/available_leads" -> return 200 to list(leads.values.filter { it.status == "available" || it.status == "taken" && it.takenBy != npk }) {
                addProperty("master_city_name", it.cityName)
                addProperty("master_city_id", it.cityId)
                addProperty("created_at", it.createdAt)
                addProperty("status", it.status)
                add("benefit_ids", ids(it.benefitIds))
            }
            "GET fa/taken_lead_requests" -> return 200 to list(leads.values.filter { it.takenBy == npk }) {
                addProperty("name", it.name)
                addProperty("mobile_number", it.mobileNumber)
                addProperty("status", it.status)
                add("benefit_ids", ids(it.benefitIds))
                addProperty("referral_key", "")
                addProperty("referred", false)
            }
            "GET fa/take_leads/current_active_taken" -> return 200 to data(JsonObject().apply {
                addProperty("current_taken", active(npk))
                addProperty("maximum_taken", maximumTaken)
            })
            "POST fa/take_leads" -> {
                val lead = leads[body.get("id")?.asLong] ?: return 404 to error("Lead tidak ditemukan")
                return when {
                    lead.status != "available" -> 400 to error("Lead sudah tidak tersedia")
                    active(npk) >= maximumTaken -> 422 to error("Batas lead aktif tercapai")
                    else -> {
                        lead.status = "taken"
                        lead.takenBy = npk
                        200 to data(JsonObject())
                    }
                }
            }
        }
        val detail = Regex("GET fa/available_leads/(\\d+)").matchEntire(call)
        if (detail != null) {
            val lead = leads[detail.groupValues[1].toLong()]?.takeIf { it.takenBy == npk } ?: return 404 to error("Lead tidak ditemukan")
            return 200 to data(JsonObject().apply {
                addProperty("id", lead.id)
                addProperty("name", lead.name)
                addProperty("mobile_number", lead.mobileNumber)
                addProperty("status", lead.status)
                addProperty("master_city_name", lead.cityName)
                addProperty("master_city_id", lead.cityId)
                addProperty("created_at", lead.createdAt)
                add("benefit_ids", ids(lead.benefitIds))
                addProperty("agent_code", lead.takenBy)
                addProperty("salutation", lead.salutation)
                addProperty("age", lead.age)
                addProperty("expired_at", lead.expiredAt)
                addProperty("mobile_country_code", "62")
                addProperty("mobile_local_number", lead.mobileNumber.removePrefix("0"))
            })
        }
        val change = Regex("POST fa/taken_lead_requests/(\\d+)/(reject|available)|PATCH fa/assign_leads/(\\d+)").matchEntire(call)
            ?: return null
        val id = (change.groupValues[1].ifEmpty { change.groupValues[3] }).toLong()
        val lead = leads[id]?.takeIf { it.takenBy == npk && it.status == "taken" } ?: return 404 to error("Lead tidak ditemukan")
        val reason = text(body.get("reason"))
        if (reason.isBlank()) return 422 to error("Alasan harus diisi")
        lead.reason = reason
        when {
            change.groupValues[2] == "reject" -> lead.status = "rejected"
            change.groupValues[2] == "available" -> {
                lead.history.add(npk)
                lead.status = "available"
                lead.takenBy = null
            }
            else -> {
                val agentCode = text(body.get("agent_code"))
                if (agentCode.isBlank()) return 422 to error("Agen harus dipilih")
                lead.history.add(npk)
                lead.takenBy = agentCode
            }
        }
        return 200 to data(JsonObject())
    }

    private fun active(npk: String) = leads.values.count { it.takenBy == npk && it.status == "taken" }

    /** A multipart text part comes as the JSON string the app's converter wrote; a JSON body's field as it is. */
    private fun text(value: JsonElement?): String {
        val raw = value?.takeUnless { it.isJsonNull }?.asString ?: return ""
        return if (raw.startsWith("\"")) runCatching { JsonParser.parseString(raw).asString }.getOrDefault(raw) else raw
    }

    private fun ids(values: List<Long>) = JsonArray().apply { values.forEach { add(it) } }

    private fun list(rows: List<Lead>, fields: JsonObject.(Lead) -> Unit) = JsonObject().apply {
        add("data", JsonArray().apply {
            rows.forEach { lead ->
                add(JsonObject().apply {
                    addProperty("id", lead.id)
                    addProperty("type", "lead_request")
                    add("attributes", JsonObject().apply { addProperty("id", lead.id); fields(lead) })
                })
            }
        })
    }

    private fun data(attributes: JsonObject) = JsonObject().apply {
        add("data", JsonObject().apply { addProperty("type", "lead_request"); add("attributes", attributes) })
    }

    private fun error(message: String) = JsonObject().apply { addProperty("error", message) }
}
