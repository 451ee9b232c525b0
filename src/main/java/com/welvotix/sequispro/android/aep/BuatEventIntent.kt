/*
 * Closed set of event-form update intents, each wrapping one value, so a when expression over them
 * can be exhaustive.
 */
package com.welvotix.sequispro.android.aep

sealed class BuatEventIntent {
    data class UpdateJudul(val value: Nothing?): BuatEventIntent()
    data class UpdateMulai(val value: Nothing?): BuatEventIntent()
    data class UpdatedTipe(val value: Nothing?): BuatEventIntent()
}
