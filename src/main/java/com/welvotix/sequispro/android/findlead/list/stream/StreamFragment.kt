/*
 * Shows the paged stream of leads in a swipe-to-refresh list, along with confirm, limit and
 * not-available dialogs. startPaging builds a Pager over the given source, runs each PagingData
 * through StartPagingMapper to add dividers, and hands the result to pagingAdapter. refresh runs
 * on every resume and every swipe: it clears the list, shows the spinner and asks the presenter to
 * reload. A load-state listener hides the spinner once the adapter's refresh stops loading. The
 * binding and that listener exist only between view creation and onDestroyView.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.rxjava3.observable
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.widget.adapter.LoadMoreAdapter
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.databinding.FragmentFindleadStreamBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class StreamFragment : BaseFragment(), StreamView {
    /**
     * Koin resolves the presenter lazily, on first access to value, and passes this fragment as
     * its injection parameter.
     */
    val presenterLazy = inject<StreamPresenter> { parametersOf(this) }

    /**
     * Non-null only from onCreateView until onDestroyView, so code that may run after the view is
     * gone must use safe calls.
     */
    var binding: FragmentFindleadStreamBinding? = null
    /**
     * Separator that toDivider places between two adjacent items.
     */
    val listDivider = PagingDivider(height = 16, backgroundColor = 2131100302)
    /**
     * Separator that toDivider places after the last item.
     */
    val footerDivider = PagingDivider(height = 8, backgroundColor = 2131100339)
    /**
     * A field of the fragment rather than the view, so it outlives view recreation; Comparator
     * matches entries by lead id.
     */
    val pagingAdapter = PagingAdapter(
        StreamListViewParam.Comparator
    )
    /**
     * Kept so onDestroyView can remove exactly the listener added in onViewCreated.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFindleadStreamBinding.inflate(inflater, container, false)

        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter outlives the view, so without removal a new listener would pile up with each
        // view creation.
        loadStateListener?.let { pagingAdapter.removeLoadStateListener(it) }
        loadStateListener = null

        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Each return to the foreground reloads the stream.
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val loadHandler: (CombinedLoadStates) -> Unit = { loadStates ->
            if (loadStates.refresh !is LoadState.Loading) {
                binding?.streamSwipeRefreshLayout?.isRefreshing = false
            }
        }
        pagingAdapter.addLoadStateListener(loadHandler)
        loadStateListener = loadHandler

        binding!!.streamListContent.run {
            layoutManager = LinearLayoutManager(requireContext())
            // withLoadStateFooter appends a LoadMoreAdapter row that reflects the append load
            // state.
            adapter = pagingAdapter.withLoadStateFooter(LoadMoreAdapter())
        }

        binding!!.streamSwipeRefreshLayout.run {
            setOnRefreshListener { refresh() }
        }
    }

    fun refresh() {
        // Only a visible fragment shows the spinner and clears the list; the presenter reloads in
        // either case.
        if (isVisible) {
            binding!!.streamSwipeRefreshLayout.isRefreshing = true

            // Submitting empty data drops the old entries at once, before the reload brings new
            // pages.
            pagingAdapter.submitData(lifecycle, PagingData.empty())
        }

        presenterLazy.value.reload()
    }

    fun showNotAvailableDialog() {
        // Alert built from string resources, with NotAvailableDialogCallback, whose confirm does
        // nothing.
        ConfirmDialog().apply {
            this.data = ConfirmDialogData(
                title = this@StreamFragment.getString(R.string.lead_find_alert_title),
                iconId = R.drawable.ic_alert,
                text = this@StreamFragment.getString(R.string.lead_find_alert_description),
                buttonString = this@StreamFragment.getString(R.string.ok),
                callback = NotAvailableDialogCallback()
            )

        }.show(requireActivity().supportFragmentManager, "")
    }

    /** Shows the pages [source] loads, with the dividers between them (the presenter's load of the stream). */
    fun startPaging(source: SqproPagingDataSource) {
        // With page size 20 and no placeholders, only loaded items appear; the factory returns the
        // same source each time, and the subscription is kept in disposables.
        disposables.add(
            Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) { source }.observable
                .map(StartPagingMapper(this))
                .subscribe(StartPagingConsumer(this), StartPagingErrorConsumer)
        )
    }

    /** Tells the agent that no more leads can be taken while the taken ones are at the maximum. */
    fun showLimitDialog() {
        ConfirmDialog().apply {
            this.data = ConfirmDialogData(
                title = this@StreamFragment.getString(R.string.findlead_limit_title),
                iconId = R.drawable.ic_alert,
                text = this@StreamFragment.getString(R.string.findlead_limit_description),
                buttonString = this@StreamFragment.getString(R.string.ok),
                callback = LimitDialogCallback(),
                showCancel = false
            )
        }.show(requireActivity().supportFragmentManager, "")
    }

    /** Asks before the lead of [param] is taken; confirming takes it through the presenter. */
    fun showConfirmDialog(param: StreamListViewParam) {
        ConfirmDialog().apply {
            // The description string takes the lead's benefit and city as format arguments.
            this.data = ConfirmDialogData(
                title = this@StreamFragment.getString(R.string.findlead_take_title),
                iconId = R.drawable.ic_alert,
                text = this@StreamFragment.getString(R.string.findlead_take_description, param.benefit, param.city),
                buttonString = this@StreamFragment.getString(R.string.findlead_take_button),
                callback = ConfirmCallback(this@StreamFragment, param)
            )
        }.show(requireActivity().supportFragmentManager, "")
    }
}
