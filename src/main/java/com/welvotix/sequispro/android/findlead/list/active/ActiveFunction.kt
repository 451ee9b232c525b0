/*
 * Serves two jobs chosen by selector: with 0 the owner is the presenter, and the result is a
 * Single that zips all leads with the benefits and maps them to one paging page; with any other
 * value the owner is the fragment, and the input is the adapter's load states, which set the
 * loading, empty and list views. The owner and input casts must match the selector, or a
 * ClassCastException is thrown.
 */
package com.welvotix.sequispro.android.findlead.list.active

import android.view.View
import com.welvotix.sequispro.android.ErrorReturnFunction
import io.reactivex.rxjava3.core.Single
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class ActiveFunction(val owner: Any, val selector: Int) :
    Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        return when(selector) {
            0 -> {
                with(owner as ActivePresenterImpl) {
                    // Both requests run on the io scheduler, and the map runs on the main thread
                    // because it comes after observeOn; errors become the value from
                    // ErrorReturnFunction instead of failing the Single.
                    Single.zip(findLeadUsecase.getAllLeads(), benefitUsecase.getBenefits(), ReloadPairCombiner)
                        .subscribeOn(networkScheduler)
                        .observeOn(mainScheduler)
                        .doFinally(RefreshDoneAction(this))
                        .map(ReloadLeadMapper(this))
                        .onErrorReturn(ErrorReturnFunction<Int, Any>(22))
                }
            }

            else -> {
                val states = input as CombinedLoadStates
                with(owner as ActiveFragment) {
                    // Reset to the list layout first so every state starts from the same views;
                    // error states keep this default.
                    binding!!.loadinglayout.visibility = View.GONE
                    binding!!.empty.visibility = View.GONE
                    binding!!.top.visibility = View.VISIBLE
                    when (states.refresh) {
                        is LoadState.Loading -> {
                            binding!!.loadinglayout.visibility = View.VISIBLE
                            binding!!.top.visibility = View.GONE
                        }
                        is LoadState.NotLoading -> {
                            if (states.prepend is LoadState.NotLoading && states.append is LoadState.NotLoading) {
                                // An adapter with zero items also passes the all check below,
                                // since the range is empty, so an empty list shows the empty view.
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
