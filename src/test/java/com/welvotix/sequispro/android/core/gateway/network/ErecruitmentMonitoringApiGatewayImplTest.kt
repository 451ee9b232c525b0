package com.welvotix.sequispro.android.core.gateway.network

import com.sun.net.httpserver.HttpServer
import com.welvotix.sequispro.android.core.server.ErecruitmentMonitoringApi
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ErecruitmentMonitoringApiGatewayImplTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var query = ""

    private fun gateway(body: String): ErecruitmentMonitoringApiGatewayImpl {
        server.createContext("/") { exchange ->
            query = exchange.requestURI.query
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(ErecruitmentMonitoringApi::class.java)
        return ErecruitmentMonitoringApiGatewayImpl(api)
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun journeyDetailPageSendsTheFiltersInOrderAndKeepsOnlyRecordsWithAttributes() {
        val (items, pagination) = gateway(
            """{"data":[{"id":"1","attributes":{"npk":"A1","recruitee_name":"Budi"}},{"id":"2"}],
               "meta":{"pagination":{"current_page":"2","total_pages":"5"}}}"""
        ).getRecruitmentJourneyDetails(2, "2024-01-01", "2024-01-31", "1,2", "B01", "referral").blockingGet()

        assertEquals(
            "start_period=2024-01-01&end_period=2024-01-31&region_ids=1,2&branch_codes=B01" +
                "&recruitee_source=referral&page=2&items=20",
            query
        )
        assertEquals(listOf("Budi"), items.map { it.recruiteeName })
        assertEquals("2", pagination.currentPage)
        assertEquals("5", pagination.totalPages)
    }

    @Test
    fun journeyDetailWithoutDataOrMetaIsAnEmptyFirstPage() {
        val (items, pagination) = gateway("{}")
            .getRecruitmentJourneyDetails(1, null, null, null, null, null).blockingGet()

        assertEquals(emptyList<Any>(), items)
        assertEquals(null, pagination.currentPage)
    }
}
