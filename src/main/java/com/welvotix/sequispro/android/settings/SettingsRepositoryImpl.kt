/*
 * Sends the delete-account request on the IO dispatcher and turns the networkApiCall outcome into
 * a NetworkResult for callers.
 */
package com.welvotix.sequispro.android.settings

import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A [SettingsRepository] implementation
 */
class SettingsRepositoryImpl(
    private val settingsApi: SettingsApi
) : SettingsRepository {
    /**
     * All work in requestDeleteAccount runs on this dispatcher through withContext, keeping the
     * network call off the caller's context.
     */
    private val ioDispatcher = Dispatchers.IO

    /**
     * Request delete account
     *
     * @return [NetworkResult]
     */
    override suspend fun requestDeleteAccount(): NetworkResult<Any> =
        withContext(ioDispatcher) {
            networkApiCall {
                settingsApi.requestDeleteAccount()
            }.let {
                // Success drops the response body and returns a new Any(), so callers only learn
                // that the request succeeded; Error passes the exception through.
                when (it) {
                    is NetworkApiCallResult.Error -> NetworkResult.Error(it.exception)
                    is NetworkApiCallResult.Success -> NetworkResult.Success(Any())
                }
            }
        }
}
