/*
 * Shows one tab of a paged event list inside a parent fragment. The tab-type argument picks the
 * use-case invoker the view model loads with. Each view-model state is turned into adapter rows:
 * events, loading placeholders or a trailing load-more row. The next page is requested when
 * scrolling comes to rest with the load-more row fully visible. Search text and branch changes
 * come from the parent view model, and all subscriptions end in onDestroyView.
 */
package com.welvotix.sequispro.android.aep.listEvent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.recyclerview.scrollEvents
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventDataItem
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabIntent
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabUseCaseInvoker
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabViewModelImpl
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListeventTabAdapter
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListeventTabState
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.databinding.FragmentListEventTabBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class ListEventTabFragment : Fragment() {

    companion object {
        private const val KEY_BRANCH_CODE = "ListEventTabFragment_branch_code"
        private const val KEY_TYPE = "ListEventTabFragment_type"
        private const val KEY_IS_FROM_MONITORING = "ListEventTabFragment_is_from_monitoring"

        private const val TYPE_MY_EVENTS = "my_events"
        private const val TYPE_FINISHED_EVENTS = "finished"
        private const val TYPE_ON_GOING_EVENTS = "on_going"
        private const val TYPE_UPCOMING_EVENTS = "upcoming"
        private const val TYPE_FINISHED_EVENTS_MONITORING = "finished_monitoring"
        private const val TYPE_ON_GOING_EVENTS_MONITORING = "on_going_monitoring"
        private const val TYPE_UPCOMING_EVENTS_MONITORING = "upcoming_monitoring"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every `binding!!` below assumes the
     * view currently exists.
     */
    var binding: FragmentListEventTabBinding? = null

    /**
     * The lazy is unsynchronized, so first access must come from one thread; here that is
     * onViewCreated on the main thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ListEventTabViewModelImpl>()
    }

    /**
     * requireParentFragment throws unless this fragment is nested in a parent fragment, which must
     * own a ListEventParentViewModelImpl.
     */
    private val parentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireParentFragment().getViewModel<ListEventParentViewModelImpl>()
    }

    /**
     * Parent queries shorter than this are sent as an empty search, e.g. "ab" becomes "" while
     * "abc" is passed through.
     */
    private val minSearchLength = 3

    private val disposables = CompositeDisposable()

    private val adapter by lazy {
        ListeventTabAdapter(
            ListEventTabAdapterListener(this)
        )
    }

    /**
     * Holds the latest view-model state. loadNextPage and ListEventTabAdapterListener read the
     * loading flag, next page and agent code from it.
     */
    var state = ListeventTabState()

    var branchCode: String? = null

    /**
     * Read by ListEventTabAdapterListener and passed along when navigating to an event's detail.
     */
    var isFromMonitoring = false

    private val trackerUsecase: TrackerUsecase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent argument bundle leaves this false.
        isFromMonitoring = arguments?.getBoolean(KEY_IS_FROM_MONITORING) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentListEventTabBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing type argument or bundle falls back to the personal events tab.
        val type = arguments?.getString(KEY_TYPE, TYPE_MY_EVENTS) ?: TYPE_MY_EVENTS
        // Each tab type maps to its own integer for the invoker; an unrecognised type reuses the
        // on-going tab's value 6.
        viewModel.typeDataFactory = when (type) {
            TYPE_MY_EVENTS -> ListEventTabUseCaseInvoker(
                viewModel,
                2
            )
            TYPE_FINISHED_EVENTS -> ListEventTabUseCaseInvoker(
                viewModel,
                0
            )
            TYPE_ON_GOING_EVENTS -> ListEventTabUseCaseInvoker(
                viewModel,
                6
            )
            TYPE_UPCOMING_EVENTS -> ListEventTabUseCaseInvoker(
                viewModel,
                1
            )
            TYPE_FINISHED_EVENTS_MONITORING -> ListEventTabUseCaseInvoker(
                viewModel,
                5
            )
            TYPE_ON_GOING_EVENTS_MONITORING -> ListEventTabUseCaseInvoker(
                viewModel,
                3
            )
            TYPE_UPCOMING_EVENTS_MONITORING -> ListEventTabUseCaseInvoker(
                viewModel,
                4
            )
            else -> ListEventTabUseCaseInvoker(viewModel, 6)
        }

        binding!!.swipeRefresh.setOnRefreshListener(
            ListEventFallbackHandler(this)
        )

        binding!!.button.setOnClickListener(
            ListEventTabInitClickListener(this)
        )

        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The debounce waits until scroll events stop for 300 ms, then switches to the main thread
        // before touching views. Paging is only attempted while the list is idle or settling, not
        // while a finger is dragging it.
        binding!!.recyclerView.scrollEvents().debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                if (listOf(RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_SETTLING).contains(it.view.scrollState)) {
                    // Catching here logs a failure without it reaching the subscriber and ending
                    // the scroll subscription.
                    try {
                        loadNextPage()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            },
            {
                Timber.e(it)
            }
        ).also { disposables.add(it) }

        branchCode = arguments?.getString(KEY_BRANCH_CODE)

        viewModel.listen().observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                state = it
                val eventItems = if (it.loading) {
                    // While loading, ten placeholder rows replace the list.
                    List(10) { ListEventDataItem.Loading }
                } else {
                    // Events are kept when their lowercased title contains the current search
                    // string; an empty search keeps them all.
                    val filteredItems = it.listEvent
                        .map { data ->
                            ListEventDataItem.Event(
                                data = data,
                                currentAgent = it.agentCode
                            )
                        }.filter { item ->
                            item.data.title.lowercase().contains(it.search)
                        }
                    // A load-more row is appended only if more pages remain and there is something
                    // to show or a search is active. Example: currentPage 1, nextPage 2 and 4
                    // matches give 4 events plus LoadMore; nextPage 1 gives just the 4 events.
                    filteredItems + if (it.currentPage < it.nextPage && (filteredItems.isNotEmpty() || it.search.isNotBlank())) listOf(ListEventDataItem.LoadMore) else listOf()
                }
                // This layout appears only after loading when no events exist and no search is
                // active; otherwise it stays invisible but keeps its space.
                binding!!.layout.visibility =
                    if (!it.loading && it.listEvent.isEmpty() && it.search.isBlank()) View.VISIBLE else View.INVISIBLE
                adapter.submitList(eventItems)
                // This empty layout is for a search with no matches, not for an empty unfiltered
                // list.
                binding!!.emptyLayout.isVisible = eventItems.isEmpty() && it.search.isNotBlank()
                binding!!.errorLayout.isVisible = it.error.isNotBlank()

                // During a search, the next page is requested straight away instead of waiting for
                // a scroll. loadNextPage still sends the request only if the load-more row is the
                // last fully visible item, so few matches keep pulling pages until the list fills
                // the screen.
                if (it.search.isNotBlank() && eventItems.contains(ListEventDataItem.LoadMore)) {
                    loadNextPage()
                }
            },
            {
                Timber.e(it)
            }
        ).also {
            disposables.add(it)
        }

        // The first load is requested once the state subscription is in place, using the branch
        // from the arguments.
        viewModel.intentRelay.accept(ListEventTabIntent.Init(branchCode))

        // Parent states are debounced by 500 ms. Every emission re-sends the search, but the list
        // is re-initialised only when the selected branch differs from the one last used.
        parentViewModel.states().debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { parentState ->
                val event = parentState.searchQuery
                val search = if (event.length >= minSearchLength) event else ""
                viewModel.intentRelay.accept(ListEventTabIntent.Search(search))
                val selectedBranch = parentState.branchCode
                if(selectedBranch != branchCode) {
                    branchCode = selectedBranch
                    viewModel.intentRelay.accept(ListEventTabIntent.Init(branchCode))
                }
            },
            {
                Timber.e(it)
            }
        ).also {
            disposables.add(it)
        }
    }

    /**
     * Maps the tab type to the screen name and category for a screen-view event on every resume.
     * An unknown type is tracked with an empty screen name under "events".
     */
    override fun onResume() {
        super.onResume()
        val screenName: String
        val screenCategory: String
        val eventSubCategory = "list"
        val type = arguments?.getString(KEY_TYPE, TYPE_MY_EVENTS) ?: TYPE_MY_EVENTS
        when{
            (type == TYPE_FINISHED_EVENTS) -> {
                screenName = "finished_events-$eventSubCategory"
                screenCategory = "events"
            }
            (type == TYPE_UPCOMING_EVENTS) -> {
                screenName = "upcoming_events-$eventSubCategory"
                screenCategory = "events"
                }
            (type == TYPE_MY_EVENTS) -> {
                screenName = "my_events-$eventSubCategory"
                screenCategory = "events"
            }
            (type == TYPE_ON_GOING_EVENTS_MONITORING) -> {
                screenName = "monitoring_event-ongoing-$eventSubCategory"
                screenCategory = "monitoring_event"
            }
            (type == TYPE_UPCOMING_EVENTS_MONITORING) -> {
                screenName = "monitoring_event-upcoming-$eventSubCategory"
                screenCategory = "monitoring_event"
            }
            (type == TYPE_FINISHED_EVENTS_MONITORING) -> {
                screenName = "monitoring_event-finished-$eventSubCategory"
                screenCategory = "monitoring_event"
            }
            (type == TYPE_ON_GOING_EVENTS) -> {
                screenName = "ongoing_events-$eventSubCategory"
                screenCategory = "events"
            }
            else -> {
                screenName = ""
                screenCategory = "events"
            }
        }
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to screenName,
                TrackerParamKey.SCREENCATEGORY to screenCategory,
                TrackerParamKey.SCREENSUBCATEGORY to eventSubCategory,
            )
        )
    }

    /**
     * Detaching the listener, adapter and layout manager releases view references. clear() rather
     * than dispose() lets the next onViewCreated add new subscriptions to the same container.
     */
    override fun onDestroyView() {
        binding!!.swipeRefresh.setOnRefreshListener(null)
        binding!!.recyclerView.adapter = null
        binding!!.recyclerView.layoutManager = null
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Sends LoadNext for state.nextPage only when nothing is loading and the last completely
     * visible row uses the load-more view type. A missing adapter counts as view type -1, which
     * never matches.
     */
    fun loadNextPage() {
        val isLoading = state.loading
        // The cast relies on the LinearLayoutManager installed in onViewCreated.
        val layoutManager = binding!!.recyclerView.layoutManager as LinearLayoutManager
        val recyclerAdapter = binding!!.recyclerView.adapter

        if (!isLoading) {
            val isLastItem = (recyclerAdapter
                ?.getItemViewType(layoutManager.findLastCompletelyVisibleItemPosition()) ?: -1) == R.layout.viewholder_loadmore
            if (isLastItem) {
                viewModel.intentRelay.accept(ListEventTabIntent.LoadNext(state.nextPage, branchCode))
            }
        }
    }
}
