/*
 * Backs the privacy policy flow with two suspend operations that run on the IO dispatcher:
 * accepting the policy through the API and logging out. Acceptance maps the network wrapper's
 * result to NetworkResult, keeping the exception on error and dropping the response on success.
 * Logout sends the stored tokens to the API, then wipes the database and preferences and clears
 * the tracked agent.
 */
package com.welvotix.sequispro.android.forceprivacypolicy

import android.content.Context
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.core.util.SharedPrefUtil
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.network.contract.LogoutRequest
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.ruby.core.util.CredentialUtil
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ForcePrivacyPolicyRepositoryImpl @Inject constructor(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val trackerUsecase: TrackerUsecase,
    private val forcePrivacyPolicyApi: ForcePrivacyPolicyApi,
) : ForcePrivacyPolicyRepository {

    private val ioDispatcher = Dispatchers.IO

    override suspend fun acceptPrivacyPolicy() = withContext(ioDispatcher) {
        when (val result = networkApiCall { forcePrivacyPolicyApi.acceptPrivacyPolicy() }) {
            is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
            is NetworkApiCallResult.Success -> NetworkResult.Success(Any())
        }
    }

    override suspend fun logout() {
        withContext(ioDispatcher) {
            // The returned result is not checked, so an Error result does not stop the cleanup
            // below.
            networkApiCall {
                val accessToken = CredentialUtil.loadCredential(context).accessToken
                // An empty string is sent when no FCM token has been saved.
                val fcmToken = SharedPrefUtil.getPrefValue(context, "fcm_token", "")

                forcePrivacyPolicyApi.logout(
                    LogoutRequest(
                        accessToken = accessToken,
                        fcmToken = fcmToken,
                    ),
                )
            }

            // The request has to run first because the FCM token it sends is read from the
            // preferences that are cleared next.
            appDatabase.clearAllTables()
            SharedPrefUtil.clearPrefs(context)

            // Passes null as the agent once the local data is gone.
            trackerUsecase.trackAgent(null)
        }
    }
}
