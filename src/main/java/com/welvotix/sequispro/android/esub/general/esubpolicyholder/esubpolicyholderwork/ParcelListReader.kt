package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.entity.MasterParam

/**
 * The R8 outline of the work page's address list mappers: one master param of a code, a name and a
 * description, added to the list.
 */
object ParcelListReader {
    fun add(code: String, name: String, desc: String, list: MutableList<MasterParam>) {
        list.add(MasterParam(code, name, desc))
    }
}
