/*
 * Routes a row click to the callback held in the row's tag. After a lead is taken, it reloads the
 * list and shows a snackbar naming the lead's benefit.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import android.view.View

import com.welvotix.sequispro.android.R

import io.reactivex.rxjava3.functions.Action

class StreamItemClickListener : View.OnClickListener {

    override fun onClick(view: View) {

        // A view whose tag is not a row model, such as one not yet bound, ignores the click.
        if (view.tag !is StreamListViewParam) return

        val param = view.tag as StreamListViewParam
        param.callback?.onClick(param)
    }

    class ShowNotReferredSnackBar(
        private val presenter: StreamPresenterImpl,
        private val param: StreamListViewParam):
        Action {

        override fun run() {

            presenter.reload()
            presenter.streamView.showSnackBar(presenter.streamView.getString(R.string.refer_lead_request_sent, param.benefit))
        }
    }
}
