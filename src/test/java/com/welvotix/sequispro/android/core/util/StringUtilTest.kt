package com.welvotix.sequispro.android.core.util

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class StringUtilTest {
    private fun httpError(body: String) =
        HttpException(Response.error<Any>(422, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun errorMessageComesFromTheServerBody() {
        assertEquals("detail", httpError("""{"error":"bad","error_detail":" detail "}""").getErrorMessage())
        assertEquals("first", httpError("""{"error":["first","second"],"error_detail":""}""").getErrorMessage())
        assertEquals("first", httpError("""{"error":["first"]}""").toErrorReturn().error)
    }

    @Test
    fun errorMessageFallsBackToTheThrowableMessage() {
        val blank = httpError("""{"error":"  "}""")
        assertEquals(blank.message, blank.getErrorMessage())
        val notJson = httpError("<html>")
        assertEquals(notJson.message, StringUtil.getErrorMessage(notJson))
        assertEquals("timeout", RuntimeException("timeout").getErrorMessage())
        assertEquals("", RuntimeException().getErrorMessage())
    }

    @Test
    fun phoneNumberKeepsOnlyDigitsAndALeadingPlus() {
        assertEquals("+628123", StringUtil.normalizePhoneNumber("+62 812-3", false))
        assertEquals("628123", StringUtil.normalizePhoneNumber("+62 812-3", true))
        assertEquals("0812", StringUtil.normalizePhoneNumber(" 08\n12 ", false))
    }
}
