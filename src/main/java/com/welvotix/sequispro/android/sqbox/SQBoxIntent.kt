/*
 * Intents for the box list screen. Each carries the current SQBoxState, plus the new type, search
 * or attachment value where one applies.
 */
package com.welvotix.sequispro.android.sqbox

sealed class SQBoxIntent {

    data class Init(val state:SQBoxState):SQBoxIntent()

    data class UpdateType(val type: String, val state: SQBoxState):SQBoxIntent()

    data class UpdateSearch(val search: String, val state: SQBoxState):SQBoxIntent()

    data class UpdateAttachment(val attachment: String, val state: SQBoxState):SQBoxIntent()

}
