package com.welvotix.sequispro.android.settings

import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponse
import retrofit2.Response
import retrofit2.http.POST

/**
 * Settings endpoints on the pro API host.
 */
interface SettingsApi {
    /**
     * Sends no request body.
     */
    @POST("profile/delete_account")
    suspend fun requestDeleteAccount(): Response<NetworkBaseResponse<Any>>
}
