/*
 * Helpers that put a slash after a code's third character and check the resulting three-digit,
 * slash, three-digit form.
 */
package com.welvotix.sequispro.android.lead

import java.util.regex.Pattern

object LeadUtil {

    fun formatSlashCode(code: String): String {
        // Codes of three or more characters get a slash, so "123456" becomes "123/456" and "123"
        // becomes "123/"; shorter codes come back unchanged.
        if (code.length > 2) {
            val first = code.substring(0, 3)
            val end = try {
                code.substring(3, code.length)
            } catch (e: Exception) {
                ""
            }

            return "$first/$end"
        }
        return code
    }


    fun formatSlashCodeOrDash(code: String?): String {
        if (code == null) {
            return "-/-"
        } else {
            // Only six-character codes are split, "123456" giving "123/456"; null or any other
            // length gives "-/-".
            if (code.length == 6) {
                val firstCount = code.substring(0, 3)
                val end = code.substring(3)
                return "$firstCount/$end"
            } else {
                return "-/-"
            }
        }
    }

    fun isBlankOrValidCode(string: String): Boolean {
        // Blank input counts as valid; otherwise the whole string must match, so "123/456" passes
        // and "12/3456" fails.
        if (string.isBlank()) {
            return true
        }
        val regex = "\\d\\d\\d/\\d\\d\\d"
        val pattern = Pattern.compile(regex)
        return pattern.matcher(string).matches()
    }

}
