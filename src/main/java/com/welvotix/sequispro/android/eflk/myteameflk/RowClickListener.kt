/*
 * Click handler for the row and its PDF view that reads the MyTeamEFLKViewParam stored in the
 * clicked view's tag by ViewHolderMyTeamEFLK.bind and passes it to that item's callback.
 */
package com.welvotix.sequispro.android.eflk.myteameflk

import android.view.View

class RowClickListener(private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // ZERO_VALUE opens the PDF of the form, any other action opens the form itself
        when (action) {
            ViewHolderMyTeamEFLK.ZERO_VALUE -> {
                // An unbound view has no param tag, and a null callback drops the click.
                if (view.tag is MyTeamEFLKViewParam) {
                    val param = view.tag as MyTeamEFLKViewParam
                    param.callback?.onClickPdf(param)
                }
            }
            else -> {
                if (view.tag is MyTeamEFLKViewParam) {
                    val param = view.tag as MyTeamEFLKViewParam
                    param.callback?.onClickItem(param)
                }
            }
        }
    }
}
