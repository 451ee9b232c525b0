/*
 * Closed set of two content outcomes: a list of index responses with a boolean flag, or a
 * data-free error-retry marker.
 */
package com.welvotix.sequispro.android.fourboxplus.index

import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetIndexResponse

sealed class FourBoxPlusIndexDataState {

    data class ShowData(
        val listFourBoxPlusGetIndexResponse: List<FourBoxPlusGetIndexResponse>,
        val showFyapA: Boolean
    ) : FourBoxPlusIndexDataState()

    /**
     * A singleton object, so every error-retry value is the same instance.
     */
    object ErrorRetry : FourBoxPlusIndexDataState()
}
