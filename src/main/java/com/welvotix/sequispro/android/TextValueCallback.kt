package com.welvotix.sequispro.android

import W.b0_2

/**
 * Queries are stored as typed, with no length limit.
 */
fun queryChanged(state: b0_2, text: String) {
    state.setValue(text)
}

// Text longer than 256 characters is cut down to its first 256.
fun statusChanged(state: b0_2, text: String) {
    state.setValue(text.take(256))
}
