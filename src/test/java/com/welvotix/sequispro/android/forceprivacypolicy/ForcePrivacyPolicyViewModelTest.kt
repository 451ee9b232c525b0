package com.welvotix.sequispro.android.forceprivacypolicy

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.google.gson.JsonParser
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.ruby.core.util.CredentialUtil
import com.welvotix.sequispro.android.ruby.core.util.addRequestHeaders
import com.welvotix.sequispro.server.StandInServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The forced privacy-policy gate's view model over the app's own HTTP client and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForcePrivacyPolicyViewModelTest {
    private val server = StandInServer.startForApp()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()
    // analytics stays out of these tests; the app's request headers and JSON go to the stand-in server
    private val tracker = object : TrackerUsecase {
        override fun trackAgent(agent: Agent?) {}
        override fun trackEvent(map: Map<TrackerParamKey, String>) {}
    }
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val retrofit = Retrofit.Builder().baseUrl(server.url).addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { addRequestHeaders(context) }.build())
        }.build()).build()
    private val viewModel = ForcePrivacyPolicyModule().let { gate ->
        val api = gate.provideForcePrivacyPolicyApi(retrofit)
        ForcePrivacyPolicyViewModel(context, gate.provideForcePrivacyPolicyRepository(context, database, tracker, api), tracker)
    }

    @After
    fun tearDown() = server.close()

    /** Logs in at the server as the login screen does and keeps the session where the app keeps it. */
    private fun signIn(npk: String): Credential {
        server.addAgent(npk, "Rahasia#1", privacyPolicyAccepted = false)
        val body = """{"npk":"$npk","password":"Rahasia#1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(server.url + "login").post(body).build()).execute()
        val attributes = JsonParser.parseString(reply.body!!.string()).asJsonObject["data"].asJsonObject["attributes"].asJsonObject
        return Credential(
            attributes["access_token"].asString, attributes["refresh_token"].asString,
            attributes["created_at"].asString, attributes["updated_at"].asString,
        ).also { CredentialUtil.saveCredential(context, it) }
    }

    @Test
    fun acceptingRecordsItOnTheServerAndLetsTheScreenGoOn() {
        signIn("11223344")
        viewModel.onClickContinue()
        assertTrue(driver.waitUntil { viewModel.state.value.action != null })
        assertEquals(ForcePrivacyPolicyState.Action.SuccessSetPrivacyPolicy, viewModel.state.value.action)
        assertTrue(server.agent("11223344")!!.privacyPolicyAccepted)
        assertFalse(viewModel.loading.value)
    }

    @Test
    fun anUnreachableServerShowsTheErrorAndKeepsTheGateOpen() {
        signIn("11223344")
        server.close()
        viewModel.onClickContinue()
        assertTrue(driver.waitUntil { viewModel.errorMessage.value.isNotEmpty() && !viewModel.loading.value })
        assertNull(viewModel.state.value.action)
    }

    @Test
    fun logoutEndsTheSessionAndClearsWhatTheAppKept() {
        val credential = signIn("11223344")
        viewModel.logout()
        assertTrue(driver.waitUntil { viewModel.state.value.action != null })
        assertEquals(ForcePrivacyPolicyState.Action.SuccessLogOut, viewModel.state.value.action)
        assertFalse(server.isSignedIn(credential.accessToken))
        assertEquals("", CredentialUtil.loadCredential(context).accessToken)
    }
}
