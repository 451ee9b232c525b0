/*
 * Indexes 0 to 2 fetch regencies, subdistricts or urban villages for a String parent id, and
 * return a Single of an empty list for any other input, including null. Indexes 3 and 4 ignore the
 * input and fetch all districts or all provinces. Each fetched list is mapped by its matching
 * param mapper. Because each branch casts target, it must be a NewLeadAddressViewModelImpl for
 * indexes 0 to 4 and a String otherwise. The default branch returns a Boolean, which is false when
 * attributes is null.
 */
package com.welvotix.sequispro.android.newlead.address

import com.welvotix.sequispro.android.core.server.contract.LeadContract
import io.reactivex.rxjava3.core.Single

class ReducerFunction(
    val target: Any,
    val index: Int,
) : Function1<Any?, Any?> {

    // The index picks an address lookup on the view model, or, by default,
    // a filter matching an address attribute against the captured address type.
    override fun invoke(data: Any?): Any? {
        return when (index) {
            0 -> when {
                data is String -> {
                    (target as NewLeadAddressViewModelImpl).addressMasterDataUsecase.getListAllRegency(
                        provinceId = data,
                    ).map(CityParamMapper.instance)
                }
                else -> Single.just(listOf<Any>())
            }
            1 -> when {
                data is String -> {
                    (target as NewLeadAddressViewModelImpl).addressMasterDataUsecase.getListAllSubDistrict(
                        districtId = data,
                    ).map(KecamatanParamMapper.instance)
                }
                else -> Single.just(listOf<Any>())
            }
            2 -> when {
                data is String -> {
                    (target as NewLeadAddressViewModelImpl).addressMasterDataUsecase.getListAllUrbanVillage(
                        subDistrictId = data,
                    ).map(KelurahanParamMapper.instance)
                }
                else -> Single.just(listOf<Any>())
            }
            // Unlike indexes 0 to 2, there is no empty-list fallback here: the fetch always runs.
            3 -> (target as NewLeadAddressViewModelImpl).addressMasterDataUsecase.getListAllDistrict().map(
                CountryParamMapper.instance)
            4 -> (target as NewLeadAddressViewModelImpl).addressMasterDataUsecase.getListAllProvince().map(
                ProvinceParamMapper.instance)
            else -> {
                (data as LeadContract.AgentLeadAddressAttr).attributes?.addressType == target as String
            }
        }
    }
}
