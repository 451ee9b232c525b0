package com.welvotix.sequispro.android.core.gateway.network

import com.sun.net.httpserver.HttpServer
import com.welvotix.sequispro.android.core.server.EFLKApi
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecaseImpl
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class EFLKApiGatewayImplTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val paths = mutableListOf<String>()

    private fun gateway(bodies: Map<String, String>): EFLKApiGatewayImpl {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            paths += path
            val bytes = bodies.getValue(path).toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(EFLKApi::class.java)
        return EFLKApiGatewayImpl(api, ObjectConverterUsecaseImpl())
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun formSectionsAreReadFromTheFormsPathsAndMappedWithDefaultsForMissingFields() {
        val gateway = gateway(
            mapOf(
                "/eflk/F-1/families" to """[{"agent_code":5,"died":1,"name":"Ani","relation":"anak"},{"id":"2"}]""",
                "/eflk/F-1/general-info" to """{"full_name":"Budi","npk_rekruter":77,"is_npwp":"Y"}""",
                "/eflk/F-2/general-info" to """{"is_npwp":"y"}"""
            )
        )

        val families = gateway.getFamilies("F-1").blockingGet()
        assertEquals(listOf("5|1|Ani|anak", "0|0||"), families.map { "${it.agentCode}|${it.died}|${it.name}|${it.relation}" })
        assertEquals("2", families[1].id)

        val info = gateway.getGeneralInfo("F-1").blockingGet()
        assertEquals(Triple("Budi", 77L, true), Triple(info.fullName, info.npkRecruiter, info.isNpwp))
        // Only an exact "Y" marks an NPWP holder.
        assertEquals(false, gateway.getGeneralInfo("F-2").blockingGet().isNpwp)
        assertEquals(listOf("/eflk/F-1/families", "/eflk/F-1/general-info", "/eflk/F-2/general-info"), paths)
    }
}
