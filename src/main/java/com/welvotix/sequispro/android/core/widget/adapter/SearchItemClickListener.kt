/*
 * Handles taps on MultipleSearchAdapter rows and icons. It looks up the FormTextMultipleSearch
 * stored in the tag of the adapter's Callback.view and passes it, with the row's content, to that
 * form's callback through onValueChanged. The two branches on mode run the same steps. Nothing
 * happens if the tag is any other type or the form has no callback.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.View
import com.welvotix.sequispro.android.core.widget.form.FormTextMultipleSearch

class SearchItemClickListener(
    val adapter: MultipleSearchAdapter,
    val itemData: MultipleSearchAdapter.ItemData,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val view = adapter.callback.view
                val param = view.tag
                if (param is FormTextMultipleSearch) {
                    param.callback?.onValueChanged(param, itemData.content)
                }
            }
            else -> {
                val view = adapter.callback.view
                val param = view.tag
                if (param is FormTextMultipleSearch) {
                    param.callback?.onValueChanged(param, itemData.content)
                }
            }
        }
    }
}
