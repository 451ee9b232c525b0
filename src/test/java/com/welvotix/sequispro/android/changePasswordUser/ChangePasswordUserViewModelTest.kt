package com.welvotix.sequispro.android.changePasswordUser

import android.app.Application
import android.content.Context
import com.google.gson.JsonParser
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.changePassword.ChangePasswordModule
import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.ruby.core.field.FieldInputPassword
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifierImpl
import com.welvotix.sequispro.android.ruby.core.util.CredentialUtil
import com.welvotix.sequispro.android.ruby.core.util.addRequestHeaders
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.server.StandInServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A signed-in agent changes the password from the settings screen, at the stand-in server through the app's client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordUserViewModelTest {
    private val server = StandInServer.startForApp()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val retrofit = Retrofit.Builder().baseUrl(server.url).addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { addRequestHeaders(context) }.build())
        }.build()).build()

    @After
    fun tearDown() = server.close()

    /** Logs in at the server as the login screen does and keeps the session where the app keeps it. */
    private fun signIn(npk: String, password: String): Credential {
        server.addAgent(npk, password)
        val body = """{"npk":"$npk","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(server.url + "login").post(body).build()).execute()
        val attributes = JsonParser.parseString(reply.body!!.string()).asJsonObject["data"].asJsonObject["attributes"].asJsonObject
        return Credential(
            attributes["access_token"].asString, attributes["refresh_token"].asString,
            attributes["created_at"].asString, attributes["updated_at"].asString,
        ).also { CredentialUtil.saveCredential(context, it) }
    }

    @Test
    fun theOldPasswordAndANewOneTypedTwiceChangeItAndKeepTheAgentSignedIn() {
        val old = signIn("12345678", "Lama#20245x")
        val model = ChangePasswordModule().let { change ->
            ChangePasswordUserViewModel(context, FieldVerifierImpl(context), change.provideChangePasswordRepository(change.provideApiService(retrofit)))
        }
        val fields = model.fieldState.value.let { it.listOldField + it.listField }.map { it as FieldInputPassword }
        // old password, new password, its confirmation, in screen order
        listOf("Lama#20245x", "Baru#20245x", "Baru#20245x").zip(fields).forEach { (text, field) ->
            assertFalse(model.fieldState.value.buttonIsEnable)
            model.onFieldContentChanged(field.copy(content = text))
        }
        assertTrue(model.fieldState.value.buttonIsEnable)
        model.onClickSave()
        assertTrue(AppDriver().waitUntil { model.fieldState.value.changePasswordState is ViewModelNetworkState.Success<*> })
        assertEquals("Baru#20245x", server.agent("12345678")!!.password)
        val saved = CredentialUtil.loadCredential(context).accessToken
        assertFalse(server.isSignedIn(old.accessToken))
        assertTrue(server.isSignedIn(saved))
    }
}
