package com.welvotix.sequispro.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The stand-in server's policies, kept in memory per agent: each policy's invoice under the field names of
 * core/server's PolisAttributes (the list row) and PolisDetailDataAttributes (the detail). The list answers newest
 * first, `items` rows a page, narrowed by `q` to the invoices whose holder name, policy code or invoice code hold it;
 * the SPAJ status of an apply number answers from the invoice that holds it (GetEsubStatusResponse's field names).
 */
class PolicyData {

    private val invoices = LinkedHashMap<String, MutableList<JsonObject>>()

    /** Adds the billing service's fields to an invoice's detail (PaymentData's payment methods and status). */
    var decorate: (JsonObject) -> Unit = {}

    /** Adds an invoice of agent [npk]; [fields] are its attributes under their JSON keys (invoice_code, created_at, ...). */
    @Synchronized
    fun addInvoice(npk: String, fields: Map<String, Any?>) {
        invoices.getOrPut(npk) { ArrayList() }.add(JsonObject().apply {
            fields.forEach { (key, value) -> add(key, Gson().toJsonTree(value)) }
        })
    }

    /** Agent [npk]'s invoices, as added. */
    @Synchronized
    fun invoicesOf(npk: String): List<JsonObject> = invoices[npk].orEmpty().toList()

    @Synchronized
    fun route(call: String, query: Map<String, String>, npk: String): Pair<Int, JsonElement>? {
        val mine = invoices[npk].orEmpty()
        if (call == "GET sales_tools/invoices") return 200 to list(mine, query)
        Regex("GET sales_tools/invoices/v2/([^/]+)").matchEntire(call)?.let { match ->
            val invoice = mine.firstOrNull { it.text("invoice_code") == match.groupValues[1] }
                ?: return 404 to error("Invoice tidak ditemukan")
            return 200 to record(invoice.text("invoice_code"), "invoice", invoice.deepCopy().apply {
                if (!has("payment_methods")) add("payment_methods", JsonArray())
                if (!has("additional_apply_numbers")) add("additional_apply_numbers", JsonArray())
                decorate(this)
            })
        }
        Regex("GET sales_tools/esubmission/spaj/([^/]+)/status").matchEntire(call)?.let { match ->
            // a SPAJ with no invoice is still an e-submission's (EsubData answers it)
            val invoice = mine.firstOrNull { it.text("apply_number") == match.groupValues[1] } ?: return null
            return 200 to record(match.groupValues[1], "spaj_status", JsonObject().apply {
                listOf("apply_number", "policy_code", "policy_holder_name", "policy_status", "si_pdf_url",
                    "spaj_final_pdf_url", "spaj_mother_maiden_name_final_pdf_url").forEach { key -> invoice.get(key)?.let { add(key, it) } }
            })
        }
        return null
    }

    private fun list(mine: List<JsonObject>, query: Map<String, String>): JsonObject {
        val q = query["q"].orEmpty().lowercase()
        val found = mine.filter { invoice ->
            q.isEmpty() || listOf("policy_holder_name", "policy_code", "invoice_code").any { invoice.text(it).lowercase().contains(q) }
        }.sortedByDescending { it.text("created_at") }
        val page = query["page"]?.toIntOrNull() ?: 1
        val items = query["items"]?.toIntOrNull() ?: 10
        val rows = found.drop((page - 1) * items).take(items)
        return JsonObject().apply {
            add("data", JsonArray().apply {
                rows.forEach { invoice ->
                    add(JsonObject().apply {
                        addProperty("id", invoice.text("invoice_code"))
                        addProperty("type", "invoice")
                        add("attributes", JsonObject().apply {
                            listOf("apply_number", "policy_code", "invoice_code", "product_name", "policy_holder_name",
                                "invoice_status", "policy_status", "created_at").forEach { key -> invoice.get(key)?.let { add(key, it) } }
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

    private fun record(id: String, type: String, attributes: JsonObject) = JsonObject().apply {
        add("data", JsonObject().apply {
            addProperty("id", id)
            addProperty("type", type)
            add("attributes", attributes)
        })
    }

    private fun error(message: String) = JsonObject().apply {
        addProperty("error", message)
        addProperty("error_code", "not_found")
    }

    private fun JsonObject.text(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
}
