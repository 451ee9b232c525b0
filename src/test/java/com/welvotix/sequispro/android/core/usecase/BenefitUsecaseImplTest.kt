package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.Benefit
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class BenefitUsecaseImplTest {
    private var calls = 0
    private var next: Single<List<Benefit>> = Single.just(listOf(Benefit()))

    // Only getBenefits (the benefit list) is reached by this use case.
    private val gateway = Proxy.newProxyInstance(
        GeneralApiGateway::class.java.classLoader, arrayOf(GeneralApiGateway::class.java)
    ) { _, method, _ ->
        check(method.name == "getBenefits") { method.name }
        calls++
        next
    } as GeneralApiGateway

    private val usecase = BenefitUsecaseImpl(gateway)

    @Test
    fun benefitsAreFetchedOnceUntilRefreshed() {
        val first = usecase.getBenefits().blockingGet()
        assertEquals(first, usecase.getBenefits().blockingGet())
        assertEquals(1, calls)

        usecase.refreshBenefits()
        usecase.getBenefits().blockingGet()
        assertEquals(2, calls)
    }

    @Test
    fun aFailedFetchIsNotCached() {
        next = Single.error(IllegalStateException("offline"))
        assertEquals("offline", runCatching { usecase.getBenefits().blockingGet() }.exceptionOrNull()?.message)

        next = Single.just(emptyList())
        assertEquals(emptyList<Benefit>(), usecase.getBenefits().blockingGet())
        assertEquals(2, calls)
    }
}
