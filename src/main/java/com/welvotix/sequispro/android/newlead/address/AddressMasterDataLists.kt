package com.welvotix.sequispro.android.newlead.address

import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase

/*
 * The address lists under the names ReducerFunction calls them by, joined to the use case's own lookups: the
 * countries ("district", the level without a parent), the provinces, a province's kabupaten ("regency"), a
 * kabupaten's kecamatan ("sub-district") and a kecamatan's kelurahan ("urban village").
 */
fun AddressMasterDataUsecase.getListAllDistrict() = getAddressTypes()

fun AddressMasterDataUsecase.getListAllProvince() = getProvinces()

fun AddressMasterDataUsecase.getListAllRegency(provinceId: String) = getPostalCodes(provinceId)

fun AddressMasterDataUsecase.getListAllSubDistrict(districtId: String) = getCities(districtId)

fun AddressMasterDataUsecase.getListAllUrbanVillage(subDistrictId: String) = getDistricts(subDistrictId)
