/*
 * Stores a Credential as JSON in shared preferences under the "credential" key, and reads it back,
 * falling back to an empty Credential.
 */
package com.welvotix.sequispro.android.ruby.core.util

import android.content.Context
import com.google.gson.Gson
import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.core.util.SharedPrefUtil

object CredentialUtil {
    fun loadCredential(context: Context): Credential {
        val strJson = SharedPrefUtil.getPrefValue(context, "credential", "")

        // Any exception while parsing, such as malformed JSON, yields a default Credential rather
        // than an error.
        try {
            return Gson().fromJson(strJson, Credential::class.java)
        } catch (exception: Exception) {
            return Credential()
        }
    }

    /**
     * Overwrites the one stored credential; loadCredential reads it back from the same key.
     */
    fun saveCredential(context: Context, credential: Credential) {
        val strJson = Gson().toJson(credential)
        SharedPrefUtil.putPrefValue(context, "credential", strJson)
    }
}
