package com.welvotix.sequispro.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64

/**
 * The stand-in server's find-agent settings, kept in memory: the benefits an agent may offer (GET fa/benefits)
 * and each agent's setting, written by POST fa/agent (multipart: avatar, master_city_ids[], benefit_ids[]) and read
 * back by GET fa/agent as avatar_url, cities (id, nama: the address areas' names) and benefit_ids; the saved photo
 * itself is served at fa/avatars/{npk}.
 */
class FindAgentData(private val baseUrl: () -> String, private val areaName: (Long) -> String?) {

    class Setting(val avatar: ByteArray, val cityIds: List<Long>, val benefitIds: List<Long>)

    private val benefits = ArrayList<JsonObject>()
    private val settings = HashMap<String, Setting>()

    @Synchronized
    fun addBenefit(name: String): Long = (benefits.size + 1L).also { id ->
        benefits.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("name", name)
            addProperty("description", name)
        })
    }

    /** Sets agent [npk]'s setting, as a save of its own would. */
    @Synchronized
    fun put(npk: String, setting: Setting) {
        settings[npk] = setting
    }

    @Synchronized
    fun setting(npk: String): Setting? = settings[npk]

    /** The fields GET fa/agent adds to the agent's record. */
    @Synchronized
    fun addTo(record: JsonObject, npk: String) {
        val setting = settings[npk] ?: return
        record.addProperty("avatar_url", baseUrl() + "fa/avatars/" + npk)
        record.add("cities", JsonArray().apply {
            setting.cityIds.forEach { id -> add(JsonObject().apply { addProperty("id", id); addProperty("nama", areaName(id)) }) }
        })
        record.add("benefit_ids", JsonArray().apply { setting.benefitIds.forEach { add(it) } })
    }

    /** [form] holds the multipart fields (a file part base64-encoded, a name ending in [] as an array). */
    @Synchronized
    fun route(call: String, form: JsonObject, npk: String): Pair<Int, Any>? = when (call) {
        "GET fa/benefits" -> 200 to JsonObject().apply {
            add("data", JsonArray().apply {
                benefits.forEach { add(JsonObject().apply { add("id", it.get("id")); addProperty("type", "benefit"); add("attributes", it) }) }
            })
        }
        "POST fa/agent" -> {
            val cityIds = form.getAsJsonArray("master_city_ids[]")?.map { it.asLong }.orEmpty()
            val benefitIds = form.getAsJsonArray("benefit_ids[]")?.map { it.asLong }.orEmpty()
            val avatar = form.get("avatar")?.asString
            when {
                avatar == null -> 422 to error("Foto wajib diisi")
                cityIds.isEmpty() || cityIds.any { areaName(it) == null } -> 422 to error("Lokasi tidak valid")
                benefitIds.any { id -> benefits.none { it.get("id").asLong == id } } -> 422 to error("Benefit tidak valid")
                else -> {
                    settings[npk] = Setting(Base64.getDecoder().decode(avatar), cityIds, benefitIds)
                    200 to JsonObject().apply { add("data", JsonObject().apply { addProperty("type", "agent") }) }
                }
            }
        }
        else -> Regex("GET fa/avatars/([^/]+)").matchEntire(call)?.let { match ->
            settings[match.groupValues[1]]?.let { 200 to SQBoxContent.File(match.groupValues[1], "png", "image", "image/png", it.avatar) }
                ?: (404 to error("Foto tidak ditemukan"))
        }
    }

    private fun error(message: String) = JsonObject().apply { addProperty("error", message) }
}
