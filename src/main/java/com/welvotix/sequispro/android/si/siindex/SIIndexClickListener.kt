/*
 * Routes clicks for the SI index screen by a numeric kind. The choices are: dismiss the agreement
 * dialog; ask the host callback to show a language chooser, then dismiss; show a cannot-proceed
 * confirmation; or forward a tagged optional item to an adapter's listener. The target is cast
 * according to the kind, so the kind given at construction must match the target's type.
 */
package com.welvotix.sequispro.android.si.siindex

import android.view.View
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData

class SIIndexClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as SIPaydiAgreementDialog).dismiss()
            }
            // The language chooser is requested only when the listener is a
            // PaydiAgreementCallback, and the dialog is dismissed either way.
            1 -> {
                val paydi = target as SIPaydiAgreementDialog
                (paydi.listener as? com.welvotix.sequispro.android.PaydiAgreementCallback)?.run {
                    activity.showChooseLanguageDialog()
                }
                paydi.dismiss()
            }
            2 -> {
                val paydi = target as SIPaydiAgreementDialog
                ConfirmDialog().apply {
                    data = ConfirmDialogData(
                        paydi.getString(R.string.actt_si_validation_cant_proceed_title),
                        R.drawable.ic_cross,
                        paydi.getString(R.string.rider_not_found),
                        paydi.getString(R.string.cancel)
                    )
                }.show(paydi.requireActivity().supportFragmentManager, "")
            }
            else -> {
                // A null view throws here, and a tag of any other type makes the click do nothing.
                view!!.tag.takeIf {
                    it is SIIndexViewParam.OptionalViewParam.OptionalViewParamItem
                }?.let {
                    (target as SIIndexOptionalViewParamItemAdapter).clickListener.onClick(
                        it as SIIndexViewParam.OptionalViewParam.OptionalViewParamItem
                    )
                }
            }
        }
    }
}
