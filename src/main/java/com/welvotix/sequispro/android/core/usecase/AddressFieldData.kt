package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.MasterParam

/**
 * The master params of an address, one a level; a level that was not resolved stays null.
 */
data class AddressFieldData(
    val countryMasterParam: MasterParam? = null,
    val provinceMasterParam: MasterParam? = null,
    val cityMasterParam: MasterParam? = null,
    val kecamatanMasterParam: MasterParam? = null,
    val kelurahanMasterParam: MasterParam? = null,
)
