/*
 * Routes a click by kind: kinds 0 and 1 read the clicked view's tag and, when it is a
 * GetSIListResponse, hand it to the holder's callback if that callback is an SIListCallback; any
 * other kind casts the target to a fragment and reloads it.
 */
package com.welvotix.sequispro.android.si.silist

import android.view.View
import com.welvotix.sequispro.android.core.entity.GetSIListResponse

// kind 0 and 1 are item clicks on a ViewHolderSIList, any other kind reloads a SIListFragment
class SIListClickListener(
        val target: Any?,
        val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                v.run {
                    // A null tag or a tag of another type is ignored without any callback.
                    tag.let {
                        if (it is GetSIListResponse) {
                            ((target as ViewHolderSIList).callback as? SIListCallback)?.onListRefreshed(it)
                        }
                    }
                }
            }
            1 -> {
                v.run {
                    tag.let {
                        if (it is GetSIListResponse) {
                            ((target as ViewHolderSIList).callback as? SIListCallback)?.onClickOption(it)
                        }
                    }
                }
            }
            else -> (target as SIListFragment).reload()
        }
    }
}
