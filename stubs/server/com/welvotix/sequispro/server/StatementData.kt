package com.welvotix.sequispro.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The stand-in server's income statements, kept in memory per agent, under the field names of the app's
 * incomestatement.IncomeStatementData (file_name, payment_date "yyyy-MM-dd", voucher_id, voucher_type,
 * voucher_type_name) and, for the download, gs_url. The index answers the statements paid in the month of `date`
 * ("yyyy-MM"); the download answers a statement's file name and address (IncomeStatementPdfData's field names).
 */
class StatementData {

    private val statements = LinkedHashMap<String, MutableList<JsonObject>>()

    /** Adds a statement of agent [npk]; [fields] are its attributes under their JSON keys. */
    @Synchronized
    fun addStatement(npk: String, fields: Map<String, Any?>) {
        statements.getOrPut(npk) { ArrayList() }.add(JsonObject().apply {
            fields.forEach { (key, value) -> add(key, Gson().toJsonTree(value)) }
        })
    }

    @Synchronized
    fun route(call: String, query: Map<String, String>, npk: String): Pair<Int, JsonElement>? {
        val mine = statements[npk].orEmpty()
        if (call == "GET agency/acd/income_statements") {
            val month = query["date"].orEmpty()
            return 200 to reply(JsonArray().apply {
                mine.filter { it.get("payment_date").asString.startsWith(month) }.forEach { add(it.deepCopy().apply { remove("gs_url") }) }
            })
        }
        Regex("GET agency/acd/income_statements/([^/]+)/download").matchEntire(call)?.let { match ->
            val statement = mine.firstOrNull { it.get("voucher_id").asString == match.groupValues[1] }
                ?: return 404 to JsonObject().apply { addProperty("message", "Statement tidak ditemukan"); addProperty("status", 404) }
            return 200 to reply(JsonObject().apply {
                add("filename", statement.get("file_name"))
                add("gs_url", statement.get("gs_url"))
            })
        }
        return null
    }

    private fun reply(data: JsonElement) = JsonObject().apply {
        addProperty("message", "success")
        addProperty("status", 200)
        add("data", data)
    }
}
