/*
 * Shows a searchable, selectable participant list and keeps it in sync with a view model: clicks,
 * item taps and search typing become intents dispatched to the view model, and every state it
 * emits is rebuilt into rows for two adapters. A vertical list shows all participants, either
 * alphabetically or grouped under a leader with a header row, while a horizontal list shows the
 * current selection. The last emitted state is stored so that click handlers can act on it.
 * Navigation arguments are read once the view exists and passed in the Init intent, and a
 * screen-view event is tracked on each resume.
 */
package com.welvotix.sequispro.android.aep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.listParticipant.ListParticipantIntent
import com.welvotix.sequispro.android.aep.listParticipant.ListParticipantViewModelImpl
import com.welvotix.sequispro.android.aep.listParticipant.ListPesertaAdapter
import com.welvotix.sequispro.android.aep.listParticipant.ListPesertaData
import com.welvotix.sequispro.android.aep.listParticipant.ListType
import com.welvotix.sequispro.android.aep.listParticipant.PesertaState
import com.welvotix.sequispro.android.aep.listParticipant.toByAZ
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.databinding.FragmentParticipantListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParticipantListFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access outside that
     * window throws.
     */
    private var binding: FragmentParticipantListBinding? = null
    private var participantAdapter: ListPesertaAdapter? = null
    private var selectedAdapter: ListPesertaAdapter? = null

    /**
     * Cleared, not disposed, in onDestroyView, so the same container can take new subscriptions
     * when the view is created again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    val viewModel: ListParticipantViewModelImpl by viewModel()
    /**
     * Latest state from the view model, written by the subscription; it stays null until the first
     * emission, and until then the select-all click does nothing.
     */
    var state: PesertaState? = null

    /**
     * Filled from the navigation arguments and passed to the Init intent together with branchCode.
     */
    var participants: List<String> = emptyList()
    /**
     * Compared with "edit" in onResume to choose the tracked screen names; anything else,
     * including the empty default, counts as create.
     */
    private var trackerPurpose: String = ""
    var branchCode: String = ""

    private val trackerUsecase: TrackerUsecase by inject()

    // Forwards item actions of an adapter to the view model; id 0 is the main list, 1 the selected list
    private class ParticipantIntentForwarder(
        private val fragment: ParticipantListFragment,
        private val id: Int
    ) : (ListPesertaData) -> Unit {
        // Any id other than 0 dispatches an unselect.
        override fun invoke(data: ListPesertaData) {
            when (id) {
                0 -> fragment.viewModel.dispatch(ListParticipantIntent.SelectParticipant(data as ListPesertaData))
                else -> fragment.viewModel.dispatch(ListParticipantIntent.UnselectParticipant(data as ListPesertaData))
            }
        }
    }

    /**
     * Maps a view click to an action by id: 0 clears the search, 1 toggles select all, 2 and 3
     * switch the list type; any other id does nothing.
     */
    private class ParticipantListClickListener(
        private val fragment: ParticipantListFragment,
        private val id: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (id) {
                // Clearing the text emits through the textChanges subscription, so UpdateSearch
                // with an empty string follows after the 300 ms debounce.
                0 -> fragment.binding?.searchEditText?.text?.clear()
                1 -> {
                    val currentState = fragment.state
                    if (currentState != null) {
                        // With selected 10 and totalCount 10 this unselects all; with 3 of 10 it
                        // selects all. Both counts at 0 also count as all selected.
                        val isAllSelected = currentState.selected.size == currentState.totalCount
                        if (isAllSelected) {
                            fragment.viewModel.dispatch(ListParticipantIntent.UnselectAllParticipants)
                        } else {
                            fragment.viewModel.dispatch(ListParticipantIntent.SelectAllParticipants)
                        }
                    }
                }
                2 -> fragment.viewModel.dispatch(ListParticipantIntent.SwitchType(ListType.BY_AZ))
                3 -> fragment.viewModel.dispatch(ListParticipantIntent.SwitchType(ListType.BY_ABP))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentParticipantListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The adapter is detached before the binding is dropped, then the state and search
     * subscriptions are cleared so they stop writing into a view that no longer exists.
     */
    override fun onDestroyView() {
        binding!!.participantRecyclerView.adapter = null
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // onViewCreated runs before onResume, so trackerPurpose already holds the argument value
        // here.
        val (screenName, screenSubCategory) = if (trackerPurpose == "edit") {
            "events-edit_form-participant" to "edit_form"
        } else {
            "events-create_form-participant" to "create_form"
        }

        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to screenName,
                TrackerParamKey.SCREENCATEGORY to "events",
                TrackerParamKey.SCREENSUBCATEGORY to screenSubCategory
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.selectAllButton.setOnClickListener(ParticipantListClickListener(this, 1))
        binding!!.resetSearchButton.setOnClickListener(ParticipantListClickListener(this, 0))
        binding!!.azTabButton.setOnClickListener(ParticipantListClickListener(this, 2))
        binding!!.abpTabButton.setOnClickListener(ParticipantListClickListener(this, 3))

        participantAdapter = ListPesertaAdapter(ParticipantIntentForwarder(this, 0))
        selectedAdapter = ListPesertaAdapter(ParticipantIntentForwarder(this, 1))

        val listPesertaLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding!!.participantRecyclerView.layoutManager = listPesertaLayoutManager
        binding!!.participantRecyclerView.adapter = participantAdapter

        val selectedLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.selectedRecyclerView.layoutManager = selectedLayoutManager
        binding!!.selectedRecyclerView.adapter = selectedAdapter

        disposables.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { state ->
                        this.state = state

                        // Row building follows a fixed priority: loading shows 10 placeholder
                        // rows, a non-blank error shows no rows, a non-blank search shows filtered
                        // alphabetical rows, and otherwise the selected list type decides.
                        val filterState: List<ListPesertaData> = if (state.loading) {
                            List(10) { ListPesertaData.Loading }
                        } else {
                            if (!state.error.isNullOrBlank()) {
                                listOf()
                            } else {
                                if (state.search.isBlank()) {
                                    when (state.listType) {
                                        ListType.BY_ABP -> {
                                            // Each leader gets a header row, followed by the leader and the subordinates
                                            state.list.fold(listOf<ListPesertaData>()) { list, response ->
                                                val isHeaderSelected =
                                                    state.selected.containsAll(response.subOrdinates.map { it.agentCode } + response.leaderCode)
                                                // For a leader L1 with subordinates A and B, the
                                                // header is selected only when L1, A and B are all
                                                // selected; with L1 and A alone it is not.
                                                val header =
                                                    ListPesertaData.HeaderABP(response.leaderName, response.leaderCode, isHeaderSelected)
                                                val leader = listOf(
                                                    ListPesertaData.Peserta(
                                                        response.leaderAvatar,
                                                        response.leaderName,
                                                        response.leaderRankName,
                                                        response.leaderCode,
                                                        state.selected.contains(response.leaderCode)
                                                    )
                                                )
                                                val subordinates =
                                                    response.subOrdinates.map {
                                                        ListPesertaData.Peserta(
                                                            avatar = it.avatar,
                                                            name = it.agentName,
                                                            rankName = it.agentRankName,
                                                            agentCode = it.agentCode,
                                                            isSelected = state.selected.contains(it.agentCode)
                                                        )
                                                    }

                                                // The fold appends in the order of state.list, so
                                                // each leader's block stays together as header,
                                                // leader, then subordinates.
                                                list + header + leader + subordinates
                                            }
                                        }
                                        ListType.BY_AZ -> {
                                            state.list.toByAZ(state.selected)
                                        }
                                    }
                                } else {
                                    // Headers are dropped while searching, and a row matches when
                                    // its name contains the search text, ignoring case: "an"
                                    // matches "Andi".
                                    state.list.toByAZ(state.selected).filter { it is ListPesertaData.Peserta && it.name.lowercase().contains(state.search.lowercase()) }
                                }
                            }
                        }

                        participantAdapter?.submitList(filterState)

                        // The empty-search message shows only when a non-blank search finds no
                        // rows, not when the list is empty for any other reason.
                        binding!!.emptySearchLayout.visibility =
                            if (filterState.isEmpty() && !state.search.isBlank()) View.VISIBLE else View.GONE

                        // Shows selected over total, e.g. "3/10".
                        binding!!.selectedCountText.text =
                            "${state.selected.size}/${state.totalCount}"

                        // The state field was set at the top of this handler, so this block always
                        // runs and the tab highlight always follows listType.
                        this.state?.let {
                            when (it.listType) {
                                ListType.BY_AZ -> {
                                    binding!!.azTabButton.isSelected = true
                                    binding!!.abpTabButton.isSelected = false
                                }
                                ListType.BY_ABP -> {
                                    binding!!.azTabButton.isSelected = false
                                    binding!!.abpTabButton.isSelected = true
                                }
                            }
                        }

                        this.state?.let {
                            // A null error leaves the error layout as it was; an empty error hides
                            // it and any other text shows it.
                            if (it.error != null) {
                                binding!!.errorLayout.visibility =
                                    if (it.error!!.isEmpty()) View.GONE else View.VISIBLE
                            }
                        }

                        // The same equality as the select-all click decides the label, so the
                        // label names the action a click will take.
                        val selectAllText = this.state?.let {
                            if (it.totalCount == it.selected.size) {
                                requireContext().getString(R.string.refuel_def_unselectall)
                            } else {
                                requireContext().getString(R.string.participantlist_selectall)
                            }
                        }

                        binding!!.selectAllText.text = selectAllText

                        this.state?.let {
                            // The tab group is hidden while a search is active, since search
                            // results ignore the list type.
                            binding!!.listTypeGroup.visibility =
                                if (it.search.isNotBlank()) View.GONE else View.VISIBLE
                        }

                        this.state?.let { state ->
                            val allParticipants = state.list.toByAZ(emptyList()).filterIsInstance<ListPesertaData.Peserta>()
                            binding!!.selectedRecyclerView.visibility = if (state.selected.isEmpty()) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }

                            // Chips follow the order of state.selected; a code with no matching
                            // participant is dropped, and if a code appears more than once in the
                            // list the first match is used.
                            selectedAdapter?.submitList(state.selected.mapNotNull { code ->
                                allParticipants.find { it.agentCode == code }
                            }.map { ListPesertaData.SelectedHeader(it.avatar, it.name, it.agentCode) })
                        }
                    },
                    { Timber.e(it) }
                ))

            // Arguments are read after the state subscription is in place, so the fragment is
            // already listening when Init is dispatched.
            arguments?.let {
                val safeArgs = ParticipantListFragmentArgs.fromBundle(it)
                participants = safeArgs.participants.toList()
                trackerPurpose = safeArgs.trackerPurpose
                branchCode = safeArgs.branchCode
            }

            viewModel.dispatch(ListParticipantIntent.Init(participants, branchCode))
        // These buttons reuse ids 0 and 1, so they act exactly like the reset-search and
        // select-all buttons.
        binding!!.clearSearchButton.setOnClickListener(ParticipantListClickListener(this, 0))
        binding!!.selectAllText.setOnClickListener(ParticipantListClickListener(this, 1))
        binding!!.backButton.setOnClickListener(com.welvotix.sequispro.android.aep.ParticipantListClickListener(this, 2))
        binding!!.saveButton.setOnClickListener(com.welvotix.sequispro.android.aep.ParticipantListClickListener(this, 3))

        // Quick typing of "ab" produces a single UpdateSearch("ab") 300 ms after the last change.
        // The text already present when subscribing is skipped, and the dispatch runs on the
        // computation scheduler rather than the main thread.
        disposables.add(
            binding!!.searchEditText.textChanges()
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribe(
                    { viewModel.dispatch(ListParticipantIntent.UpdateSearch(it.toString())) },
                    { Timber.e(it) }
                )
        )
    }

    companion object
}
