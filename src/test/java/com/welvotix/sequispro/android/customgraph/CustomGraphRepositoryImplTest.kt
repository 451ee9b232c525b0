package com.welvotix.sequispro.android.customgraph

import com.google.gson.JsonParser
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.server.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CustomGraphRepositoryImplTest {
    private val server = StandInServer().apply { addAgent("12345678", "Rahasia#1") }

    private val token: String = OkHttpClient().newCall(
        Request.Builder().url(server.url + "login")
            .post("""{"npk":"12345678","password":"Rahasia#1"}""".toRequestBody("application/json".toMediaType()))
            .build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        .getAsJsonObject("data").getAsJsonObject("attributes").get("access_token").asString

    // The repository as the Hilt graph builds it: CustomGraphModule over a Retrofit on the server.
    private val repository: CustomGraphRepository = CustomGraphModule().let { module ->
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        val retrofit = Retrofit.Builder().client(client).baseUrl(server.url)
            .addConverterFactory(GsonConverterFactory.create()).build()
        module.provideCustomGraphRepository(module.provideCustomGraphApi(retrofit))
    }

    @After
    fun stop() = server.close()

    private fun createGraph(title: String, periodType: String, periode: String) = runBlocking {
        val id = (repository.createGraph(CreateEditGraphRequest(periodType, title)) as NetworkResult.Success).data.id!!
        repository.createGraphLine(id.toString(), CreateEditLineRequest(listOf("B01"), "production", periode, listOf(3L)))
    }

    @Test
    fun graphListKeepsOnlyGraphsWhosePeriodTypeAndLinePeriodsAreKnown() {
        createGraph("Produksi tahun ini", "yearly", "this_year")
        createGraph("Produksi 2023", "yearly", "2023")
        createGraph("Bulan di grafik tahunan", "yearly", "2024-03")
        createGraph("Produksi bulan lalu", "monthly", "last_month")
        createGraph("Mingguan", "weekly", "this_week")

        val (graphs, pagination) = (runBlocking { repository.getGraphList(1) } as NetworkResult.Success).data

        assertEquals(listOf("Produksi tahun ini", "Produksi 2023", "Produksi bulan lalu"), graphs.map { it.title })
        assertEquals(listOf("3"), graphs.first().lines!!.single().regions!!.map { it.id.toString() })
        assertEquals(5, pagination.totalRows)
    }
}
