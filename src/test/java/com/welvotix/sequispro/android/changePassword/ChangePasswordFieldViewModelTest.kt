package com.welvotix.sequispro.android.changePassword

import android.app.Application
import android.content.Context
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.ruby.core.field.FieldInputPassword
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifierImpl
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.ruby.core.util.addRequestHeaders
import com.welvotix.sequispro.server.StandInServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The expired-password change: its field rules, then the change at the stand-in server through the app's client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordFieldViewModelTest {
    private val server = StandInServer.startForApp()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()
    // analytics stays out of these tests; the app's request headers and JSON go to the stand-in server
    private val tracker = object : TrackerUsecase {
        override fun trackAgent(agent: Agent?) {}
        override fun trackEvent(map: Map<TrackerParamKey, String>) {}
    }
    private val retrofit = Retrofit.Builder().baseUrl(server.url).addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { addRequestHeaders(context) }.build())
        }.build()).build()

    private fun viewModel(oldPassword: String) = ChangePasswordModule().let { change ->
        val repository = change.provideChangePasswordRepository(change.provideApiService(retrofit))
        ChangePasswordFieldViewModel(context, "87654321", oldPassword, FieldVerifierImpl(context), repository, tracker)
    }

    @After
    fun tearDown() = server.close()

    /** Types [text] into the field with [id], as the password field hands its content on. */
    private fun ChangePasswordFieldViewModel.type(id: Int, text: String) =
        onFieldContentChanged((state.value.listField.first { it.labelRes == id } as FieldInputPassword).copy(content = text))

    private fun ChangePasswordFieldViewModel.error(id: Int) =
        (state.value.listField.first { it.labelRes == id } as FieldInputPassword).error

    @Test
    fun saveTurnsOnOnlyForAStrongPasswordTypedTwiceAlike() {
        val model = viewModel("Lama#2024")
        model.type(model.firstFieldId, "lemah")
        assertNotEquals("", model.error(model.firstFieldId))
        model.type(model.firstFieldId, "Baru#20245x")
        assertEquals("", model.error(model.firstFieldId))
        model.type(model.secondFieldId, "Baru#20245y")
        assertNotEquals("", model.error(model.secondFieldId))
        assertFalse(model.state.value.buttonIsEnable)
        model.type(model.secondFieldId, "Baru#20245x")
        assertTrue(model.state.value.buttonIsEnable)
        // changing the first password checks the retyped one again
        model.type(model.firstFieldId, "Baru#20245z")
        assertNotEquals("", model.error(model.secondFieldId))
        assertFalse(model.state.value.buttonIsEnable)
    }

    @Test
    fun aWrongOldPasswordShowsTheServersMessageAndChangesNothing() {
        server.addAgent("87654321", "Lama#2024", passwordExpired = true)
        val model = viewModel("Salah#2024")
        model.type(model.firstFieldId, "Baru#20245x")
        model.type(model.secondFieldId, "Baru#20245x")
        model.onClickSave()
        assertTrue(driver.waitUntil { model.errorMessage.value == "Password lama salah" && !model.loading.value })
        assertEquals("Lama#2024", server.agent("87654321")!!.password)
    }
}
