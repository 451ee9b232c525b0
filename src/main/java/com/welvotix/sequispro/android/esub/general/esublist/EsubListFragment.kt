/*
 * Shows a paged list of e-submissions for one status, draft or submitted, read from the
 * "parcel_data" argument. A reload starts when this status's shared search keyword changes, on
 * swipe refresh, on the create button and when the index screen returns. It sends an intent to the
 * list view model, whose batches of states are rendered on the main thread. A StartPaging state
 * builds a new Pager that feeds the adapter with dividers, and other states open detail or index
 * screens. The status must be set in onViewCreated before keyword, reload or onResume read it.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.rxjava3.observable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.PolisDetailActivity
import com.welvotix.sequispro.android.PolisDetailParcelData
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.EsubStatusType
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.LoadMoreAdapter
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialogData
import com.welvotix.sequispro.android.databinding.FragmentEsubListBinding
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailParcelData
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexParcelData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import androidx.paging.CombinedLoadStates
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubListFragment : BaseFragment() {
    /**
     * Set in onViewCreated from the "parcel_data" argument; if that argument is missing it stays
     * unset, and the first read throws UninitializedPropertyAccessException.
     */
    private lateinit var esubStatusType: EsubStatusType

    /**
     * Scoped to the activity, so search keywords set by other fragments of the same activity reach
     * this one.
     */
    private val observableViewModelDelegate by activityViewModels<EsubListObservableViewModel>()

    private val listViewModel: EsubListViewModel by inject()

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads below rely on the view
     * existing.
     */
    private var binding: FragmentEsubListBinding? = null

    /**
     * Kept so the next StartPaging can remove this listener before adding its own, so listeners do
     * not pile up on the adapter.
     */
    private var pagesUpdatedListener: (() -> Unit)? = null

    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * Only one pager may feed the adapter; the previous one is disposed when a new StartPaging
     * arrives.
     */
    private var pagerDisposable: Disposable? = null

    /**
     * Reloads on any result, whatever the result code.
     */
    private val indexLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { reload() }

    private val detailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * The callback routes a draft tap to the view model, opens policy detail for a completed
     * submission, and lets the view model decide for the rest.
     */
    private val pagingAdapter = PagingAdapter(
        EsubListViewParam.DiffCallback() as DiffUtil.ItemCallback<Any>, object : EsubListCallback {
            override fun onEsubSelected(item: EsubListViewParam) {
                when (item.esubStatusType) {
                    EsubStatusType.DRAFT -> {
                        listViewModel.dispatchIntent(EsubListIntent.ClickDraft(item.esubNumber))
                    }
                    EsubStatusType.SUBMITTED -> {
                        // Only the exact, case-sensitive value "completed" opens policy detail,
                        // keyed by invoice code rather than e-submission number.
                        if (item.submissionStatus == "completed") {
                            val intent = Intent(requireContext(), PolisDetailActivity::class.java)
                            intent.putExtra(
                                "parcel_data",
                                PolisDetailParcelData(item.invoiceCode)
                            )
                            detailLauncher.launch(intent)
                        } else {
                            // The view model answers with a GoToNotCompletedDetail state, handled
                            // in the render loop below.
                            listViewModel.dispatchIntent(EsubListIntent.ClickNotCompleted(item.esubNumber))
                        }
                    }
                }
            }

            // Deleting takes two steps: DeleteDialog's onDelete only opens a ConfirmDialog, and
            // only its onConfirm dispatches the delete.
            override fun onEsubEdit(item: EsubListViewParam) {
                val deleteDialog = DeleteDialog()
                deleteDialog.data = DeleteDialogData(object : DeleteDialog.Callback {
                    override fun onDelete() {
                        val confirmDialog = ConfirmDialog()
                        confirmDialog.data = ConfirmDialogData(getString(R.string.dialog_confirm_title), R.drawable.ic_notification_warning, getString(R.string.dialog_delete_esub_message), getString(R.string.dialog_delete_esub_button), object: ConfirmDialog.Callback {
                            override fun onConfirm() {
                                // Read at confirm time, so a keyword changed while the dialogs
                                // were open is the one sent.
                                val keyword = keyword
                                Timber.d("reload esublistfragment ${esubStatusType.name} keyword=$keyword")
                                // Same keyword rule as reload(): a keyword of 1 or 2 characters
                                // is not used as a filter, but the delete still goes ahead.
                                val validKeyword = if (keyword.isEmpty() || keyword.length >= 3) keyword else ""
                                listViewModel.dispatchIntent(EsubListIntent.DeleteEsub(item.esubNumber, validKeyword, esubStatusType))
                            }
                        })

                        // Shown on the activity's fragment manager with an empty tag.
                        confirmDialog.show(requireActivity().supportFragmentManager, "")
                    }
                })

                deleteDialog.show(requireActivity().supportFragmentManager, "")
            }
        })

    /**
     * Used between two items (height 20), as the separator lambda below shows.
     */
    private val firstPageDivider = PagingDivider(
        height = 20, backgroundColor = R.color.divider
    )

    /**
     * Used at the list edges, where one side of the separator has no item.
     */
    private val nextPageDivider = PagingDivider(
        height = 10, backgroundColor = R.color.highlightedDivider
    )

    /**
     * Picks the LiveData for this fragment's status; a null value reads as "".
     */
    val keyword: String
        get() = when (esubStatusType) {
            EsubStatusType.DRAFT -> observableViewModelDelegate.draftSearchKeyword.value ?: ""
            EsubStatusType.SUBMITTED -> observableViewModelDelegate.submittedSearchKeyword.value ?: ""
        }

    /**
     * Only an empty keyword or one of 3+ characters starts a load: "" or "abc" dispatch Reload,
     * while "ab" does not and only stops the refresh spinner so a swipe does not keep spinning.
     */
    fun reload() {
        val keyword = keyword
        Timber.d("reload esublistfragment ${esubStatusType.name} keyword=$keyword")
        if (keyword.isEmpty() || keyword.length >= 3) {
            listViewModel.dispatchIntent(EsubListIntent.Reload(keyword, esubStatusType))
        } else {
            binding!!.fragmentEsubListSwipeRefresh.isRefreshing = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = FragmentEsubListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so a fragment kept on the back stack does not hold a destroyed
        // view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        Timber.d("EsubListFragment onResume ${esubStatusType.name}")
        // Logs a screen view on every resume, with the screen name chosen by status.
        trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
            TrackerParamKey.SCREENNAME to when(esubStatusType){
                EsubStatusType.DRAFT -> "sales_spaj-list-draft"
                EsubStatusType.SUBMITTED -> "sales_spaj-list-submitted"
            },
            TrackerParamKey.SCREENCATEGORY to "sales_spaj",
            TrackerParamKey.SCREENSUBCATEGORY to "list"
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            fragmentEsubListRecycler.layoutManager = LinearLayoutManager(requireContext())
            // The footer adapter shows the append load state under the items.
            fragmentEsubListRecycler.adapter = pagingAdapter.withLoadStateFooter(LoadMoreAdapter())
            fragmentEsubListSwipeRefresh.setOnRefreshListener { reload() }
            // The create button only reloads the list here.
            fragmentEsubListCreateEsub.setOnClickListener { reload() }

            arguments?.let { args ->
                args.getParcelable<EsubStatusType>("parcel_data")?.let {
                    esubStatusType = it
                }

                when (esubStatusType) {
                    EsubStatusType.DRAFT -> {
                        // Bound to the view lifecycle; LiveData delivers the current value once
                        // the view starts, so a stored keyword can cause a second reload after the
                        // one below.
                        observableViewModelDelegate.draftSearchKeyword.observe(viewLifecycleOwner) { reload() }
                    }
                    EsubStatusType.SUBMITTED -> {
                        observableViewModelDelegate.submittedSearchKeyword.observe(viewLifecycleOwner) { reload() }
                    }
                }

                // Each emission is a list of states rendered in order; the subscription is added
                // to the base fragment's disposables.
                disposables.add((listViewModel.listen() as Observable<List<*>>)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ states ->
                        states.forEach { state ->
                            Timber.d("render ${state?.javaClass?.simpleName}")
                            // Every state sets the loading indicator, so a later non-Loading state
                            // in the same batch hides it again.
                            showLoading(state is EsubListState.Loading)
                            when (state) {
                                is EsubListState.GoToIndex -> {
                                    // Returning from this screen triggers reload through
                                    // indexLauncher.
                                    val intent = Intent(requireContext(), state.targetClass)
                                    intent.putExtra("parcel_data", EsubIndexParcelData(state.applyNumber))
                                    indexLauncher.launch(intent)
                                }

                                is EsubListState.GoToNotCompletedDetail -> {
                                    val intent = Intent(requireContext(), state.targetClass)
                                    intent.putExtra("parcel_data", EsubDetailParcelData(state.applyNumber))
                                    detailLauncher.launch(intent)
                                }

                                is EsubListState.StartPaging -> {
                                    // Stops the old pager before the list is cleared, so it cannot
                                    // submit stale pages afterwards.
                                    pagerDisposable?.dispose()
                                    // remove previous dataset
                                    pagingAdapter.submitData(lifecycle, PagingData.empty())
                                    // Swaps the previously registered pages listener for a new
                                    // one.
                                    pagesUpdatedListener?.let { pagingAdapter.removeOnPagesUpdatedListener(it) }
                                    val pagesListener: () -> Unit = { }
                                    pagesUpdatedListener = pagesListener
                                    pagingAdapter.addOnPagesUpdatedListener(pagesListener)
                                    loadStateListener?.let { pagingAdapter.removeLoadStateListener(it) }
                                    // Ends the swipe spinner once the refresh load is no longer
                                    // Loading, either NotLoading or Error.
                                    val stateListener: (CombinedLoadStates) -> Unit = { loadStates ->
                                        if (loadStates.refresh !is LoadState.Loading) {
                                            binding?.fragmentEsubListSwipeRefresh?.isRefreshing = false
                                        }
                                    }
                                    loadStateListener = stateListener
                                    pagingAdapter.addLoadStateListener(stateListener)

                                    // paging
                                    val paging = PagingConfig(pageSize = 20, enablePlaceholders = false)
                                    // The factory builds a fresh PagingSource each time the Pager
                                    // needs one, which Paging requires after an invalidation.
                                    val pager = Pager(paging) { state.createPagingSource() }
                                    // For items A, B, C the result is edge divider, A, divider, B,
                                    // divider, C, edge divider; the edge ones come from the null
                                    // before at the start and the null after at the end.
                                    pager.observable
                                        .map { pagingData ->
                                            // divider between two items, the other one at the list edges
                                            pagingData.insertSeparators { before: Any?, after: Any? ->
                                                if (before != null && after != null) firstPageDivider
                                                else nextPageDivider
                                            }
                                        }
                                        .subscribe({ adapterResult ->
                                            pagingAdapter.submitData(lifecycle, adapterResult)
                                            // Each new PagingData also ends the swipe spinner.
                                            binding!!.fragmentEsubListSwipeRefresh.isRefreshing = false
                                        }, { error ->
                                            Timber.e(error)
                                            binding!!.fragmentEsubListSwipeRefresh.isRefreshing = false
                                        }).also { disposable ->
                                            pagerDisposable = disposable
                                            // Also added to the fragment's disposables, so it is
                                            // cleared with them as well as on the next
                                            // StartPaging.
                                            disposables.add(disposable)
                                        }
                                }

                                is EsubListState.Error -> {
                                    // Shows the state's message; list content already on screen
                                    // stays.
                                    showDefaultSnackBar(state.error)
                                }

                                else -> {
                                }
                            }
                        }
                    }, { e ->
                        showDefaultSnackBar(StringUtil.getErrorMessage(e))
                    }
                    ))
                Timber.d("EsubListFragment onViewCreated ${esubStatusType.name}")
                // Runs after the subscription above, so the states this Reload causes are
                // observed.
                reload()
            }
        }
    }
}
