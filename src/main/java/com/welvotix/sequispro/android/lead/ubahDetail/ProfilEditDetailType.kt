/*
 * Defines the closed set of sections on a lead's profile edit screen. Each section carries the
 * lead's detail attributes and the master data lists needed to fill its choices.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.lead.LeadDetailDataAttributes
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.MasterDataResponse

/**
 * Each subclass passes its own title1 value up as title, so code holding the base type can read
 * the title without matching on the subclass.
 */
sealed class ProfilEditDetailType(val title:String) {
    /**
     * This is the only section that also carries country code parameters, alongside the master
     * data.
     */
    data class DataDiri(
        val title1: String,
        val response: LeadDetailDataAttributes,
        val listMasterData: List<MasterDataResponse>,
        val listCountryCode: List<MasterParam>,
    ):ProfilEditDetailType(title = title1)


    data class Pekerjaan(
        val title1: String,
        val response: LeadDetailDataAttributes,
        val listMasterData: List<MasterDataResponse>,
    ):ProfilEditDetailType(title = title1)


    data class Alamat(
        val title1: String,
        val response: LeadDetailDataAttributes,
        val listMasterData: List<MasterDataResponse>,
    ):ProfilEditDetailType(title = title1)

    data class Ringkasan(
        val title1: String,
        val response: LeadDetailDataAttributes,
        val listMasterData: List<MasterDataResponse>,
    ):ProfilEditDetailType(title = title1)

}
