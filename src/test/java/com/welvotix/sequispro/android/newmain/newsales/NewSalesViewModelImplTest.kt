package com.welvotix.sequispro.android.newmain.newsales

import com.google.gson.JsonParser
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.gateway.network.SIApiGatewayImpl
import com.welvotix.sequispro.android.core.server.PolisApi
import com.welvotix.sequispro.android.core.server.SIApi
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.EsubUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.SIUsecaseImpl
import com.welvotix.sequispro.server.StandInServer
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The sales page's jobs through its view model and the app's SI use case, gateway and Retrofit API, against the stand-in server. */
class NewSalesViewModelImplTest {
    private val server = StandInServer().apply { addAgent("12345678", "Rahasia#1") }

    @After
    fun stop() = server.close()

    /** An interface whose named methods answer from [answers]; any other call fails the test. */
    private inline fun <reified T> fake(answers: Map<String, () -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers[method.name]?.invoke() ?: error("unexpected ${method.name}")
        } as T

    private fun <T> api(type: Class<T>): T {
        val login = """{"npk":"12345678","password":"Rahasia#1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(server.url + "login").post(login).build()).execute()
        val token = JsonParser.parseString(reply.body!!.string()).asJsonObject["data"].asJsonObject["attributes"]
            .asJsonObject["access_token"].asString
        return Retrofit.Builder().baseUrl(server.url)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(type)
    }

    @Test
    fun theLatestSIsOfTheAgentFillTheSIRowNewestFirst() {
        server.main.sales.addSimulation("12345678", mapOf("si_number" to "SI-1", "policy_holder_name" to "Budi",
            "currency" to "IDR", "type_of_insurance" to "traditional", "updated_at" to "2026-12-01T08:00:00Z"))
        server.main.sales.addSimulation("12345678", mapOf("si_number" to "SI-2", "policy_holder_name" to "Sari",
            "currency" to "USD", "type_of_insurance" to "unitlink", "updated_at" to "2026-12-10T08:00:00Z"))
        server.main.sales.addSimulation("87654321", mapOf("si_number" to "SI-3", "updated_at" to "2026-12-11T08:00:00Z"))
        val viewModel = NewSalesViewModelImpl(
            agentUsecase = fake<AgentUsecase>(mapOf("loadAgents" to { Single.just(Agent(whitelistSalesTools = true)) })),
            siUsecase = SIUsecaseImpl(SIApiGatewayImpl(api(SIApi::class.java), ObjectConverterUsecaseImpl())),
            esubUsecase = fake<EsubUsecase>(emptyMap()),
            polisApi = api(PolisApi::class.java),
        )
        val states = viewModel.getState().test()

        viewModel.dispatchIntent(NewSalesIntent.Init)
        states.awaitCount(1)
        viewModel.dispatchIntent(NewSalesIntent.RefreshSIList)
        states.awaitCount(3).await(0, TimeUnit.SECONDS)

        val siListState = (states.values().last().displayType as NewSalesState.DisplayType.DisplayAll).siListState
        val shown = (siListState as NewSalesState.DisplayType.DisplayAll.SIListState.ShowData).listGetSILatestResponse
        assertEquals(listOf("SI-2" to "Sari", "SI-1" to "Budi"), shown.map { it.siNumber to it.policyHolderName })
        assertEquals("GET sales_tools/simulations/latest", server.requests.last())
    }
}
