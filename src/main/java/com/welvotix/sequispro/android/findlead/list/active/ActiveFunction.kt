package com.welvotix.sequispro.android.findlead.list.active

import android.view.View
import com.welvotix.sequispro.android.ErrorReturnFunction
import io.reactivex.rxjava3.core.Single
import z3.K_2
import z3.L_2
import z3.r_2

/**
 * When selector is 0, this builds the page load from a presenter owner. Any other value updates
 * the fragment's loading and empty views, and then owner must be the fragment.
 */
class ActiveFunction(val owner: Any, val selector: Int) :
    Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when(selector) {
            0 -> {
                with(owner as ActivePresenterImpl) {
                    // Both requests must succeed for the page to load. Errors are then replaced by
                    // onErrorReturn, so the paging source receives a value instead of an error.
                    Single.zip(findLeadUsecase.getAllLeads(), benefitUsecase.getBenefits(), ReloadPairCombiner)
                        .subscribeOn(networkScheduler)
                        .observeOn(mainScheduler)
                        .doFinally(RefreshDoneAction(this))
                        .map(ReloadLeadMapper(this))
                        .onErrorReturn(ErrorReturnFunction(22))
                }
            }

            else -> {
                val states = p1 as r_2
                with(owner as ActiveFragment) {
                    // Every view is first reset to the list state, and the branches below override
                    // it.
                    binding!!.loadinglayout.visibility = View.GONE
                    binding!!.empty.visibility = View.GONE
                    binding!!.top.visibility = View.VISIBLE
                    when (states.a) {
                        is K_2 -> {
                            binding!!.loadinglayout.visibility = View.VISIBLE
                            binding!!.top.visibility = View.GONE
                        }
                        is L_2 -> {
                            if (states.b is L_2 && states.c is L_2) {
                                // With zero items the all-check is true, so an empty adapter shows
                                // the empty view.
                                val itemLimit = pagingAdapter.itemCount
                                /* show the empty view only when every item is a large divider */
                                if ((0 until itemLimit).all { pagingAdapter.getItemViewType(it) == largeDivider.getLayoutId() }) {
                                    binding!!.empty.visibility = View.VISIBLE
                                    binding!!.top.visibility = View.GONE
                                }
                            }
                        }
                        else -> {}
                    }
                }
                Unit
            }
        }
    }
}
