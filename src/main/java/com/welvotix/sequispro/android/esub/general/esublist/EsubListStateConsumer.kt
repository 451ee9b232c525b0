/*
 * Updates EsubListFragment from a stream. Type 0 renders the load state by showing at most one of
 * the error, empty, search-empty and loading views, and any other type reloads the list.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import android.view.View
import z3.J_2
import z3.K_2
import z3.L_2
import z3.r_2

class EsubListStateConsumer(private val fragment: EsubListFragment, private val type: Int) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // type 0 renders the load states, the other types reload the list
        when (type) {
            0 -> {
                // The item must be an r_2, otherwise this throws ClassCastException.
                it as r_2

                // The binding must be set, so this may only run while the fragment's view exists.
                val binding = fragment.binding!!

                // Every state view is hidden first, so a stale view from the last state never
                // stays next to the new one.
                binding.error.visibility = View.GONE
                binding.empty.visibility = View.GONE
                binding.loadinglayout.visibility = View.GONE
                binding.searchempty.visibility = View.GONE

                when (it.a) {
                    is J_2 -> {
                        binding.error.visibility = View.VISIBLE
                    }
                    is L_2 if (it.b is L_2 && it.c is L_2) -> {

                        // Example: 2 items that are both first-page or next-page dividers keep
                        // isEmpty true, and with 0 items the loop does not run, so the list is
                        // also empty.
                        val itemCount = fragment.pagingAdapter.itemCount
                        var isEmpty = true

                        // only divider rows means there is nothing to show
                        for (i in 0 until itemCount) {
                            val itemViewType = fragment.pagingAdapter.getItemViewType(i)
                            if (itemViewType != fragment.firstPageDivider.layoutId && itemViewType != fragment.nextPageDivider.layoutId) {
                                isEmpty = false
                                break
                            }
                        }

                        when (isEmpty) {
                            true -> {
                                // A null or empty keyword shows the plain empty view, and a
                                // keyword shows the search-empty view instead.
                                if (fragment.keyword.isNullOrEmpty()) {
                                    binding.empty.visibility = View.VISIBLE
                                } else {
                                    binding.searchempty.visibility = View.VISIBLE
                                }
                            }
                            false -> {
                            }
                        }
                    }
                    is K_2 -> binding.loadinglayout.visibility = View.VISIBLE
                }
            }
            1 -> fragment.reload()
            else -> fragment.reload()
        }
    }
}
