package com.welvotix.sequispro.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * The stand-in server's agent registration forms (EFLK), kept in memory per agent: each form holds the fields of
 * GetMyEFLKListResponse (form_id, full_name, last_status_id, position_status, ...). GET eflk/my/list lists an
 * agent's forms by pages of `items`, narrowed by `search_by` (part of the name) and `status_id` (0: every status).
 */
class EFLKData {

    private val forms = LinkedHashMap<String, MutableList<JsonObject>>()

    /** Adds a form to agent [npk]'s list; [fields] are its attributes under their JSON keys. Returns its form_id. */
    @Synchronized
    fun addForm(npk: String, fields: Map<String, Any?>): String {
        val list = forms.getOrPut(npk) { ArrayList() }
        val id = "EFLK-%s-%03d".format(npk, list.size + 1)
        list.add(Gson().toJsonTree(fields).asJsonObject.apply { addProperty("form_id", id) })
        return id
    }

    @Synchronized
    fun route(call: String, query: Map<String, String>, npk: String): Pair<Int, JsonElement>? = when (call) {
        "GET eflk/my/list" -> {
            val search = query["search_by"].orEmpty().trim()
            val status = query["status_id"]?.toLongOrNull() ?: 0L
            val items = query["items"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
            val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val found = forms[npk].orEmpty().filter { form ->
                form.get("full_name")?.asString.orEmpty().contains(search, ignoreCase = true) &&
                    (status == 0L || form.get("last_status_id")?.asLong == status)
            }
            val totalPages = maxOf(1, (found.size + items - 1) / items)
            200 to JsonObject().apply {
                add("data", JsonArray().apply { found.drop((page - 1) * items).take(items).forEach { add(it.deepCopy()) } })
                addProperty("success", "success")
                add("meta", JsonObject().apply {
                    add("pagination", JsonObject().apply {
                        addProperty("current_page", page)
                        if (page < totalPages) addProperty("next_page", page + 1) else add("next_page", JsonNull.INSTANCE)
                        addProperty("total_pages", totalPages)
                        addProperty("total_count", found.size)
                    })
                })
            }
        }
        else -> null
    }
}
