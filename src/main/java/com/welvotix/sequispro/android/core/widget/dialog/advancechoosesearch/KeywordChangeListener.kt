/*
 * Forwards each keyword it's called with to the dialog's view model as an OnKeywordChange intent.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

class KeywordChangeListener(private val dialog: AdvanceChooseSearchDialog) : (String) -> Unit {

    override fun invoke(keyword: String) {
        dialog.viewModel.dispatchIntent(AdvanceChooseSearchIntent.OnKeywordChange(keyword))
    }
}
