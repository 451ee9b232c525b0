/*
 * Requests to the error list screen: reload its errors from a given Esub.
 */
package com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubErrorListIntent {
    data class Reload(val esub: Esub) : EsubErrorListIntent()
}
