package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.MasterParam

/**
 * Only country may be omitted; other levels must be passed, even as null.
 */
data class AddressFieldData(
    val countryMasterParam: MasterParam? = null,
    val provinceMasterParam: MasterParam?,
    val cityMasterParam: MasterParam?,
    val kecamatanMasterParam: MasterParam?,
    val kelurahanMasterParam: MasterParam?,
)
