package com.welvotix.sequispro.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate

/**
 * The stand-in server's data for the agents' own leads, kept in memory per agent: one lead is created
 * (POST sales_tools/agent_leads, the fields sent are stored under a new id), read (GET sales_tools/agent_leads/{id}),
 * edited (PATCH, the fields sent replace the stored ones) and deleted (DELETE), under the field names of
 * core/server/contract/LeadContract; and listed (GET sales_tools/agent_leads?q=&page=&items=, newest first, the
 * agent's leads whose name or phone number holds q, one page of items with the next page's number); the agent's
 * leads by their coming birthday (GET sales_tools/agent_leads/birthday: each date, from today on, with the leads whose
 * birthday falls on it).
 */
class LeadData {

    private val leads = LinkedHashMap<Long, Pair<String, JsonObject>>()
    private var lastId = 0L

    /** Adds a lead of agent [npk]; [fields] are its attributes under their JSON keys (name, phone_number, ...). */
    @Synchronized
    fun addLead(npk: String, fields: Map<String, Any?>): Long {
        val id = ++lastId
        leads[id] = npk to JsonObject().apply {
            fields.forEach { (key, value) -> add(key, Gson().toJsonTree(value)) }
            addProperty("id", id)
        }
        return id
    }

    /** The stored attributes of lead [id] (what the app last saved). */
    @Synchronized
    fun lead(id: Long): JsonObject? = leads[id]?.second?.deepCopy()

    @Synchronized
    fun route(call: String, body: JsonObject, query: Map<String, String>, npk: String): Pair<Int, JsonElement>? {
        if (call == "GET sales_tools/agent_leads") return 200 to list(query, npk)
        if (call == "GET sales_tools/agent_leads/birthday") return 200 to birthdays(npk)
        if (call == "POST sales_tools/agent_leads") {
            val id = ++lastId
            val lead = body.deepCopy().apply { remove("id"); addProperty("id", id); addProperty("updated_at", Instant.now().toString()) }
            leads[id] = npk to lead
            return 200 to saved(id, lead)
        }
        val id = Regex("(GET|PATCH|DELETE) sales_tools/agent_leads/(\\d+)").matchEntire(call)?.groupValues?.get(2)?.toLong()
            ?: return null
        val lead = leads[id]?.takeIf { it.first == npk }?.second
            ?: return 404 to JsonObject().apply { addProperty("message", "Lead not found") }
        if (call.startsWith("DELETE")) {
            leads.remove(id)
            return 200 to JsonObject()
        }
        if (call.startsWith("PATCH")) {
            body.entrySet().forEach { (key, value) -> if (key != "id") lead.add(key, value) }
            // the older edit screen sends the addresses as a list of attributes: they become the lead's address records
            (lead.remove("agent_lead_addresses_attributes") as? JsonArray)?.let { sent ->
                lead.add("agent_lead_addresses", JsonObject().apply {
                    add("data", JsonArray().apply {
                        sent.forEach { add(JsonObject().apply { addProperty("type", "agent_lead_address"); add("attributes", it) }) }
                    })
                })
            }
            lead.addProperty("updated_at", Instant.now().toString())
            return 200 to JsonObject().apply {
                add("data", JsonObject().apply {
                    addProperty("type", "agent_lead")
                    add("attributes", JsonObject().apply { addProperty("id", id); add("updated_at", lead.get("updated_at")) })
                })
            }
        }
        return 200 to JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("id", id.toString())
                addProperty("type", "agent_lead")
                add("attributes", lead.deepCopy())
            })
        }
    }

    private fun list(query: Map<String, String>, npk: String): JsonObject {
        val q = query["q"].orEmpty().lowercase()
        val found = leads.values.filter { it.first == npk }.map { it.second }.reversed().filter { lead ->
            q.isEmpty() || listOf("name", "phone_number").any { key ->
                lead.get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty().lowercase().contains(q)
            }
        }
        val page = query["page"]?.toIntOrNull() ?: 1
        val items = query["items"]?.toIntOrNull() ?: 20
        return JsonObject().apply {
            add("data", JsonArray().apply {
                found.drop((page - 1) * items).take(items).forEach { lead ->
                    add(JsonObject().apply {
                        addProperty("id", lead.get("id").asString)
                        addProperty("type", "agent_lead")
                        add("attributes", JsonObject().apply {
                            listOf("id", "name", "phone_number", "updated_at").forEach { key -> lead.get(key)?.let { add(key, it) } }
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

    /** The agent's leads with a birth date, grouped by the date of their next birthday (today or later), soonest first. */
    private fun birthdays(npk: String): JsonObject {
        val today = LocalDate.now()
        val byDate = leads.values.filter { it.first == npk }.map { it.second }.mapNotNull { lead ->
            val dob = lead.get("birthday")?.takeIf { !it.isJsonNull }?.asString?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
                ?: return@mapNotNull null
            val thisYear = dob.withYear(today.year)
            (if (thisYear.isBefore(today)) dob.withYear(today.year + 1) else thisYear) to lead
        }.groupBy({ it.first }, { it.second }).toSortedMap()
        return JsonObject().apply {
            add("data", JsonArray().apply {
                byDate.forEach { (date, dayLeads) ->
                    add(JsonObject().apply {
                        addProperty("date", date.toString())
                        add("agent_leads", JsonArray().apply {
                            dayLeads.forEach { lead ->
                                add(JsonObject().apply {
                                    add("id", lead.get("id"))
                                    add("lead_name", lead.get("name"))
                                    addProperty("dob", lead.get("birthday").asString.take(10))
                                    listOf("gender_code", "phone_number").forEach { key -> lead.get(key)?.let { add(key, it) } }
                                })
                            }
                        })
                    })
                }
            })
        }
    }

    /** The reply to a create: the new lead's id and when it was saved (the shape PATCH answers with). */
    private fun saved(id: Long, lead: JsonObject) = JsonObject().apply {
        add("data", JsonObject().apply {
            addProperty("type", "agent_lead")
            add("attributes", JsonObject().apply { addProperty("id", id); add("updated_at", lead.get("updated_at")) })
        })
    }
}
