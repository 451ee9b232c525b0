/*
 * Declares list intents: Reload searches by keyword and status, both click intents name an entry
 * by apply number, and DeleteEsub also carries Reload's keyword and status.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import com.welvotix.sequispro.android.core.entity.EsubStatusType

sealed class EsubListIntent {
    data class Reload(val keyword: String, val esubStatusType: EsubStatusType) : EsubListIntent()
    data class ClickDraft(val applyNumber: String) : EsubListIntent()
    data class ClickNotCompleted(val applyNumber: String) : EsubListIntent()
    data class DeleteEsub(val applyNumber: String, val keyword: String, val esubStatusType: EsubStatusType) : EsubListIntent()
}
