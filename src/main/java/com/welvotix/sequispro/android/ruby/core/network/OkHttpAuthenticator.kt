/*
 * Handles OkHttp authentication challenges for the app's API calls by deciding, per failed
 * response, whether to retry, refresh the stored credential, give up, or log the user out.
 * authenticate reads the failed response, then holds a lock on this instance while it compares the
 * stored credential with the token the request used. Token refresh and logout go through a
 * separate Retrofit client built here. A successful refresh is saved back to the shared credential
 * store, so later challenges in other threads see the new token. Logout clears the database and
 * preferences and then opens the launcher.
 */
package com.welvotix.sequispro.android.ruby.core.network

import android.content.Context
import timber.log.Timber
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.welvotix.sequispro.android.core.ServerConstant
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.core.util.SharedPrefUtil
import okhttp3.logging.HttpLoggingInterceptor
import com.welvotix.sequispro.android.ruby.core.network.contract.LogoutRequest
import com.welvotix.sequispro.android.ruby.core.network.contract.RefreshTokenRequest
import com.welvotix.sequispro.android.ruby.core.network.contract.RefreshTokenResponse
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.ruby.core.util.CredentialUtil
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.addRequestHeaders
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.util.goToLauncher
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

class OkHttpAuthenticator(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val trackerUsecase: TrackerUsecase
) : Authenticator {

    /**
     * This client has no authenticator attached, so a 401 from the tokens or logout endpoints
     * comes back as a plain response instead of calling authenticate again.
     */
    private val logoutApi: RefreshTokenLogoutApi = Retrofit.Builder()
        .client(
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor { chain -> chain.proceed(chain.request().applyRequestHeaders()) }
                .addInterceptor(HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    // Sends each log line to Timber, tagged with this class's simple name.
                    override fun log(message: String) {
                        Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d(message)
                    }
                }).apply {
                    // BODY level logs request and response headers and bodies.
                    level = HttpLoggingInterceptor.Level.BODY
                })
                .addInterceptor(ChuckerInterceptor(context))
                .build()
        )
        .baseUrl(ServerConstant.BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RefreshTokenLogoutApi::class.java)

    /**
     * Both endpoints are POSTs relative to ServerConstant.BASE_URL, and they return the raw
     * Retrofit Response, so HTTP error statuses do not throw.
     */
    interface RefreshTokenLogoutApi {
        @POST("tokens")
        suspend fun refreshTokens(@Body request: RefreshTokenRequest): retrofit2.Response<NetworkBaseResponse<RefreshTokenResponse>>

        @POST("logout")
        suspend fun logout(@Body request: LogoutRequest): retrofit2.Response<NetworkBaseResponse<Any>>
    }

    /**
     * Calls logout before clearing preferences, because the access token and FCM token it sends
     * are read from the stores that are wiped next. If logout throws, none of the later steps run.
     */
    private suspend fun clearAndGoToLauncher() {
        Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("clearAndGoToLauncher")
        logoutApi.logout(
            request = LogoutRequest(
                accessToken = CredentialUtil.loadCredential(context).accessToken,
                fcmToken = SharedPrefUtil.getPrefValue(context, "fcm_token", "")
            )
        )
        appDatabase.clearAllTables()
        SharedPrefUtil.clearPrefs(context)
        trackerUsecase.trackAgent(null)
        goToLauncher(context)
    }

    /**
     * Returns a copy of the request rebuilt through addRequestHeaders, so a retry carries the
     * headers that function sets now instead of those from the failed attempt.
     */
    private fun Request.applyRequestHeaders(): Request {
        return newBuilder()
            .also {
                it.addRequestHeaders(context)
            }.build()
    }

    /**
     * Turns the networkApiCall result into a NetworkResult. A failed call keeps its exception, and
     * a successful body whose data or attributes are null becomes an Error with "Error Empty body
     * data".
     */
    private suspend fun refreshToken(accessToken: String, refreshToken: String): NetworkResult<RefreshTokenResponse> {
        return when (val executeServiceResult = networkApiCall {
            logoutApi.refreshTokens(RefreshTokenRequest(accessToken = accessToken, refreshToken = refreshToken))
        }) {
            is NetworkApiCallResult.Error -> NetworkResult.Error(executeServiceResult.exception)
            is NetworkApiCallResult.Success -> {
                (executeServiceResult.body.data?.attributes).let {
                    when (it) {
                        null -> NetworkResult.Error(Exception("Error Empty body data"))
                        else -> NetworkResult.Success(it)
                    }
                }
            }
        }
    }

    /**
     * Returning null tells OkHttp to stop and hand the 401 to the caller. A non-null request is
     * sent as the retry.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val originalRequest = response.request

        val debugPrefix = "${originalRequest.method} ${originalRequest.url}"

        // Strips the Bearer prefix so the value can be compared with the stored access token. A
        // request with no Authorization header gives "".
        val expiredAccessToken = response.request.headers["Authorization"]?.replace("Bearer ", "") ?: ""

        Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("$debugPrefix authenticate")

        // peekBody reads a copy of the body and leaves the response readable. Input that is not
        // JSON, or that has a missing or blank error_code, gives false. For example,
        // {"error_code":"invalid_token"} gives true, and {"error_code":" "} gives false.
        val isError404InvalidToken: Boolean = try {
            (response.peekBody(Long.MAX_VALUE).string().let {
                JsonParser().parse(it).asJsonObject["error_code"].asString!!.takeIf { r ->
                    r.isNotBlank()
                }
            } ?: "") == "invalid_token"
        } catch (ignored: Exception) {
            false
        }

        // Only one thread at a time may check and refresh the credential
        synchronized(this) {
            // runBlocking lets the synchronous Authenticator call the suspend APIs. Other threads
            // that hit a 401 wait on the lock until this refresh has finished.
            return runBlocking {
                try {
                    Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("$debugPrefix start synchronized")

                    var currentAccessToken = CredentialUtil.loadCredential(context)
                    // If the "credential" preference is absent, empty or malformed, parsing or
                    // isValid fails and the result is false.
                    val valid = try {
                        Gson().fromJson(SharedPrefUtil.getPrefValue(context, "credential", ""), Credential::class.java).isValid()
                    } catch (ignored: Exception) {
                        false
                    }
                    // Counts this response plus every earlier one in its chain. The first 401
                    // gives 1, and a response after four failed retries gives 5.
                    val responseCount = (generateSequence(response.priorResponse) { it.priorResponse }.count()).let { it + 1 }
                    Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("$debugPrefix responseCount=$responseCount")

                    var request: Request? = null
                    // The branch order sets priority. No valid credential means give up without
                    // logging out. Next come invalid_token, then a token already changed by
                    // another thread, then the retry limit, and last a refresh attempt.
                    val isNeedLogout = when {
                        !valid -> {
                            Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("$debugPrefix is not logged in")
                            false
                        }

                        isError404InvalidToken -> {
                            Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("$debugPrefix is invalid token")
                            true
                        }

                        // The stored token no longer matches the one this request sent, so the
                        // request is retried without another refresh.
                        expiredAccessToken != currentAccessToken.accessToken -> {
                            Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("$debugPrefix Access token is refreshed in another thread")
                            request = originalRequest.applyRequestHeaders()
                            false
                        }

                        responseCount >= 5 -> {
                            Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("$debugPrefix retry max exceeded")
                            true
                        }

                        else -> {
                            Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("$debugPrefix try to refresh token")
                            // On refresh failure the request is still retried with an unchanged
                            // credential, so repeated failures climb to a responseCount of 5 and
                            // then log out.
                            when (val result = refreshToken(
                                accessToken = currentAccessToken.accessToken,
                                refreshToken = currentAccessToken.refreshToken
                            )) {
                                is NetworkResult.Error -> {
                                    request = originalRequest.applyRequestHeaders()
                                    Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("$debugPrefix refreshToken NetworkResult.Error ${result.exception.extractErrorMessage()}")
                                }

                                is NetworkResult.Success -> {
                                    Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("$debugPrefix refreshToken NetworkResult.Success")
                                    val data = result.data
                                    // orEmpty turns any null field of the response into "" before
                                    // the credential is stored.
                                    currentAccessToken =
                                        Credential(data.accessToken.orEmpty(), data.refreshToken.orEmpty(), data.createdAt.orEmpty(), data.updatedAt.orEmpty())
                                    // The credential is saved while the lock is still held, so a
                                    // waiting thread then takes the branch at 155 instead of
                                    // refreshing again.
                                    CredentialUtil.saveCredential(context, currentAccessToken)
                                    request = originalRequest.applyRequestHeaders()
                                }
                            }
                            false
                        }
                    }
                    Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("$debugPrefix end synchronized")
                    when {
                        // Logout runs inside the lock and leaves request as null, so the failed
                        // call is not retried.
                        isNeedLogout -> {
                            clearAndGoToLauncher()
                        }

                        else -> {
                        }
                    }
                    return@runBlocking request
                } catch (e: Exception) {
                    // Any exception in this block, including one from refresh or logout, is logged
                    // and returns null.
                    Timber.tag(this@OkHttpAuthenticator.javaClass.simpleName).d("$debugPrefix Exception $e")
                    return@runBlocking null
                }
            }
        }
    }
}
