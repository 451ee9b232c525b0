/*
 * States of the error list screen: loading, showing the errors, or failed with a message.
 */
package com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist

import com.welvotix.sequispro.android.esub.general.esuberror.EsubError

sealed class EsubErrorListState {
    data class ShowData(val listEsubError: List<EsubError>) : EsubErrorListState()
    object Loading : EsubErrorListState()
    data class Error(val error: String) : EsubErrorListState()
}
