/*
 * Represents the profile-detail sections as four variants, each carrying a title, the lead detail
 * and the master data list, and forwarding its title to the shared title property.
 */
package com.welvotix.sequispro.android.lead.profilDetail

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.lead.LeadDetailData

/**
 * Sealed, so a when over these variants can be exhaustive without an else branch.
 */
sealed class ProfilDetailType(val title: String){
    data class DataDiri(val title1: String,val response: LeadDetailData,val listMasterData: List<DBMasterData>):ProfilDetailType(title1)
    data class Ringkasan(val title1: String,val response: LeadDetailData,val listMasterData: List<DBMasterData>):ProfilDetailType(title1)
    data class Alamat(val title1: String,val response: LeadDetailData,val listMasterData: List<DBMasterData>):ProfilDetailType(title1)
    data class Pekerjaan(val title1: String,val response: LeadDetailData,val listMasterData: List<DBMasterData>):ProfilDetailType(title1)

}
