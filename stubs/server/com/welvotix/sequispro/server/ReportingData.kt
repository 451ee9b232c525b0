package com.welvotix.sequispro.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant

/**
 * The stand-in server's reporting figures for the custom graphs, kept in memory: the data types a line can plot
 * (reporting/data_types), each type's monthly values (reporting/data_point and reporting/cumulative, by "YYYY" or
 * "YYYY-MM" period), the period range they cover (reporting/period) and the regions with their branches
 * (reporting/branch_list). reporting/last_updated is when figures were last added.
 */
class ReportingData {

    class Branch(val regionId: String, val regionName: String, val branchCode: String, val branchName: String)

    private val types = LinkedHashMap<String, String>()
    private val values = LinkedHashMap<String, java.util.TreeMap<String, Double>>()
    private val branches = ArrayList<Branch>()
    /** When figures were last added; null answers last_updated without a time. */
    var updatedAt: String? = Instant.now().toString()

    /** Adds a data type with its label and its value for each month ("YYYY-MM-DD" date of the month's figure). */
    @Synchronized
    fun addDataType(type: String, label: String, monthly: Map<String, Double> = emptyMap()) {
        types[type] = label
        values.getOrPut(type) { java.util.TreeMap() }.putAll(monthly)
        updatedAt = Instant.now().toString()
    }

    @Synchronized
    fun addBranch(branch: Branch) { branches.add(branch) }

    /** The answer to a reporting call (graph configurations aside), or null when [call] is none of these. */
    @Synchronized
    fun route(call: String): JsonObject? {
        val parts = call.split(' ', '/')
        return when {
            call == "GET reporting/data_types" -> JsonObject().apply {
                add("data", JsonArray().apply {
                    types.forEach { (type, label) -> add(JsonObject().apply { addProperty("type", type); addProperty("labels", label) }) }
                })
            }
            call == "GET reporting/last_updated" -> data(JsonObject().apply { addProperty("updated_at", updatedAt) })
            parts.size == 4 && call.startsWith("GET reporting/period/") -> data(JsonObject().apply {
                val dates = values.values.flatMap { it.keys }.sorted()
                addProperty("earliest_period", dates.firstOrNull()?.take(7))
                addProperty("latest_period", dates.lastOrNull()?.take(7))
            })
            parts.size == 5 && call.startsWith("GET reporting/branch_list/") -> JsonObject().apply {
                add("data", JsonArray().apply {
                    branches.forEach { b ->
                        add(JsonObject().apply {
                            addProperty("region_id", b.regionId); addProperty("region_name", b.regionName)
                            addProperty("branch_code", b.branchCode); addProperty("branch_name", b.branchName)
                        })
                    }
                })
            }
            parts.size == 6 && parts[0] == "GET" && (parts[2] == "data_point" || parts[2] == "cumulative") -> {
                val (type, periodType, period) = Triple(parts[3], parts[4], resolve(parts[5]))
                var sum = 0.0
                data(JsonObject().apply {
                    addProperty("data_type", type)
                    addProperty("period_type", periodType)
                    addProperty("period", period)
                    addProperty("number_format", "number")
                    add("data_points", JsonArray().apply {
                        values[type].orEmpty().filterKeys { it.startsWith(period) }.forEach { (date, value) ->
                            sum += value
                            add(JsonObject().apply {
                                addProperty("date", date)
                                addProperty("value", if (parts[2] == "cumulative") sum else value)
                            })
                        }
                    })
                })
            }
            else -> null
        }
    }

    /** A period the app names relative to today (this_year, last_month, ...) as the "YYYY" or "YYYY-MM" it stands for. */
    private fun resolve(period: String): String {
        val today = java.time.LocalDate.now()
        return when (period) {
            "this_year" -> "${today.year}"
            "last_year" -> "${today.year - 1}"
            "two_years_ago" -> "${today.year - 2}"
            "this_month" -> today.toString().take(7)
            "last_month" -> today.minusMonths(1).toString().take(7)
            "two_months_ago" -> today.minusMonths(2).toString().take(7)
            "same_month_last_year" -> today.minusYears(1).toString().take(7)
            else -> period
        }
    }

    private fun data(body: JsonObject) = JsonObject().apply { add("data", body) }
}
