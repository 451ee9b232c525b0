/*
 * Describes, as a closed set of immutable messages, every action that can be sent while editing a
 * lead's detail. Init and Submit carry an Int id, and Submit also carries a whole
 * LeadDetailDataAttributes plus a separate hasOtherIncome flag. FinishSubmit carries nothing. Each
 * Update case carries one field's new value, and the address-related ones also name which address
 * they target.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.lead.LeadDetailDataAttributes

/**
 * Being sealed, every subclass is declared here, so a `when` over it can be exhaustive without an
 * else branch, and adding a case makes every such exhaustive `when` fail to compile until it
 * handles the new case.
 */
sealed class DetailEditIntent {
    data class Init(val initId : Int) : DetailEditIntent()
    data class Submit(val submitId :Int, val data : LeadDetailDataAttributes, val hasOtherIncome : Boolean) : DetailEditIntent()
    /**
     * An object rather than a data class: there is one shared instance with no payload, so an `is`
     * or equality check matches every FinishSubmit.
     */
    object FinishSubmit : DetailEditIntent()
    /**
     * These four address cases pair an addressType string with the value, so one case type serves
     * every address kind; only UpdateKota's value may be null.
     */
    data class UpdateAlamat(val addressType : String, val address : String) : DetailEditIntent()
    data class UpdateKota(val addressType : String, val kota: String?) : DetailEditIntent()
    data class UpdateRtrw(val addressType : String, val rtrw : String) : DetailEditIntent()
    data class UpdateKodePos(val addressType : String, val kodePos : String) : DetailEditIntent()
    data class UpdateOfficePhone(val officePhone: String) : DetailEditIntent()
    data class UpdateEmail(val email : String) : DetailEditIntent()
    /**
     * Payload nullability varies from case to case, so callers must supply a non-null string for
     * the String-typed cases.
     */
    data class UpdateHobi(val hobi : String?) : DetailEditIntent()
    data class UpdateNote(val note : String?) : DetailEditIntent()
    data class UpdateAnnualIncome(val annualIncomeCode: String?) : DetailEditIntent()
    data class UpdateDependent(val dependent: String?) : DetailEditIntent()
    data class UpdateYearlySpending(val yearlySpending: String?) : DetailEditIntent()
    data class UpdateNoIdentitas(val noIdentitas : String) : DetailEditIntent()
    data class UpdateCompanyName(val companyName: String) : DetailEditIntent()
    data class UpdatePekerjaanLain(val pekerjaanLain: String) : DetailEditIntent()
    data class UpdateSumberPenghasilanLain(val sumberPenghasilanLain: String) : DetailEditIntent()
    data class UpdatePenghasilanLainPertahun(val penghasilanLainPertahun: String) : DetailEditIntent()
    data class UpdateJobCategoryId(val jobCategoryId: String?) : DetailEditIntent()
    data class UpdateStatusPerkawinan(val statusPerkawinan: String?) : DetailEditIntent()
    data class UpdateReligion(val religionCode: String?) : DetailEditIntent()
    data class UpdateResidentialType(val residentialType: String?) : DetailEditIntent()
    data class UpdateMemilikiSumberPenghasilanLain(val memilikiSumberPenghasilanLain: Boolean) : DetailEditIntent()
    data class UpdateIncomeSource(val incomeSource: String?) : DetailEditIntent()
    data class UpdateKewarganegaraan(val wargaNegaraCode: String) : DetailEditIntent()
    data class UpdateName(val name: String) : DetailEditIntent()
    data class UpdateGenderCode(val genderCode: String) : DetailEditIntent()
    data class UpdateTanggalLahir(val tanggalLahir: String) : DetailEditIntent()
    data class UpdatePhone(val phone: String) : DetailEditIntent()
    data class UpdateNickname(val nickname: String?) : DetailEditIntent()
    data class UpdateCertiType(val certiType: String) : DetailEditIntent()
    data class UpdateCountryCode(val countryCode: String) : DetailEditIntent()
    data class UpdateIndustriIdCode(val industriIdCode: String?) : DetailEditIntent()
    data class UpdateOtherIndustry(val otherIndustry: String) : DetailEditIntent()
}
