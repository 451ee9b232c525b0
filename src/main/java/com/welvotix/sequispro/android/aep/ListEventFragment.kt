/*
 * Hosts the event list screen: a four-tab pager, a search bar and a branch label. The view model's
 * state stream is subscribed in onCreate and copied into the state LiveData, which the branch
 * label and BranchGenericAEPListener read, while user input goes back as intents on
 * viewModel.intents. Subscriptions made in onCreate are cleared in onDestroy and those made for
 * the view in onDestroyView, so a rebuilt view subscribes again without doubling the state feed.
 */
package com.welvotix.sequispro.android.aep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.welvotix.sequispro.android.R
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.aep.listEvent.ListEventParentState
import com.welvotix.sequispro.android.aep.listEvent.ListEventParentViewModelImpl
import com.welvotix.sequispro.android.aep.listEvent.ListeventAdapter
import com.welvotix.sequispro.android.aep.listEvent.ListeventParentIntent
import com.welvotix.sequispro.android.aep.listEvent.TABList
import com.welvotix.sequispro.android.databinding.FragmentAepListEventBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel

class ListEventFragment : Fragment() {

    var binding: FragmentAepListEventBinding? = null
    private var tabMediator: TabLayoutMediator? = null

    val viewModel by viewModel<ListEventParentViewModelImpl>()
    /**
     * Latest state, set on the main thread; holds a default ListEventParentState until the view
     * model first emits.
     */
    val state = MutableLiveData(ListEventParentState())
    private val disposables = CompositeDisposable()
    private val viewDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate rather than with the view, so state keeps arriving while the view
        // is torn down and rebuilt.
        disposables.add(viewModel.states().observeOn(AndroidSchedulers.mainThread()).subscribe({
            state.value = it
        }, { error ->
            Timber.e(error)
        }))
        viewModel.intents.accept(ListeventParentIntent.Init)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAepListEventBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        // The mediator is detached before the pager adapter is removed, and the binding is nulled
        // only after its pager has been cleared.
        tabMediator?.detach()
        tabMediator = null
        binding!!.pager.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.header.setNavigationOnClickListener(ListEventClickListener(this, 2))
        binding!!.add.setOnClickListener(ListEventClickListener(this, 0))

        val tabList = listOf(TABList.MY_EVENTS, TABList.ON_GOING, TABList.UPCOMING, TABList.FINISHED)
        binding!!.pager.adapter = ListeventAdapter(this, tabList, null, false)
        tabMediator = TabLayoutMediator(binding!!.tabLayout, binding!!.pager, { tab, position -> tab.text = tabList[position].title })
            .apply {
                attach()
            }
        // The limit equals the tab count of four, so every page is kept alive while switching
        // tabs.
        binding!!.pager.offscreenPageLimit = tabList.size

        // skipInitialValue stops the current text from being sent as a query at subscription, so
        // only edits start a search.
        viewDisposables.add(binding!!.searchBar.textChanges().skipInitialValue()
            .subscribe({
                viewModel.intents.accept(ListeventParentIntent.searchQueryIntent(it.toString()))
            }, {
                Timber.e(it)
            }))
        // When no listed branch matches the state's code, the label falls back to the
        // aep_label_semua_kantor string.
        state.observe(viewLifecycleOwner) { st ->
            binding!!.tvBranch.text = st.branchList.firstOrNull { it.branchCode == st.branchCode }?.branchName ?: requireContext().getString(R.string.aep_label_semua_kantor)
        }

        binding!!.searchCancel.setOnClickListener(ListEventClickListener(this, 1))
    }
}
