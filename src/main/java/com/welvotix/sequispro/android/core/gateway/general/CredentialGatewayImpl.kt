/*
 * Stores one Credential as Gson JSON under the "credential" preference key and reads it back
 * through RxJava or directly. Clearing writes an empty string rather than removing the key, so
 * every reader treats a blank value as no credential. Saving runs a clear before the write.
 */
package com.welvotix.sequispro.android.core.gateway.general

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.core.util.SharedPrefUtil
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class CredentialGatewayImpl(private val context: Context) : CredentialGateway {

    /**
     * A blank stored value fails with NullPointerException, which is what RxJava makes of a null
     * success value.
     */
    override fun getCredential(): Single<Credential> = Single.create{ emitter ->
            val credentialStr = SharedPrefUtil.getPrefValue(context, "credential", "")
            if(credentialStr.isBlank()) {
                emitter.onError(NullPointerException("no stored credential"))
            } else {
                emitter.onSuccess(Gson().fromJson(credentialStr, Credential::class.java))
            }
        }

    /**
     * Answers synchronously. A blank value gives false, malformed JSON is caught and gives false,
     * and otherwise the decoded Credential decides through isValid().
     */
    override fun hasCredential(): Boolean {
        val credentialStr = SharedPrefUtil.getPrefValue(context, "credential", "")
        return if(credentialStr.isBlank()) {
            false
        } else {
            try {
                Gson().fromJson(credentialStr, Credential::class.java).isValid()
            } catch (ex: JsonParseException) {
                false
            }
        }
    }

    /**
     * The clear and the write run in a nested chain subscribed inside the outer Completable. The
     * outer emitter completes only from the inner step, after the credential JSON has replaced the
     * blank value.
     */
    override fun saveCredential(credential: Credential): Completable {
        return Completable.create { emitter ->
            this.clearCredential().andThen(
                Completable.create{
                    SharedPrefUtil.putPrefValue(context, "credential", Gson().toJson(credential))
                    emitter.onComplete()
                }
            ).subscribe()
        }
    }

    /**
     * Writes an empty string, which getCredential turns into an error and hasCredential into
     * false.
     */
    override fun clearCredential(): Completable {
        return Completable.create { emitter ->
            SharedPrefUtil.putPrefValue(context, "credential", "")
            emitter.onComplete()
        }
    }
}
