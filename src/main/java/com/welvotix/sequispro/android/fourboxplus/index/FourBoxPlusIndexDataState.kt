package com.welvotix.sequispro.android.fourboxplus.index

/**
 * A screen shows exactly one of these: the fetched list or a retry prompt.
 */
sealed class FourBoxPlusIndexDataState {

    data class ShowData(
        val listFourBoxPlusGetIndexResponse: List<FourBoxPlusGetIndexResponse>,
        val isManagement: Boolean
    ) : FourBoxPlusIndexDataState()

    object ErrorRetry : FourBoxPlusIndexDataState()
}
