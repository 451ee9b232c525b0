package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.PaymentFrequency
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class ObjectConverterUsecaseImplTest {
    private val converter = ObjectConverterUsecaseImpl()

    @Test
    fun anSIFormBecomesTheCreateRequestWithIsoDatesLowercaseCodesAndZeroForMissingAmounts() {
        val request = converter.toCreateSIRequest(
            SIFormData(
                siPlanResponse = SIPlanResponse(planCode = "P01"),
                siPolicyHolder = SIFormData.SIPolicyHolder("Budi", Gender.MALE, LocalDate(1990, 5, 17), "62", "8123"),
                siInsured = SIFormData.SIInsured("Ani", Gender.FEMALE, LocalDate(2015, 1, 2), SIFormData.SIRelation.PARENT_CHILD),
                siProductInfo = SIFormData.SIProductInfo(paymentFrequency = PaymentFrequency.HALF_YEARLY, sumAssured = 100000000.0),
                siPassForm = SIFormData.SIPassForm(result = SIFormData.SIPassForm.Result(id = 7))
            )
        )

        assertEquals("P01", request.planCode)
        assertEquals("Budi" to "1990-05-17", request.policyHolderName to request.policyHolderBirthdate)
        assertEquals("male" to "female", request.policyHolderGenderCode to request.lifeInsuredGenderCode)
        assertEquals("Ani" to "2015-01-02", request.lifeInsuredName to request.lifeInsuredBirthdate)
        assertEquals("parent_child", request.policyHolderRelationship)
        assertEquals("62" to "8123", request.policyHolderMobileCountryCode to request.policyHolderMobileLocalNumber)
        assertEquals("half_yearly", request.paymentFrequency)
        assertEquals("100000000" to "0", request.sumAssured to request.premium)
        assertEquals(7, request.passId)
    }

    @Test
    fun anEFLKFormBecomesTheSaveRequestWithEachSectionInItsField() {
        val request = converter.toSaveEFLKRequest(
            EFLKForm(
                formId = "F-1",
                generalInfo = EFLKForm.GeneralInfo(fullName = "Budi", dateOfBirth = "1990-05-17", npkPrevious = 42, userId = 9, isNpwp = true),
                listAddress = listOf(EFLKForm.Address(id = "3", type = 1, city = "Jakarta", postal = "12345")),
                listFamily = listOf(EFLKForm.Family(agentCode = 5, died = 1, name = "Ani")),
                listWorkHistory = listOf(EFLKForm.WorkHistory(contactInfo = "PT Maju", startDate = "2019-02-03", endDate = "kemarin")),
                other = EFLKForm.Other(perbankan = 1, nhubName = "Citra", yhubName = "Dodi")
            ),
            "D"
        )

        assertEquals("F-1" to "Budi", request.form_id to request.name)
        assertEquals("1990-05-17", request.dateOfBirth)
        assertEquals("42" to "9", request.reAppointedNpk to request.userId)
        assertEquals("Y" to "D", request.isNpwp to request.submitDraft)
        assertEquals("N", request.powerOfAttorney)
        assertEquals(listOf("Jakarta|12345|1"), request.arrAddress.map { "${it.city}|${it.postal}|${it.type}" })
        assertEquals(listOf("5|1|Ani"), request.arrFamily.map { "${it.agentCode}|${it.died}|${it.name}" })
        assertEquals(listOf("PT Maju|2019-02-03|"), request.arrWork.map { "${it.companyName}|${it.startDate}|${it.endDate}" })
        assertEquals(listOf("0", "1", "0"), listOf(request.othersPolice, request.othersPoliceBank, request.othersPoliceCrime))
        assertEquals("Citra" to "Dodi", request.othersNoHubName to request.othersYesHubName)
    }

    @Test
    fun medicalAnswersBecomeOneEntryPerRoleWithTheirTypeStatusAndNote() {
        val request = converter.toUpdateEsubUWMedicalRequest(
            Esub(
                medical = Esub.Medical(
                    health = hashMapOf(Role.INSURED to Esub.Status(true, "flu"), Role.POLICY_HOLDER to Esub.Status(false)),
                    habitSmoke = hashMapOf(Role.INSURED to Esub.Status(true, "10 a day")),
                    diseaseHeart = hashMapOf(Role.PAYER to Esub.Status(true, "angina")),
                    pregnancy = hashMapOf(Role.INSURED to Esub.Medical.Pregnancy(true, "second", 4)),
                    femaleDiagnoseDiseaseLupus = Esub.Status(false, "none")
                )
            )
        )

        assertEquals(listOf("policy_holder|false|null", "insured|true|flu"), request.healthyStatusesAttributes?.map { "${it.role}|${it.status}|${it.note}" })
        assertEquals(listOf("insured|smoker|true|10 a day"), request.habitsAttributes?.map { "${it.role}|${it.habitType}|${it.status}|${it.note}" })
        assertEquals(listOf("payer|heart|true|angina"), request.diagnoseDiseasesAttributes?.map { "${it.role}|${it.diseaseType}|${it.status}|${it.note}" })
        assertEquals(listOf("insured|4|second"), request.pregnanciesAttributes?.map { "${it.role}|${it.month}|${it.note}" })
        assertEquals(listOf("lupus|false|none"), request.femaleDiagnoseDiseasesAttributes?.map { "${it.diagnoseType}|${it.status}|${it.note}" })
        assertEquals(null, request.disabilityStatusesAttributes)
    }
}
