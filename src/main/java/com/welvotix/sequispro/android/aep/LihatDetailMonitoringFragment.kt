/*
 * Shows the monitoring events of one branch across three tabs, with a search field. onCreate
 * parses the branch code and name from the arguments. onViewCreated sends the branch code to the
 * view model, builds the tabbed pager, and streams search-text edits to the view model as intents.
 * onDestroyView detaches the mediator, drops the pager adapter, clears the search subscription and
 * releases the binding, so a later view can be built afresh against the same fragment.
 */
package com.welvotix.sequispro.android.aep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.aep.listEvent.ListEventParentViewModelImpl
import com.welvotix.sequispro.android.aep.listEvent.ListeventAdapter
import com.welvotix.sequispro.android.aep.listEvent.ListeventParentIntent
import com.welvotix.sequispro.android.aep.listEvent.TABList
import com.welvotix.sequispro.android.databinding.FragmentMonitoringListEventBinding

import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.google.android.material.tabs.TabLayoutMediator
import timber.log.Timber

class LihatDetailMonitoringFragment : Fragment() {

    private var binding: FragmentMonitoringListEventBinding? = null
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Stays null when no arguments bundle was passed. In that case the toolbar title, branch
     * intent and tabs are never set up.
     */
    private var args: LihatDetailMonitoringFragmentArgs? = null

    /**
     * Lives as long as the fragment, not the view. It is cleared rather than disposed in
     * onDestroyView, because a disposed composite would reject the subscription added for the next
     * view.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            args = LihatDetailMonitoringFragmentArgs.fromBundle(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return FragmentMonitoringListEventBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // remove and release bindings to support view recreation
        tabMediator?.detach()
        tabMediator = null
        // Assumes the view still exists. It drops the pager's adapter before the binding is
        // released.
        binding!!.viewPager.adapter = null
        disposables.clear()
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {

            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            args?.let {
                // The branch code goes to the view model as an intent and is also passed to each
                // pager page below.
                viewModel.intents.accept(ListeventParentIntent.updateBranchCode(it.branchCode))
                toolbar.title = it.branchName
                val types = listOf(
                    TABList.ON_GOING_MONITORING,
                    TABList.UPCOMING_MONITORING,
                    TABList.FINISHED_MONITORING
                )
                val pagerAdapter = ListeventAdapter(this@LihatDetailMonitoringFragment, types, it.branchCode, true)
                viewPager.adapter = pagerAdapter
                // Each tab is labelled with the enum constant's name, for example
                // ON_GOING_MONITORING.
                tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = types[position].name
                }.also { mediator ->
                    mediator.attach()
                }
                // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild
                // them.
                viewPager.offscreenPageLimit = types.size
            }

            // skipInitialValue stops the text present at subscription from being sent, so only
            // edits produce search intents. Errors are logged and end the stream.
            val disposable = etSearch.textChanges()
                .skipInitialValue()
                .subscribe(
                    { query ->
                        viewModel.intents.accept(ListeventParentIntent.searchQueryIntent(query.toString()))
                    },
                    { error -> Timber.e(error) }
                )
            disposables.add(disposable)
        }
    }

    /**
     * Resolved lazily by Koin the first time onViewCreated touches it.
     */
    private val viewModel by viewModel<ListEventParentViewModelImpl>()
}
