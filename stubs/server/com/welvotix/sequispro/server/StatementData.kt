package com.welvotix.sequispro.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts

/**
 * The stand-in server's income statements, kept in memory per agent, under the field names of the app's
 * incomestatement.IncomeStatementData (file_name, payment_date "yyyy-MM-dd", voucher_id, voucher_type,
 * voucher_type_name). The index answers the statements paid in the month of `date` ("yyyy-MM"); the download
 * answers a statement's file name and address (IncomeStatementPdfData's field names), gs_url at the stand-in's
 * address [base] (GET agency/acd/income_statements/{voucher_id}/files/{file_name}), which answers a PDF made with
 * PDFBox from the statement: its file name, agent, type, voucher and payment date.
 */
class StatementData(private val base: () -> String) {

    private val statements = LinkedHashMap<String, MutableList<JsonObject>>()

    /** Adds a statement of agent [npk]; [fields] are its attributes under their JSON keys. */
    @Synchronized
    fun addStatement(npk: String, fields: Map<String, Any?>) {
        statements.getOrPut(npk) { ArrayList() }.add(JsonObject().apply {
            fields.forEach { (key, value) -> add(key, Gson().toJsonTree(value)) }
        })
    }

    @Synchronized
    fun route(call: String, query: Map<String, String>, npk: String): Pair<Int, Any>? {
        val mine = statements[npk].orEmpty()
        if (call == "GET agency/acd/income_statements") {
            val month = query["date"].orEmpty()
            return 200 to reply(JsonArray().apply {
                mine.filter { it.get("payment_date").asString.startsWith(month) }.forEach { add(it.deepCopy()) }
            })
        }
        Regex("GET agency/acd/income_statements/([^/]+)/(download|files/.+)").matchEntire(call)?.let { match ->
            val statement = mine.firstOrNull { it.get("voucher_id").asString == match.groupValues[1] }
                ?: return 404 to JsonObject().apply { addProperty("message", "Statement tidak ditemukan"); addProperty("status", 404) }
            val name = statement.get("file_name").asString
            if (match.groupValues[2] == "download") return 200 to reply(JsonObject().apply {
                addProperty("filename", name)
                addProperty("gs_url", "${base()}agency/acd/income_statements/${match.groupValues[1]}/files/$name")
            })
            if (match.groupValues[2] != "files/$name") return null
            return 200 to SQBoxContent.File(name, "pdf", "document", "application/pdf", pdf(listOf(
                name,
                "Agen: $npk",
                "${statement.get("voucher_type_name").asString} (${statement.get("voucher_type").asString})",
                "Voucher: ${statement.get("voucher_id").asString}",
                "Tanggal bayar: ${statement.get("payment_date").asString}",
            )))
        }
        return null
    }

    /** One page holding [lines] in Helvetica, top to bottom. */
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

    private fun reply(data: JsonElement) = JsonObject().apply {
        addProperty("message", "success")
        addProperty("status", 200)
        add("data", data)
    }
}
