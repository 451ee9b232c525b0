/*
 * Routes a click by type: types 0 and 1 act on the list entry tagged on the clicked view, passing
 * it to the holder's EsubListCallback, and any other type reloads the list.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import android.view.View

class EsubListClickListener(private val holder: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // types 0 and 1 act on a list item, the default reloads the fragment
        when (type) {
            0, 1 -> {
                when (val tag = v.tag) {
                    is EsubListViewParam -> {
                        // For types 0 and 1 the holder must be a ViewHolderEsubList, and for any
                        // other type an EsubListFragment; a mismatch throws ClassCastException.
                        val viewHolder = holder as ViewHolderEsubList
                        when (val callback = viewHolder.callback) {
                            is EsubListCallback -> {
                                // Type 0 selects the entry and type 1 opens it for editing.
                                when (type) {
                                    0 -> callback.onEsubSelected(tag)
                                    else -> callback.onEsubEdit(tag)
                                }
                            }
                            else -> return
                        }
                    }
                    else -> return
                }
            }
            else -> (holder as EsubListFragment).reload()
        }
    }
}
