/*
 * Shows the participants of one event as a searchable list, with an attendance summary bar for
 * finished events. onViewCreated sets up the RecyclerView, subscribes to search text and to the
 * view model's state stream, then reads the navigation arguments and sends an Init intent with the
 * event id. Typed text goes to the view model as debounced Search intents. Each emitted state
 * becomes adapter rows and view visibilities. For finished events it also becomes per-status
 * counts that are drawn as a Compose row of chips.
 */
package com.welvotix.sequispro.android.aep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.aep.attendingList.AttendingAdapter
import com.welvotix.sequispro.android.aep.attendingList.AttendingData
import com.welvotix.sequispro.android.aep.attendingList.AttendingIntent
import com.welvotix.sequispro.android.aep.attendingList.AttendingListState
import com.welvotix.sequispro.android.aep.attendingList.AttendingStatus
import com.welvotix.sequispro.android.aep.attendingList.AttendingViewModel
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.databinding.FragmentAepListAttendingBinding
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AttendingListFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every `binding!!` below assumes the view
     * currently exists.
     */
    var binding: FragmentAepListAttendingBinding? = null

    /**
     * The latest state received from the view model. startListen writes it and then reads it back
     * for the visibility blocks.
     */
    var state: AttendingListState? = null

    val viewModel: AttendingViewModel by viewModel()

    /**
     * Holds both the search and the state subscriptions. clear() keeps the container usable, so a
     * recreated view can add new subscriptions to it.
     */
    val disposables = CompositeDisposable()

    /**
     * Filled from the navigation arguments. eventStatus is compared with "finished" and conduct
     * with "hybrid" when statuses are resolved.
     */
    var eventId: Int = 0
    var eventStatus = ""
    var conduct = ""

    val trackerUsecase: TrackerUsecase by inject()

    /**
     * Created once per fragment instance, so the same adapter is reattached if the view is
     * recreated.
     */
    val attendingAdapter by lazy { AttendingAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentAepListAttendingBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are cleared before binding is nulled, so no callback can reach a null
        // binding through `!!`.
        disposables.clear()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so returning to this screen records another screen view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "events-details-participant",
                TrackerParamKey.SCREENCATEGORY to "events",
                TrackerParamKey.SCREENSUBCATEGORY to "details"
            )
        )
    }

    @Composable
    fun renderAttendStatusItem(attendStatusItem: AttendStatusItem) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ComposeButton(
                onClick = {},
                text = attendStatusItem.title,
                containerColor = attendStatusItem.backgroundColor
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = attendStatusItem.total.toString(),
                color = SequisProColor.Unset,
                style = SequisProText.LabelTiny
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = "(${NumberUtil.formatDecimal(attendStatusItem.percent.toDouble(), 2)}%)",
                color = SequisProColor.Unset,
                style = SequisProText.LabelTiny
            )
        }
    }

    @Composable
    fun Render(list: ArrayList<AttendStatusItem>) {
        LazyRow(modifier = Modifier.fillMaxWidth(1f)) {
            itemsIndexed(list) { index, item ->
                if (index == 0) {
                    Spacer(modifier = Modifier.width(24.dp))
                }

                renderAttendStatusItem(item)

                if (index < list.size - 1) {
                    Spacer(modifier = Modifier.width(12.dp))
                }

                if (index == list.size - 1) {
                    Spacer(modifier = Modifier.width(24.dp))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = attendingAdapter
        }

        binding!!.actionButton.setOnClickListener { requireActivity().onBackPressed() }
        binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Both subscriptions are registered before the arguments are read and the Init intent is
        // sent.
        handleSearch()
        startListen()

        val bundle = getArguments()
        // Without arguments no Init intent is sent, and eventId, eventStatus and conduct keep
        // their defaults.
        if (bundle != null) {
            AttendingListFragmentArgs.fromBundle(bundle).run {
                // The `this@` qualifier is needed because inside run the args object's own
                // properties shadow the fragment's fields of the same names.
                this@AttendingListFragment.eventId = eventId
                this@AttendingListFragment.eventStatus = eventStatus
                this@AttendingListFragment.conduct = conduct
            }

            viewModel.sendIntent(AttendingIntent.Init(eventId))
        }
    }

    private fun handleSearch() {
        // skipInitialValue stops the text present at subscription time from firing a search. The
        // debounce sends a query only after typing pauses for 300ms, on the computation scheduler,
        // and the result is then moved back to the main thread.
        val searchObservable = binding!!.searchEditText.textChanges().skipInitialValue()

        disposables.add(
            searchObservable
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewModel.sendIntent(AttendingIntent.Search(it.toString()))
                }, { error ->
                    Timber.e(error)
                })
        )
    }

    private fun startListen() {
        disposables.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    this.state = state

                    // Rows are chosen in priority order. An error gives an empty list, loading
                    // gives ten placeholder rows, and otherwise the agents are mapped and filtered
                    // here by a case-insensitive substring match on name. A blank query keeps
                    // every row, because contains("") is true.
                    val items: List<AttendingData> = if (state.errorMessage.isNotBlank()) {
                        emptyList()
                    } else if (state.isLoading) {
                        // Placeholder rows while the list is loading
                        (1..10).map { AttendingData.Loading }
                    } else {
                        state.agents.map { agent ->
                            AttendingData.AttendingAgent(
                                agent.agentCode,
                                agent.avatar,
                                agent.agentName,
                                agent.agentRankName,
                                resolveAttendingStatus(agent.attendanceStatus, agent.attendanceType, conduct)
                            )
                        }.filter { it.name.lowercase().contains(state.query.lowercase()) }
                    }

                    attendingAdapter.submitList(items)
                    // The empty layout appears only when a query is set and nothing matched. An
                    // event with no agents and no query leaves it hidden.
                    binding!!.emptyLayout.visibility =
                        if (state.query.isNotBlank() && items.isEmpty()) View.VISIBLE else View.GONE

                    // Statuses come from every agent, not from the filtered rows, so the summary
                    // bar ignores the search query.
                    val statuses = state.agents.map { agent ->
                        resolveAttendingStatus(agent.attendanceStatus, agent.attendanceType, conduct)
                    }

                    // The bar is shown only for finished events without an error. While loading,
                    // the spinner replaces the bar. Every other case hides the whole layout.
                    this.state?.let { current ->
                        if (current.errorMessage.isNotBlank()) {
                            binding!!.attendanceLayout.visibility = View.GONE
                        } else if (eventStatus == "finished" && current.isLoading) {
                            binding!!.attendanceLayout.visibility = View.VISIBLE
                            binding!!.attendanceLoading.visibility = View.VISIBLE
                            binding!!.attendanceBar.visibility = View.GONE
                        } else if (eventStatus == "finished") {
                            binding!!.attendanceLayout.visibility = View.VISIBLE
                            binding!!.attendanceLoading.visibility = View.GONE
                            binding!!.attendanceBar.visibility = View.VISIBLE
                            formatAttendanceBar(statuses)
                        } else if (current.query.isNotBlank()) {
                            binding!!.attendanceLayout.visibility = View.GONE
                        } else {
                            binding!!.attendanceLayout.visibility = View.GONE
                        }
                    }

                    // The error layout follows errorMessage alone, independently of the list and
                    // bar handling above.
                    this.state?.let { current ->
                        binding!!.errorLayout.visibility =
                            if (current.errorMessage.isNotBlank()) View.VISIBLE else View.GONE
                    }
                }, { error ->
                    Timber.e(error)
                })
        )
    }

    private fun formatAttendanceBar(statuses: List<AttendingStatus>) {
        // total counts every agent. Each percent is count / total * 100, so 3 attended out of 8
        // gives 37.5. An item is added only when its count is above zero, so total is at least 1
        // whenever a division runs.
        val total = statuses.size
        val list = ArrayList<AttendStatusItem>()

        val attended = statuses.count { it == AttendingStatus.ATTEND }
        if (attended > 0) {
            list.add(
                AttendStatusItem(
                    title = getString(2132017248),
                    backgroundColor = SequisProColor.Attended,
                    total = attended,
                    percent = attended.toFloat() / total * 100f
                )
            )
        }

        val attendedOnline = statuses.count { it == AttendingStatus.ATTEND_ONLINE }
        if (attendedOnline > 0) {
            list.add(
                AttendStatusItem(
                    title = getString(2132017250),
                    backgroundColor = SequisProColor.AttendedOnline,
                    total = attendedOnline,
                    percent = attendedOnline.toFloat() / total * 100f
                )
            )
        }

        val attendedOffline = statuses.count { it == AttendingStatus.ATTEND_OFFLINE }
        if (attendedOffline > 0) {
            list.add(
                AttendStatusItem(
                    title = getString(2132017249),
                    backgroundColor = SequisProColor.Attended,
                    total = attendedOffline,
                    percent = attendedOffline.toFloat() / total * 100f
                )
            )
        }

        val notAttended = statuses.count { it == AttendingStatus.NOT_ATTEND }
        if (notAttended > 0) {
            list.add(
                AttendStatusItem(
                    title = getString(2132017222),
                    backgroundColor = SequisProColor.NotAttended,
                    total = notAttended,
                    percent = notAttended.toFloat() / total * 100f
                )
            )
        }

        // Each call replaces the Compose content, so the bar always reflects the latest state.
        binding!!.attendanceBar.setContent {
            Render(list)
        }
    }

    /**
     * Decision order: an unfinished event gives HIDDEN, any status other than "attended"
     * (including null) gives NOT_ATTEND, and a non-hybrid conduct gives ATTEND regardless of type.
     * Within a hybrid event, "online" and "offline" pick the split statuses, while any other type
     * falls back to ATTEND. For example, finished, attended, hybrid and online gives
     * ATTEND_ONLINE.
     */
    fun resolveAttendingStatus(status: String?, type: String?, conductType: String?): AttendingStatus {
        if (eventStatus != "finished") return AttendingStatus.HIDDEN
        if (status != "attended") return AttendingStatus.NOT_ATTEND
        if (conductType != "hybrid") return AttendingStatus.ATTEND
        if (type == "online") return AttendingStatus.ATTEND_ONLINE
        if (type == "offline") return AttendingStatus.ATTEND_OFFLINE
        return AttendingStatus.ATTEND
    }

    /**
     * Data for one summary chip. percent lies between 0 and 100, and total is the raw count shown
     * beside it.
     */
    data class AttendStatusItem(
        val title: String,
        val backgroundColor: Color,
        val total: Int,
        val percent: Float
    )

    companion object
}
