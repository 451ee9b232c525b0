/*
 * Fills TelsaRenDialog with one option for each ExMonViewByType except UNSET, each labelled from
 * its string resource. The options are copied into the dialog's shared list in place, so the
 * adapter already holding that list sees them. When dialogData is set, the earlier choice's label
 * goes to the adapter as selectedOptionName, with an empty string for UNSET, and the adapter is
 * refreshed.
 */
package com.welvotix.sequispro.android.monitoring.telsaren

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.monitoring.entity.ChooseOptionViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType

class TelsaRenPresenterImpl(private val telsaRenView: TelsaRenDialog,
                                private val resourceUsecase: ResourceUsecase): TelsaRenPresenter {

    override fun confirm() {

        val types = ExMonViewByType.values()

        val options = types
            .filter {
                it != ExMonViewByType.UNSET
            }
            .map {
                ChooseOptionViewParam(
                    resourceUsecase.getString(it.stringId),
                    it
                )
            }

        with(telsaRenView) {
            // Clearing first means repeated confirm calls do not duplicate entries.
            this.options.clear()
            this.options.addAll(options)

            // Mark the previously chosen option in the list.
            dialogData?.let {
                // The selection is passed by label, looked up from the same stringId used for the
                // list entries.
                val selectedOptionName = if (it.lastExMonViewByType == ExMonViewByType.UNSET) {
                    ""
                } else {
                    requireContext().getString(it.lastExMonViewByType.stringId)
                }
                optionAdapter.selectedOptionName = selectedOptionName
                optionAdapter.notifyDataSetChanged()
            }
        }
    }
}
