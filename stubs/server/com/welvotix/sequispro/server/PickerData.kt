package com.welvotix.sequispro.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant

/**
 * The stand-in server's data for the pickers, kept in memory: phone country codes
 * (master_phone_country_codes, answered only when changed since the app's updated_at) and the address areas that
 * the location search pages through (master/cities: keyword q, status_adm, filter_by/filter_value, page).
 */
class PickerData {

    class Area(val id: Long, val name: String, val statusAdm: String, val codes: Map<String, String>)

    private val phoneCodes = ArrayList<JsonObject>()
    private var phoneCodesUpdatedAt = Instant.now().toString()
    private val areas = ArrayList<Area>()
    var pageSize = 20

    @Synchronized
    fun putPhoneCountryCodes(rows: List<Triple<String, String, String>>) {
        phoneCodes.clear()
        rows.forEach { (code, nameId, nameEn) ->
            phoneCodes.add(JsonObject().apply {
                addProperty("phone_country_code", code)
                add("country_name", JsonObject().apply { addProperty("id", nameId); addProperty("en", nameEn) })
            })
        }
        phoneCodesUpdatedAt = Instant.now().toString()
    }

    /** Adds an area: [statusAdm] its level (e.g. "kabupaten"), [codes] its region codes (kd_prov, kd_kab, ...). */
    @Synchronized
    fun addArea(name: String, statusAdm: String, codes: Map<String, String>): Long =
        (areas.size + 1L).also { areas.add(Area(it, name, statusAdm, codes)) }

    /** The name of area [id], or null when there is none. */
    @Synchronized
    fun areaName(id: Long): String? = areas.firstOrNull { it.id == id }?.name

    @Synchronized
    fun route(call: String, query: Map<String, String>): JsonObject? = when (call) {
        "GET master_phone_country_codes" -> JsonObject().apply {
            val since = query["updated_at"]
            add("data", JsonObject().apply {
                addProperty("type", "master_phone_country_code")
                add("attributes", JsonArray().apply {
                    if (since.isNullOrEmpty() || since < phoneCodesUpdatedAt) phoneCodes.forEach { add(it.deepCopy()) }
                })
                addProperty("updated_at", phoneCodesUpdatedAt)
            })
        }
        "GET master/cities" -> cities(query)
        else -> null
    }

    private fun cities(query: Map<String, String>): JsonObject {
        val keyword = query["q"].orEmpty()
        val level = query["status_adm"].orEmpty()
        val filterBy = query["filter_by"].orEmpty()
        val filterValue = query["filter_value"].orEmpty()
        val found = areas.filter { area ->
            area.name.contains(keyword, ignoreCase = true) &&
                (level.isEmpty() || area.statusAdm == level) &&
                (filterBy.isEmpty() || area.codes[filterBy] == filterValue)
        }
        val pages = maxOf(1, (found.size + pageSize - 1) / pageSize)
        val current = query["page"]?.toIntOrNull() ?: 1
        return JsonObject().apply {
            add("data", JsonArray().apply {
                found.drop((current - 1) * pageSize).take(pageSize).forEach { area ->
                    add(JsonObject().apply {
                        addProperty("id", area.id.toString())
                        addProperty("type", "city")
                        add("attributes", JsonObject().apply {
                            area.codes.forEach { (key, value) -> addProperty(key, value) }
                            addProperty("nama", area.name)
                            addProperty("status_adm", area.statusAdm)
                        })
                    })
                }
            })
            add("meta", JsonObject().apply {
                add("pagination", JsonObject().apply {
                    addProperty("current_page", current.toString())
                    addProperty("next_page", if (current < pages) (current + 1).toString() else "")
                    addProperty("prev_page", if (current > 1) (current - 1).toString() else "")
                    addProperty("total_pages", pages.toString())
                })
            })
        }
    }
}
