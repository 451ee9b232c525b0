/*
 * Shows one event's details and lets the user attend, edit, delete or track it through a view
 * model that takes intents on intentRelay and emits EventDetailState from listen(). onViewCreated
 * wires the buttons and reads the event id, agentCode and isFromMonitoring from the navigation
 * arguments. It then subscribes to state on the main thread before sending the init intent. Each
 * emitted state redraws the whole screen: the loading, error and content views, the event fields,
 * the attend or tracking button, the update and download controls, and leaving the screen once the
 * state reports finish. Location and description live in Compose state, so the two ComposeViews
 * redraw when a new state arrives.
 */
package com.welvotix.sequispro.android.aep

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.eventDetail.ChooseAttendOnlineOffileDialog
import com.welvotix.sequispro.android.aep.eventDetail.EventDeleteFragment
import com.welvotix.sequispro.android.aep.eventDetail.EventDetailIntent
import com.welvotix.sequispro.android.aep.eventDetail.EventDetailState
import com.welvotix.sequispro.android.aep.eventDetail.EventDetailVIewModelImpl
import com.welvotix.sequispro.android.aep.util.DateParserLogic
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.databinding.FragmentAepDetailBinding
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.TextLink
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventDetailFragment : Fragment() {

    /**
     * Holds the state subscription; it is cleared in onDestroyView and before each new subscribe,
     * so only one subscription writes to the views at a time.
     */
    private val disposables = CompositeDisposable()

    /**
     * Non-null only between onCreateView and onDestroyView; the many binding!! uses below depend
     * on that window.
     */
    private var binding: FragmentAepDetailBinding? = null

    val viewModel: EventDetailVIewModelImpl by viewModel()

    /**
     * -1 means no event id was read from the arguments; in that case no subscription is made and
     * no init intent is sent.
     */
    var eventId = -1
    /**
     * Filled from the agentCode argument; empty selects the notification init intent instead of
     * init(eventId, source).
     */
    var source = ""

    /**
     * Latest state from the view model, kept so the attend click handler can read the event's
     * conduct outside the subscriber.
     */
    var state: EventDetailState? = null

    val dateParserLogic = DateParserLogic

    /**
     * Read only when a state arrives with finish set, to decide whether to send the event_deleted
     * tracker event first.
     */
    var trackDeleteSuccess = false

    /**
     * Internal so AttendTypeCallback can send its tracker event through the same use case.
     */
    internal val trackerUsecase: TrackerUsecase by inject()

    /**
     * Set from isFromMonitoring; when true, the update button and the download-files control stay
     * hidden whatever the state says.
     */
    private var isReadOnly = false
    /**
     * Compose state holders, so the subscriber updates the text and the TextLink composables
     * recompose with it.
     */
    private val descriptionState = mutableStateOf("")
    private val locationState = mutableStateOf("")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAepDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Dropping the binding and clearing the subscription together keeps a later state emission
     * from reaching binding!! after the view is gone.
     */
    override fun onDestroyView() {
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from another screen counts as a new screen view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "events-details",
                TrackerParamKey.SCREENCATEGORY to "events",
                TrackerParamKey.SCREENSUBCATEGORY to "details"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.titleMainBar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The same listener class serves the edit, click and attendance-list buttons; only the
        // integer passed with the fragment differs.
        binding!!.editBtn.setOnClickListener(EventDetailClickListener(this, 1))
        binding!!.clickBtn.setOnClickListener(EventDetailClickListener(this, 6))
        binding!!.attendBtn.setOnClickListener {
            // Copied into a local so the smart cast to a non-null eventDetail holds inside this
            // handler.
            val state = state
            val eventDetail = state?.eventDetail
            if (eventDetail != null) {
                // A conduct other than online, offline or hybrid makes the tap do nothing, as does
                // a tap before the first state arrives.
                when (eventDetail.conduct) {
                    "online",
                    "offline" -> {
                        viewModel.intentRelay.accept(
                            EventDetailIntent.Attend(
                                eventId
                            )
                        )
                        trackerUsecase.trackEvent(
                            TrackerEvent.CLICK_BUTTON,
                            mapOf(
                                TrackerParamKey.EVENTLABEL to "attend_meeting",
                                TrackerParamKey.EVENTCATEGORY to "events-details",
                                TrackerParamKey.SCREENCATEGORY to "events",
                                TrackerParamKey.SCREENSUBCATEGORY to "details"
                            )
                        )
                    }

                    "hybrid" -> {
                        // For hybrid events the attend intent waits for the dialog, and
                        // AttendTypeCallback sends AttendV2 with the chosen type.
                        val dialog = ChooseAttendOnlineOffileDialog().apply {
                            setCallback(AttendTypeCallback(this@EventDetailFragment))
                        }
                        dialog.show(parentFragmentManager, "DIALOG")
                    }
                }
            }
        }
        binding!!.deleteBtn.setOnClickListener {
            // The delete dialog reports back through DeleteCallback, which holds this fragment.
            val dialog = EventDeleteFragment().apply {
                detailHandler = DeleteCallback(this@EventDetailFragment)
            }
            dialog.show(parentFragmentManager, "DIALOG")
        }
        binding!!.attendanceList.setOnClickListener(EventDetailClickListener(this, 0))

        // All three values come from the same navigation arguments bundle; without arguments,
        // eventId stays -1 and source stays empty.
        if (arguments != null) {
            eventId = EventDetailFragmentArgs.fromBundle(requireArguments()).eventId
            source = EventDetailFragmentArgs.fromBundle(requireArguments()).agentCode ?: ""
            isReadOnly = EventDetailFragmentArgs.fromBundle(requireArguments()).isFromMonitoring
        }
        if (eventId != -1) {

            binding!!.run {

                // Hidden until the first state decides what to show, so stale layout defaults are
                // not seen during loading.
                contentGroup.visibility = View.GONE
                attendBtn.visibility = View.GONE
                trackingBtn.visibility = View.GONE

                // Clears any subscription left from an earlier onViewCreated, so states are not
                // handled twice.
                disposables.clear()

                disposables.add(viewModel.listen()
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribe(
                        { newState ->
                            state = newState
                            // Every branch below writes every view it owns on each state, so the
                            // screen depends only on the latest state.
                            binding!!.let { binding ->

                                val errorErrorDialogState =
                                    if (newState.error.isNotBlank()) View.VISIBLE else View.GONE
                                val loadingState =
                                    if (newState.loading) View.VISIBLE else View.GONE
                                // Content and shimmer are mutually exclusive; the error view is
                                // set on its own, so it can show over either of them.
                                val contentState =
                                    if (loadingState == View.VISIBLE) View.GONE else View.VISIBLE

                                binding.contentGroup.visibility = contentState
                                binding.shimmerView.visibility = loadingState
                                binding.errorView.visibility = errorErrorDialogState

                                newState.eventDetail?.let { eventDetail ->
                                    val destinationTypeName =
                                        newState.listTypeEvent.find { it.id == eventDetail.aepTypeId }?.let {
                                            it.name
                                        } ?: ""
                                    binding.typeEvent.text = destinationTypeName
                                    binding.titleEventDetail.text = eventDetail.title

                                    eventDetail.startAt.let { startAt ->
                                        val startDate = try {
                                            // Parses the ISO text and converts it to the device's
                                            // time zone before formatting; a parse failure gives
                                            // null and the previous date and time texts stay as
                                            // they were.
                                            DateTime.parse(startAt).withZone(DateTimeZone.getDefault())
                                        } catch (e: Exception) {
                                            null
                                        }
                                        startDate?.let {
                                            binding.startEventDate.text =
                                                it.toString(" dd MMMM YYYY")
                                            binding.startEventTime.text =
                                                it.toString("HH:mm")
                                        }
                                    }

                                    eventDetail.endAt.let { endAt ->
                                        val endDate = try {
                                            // Same parse-and-convert step for the end; the start
                                            // and end fields are handled separately, so one can
                                            // fail while the other shows.
                                            DateTime.parse(endAt).withZone(DateTimeZone.getDefault())
                                        } catch (e: Exception) {
                                            null
                                        }
                                        endDate?.let {
                                            binding.stopEventDate.text =
                                                it.toString("dd MMMM YYYY")
                                            binding.stopEventTime.text =
                                                it.toString("HH:mm")
                                        }
                                    }
                                    locationState.value = eventDetail.location
                                    // The count is the size of agentParticipants, so three entries
                                    // give "3" in the count_participants string.
                                    binding.sumParticipates.text =
                                        resources.getString(R.string.count_participants, "${eventDetail.agentParticipants.size}")
                                    descriptionState.value = eventDetail.description
                                    // A blank description hides the description label; the Compose
                                    // description view still receives the text.
                                    binding.textViewDescription.visibility =
                                        if (eventDetail.description.isNotBlank()) {
                                            View.VISIBLE
                                        } else {
                                            View.GONE
                                        }

                                    // Any conduct value other than the three known ones shows "-".
                                    binding.textViewLabelConduct.text = when (eventDetail.conduct) {
                                        "online" -> getString(R.string.online_conduct)
                                        "hybrid" -> getString(R.string.hybrid_conduct)
                                        "offline" -> getString(R.string.offline_conduct)
                                        else -> "-"
                                    }
                                }

                                // Only the exact value "attended" counts; any other value,
                                // including an empty one, is treated as not attended.
                                val statusAttended = newState.statusAttended == "attended"
                                val agentCode = newState.agentCode
                                val attendanceType = newState.attendanceType
                                // The branches are checked in order and the first match wins, so
                                // an attended ongoing event never reaches the upcoming checks.
                                // Example: attended, ongoing, hybrid and attendanceType "offline"
                                // gives a visible but disabled button with txt_join_as_offline.
                                if (statusAttended && newState.isOngoing()) {
                                    binding.trackingBtn.visibility = View.GONE
                                    binding.attendBtn.visibility = View.VISIBLE
                                    // Only hybrid events name how the user attended; an
                                    // attendanceType other than online or offline falls back to
                                    // the plain participant text.
                                    val textAttend = if (newState.eventDetail?.conduct=="hybrid") {
                                        when(attendanceType) {
                                            "online" -> R.string.txt_join_as_online
                                            "offline" -> R.string.txt_join_as_offline
                                            else -> R.string.txt_join_as_participant
                                        }
                                    } else {
                                        R.string.txt_join_as_participant
                                    }
                                    binding.attendBtn.setText(textAttend)
                                    binding.attendBtn.isEnabled = false
                                } else if (!statusAttended && newState.isOngoing()) {
                                    binding.trackingBtn.visibility = View.GONE
                                    binding.attendBtn.visibility = View.VISIBLE
                                    binding.attendBtn.setText(R.string.txt_join_aep_attend)
                                    binding.attendBtn.isEnabled = true
                                } else if (statusAttended && newState.eventDetail?.status == "finished") {
                                    binding.trackingBtn.visibility = View.GONE
                                    binding.attendBtn.visibility = View.VISIBLE
                                    val textAttend = if (newState.eventDetail?.conduct=="hybrid") {
                                        when(attendanceType) {
                                            "online" -> R.string.txt_join_as_online
                                            "offline" -> R.string.txt_join_as_offline
                                            else -> R.string.txt_join_as_participant
                                        }
                                    } else {
                                        R.string.txt_join_as_participant
                                    }
                                    binding.attendBtn.setText(textAttend)
                                    binding.attendBtn.isEnabled = false
                                } else if (!statusAttended && newState.eventDetail?.status == "finished") {
                                    binding.trackingBtn.visibility = View.GONE
                                    binding.attendBtn.visibility = View.VISIBLE
                                    binding.attendBtn.setText(R.string.event_finished)
                                    binding.attendBtn.isEnabled = false
                                } else if (newState.eventDetail?.status == "upcoming" && newState.eventDetail?.creatorAgentCode != agentCode) {
                                    binding.trackingBtn.visibility = View.GONE
                                    binding.attendBtn.visibility = View.VISIBLE
                                    binding.attendBtn.setText(R.string.attend_aep_alert)
                                    binding.attendBtn.isEnabled = false
                                } else if (newState.eventDetail?.status == "upcoming" && newState.eventDetail?.creatorAgentCode == agentCode) {
                                    binding.trackingBtn.visibility = View.VISIBLE
                                    binding.attendBtn.visibility = View.GONE
                                } else {
                                    binding.attendBtn.visibility = View.GONE
                                    binding.trackingBtn.visibility = View.GONE
                                }

                                binding.dialogAepBerhasil.visibility =
                                    if (newState.showAbsenBerhasil) View.VISIBLE else View.GONE
                                // errorRed drives the dialog error, which is separate from the
                                // error view set from error above.
                                val errorState = newState.errorRed
                                val errorDialogState =
                                    if (errorState.isNotBlank()) View.VISIBLE else View.GONE
                                binding.dialogErrorContent.text = errorState
                                binding.dialogError.visibility = errorDialogState

                                // Checked after the views are updated, so the last state is drawn
                                // before the screen leaves.
                                if (state?.finish == true) {

                                    if (trackDeleteSuccess) {

                                        trackerUsecase.trackEvent(
                                            TrackerEvent.SUCCESS_PROCESS,
                                            mapOf(
                                                TrackerParamKey.EVENTLABEL to "event_deleted",
                                                TrackerParamKey.EVENTCATEGORY to "events-details",
                                                TrackerParamKey.SCREENCATEGORY to "events",
                                                TrackerParamKey.SCREENSUBCATEGORY to "details"
                                            )
                                        )
                                    }
                                    // If there is nothing to pop, as when this screen is the first
                                    // destination, the whole activity is closed.
                                    if (findNavController().popBackStack().not()) {
                                        requireActivity().finish()
                                    }
                                }

                                state?.let {
                                    it.eventDetail?.let { eventDetail ->
                                        if (!eventDetail.branchCodes.isNullOrEmpty() && !eventDetail.branchDetail.isNullOrEmpty()) {
                                            val branchData =
                                                eventDetail.branchDetail.find { data ->
                                                    data.branchCode == eventDetail.branchCodes.first()
                                                }
                                            binding.textViewBranchName.text =
                                                branchData?.branchName.orEmpty()
                                        }
                                    }
                                }

                                binding.updateBtn.apply {
                                    visibility = when {
                                        // Hidden for a viewer who is not the creator, in read-only
                                        // mode, or while the event is neither ongoing nor
                                        // finished. Example: the creator viewing an upcoming event
                                        // that is not ongoing sees no update button.
                                        newState.eventDetail?.creatorAgentCode != agentCode ||
                                            isReadOnly ||
                                            (
                                                !newState.isOngoing() &&
                                                    newState.eventDetail?.status != "finished"
                                                ) -> {
                                            View.GONE
                                        }

                                        else -> {
                                            View.VISIBLE
                                        }
                                    }
                                }

                                // uploadStatus true switches the label to the update wording;
                                // false or a missing event detail keeps the plain wording.
                                binding.attendanceList.text = getString(if (newState.eventDetail?.uploadStatus == true) R.string.attendance_list_detail_update else R.string.attendance_list_detail  )
                                binding.clickDownloadFiles.apply {
                                    // Depends only on read-only mode, not on the event state.
                                    visibility = when {
                                        isReadOnly -> {
                                            View.GONE
                                        }

                                        else -> {
                                            View.VISIBLE
                                        }
                                    }
                                }
                            }
                        },
                        ErrorConsumer
                    ))

                // An empty source means the screen was opened without an agentCode argument, so
                // the notification init path loads the event.
                val intent = if (source.isEmpty()) {
                    EventDetailIntent.InitFromNotif(eventId)
                } else {
                    EventDetailIntent.init(eventId, source)
                }

                // Sent after the subscription is in place, so the subscriber above handles the
                // states that follow this intent.
                viewModel.intentRelay.accept(intent)
            }
        }

        // Shared by both text views; it hands the tapped link to whatever app handles ACTION_VIEW
        // for that URI.
        val openLink: (String) -> Unit = { link ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }

        // Set even when no event id was read; it reads locationState, so it shows an empty string
        // until a state supplies the location.
        binding!!.composeViewLocation.setContent {
            TextLink(
                modifier = Modifier.fillMaxWidth(),
                text = locationState.value,
                style = SequisProText.LabelMedium,
                clickLink = { link ->
                    trackerUsecase.trackEvent(
                        TrackerEvent.CLICK_LINK,
                        mapOf(
                            TrackerParamKey.LINKLABEL to "open_maps",
                            TrackerParamKey.SCREENCATEGORY to "events",
                            TrackerParamKey.SCREENSUBCATEGORY to "details"
                        )
                    )
                    openLink(link)
                }
            )
        }

        // Same TextLink setup as the location view, but reading descriptionState and labelling
        // taps as open_link.
        binding!!.composeViewDescription.setContent {
            TextLink(
                modifier = Modifier.fillMaxWidth(),
                text = descriptionState.value,
                style = SequisProText.LabelMedium,
                clickLink = { link ->
                    trackerUsecase.trackEvent(
                        TrackerEvent.CLICK_LINK,
                        mapOf(
                            TrackerParamKey.LINKLABEL to "open_link",
                            TrackerParamKey.SCREENCATEGORY to "events",
                            TrackerParamKey.SCREENSUBCATEGORY to "details"
                        )
                    )
                    openLink(link)
                }
            )
        }
    }
}
