/*
 * Holds an error message and prints it as {'error':'<message>'} through toString.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class ErrorReturn(
    @SerializedName("error")
    val error: String
) {
    override fun toString(): String {
        return "{'error':'$error'}"
    }
}
