package com.welvotix.sequispro.android.polisList

import com.google.gson.JsonParser
import com.welvotix.sequispro.android.core.server.PolisApi
import com.welvotix.sequispro.android.polisList.usecase.GetListPolisListUseCaseImpl
import com.welvotix.sequispro.server.StandInServer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The policy list's paging and search through its view model, use case and Retrofit API, against the stand-in server. */
class PolisListViewModelImplTest {
    private val server = StandInServer().apply { addAgent("12345678", "Rahasia#1") }

    @After
    fun stop() = server.close()

    private fun api(): PolisApi {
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
            .build().create(PolisApi::class.java)
    }

    @Test
    fun theNextPageIsAppendedUntilNoneIsLeftAndASearchStartsAFreshList() {
        (1..12).forEach { n ->
            server.policies.addInvoice("12345678", mapOf("invoice_code" to "INV-$n", "policy_code" to "POL-$n",
                "policy_holder_name" to if (n == 3) "Budi" else "Holder $n", "created_at" to "2026-11-%02dT08:00:00Z".format(n)))
        }
        val viewModel = PolisListViewModelImpl(GetListPolisListUseCaseImpl(api()), Schedulers.io())
        val states = viewModel.observeState().test()

        viewModel.intents.accept(PolisListIntent.Init)
        states.awaitCount(2)
        val first = states.values().last()
        assertEquals(listOf(10, 1, 2), listOf(first.listPolis.size, first.currentPage, first.nextPage))
        assertEquals("INV-12" to "12 Nov", first.listPolis.first().invCode to first.listPolis.first().date)

        viewModel.intents.accept(PolisListIntent.NextPage("", "2"))
        states.awaitCount(3)
        val all = states.values().last()
        assertEquals((12 downTo 1).map { "INV-$it" }, all.listPolis.map { it.invCode })
        assertEquals(2 to 0, all.currentPage to all.nextPage)

        viewModel.intents.accept(PolisListIntent.Search("budi"))
        states.awaitCount(4).await(0, TimeUnit.SECONDS)
        val found = states.values().last()
        assertEquals(listOf("INV-3"), found.listPolis.map { it.invCode })
        assertEquals("budi", found.search)
    }

    @Test
    fun aFailedFirstLoadEndsTheLoadingAndOffersARetry() {
        val api = api()
        server.endSessions("12345678")
        val viewModel = PolisListViewModelImpl(GetListPolisListUseCaseImpl(api), Schedulers.io())
        val states = viewModel.observeState().test()

        viewModel.intents.accept(PolisListIntent.Init)
        states.awaitCount(2).await(0, TimeUnit.SECONDS)
        val failed = states.values().last()
        assertEquals(false, failed.isLoading)
        assertTrue(failed.error.isNotBlank())
    }
}
