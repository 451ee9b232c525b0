/*
 * Passes a row tap to the adapter's callback with the MasterParam from the tag.
 */
package com.welvotix.sequispro.android.choosesearch

import android.view.View

class ChooseSearchItemClickListener(
    private val adapter: ChooseSearchAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        val tag = view.tag
        // Tags of any other type, and null, are ignored.
        when (tag) {
            is ChooseSearchViewParam -> {
                adapter.callback.onSelected(tag.masterParam)
            }
        }
    }
}
