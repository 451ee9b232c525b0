package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.lead.LeadDetailDataAttributes

/**
 * Sealed, so a when over these intents with no else branch must list every subclass, and adding an
 * intent makes such a when fail to compile until it is handled.
 */
sealed class DetailEditIntent {
    data class Init(val id : Int) : DetailEditIntent()
    /**
     * Submit carries the lead id with the edited attributes and the other-income flag, so one
     * intent holds everything the save needs.
     */
    data class Submit(val id :Int, val data : LeadDetailDataAttributes, val hasOtherIncome : Boolean) : DetailEditIntent()
    /**
     * An object, since it carries no values; one shared instance stands for every submit
     * completion.
     */
    object FinishSubmit : DetailEditIntent()
    /**
     * Each address intent carries a type string next to its value, so one intent serves every
     * address kind.
     */
    data class UpdateAlamat(val type : String, val address : String) : DetailEditIntent()
    /**
     * Nullable payloads here and below can be sent with no value; the String ones always carry a
     * value.
     */
    data class UpdateKota(val type : String, val kota: String?) : DetailEditIntent()
    data class UpdateRtrw(val type : String, val rtrw : String) : DetailEditIntent()
    data class UpdateKodePos(val type : String, val kodepos : String) : DetailEditIntent()
    data class UpdateOfficePhone(val phone: String) : DetailEditIntent()
    data class UpdateEmail(val email : String) : DetailEditIntent()
    data class UpdateHobi(val hobi : String?) : DetailEditIntent()
    data class UpdateNote(val note : String?) : DetailEditIntent()
    data class UpdateAnnualIncome(val code: String?) : DetailEditIntent()
    data class UpdateDependent(val dependent: String?) : DetailEditIntent()
    data class UpdateYearlySpending(val yearlySpending: String?) : DetailEditIntent()
    data class UpdateNoIdentitas(val noIdentitas : String) : DetailEditIntent()
    data class UpdateCompanyName(val name: String) : DetailEditIntent()
    data class UpdatePekerjaanLain(val pekerjaan: String) : DetailEditIntent()
    data class UpdateSumberPenghasilanLain(val source: String) : DetailEditIntent()
    data class UpdatePenghasilanLainPertahun(val code: String) : DetailEditIntent()
    data class UpdateJobCategoryId(val code: String?) : DetailEditIntent()
    data class UpdateStatusPerkawinan(val statusPerkawinan: String?) : DetailEditIntent()
    data class UpdateReligion(val religionCode: String?) : DetailEditIntent()
    data class UpdateResidentialType(val jenisTempatTinggal: String?) : DetailEditIntent()
    data class UpdateMemilikiSumberPenghasilanLain(val penghasilanLain: Boolean) : DetailEditIntent()
    data class UpdateIncomeSource(val source: String?) : DetailEditIntent()
    data class UpdateKewarganegaraan(val wargaNegaraCode: String) : DetailEditIntent()
    data class UpdateName(val name: String) : DetailEditIntent()
    data class UpdateGenderCode(val genderCode: String) : DetailEditIntent()
    data class UpdateTanggalLahir(val tanggalLahir: String) : DetailEditIntent()
    data class UpdatePhone(val phone: String) : DetailEditIntent()
    data class UpdateNickname(val nickName: String?) : DetailEditIntent()
    data class UpdateCertiType(val certitype: String) : DetailEditIntent()
    data class UpdateCountryCode(val countryCode: String) : DetailEditIntent()
    data class UpdateIndustriIdCode(val code: String?) : DetailEditIntent()
    data class UpdateOtherIndustry(val other: String) : DetailEditIntent()
}
