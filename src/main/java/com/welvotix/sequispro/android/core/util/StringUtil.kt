/*
 * Provides small string helpers for cutting a path down to its last segment, cleaning phone
 * numbers, replacing spaces, and turning a failed HTTP call into a readable message.
 * getErrorMessage parses a Retrofit error body as JSON and passes its "error" and "error_detail"
 * values to readJsonText, which flattens a primitive or an array into one string.
 */
package com.welvotix.sequispro.android.core.util

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import retrofit2.HttpException

object StringUtil {

    /**
     * Drops everything up to and including the last '/', so "a/b/c" gives "c". Without a '/',
     * lastIndexOf is -1 and the whole path comes back.
     */
    fun extractPathSuffix(path: String): String {
        val i = path.lastIndexOf('/')
        return path.substring(i + 1, path.length)
    }

    /**
     * Keeps only the digits, and puts back a leading '+' when the input starts with one and
     * multiline is false. "+62 812-34" gives "+6281234", or "6281234" when multiline is true, and
     * an empty input gives "".
     */
    fun normalizePhoneNumber(string: String, multiline: Boolean): String {
        val first = string.firstOrNull()
        var prefix = ""

        if (first == '+' && !multiline) {
            prefix = "+"
        }

        return (prefix + string.replace("[^0-9]".toRegex(), "")).trim()
    }

    fun spacesToUnderscores(string: String): String {
        return string.replace(" ", "_")
    }

    /**
     * Starts from the throwable's own message, or "" when that is null. It replaces this with
     * error_detail if that is non-blank, or else with error if that is non-blank, and any parse
     * failure keeps the starting message. For {"error":"Bad","error_detail":["Too long"]} the
     * result is "Too long".
     */
    fun getErrorMessage(throwable: Throwable): String {

        var msg = throwable.message ?: ""
        try {
            if (throwable is HttpException) {
                val body = throwable.response()?.errorBody()

                if (body != null) {

                    val jsonObject = JsonParser().parse(body.string()).asJsonObject

                    val errorValue = jsonObject.get("error")

                    val err = if (errorValue == null) ""
                    else readJsonText(errorValue)

                    val errorDetailValue = jsonObject.get("error_detail")
                    val errDetail = if (errorDetailValue == null) ""
                    else readJsonText(errorDetailValue)

                    if (errDetail.trim().isNotEmpty()) {
                        msg = errDetail.trim()
                    } else if (err.trim().isNotEmpty()) {
                        msg = err.trim()
                    }
                }
            }
        } catch (e: Exception) {
            // keep the throwable's own message when the error body cannot be parsed
        }

        return msg
    }

    /**
     * A primitive gives its string form and an array gives the first element whose string is
     * non-empty, so ["", "x"] gives "x". An object or a JSON null gives "".
     */
    private fun readJsonText(json: JsonElement): String {

        return when {
            json.isJsonPrimitive -> {
                json.asString
            }

            json.isJsonArray -> {
                val array = json.asJsonArray
                var msg = ""

                array.forEach {
                    if (msg.isEmpty()) {
                        msg = it.asString
                    }
                }

                msg
            }

            else -> {
                ""
            }
        }
    }

    fun readJsonTextFallback(json: JsonElement): String {

        return when {
            json.isJsonPrimitive -> {
                json.asString
            }

            json.isJsonArray -> {
                val array = json.asJsonArray
                var msg = ""

                array.forEach {
                    if (msg.isEmpty()) {
                        msg = it.asString
                    }
                }

                msg
            }

            else -> {
                ""
            }
        }
    }
}
