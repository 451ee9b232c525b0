/*
 * Turns an exception into a message for display. For HTTP errors it reads the JSON error body and
 * prefers its "error_detail" field, then "error", and otherwise uses the exception's own message.
 */
package com.welvotix.sequispro.android.ruby.core.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import retrofit2.HttpException

/**
 * Example: a body {"error":"bad","error_detail":["x"]} yields "x"; with no usable field or an
 * unparsable body, the exception message is returned, or an empty string if it has none.
 */
fun Exception.extractErrorMessage() : String {
    val exceptionMessage = this.message ?: ""

    if (this is HttpException) {
        val errorBuilder = StringBuilder()
        val errorBody = this.response()?.errorBody()
        if (errorBody != null) {
            try {
                // The response body can be read only once, so a second call on the same exception
                // will not see this text.
                val strJson = errorBody.string()
                val jsonElement: JsonElement = JsonParser().parse(strJson)
                // A body that is not a JSON object throws here and is swallowed by the catch
                // below.
                val jsonObject : JsonObject = jsonElement.asJsonObject

                val errorElement = jsonObject.get("error")
                errorBuilder.append(if (errorElement == null) "" else jsonElementToString(errorElement))
                val error : String = errorBuilder.toString().trim()

                // The builder is reused, so it must be cleared before reading the second field.
                errorBuilder.clear()
                val errorDetailElement = jsonObject.get("error_detail")
                errorBuilder.append(if (errorDetailElement == null) "" else jsonElementToString(errorDetailElement))
                val errorDetail : String = errorBuilder.toString().trim()

                if (errorDetail.isNotEmpty()) {
                    return errorDetail
                } else if (error.isNotEmpty()) {
                    return error
                }
            } catch (exception: Exception) {}
        }
    }

    return exceptionMessage
}

/**
 * Primitives give their text; arrays give their first element's text; objects and JSON null give
 * an empty string.
 */
fun jsonElementToString(element: JsonElement): String {
    val returnedItem = StringBuilder()
    if (element.isJsonPrimitive) {
        returnedItem.append(element.asString)
    } else if (element.isJsonArray) {
        for (eachElement in element.asJsonArray) {
            // Later elements are skipped once text exists, so ["a","b"] gives "a" but ["","b"]
            // gives "b".
            if (returnedItem.isEmpty()) {
                returnedItem.append(eachElement.asString)
            }
        }
    }
    return returnedItem.toString()
}
