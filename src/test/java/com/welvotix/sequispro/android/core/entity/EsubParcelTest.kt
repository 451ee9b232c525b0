package com.welvotix.sequispro.android.core.entity

import android.app.Application
import android.os.Parcel
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The e-submission travels between its form screens as a parcel: what one screen filled in must
 * come back unchanged, nested parts included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EsubParcelTest {

    @Test
    fun filledEsubSurvivesParcel() {
        val address = Esub.Address(address = "Jl. Melati 1", rtRw = "001/002", city = "Bandung", province = "Jawa Barat")
        val esub = Esub(
            applyNumber = "SPAJ-1",
            currency = Currency.IDR,
            policyHolder = Esub.PolicyHolder(
                name = "Budi",
                gender = Gender.MALE,
                birthdate = LocalDate(1990, 5, 17),
                homeAddress = address,
                bank = Esub.Bank(bankCode = "014", accountNumber = "0012345"),
                listFamily = listOf(Esub.Family(relation = "SPOUSE", name = "Sari", age = 30)),
            ),
            insured = Esub.Insured(name = "Sari", relationToPh = "SPOUSE", homeAddress = address),
            payer = Esub.Payer(name = "Budi", age = 35, advancePremium = true),
            listBeneficiary = listOf(Esub.Beneficiary(shareRate = 100f, name = "Ani", gender = Gender.FEMALE)),
            directInvestment = false,
            insuranceInfo = Esub.InsuranceInfo(
                listAppliedInsurance = listOf(Esub.AppliedInsurance(role = "insured", sumAssured = 1.5e8)),
                listRejectedInsurance = emptyList(),
            ),
            medical = Esub.Medical(
                health = hashMapOf(Role.INSURED to Esub.Status(status = true, note = "asma")),
                doctor = hashMapOf(Role.INSURED to Esub.Medical.Doctor(status = true, name = "dr. Rini")),
                heavySmoker = Esub.Status(status = false),
            ),
            agentReport = Esub.AgentReport(knownCustomer = hashMapOf(Role.POLICY_HOLDER to Esub.Status(true, null))),
            listAsset = listOf(Esub.Asset(identifier = "ktp", url = "file:///ktp.jpg")),
            spajFormType = "GENERAL",
            listAdditionalApplyNumber = listOf(Esub.AdditionalApplyNumber("Rider", "R1", "SPAJ-2")),
            iqubeError = null,
        )

        val parcel = Parcel.obtain()
        esub.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Esub.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(esub, read)
    }
}
