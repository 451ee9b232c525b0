package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.LeadDetailDataAttributes

/**
 * What each edit intent of the older lead edit screen (UbahDetailFragment and its tabs) comes to;
 * EditDetailViewModelImpl.reduce folds each one into the EditDetailState.
 */
sealed class DetailEditResult {
    /** The lead as the server holds it, with the master data and country codes the tabs offer. */
    data class InitResult(
        val leadDetail: LeadDetailDataAttributes,
        val listMasterData: List<DBMasterData>,
        val listCountryCode: List<MasterParam>,
    ) : DetailEditResult()
    class UpdateLoading : DetailEditResult()
    class UpdateNeedServerValidation : DetailEditResult()
    data class UpdateFinish(val isFinish: Boolean) : DetailEditResult()
    data class UpdateError(val error: String) : DetailEditResult()

    data class UpdateName(val name: String) : DetailEditResult()
    data class UpdateGenderCode(val genderCode: String) : DetailEditResult()
    data class UpdateCertitype(val certiType: String) : DetailEditResult()
    data class UpdateReligionCode(val religionCode: String?) : DetailEditResult()
    data class UpdateStatusPerkawinan(val statusPerkawinan: String?) : DetailEditResult()
    data class UpdateTanggalLahir(val tanggalLahir: String) : DetailEditResult()
    data class UpdateNoIdentitas(val noIdentitas: String) : DetailEditResult()
    data class UpdateWargaNegara(val wargaNegaraCode: String) : DetailEditResult()
    data class UpdateCountryCode(val countryCode: String) : DetailEditResult()
    data class UpdatePhone(val phone: String) : DetailEditResult()
    data class UpdateEmail(val email: String) : DetailEditResult()

    data class UpdateAlamat(val addressType: String, val alamat: String) : DetailEditResult()
    data class UpdateRtrw(val addressType: String, val rtrw: String) : DetailEditResult()
    data class UpdateKota(val addressType: String, val kota: String?) : DetailEditResult()
    data class UpdateKodePos(val addressType: String, val kodePos: String) : DetailEditResult()

    data class UpdateCompanyName(val companyName: String) : DetailEditResult()
    data class UpdateOfficePhone(val officePhone: String) : DetailEditResult()
    data class UpdateIncomeSource(val incomeSource: String?) : DetailEditResult()
    data class UpdateIndustriIdCode(val industriIdCode: String?) : DetailEditResult()
    data class UpdateOtherIndustry(val otherIndustry: String) : DetailEditResult()
    data class UpdateJobCategoryId(val jobCategoryId: String?) : DetailEditResult()
    data class UpdatePekerjaanLain(val pekerjaanLain: String) : DetailEditResult()
    data class UpdateAnnualIncome(val annualIncomeCode: String?) : DetailEditResult()
    data class UpdateMemilikiSumberPenghasilanLain(val memilikiSumberPenghasilanLain: Boolean) : DetailEditResult()
    data class UpdateSumberPenghasilanLain(val sumberPenghasilanLain: String) : DetailEditResult()
    data class UpdatePenghasilanLainPertahun(val penghasilanLainPertahun: String) : DetailEditResult()

    data class UpdateNickname(val nickname: String?) : DetailEditResult()
    data class UpdateResidentialType(val residentialType: String?) : DetailEditResult()
    data class UpdateHobi(val hobi: String?) : DetailEditResult()
    data class UpdateDependent(val dependent: String?) : DetailEditResult()
    data class UpdateNote(val note: String?) : DetailEditResult()
    data class UpdateYearlySpending(val penghasilanBulanan: String?) : DetailEditResult()
}
