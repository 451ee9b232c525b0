package com.welvotix.sequispro.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts

/**
 * The stand-in server's policy documents, premiums due and premium payments. A policy's documents (the SI, SPAJ and
 * mother-maiden-name cards of the policy detail open the address of the policy number) answer a PDF made with
 * PDFBox from the policy's own invoice: its number, holder, product and premium. The premiums due (PremiumDueData's
 * field names) answer soonest first, [PAGE] a page, with the next page's number while one is left.
 *
 * The payment gateway is a billing service: an invoice's detail gets its payment methods (virtual accounts of
 * three banks, each account number made from the bank's prefix and the policy number, the premium plus the bank's
 * fee), the method the app chose (POST selected_payment_methods) and the payment status, which the stand-in never
 * sets: it answers "pending" (unpaid) until a test writes another status into [paymentStatuses]. The card method
 * opens the billing service's web page ([page], at the stand-in's address [base]): the invoice and its amount, and a
 * link back to the app's return address (`payment_returns`), which ends the web step as the real page would.
 */
class PaymentData(private val invoices: (String) -> List<JsonObject>, private val base: () -> String) {

    /** The billing service's status of each invoice code; the stand-in writes none (a test may). */
    val paymentStatuses: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    private val selected = HashMap<String, String>()

    private class Bank(val code: String, val name: String, val prefix: String, val fee: Double)

    private val banks = listOf(Bank("va_bca", "BCA", "39358", 4000.0), Bank("va_permata", "Permata", "8856", 4500.0),
        Bank("va_cimb", "CIMB Niaga", "2287", 5000.0))

    private val card = Bank("credit_card", "Visa / Mastercard", "", 7500.0)

    /** Adds the payment fields of invoice [invoice] (a copy the detail answers) under PolisDetailDataAttributes' names. */
    @Synchronized
    fun decorate(invoice: JsonObject) {
        val code = invoice.text("invoice_code")
        val premium = invoice.getAsJsonObject("premium")
        val amount = premium?.get("premium_amount")?.asDouble ?: 0.0
        val currency = premium?.text("premium_currency").orEmpty().ifEmpty { "IDR" }
        if (!invoice.has("currency")) invoice.addProperty("currency", currency)
        if (!invoice.has("product_type")) invoice.addProperty("product_type", "trad")
        if (!invoice.has("coverage_year")) invoice.addProperty("coverage_year", 1)
        invoice.addProperty("base_price", amount)
        invoice.addProperty("total_base_price", amount)
        invoice.add("base_price_breakdown", JsonArray().apply { add(breakdown("Premi", amount)) })
        invoice.add("payment_methods", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("section_title", "Virtual Account")
                add("payment_options", JsonObject().apply {
                    add("data", JsonArray().apply { banks.forEach { add(option(it, invoice, amount)) } })
                })
            })
            add(JsonObject().apply {
                addProperty("section_title", "Kartu Kredit")
                add("payment_options", JsonObject().apply { add("data", JsonArray().apply { add(option(card, invoice, amount)) }) })
            })
        })
        invoice.add("final_price", JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("id", code)
                addProperty("type", "final_price")
                add("attributes", JsonObject().apply {
                    addProperty("payment_status", paymentStatuses[code] ?: "pending")
                    addProperty("iqube_payment_status", paymentStatuses[code] ?: "pending")
                    addProperty("paid_at", "")
                    selected[code]?.let { addProperty("selected_payment_method_code", it) }
                })
            })
        })
    }

    private fun option(bank: Bank, invoice: JsonObject, amount: Double) = JsonObject().apply {
        addProperty("id", bank.code)
        addProperty("type", "payment_option")
        add("attributes", JsonObject().apply {
            add("price_breakdown", JsonArray().apply { add(breakdown("Premi", amount)); add(breakdown("Biaya ${bank.name}", bank.fee)) })
            addProperty("title", if (bank == card) bank.name else "Virtual Account ${bank.name}")
            addProperty("logo", "")
            addProperty("final_price", amount + bank.fee)
            addProperty("payment_code", bank.code)
            addProperty("payment_method_status", "ready")
            add("method_detail", JsonObject().apply {
                addProperty("action", if (bank == card) "open_webview" else "open_instruction")
                add("method_info", JsonObject().apply {
                    addProperty("account_number", bank.prefix + invoice.text("policy_code").filter(Char::isDigit).padStart(8, '0'))
                    addProperty("instructions_title", "Virtual Account ${bank.name}")
                    add("instructions", JsonArray().apply {
                        add(JsonObject().apply { addProperty("title", "ATM ${bank.name}"); addProperty("body", "<ol><li>Pilih Transfer</li><li>Pilih Virtual Account</li><li>Masukkan nomor virtual account</li></ol>") })
                        add(JsonObject().apply { addProperty("title", "Mobile banking ${bank.name}"); addProperty("body", "Pilih Bayar, lalu Virtual Account, masukkan nomor virtual account.") })
                    })
                    addProperty("url", if (bank == card) "${base()}payment_pages/${invoice.text("invoice_code")}" else "")
                    addProperty("callback_url", "")
                })
            })
        })
    }

    private fun breakdown(title: String, amount: Double) = JsonObject().apply {
        addProperty("title", title)
        addProperty("amount", amount)
    }

    private val premiumDues = LinkedHashMap<String, MutableList<JsonObject>>()

    /** Adds a premium due of agent [npk]; [fields] are its attributes under their JSON keys (policy_no, next_due_date, ...). */
    @Synchronized
    fun addPremiumDue(npk: String, fields: Map<String, String>) {
        premiumDues.getOrPut(npk) { ArrayList() }.add(JsonObject().apply {
            PREMIUM_DUE_KEYS.forEach { addProperty(it, fields[it].orEmpty()) }
        })
    }

    @Synchronized
    fun route(call: String, body: JsonObject, query: Map<String, String>, npk: String): Pair<Int, Any>? {
        if (call == "POST sales_tools/invoices/v2/selected_payment_methods") {
            val code = body.text("invoice_code")
            if (invoices(npk).none { it.text("invoice_code") == code }) return 404 to JsonObject().apply { addProperty("error", "Invoice tidak ditemukan") }
            if ((banks + card).none { it.code == body.text("payment_code") }) return 422 to JsonObject().apply { addProperty("error", "Metode pembayaran tidak tersedia") }
            selected[code] = body.text("payment_code")
            return 200 to JsonObject().apply { add("data", JsonObject().apply { addProperty("id", code); addProperty("type", "selected_payment_method") }) }
        }
        if (call == "GET sales_tools/premium_dues") return 200 to premiumDuePage(npk, query["page"]?.toIntOrNull() ?: 1)
        Regex("GET ([^/]+)").matchEntire(call)?.let { match ->
            val invoice = invoices(npk).firstOrNull { it.text("policy_code") == match.groupValues[1] } ?: return null
            val premium = invoice.getAsJsonObject("premium")
            val bytes = pdf(listOf(
                "Polis ${invoice.text("policy_code")}",
                "Pemegang polis: ${invoice.text("policy_holder_name")}",
                "Produk: ${invoice.text("product_name")}",
                "Premi: ${premium?.text("premium_currency").orEmpty()} ${premium?.get("premium_amount")?.asDouble ?: 0.0}",
            ))
            return 200 to SQBoxContent.File("${match.groupValues[1]}.pdf", "pdf", "document", "application/pdf", bytes)
        }
        return null
    }

    /** The card payment's web page of an invoice (`GET payment_pages/{invoice_code}`); it takes no session, as a browser page. */
    @Synchronized
    fun page(call: String): SQBoxContent.File? {
        val code = Regex("GET payment_pages/([^/]+)").matchEntire(call)?.groupValues?.get(1) ?: return null
        if (selected[code] != card.code) return null
        val html = "<html><body><p>Invoice $code</p><a href=\"${base()}payment_returns/$code\">Bayar</a></body></html>"
        return SQBoxContent.File("$code.html", "html", "page", "text/html", html.toByteArray())
    }

    private fun premiumDuePage(npk: String, page: Int): JsonObject {
        val all = premiumDues[npk].orEmpty().sortedBy { it.text("next_due_date") }
        val pages = maxOf(1, (all.size + PAGE - 1) / PAGE)
        return JsonObject().apply {
            add("data", JsonArray().apply {
                all.drop((page - 1) * PAGE).take(PAGE).forEach { due ->
                    add(JsonObject().apply {
                        addProperty("id", due.text("policy_no"))
                        addProperty("type", "premium_due")
                        add("attributes", due.deepCopy())
                    })
                }
            })
            add("meta", JsonObject().apply {
                add("pagination", JsonObject().apply {
                    addProperty("current_page", page.toString())
                    addProperty("limit", PAGE.toString())
                    addProperty("next_page", if (page < pages) (page + 1).toString() else "")
                    addProperty("prev_page", if (page > 1) (page - 1).toString() else "")
                    addProperty("total_page", pages.toString())
                })
            })
        }
    }

    /** One A4 page holding [lines] in Helvetica, top to bottom. */
    private fun pdf(lines: List<String>): ByteArray = PDDocument().use { document ->
        val page = PDPage()
        document.addPage(page)
        PDPageContentStream(document, page).use { content ->
            content.beginText()
            content.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 12f)
            content.newLineAtOffset(50f, 740f)
            lines.forEach { line ->
                content.showText(line)
                content.newLineAtOffset(0f, -18f)
            }
            content.endText()
        }
        ByteArrayOutputStream().also { document.save(it) }.toByteArray()
    }

    private companion object {
        const val PAGE = 10
        val PREMIUM_DUE_KEYS = listOf("agent_code", "policy_no", "ph_name", "billing_amount", "currency", "next_due_date",
            "branch_code", "mode_of_payment", "policy_status", "premium_status", "created_at", "updated_at")
    }

    private fun JsonObject.text(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
}
