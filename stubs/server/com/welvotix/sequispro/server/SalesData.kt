package com.welvotix.sequispro.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The stand-in server's data for the main screen's sales page, kept in memory per agent: the sales illustrations
 * (SI simulations) each agent has saved. The latest list answers them newest first, under the field names of
 * core/server/contract/GetSILatestResponse.
 */
class SalesData {

    private val simulations = LinkedHashMap<String, MutableList<JsonObject>>()

    /** Saves an SI of agent [npk]; [fields] are its attributes under their JSON keys (si_number, updated_at, ...). */
    @Synchronized
    fun addSimulation(npk: String, fields: Map<String, Any?>) {
        simulations.getOrPut(npk) { ArrayList() }.add(JsonObject().apply {
            fields.forEach { (key, value) -> add(key, com.google.gson.Gson().toJsonTree(value)) }
        })
    }

    @Synchronized
    fun route(call: String, npk: String): Pair<Int, JsonElement>? = when (call) {
        "GET sales_tools/simulations/latest" -> 200 to JsonObject().apply {
            add("data", JsonArray().apply {
                simulations[npk].orEmpty().sortedByDescending { it.get("updated_at")?.asString.orEmpty() }.forEach {
                    add(JsonObject().apply {
                        add("id", it.get("si_number"))
                        addProperty("type", "simulation")
                        add("attributes", it)
                    })
                }
            })
        }
        else -> null
    }
}
