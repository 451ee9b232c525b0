package com.welvotix.sequispro.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The stand-in server's address master data, which the lead address form and the SPAJ address pages choose from: the countries
 * (GET master/countries) and Indonesia's areas, each level listed under its parent's code: the provinces
 * (GET master/location/propinsi), a province's kabupaten (GET master/location/kabupaten/{prop_code}), a kabupaten's
 * kecamatan (GET master/location/kecamatan/{kab_code}) and a kecamatan's kelurahan (GET master/location/kelurahan/{kec_code}).
 * A few of each, in memory; an unknown parent has no children.
 */
class LocationData {

    val countries = mutableListOf("Malaysia", "Indonesia", "Singapura")

    /** Each area by its parent's code ("" for the provinces): its code and name. */
    val areas: MutableMap<String, MutableList<Pair<String, String>>> = mutableMapOf(
        "" to mutableListOf("31" to "DKI Jakarta", "32" to "Jawa Barat", "51" to "Bali"),
        "31" to mutableListOf("3171" to "Kota Jakarta Selatan", "3173" to "Kota Jakarta Pusat"),
        "32" to mutableListOf("3273" to "Kota Bandung", "3204" to "Kabupaten Bandung"),
        "51" to mutableListOf("5171" to "Kota Denpasar"),
        "3171" to mutableListOf("317101" to "Tebet", "317102" to "Setiabudi"),
        "3173" to mutableListOf("317301" to "Gambir"),
        "3273" to mutableListOf("327301" to "Coblong", "327302" to "Sukajadi"),
        "3204" to mutableListOf("320401" to "Soreang"),
        "5171" to mutableListOf("517101" to "Denpasar Selatan"),
        "317101" to mutableListOf("3171011001" to "Tebet Barat", "3171011002" to "Manggarai"),
        "317102" to mutableListOf("3171021001" to "Kuningan Timur"),
        "317301" to mutableListOf("3173011001" to "Gambir"),
        "327301" to mutableListOf("3273011001" to "Dago", "3273011002" to "Lebak Siliwangi"),
        "327302" to mutableListOf("3273021001" to "Pasteur"),
        "320401" to mutableListOf("3204011001" to "Soreang"),
        "517101" to mutableListOf("5171011001" to "Sanur"),
    )

    private val levels = listOf("propinsi" to "prop", "kabupaten" to "kab", "kecamatan" to "kec", "kelurahan" to "kel")

    @Synchronized
    fun route(call: String): JsonElement? {
        if (call == "GET master/countries") {
            return JsonObject().apply {
                add("data", JsonObject().apply {
                    addProperty("type", "country")
                    add("attributes", JsonArray().apply { countries.forEach { name -> add(JsonObject().apply { addProperty("country_name", name) }) } })
                })
            }
        }
        val match = Regex("GET master/location/(propinsi|kabupaten|kecamatan|kelurahan)(?:/([^/]+))?").matchEntire(call) ?: return null
        val (level, parent) = match.destructured
        if ((level == "propinsi") != parent.isEmpty()) return null
        val prefix = levels.first { it.first == level }.second
        return JsonObject().apply {
            add("data", JsonArray().apply {
                areas[parent].orEmpty().forEach { (code, name) ->
                    add(JsonObject().apply {
                        addProperty("id", code)
                        addProperty("type", level)
                        add("attributes", JsonObject().apply {
                            addProperty("${prefix}_code", code)
                            addProperty("${prefix}_name", name)
                        })
                    })
                }
            })
        }
    }
}
