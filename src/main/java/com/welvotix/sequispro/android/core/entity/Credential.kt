/*
 * Holds an access and refresh token pair with two timestamps, plus a check that every field has
 * text.
 */
package com.welvotix.sequispro.android.core.entity

data class Credential(
    val accessToken: String = "",
    val refreshToken: String = "",
    val createdAt: String = "",
    val updatedAt: String = ""
){
    fun isValid(): Boolean {
        // Whitespace-only values count as missing, so a Credential built with its defaults fails
        // this check.
        return accessToken.isNotBlank() &&
                refreshToken.isNotBlank() &&
                createdAt.isNotBlank() &&
                updatedAt.isNotBlank()
    }
}
