/*
 * Inputs to the view model: Init starts loading from its dialog data, and OnKeywordChange carries
 * the raw search text.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

sealed class AdvanceChooseSearchIntent {

    data class Init(val advanceChooseSearchDialogData: AdvanceChooseSearchDialogData) : AdvanceChooseSearchIntent()

    data class OnKeywordChange(val keyword: String) : AdvanceChooseSearchIntent()
}
