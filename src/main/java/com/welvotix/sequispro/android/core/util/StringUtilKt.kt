@file:JvmName("StringUtilKt")

package com.welvotix.sequispro.android.core.util

/**
 * Null, empty or whitespace-only input such as "  " becomes "-"; anything else is returned
 * unchanged.
 */
fun orDash(str: String?): String = if (str.isNullOrBlank()) "-" else str

@JvmName("orDashOf")
fun String?.orDash(): String = orDash(this)

fun String.spacesToUnderscores(): String = StringUtil.spacesToUnderscores(this)

fun Throwable.getErrorMessage(): String = StringUtil.getErrorMessage(this)

val Throwable.errorMessage: String
    @JvmName("errorMessageOf") get() = StringUtil.getErrorMessage(this)
