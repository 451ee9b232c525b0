package com.welvotix.sequispro.android.lead.ubahDetail.usecase

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.PhoneCountryUsecase
import com.welvotix.sequispro.android.lead.LeadDetailDataAttributes
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetMasterDataForProfilUseCase
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetProfilDetailUseCase
import com.welvotix.sequispro.android.lead.ubahDetail.DetailEditResult
import io.reactivex.rxjava3.core.Single

/**
 * Loads what the older lead edit screen starts from: the lead as the server holds it, the profile's master data
 * and the phone country codes (each as a MasterParam of its code and its Indonesian and English names).
 */
class InitUseCaseImpl(
    private val masterDataUseCase: GetMasterDataForProfilUseCase,
    private val profilDetailUseCase: GetProfilDetailUseCase,
    private val phoneCountryUsecase: PhoneCountryUsecase,
) : InitUseCase {
    override fun initialize(id: Int): Single<DetailEditResult.InitResult> =
        profilDetailUseCase.fetchProfilDetail(id).flatMap { lead ->
            masterDataUseCase.masterData.flatMap { masterData ->
                phoneCountryUsecase.phoneCountries.map { countries ->
                    DetailEditResult.InitResult(
                        lead.attributes ?: LeadDetailDataAttributes(),
                        masterData,
                        countries.map { MasterParam(it.countryCode, it.countryNameId, it.countryNameEn) },
                    )
                }
            }
        }
}
