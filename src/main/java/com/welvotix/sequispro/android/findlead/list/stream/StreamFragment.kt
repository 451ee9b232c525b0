package com.welvotix.sequispro.android.findlead.list.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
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
     * The presenter is created on first access of value and receives this fragment as its
     * parameter.
     */
    val presenterLazy = inject<StreamPresenter> { parametersOf(this) }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentFindleadStreamBinding? = null
    /**
     * Used by toDivider: listDivider goes between adjacent items, footerDivider after the last
     * item.
     */
    val listDivider = PagingDivider(0, 16, 2131100302)
    val footerDivider = PagingDivider(0, 8, 2131100339)
    val pagingAdapter = PagingAdapter(
        StreamListViewParam.Comparator
    )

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

        binding = null
    }

    override fun onResume() {
        super.onResume()

        // The list reloads every time the fragment resumes, not only on first display.
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the swipe spinner once the refresh state leaves Loading, whether it ends in
        // NotLoading or Error.
        val loadHandler: (CombinedLoadStates) -> Unit = { loadStates ->
            if (loadStates.refresh !is LoadState.Loading) {
                binding?.streamSwipeRefreshLayout?.isRefreshing = false
            }
        }
        pagingAdapter.addLoadStateListener(loadHandler)

        binding!!.streamListContent.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The footer shows the append load state below the items.
            adapter = pagingAdapter.withLoadStateFooter(LoadMoreAdapter())
        }

        binding!!.streamSwipeRefreshLayout.run {
            setOnRefreshListener { refresh() }
        }
    }

    fun refresh() {
        // The binding is touched only while the fragment is visible, because a view then exists;
        // the presenter load runs either way.
        if (isVisible) {
            binding!!.streamSwipeRefreshLayout.isRefreshing = true

            val lifecycle = lifecycle
            // Clears the current items before the presenter delivers fresh data.
            pagingAdapter.submitData(lifecycle, PagingData.empty())
        }

        presenterLazy.value.loadStreamLeads()
    }

    fun showNotAvailableDialog() {
        ConfirmDialog().apply {
            this.data = ConfirmDialogData(
                title = getString(R.string.lead_find_alert_title),
                iconId = R.drawable.ic_alert,
                description = getString(R.string.lead_find_alert_description),
                buttonText = getString(R.string.ok),
                callback = NotAvailableDialogCallback()
            )

        }.show(requireActivity().supportFragmentManager, "")
    }
}
