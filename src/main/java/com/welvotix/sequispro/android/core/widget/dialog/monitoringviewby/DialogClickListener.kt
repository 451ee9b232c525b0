/*
 * Handles the dialog's buttons, with action choosing between close, clear search, apply and select
 * or deselect all.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import android.view.View

class DialogClickListener(
    val dialog: MonitoringViewByDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Codes: 0 dismisses; 1 clears the search field; 2 hands the selected list to the callback
        // and then dismisses; any other value dispatches TapSelectDeselectAll with the search text
        // and both lists.
        when (action) {
            0 -> dialog.apply {
                dismiss()
            }

            1 -> dialog.apply {
                binding!!.etSearch.setText("")
            }

            2 -> dialog.apply {
                dialogData?.let { data ->
                    data.callback.onApply(data.listSelectedRegionBranch)
                }
                // Dismiss runs even when dialogData is null, so the dialog closes without applying
                // anything.
                dismiss()
            }

            else -> dialog.apply {
                dialogData?.let { data ->
                    viewModel.dispatchIntent(
                        MonitoringViewByIntent.TapSelectDeselectAll(
                            binding!!.etSearch.text.toString(),
                            data.listAllRegionBranch,
                            data.listSelectedRegionBranch
                        )
                    )
                }
            }
        }
    }
}
