package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class EFLKUsecaseImplTest {
    private val requested = mutableListOf<Any?>()

    // Each section request answers with a section that carries the form id it was asked for.
    private val gateway = Proxy.newProxyInstance(
        EFLKApiGateway::class.java.classLoader, arrayOf(EFLKApiGateway::class.java)
    ) { _, method, args ->
        val id = args[0] as String
        requested += id
        Single.just(
            when (method.name) {
                "getGeneralInfo" -> EFLKForm.GeneralInfo(formId = id, fullName = "Budi")
                "getIdentities" -> listOf(EFLKForm.Identity(formId = id, number = "317"))
                "getContacts" -> listOf(EFLKForm.Contact(formId = id, info = "0812"))
                "getFamilies" -> listOf(EFLKForm.Family(formId = id, name = "Ani"))
                "getAddresses" -> listOf(EFLKForm.Address(formId = id, city = "Jakarta"))
                "getBanks" -> listOf(EFLKForm.Bank(formId = id, accountNo = "123"))
                "getWorks" -> listOf(EFLKForm.WorkHistory(formId = id, position = "Sales"))
                "getOthers" -> EFLKForm.Other(formId = id, lainnya = "-")
                "getFiles" -> listOf(EFLKForm.Attachment(formId = id, fileType = EFLKForm.Attachment.Type.KTP))
                else -> error(method.name)
            }
        )
    } as EFLKApiGateway

    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error(m.name) })

    @Test
    fun theWholeFormIsAssembledFromItsNineSectionsEachInItsOwnPlace() {
        val usecase = EFLKUsecaseImpl(gateway, unused(ObjectConverterUsecase::class.java), unused(RemoteConfigUsecase::class.java))

        val form = usecase.getEflkBranch("F-1").blockingGet()

        assertEquals(List(9) { "F-1" }, requested)
        assertEquals("F-1", form.formId)
        assertEquals("Budi", form.generalInfo.fullName)
        assertEquals(listOf("317"), form.listIdentity.map { it.number })
        assertEquals(listOf("0812"), form.listContact.map { it.info })
        assertEquals(listOf("Ani"), form.listFamily.map { it.name })
        assertEquals(listOf("Jakarta"), form.listAddress.map { it.city })
        assertEquals(listOf("123"), form.listBank.map { it.accountNo })
        assertEquals(listOf("Sales"), form.listWorkHistory.map { it.position })
        assertEquals("-", form.other.lainnya)
        assertEquals(listOf(EFLKForm.Attachment.Type.KTP), form.listAttachment.map { it.fileType })
    }
}
