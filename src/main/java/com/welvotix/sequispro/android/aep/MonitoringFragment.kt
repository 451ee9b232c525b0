/*
 * Runs the branch monitoring screen, which has a branch selector, a start-then-end month range
 * picker and a list of charts fed by MonitoringViewModel. In onCreate it subscribes to the view
 * model's monitoringData stream and forwards each state into a LiveData. It then sends the init
 * intent and a default range of the last six months. The view observes that LiveData from
 * onViewCreated, so a state emitted before the view exists is delivered once it does. The shared
 * state field is read by the adapter callbacks, the branch list listener and the end month picker,
 * so every user action is resolved against the latest state.
 */
package com.welvotix.sequispro.android.aep

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.skydoves.balloon.Balloon
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.monitoring.MonitoringAdapter
import com.welvotix.sequispro.android.aep.monitoring.MonitoringIntent
import com.welvotix.sequispro.android.aep.monitoring.MonitoringListener
import com.welvotix.sequispro.android.aep.monitoring.MonitoringState
import com.welvotix.sequispro.android.aep.monitoring.MonitoringViewModel
import com.welvotix.sequispro.android.aep.widget.GenericNumberData
import com.welvotix.sequispro.android.aep.widget.GenericNumberPicker
import com.welvotix.sequispro.android.aep.widget.GenericNumberPickerListener
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.FragmentAepMonitoringBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MonitoringFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the listeners set up in onViewCreated
     * dereference it with !!.
     */
    var binding: FragmentAepMonitoringBinding? = null
    val viewModel by viewModel<MonitoringViewModel>()
    /**
     * Connects the Rx stream to the view lifecycle: values are posted here from onCreate and
     * consumed only while the view's lifecycle owner is active.
     */
    private val stateLiveData = MutableLiveData<MonitoringState>()

    /**
     * Starts as a default MonitoringState until the first emission arrives; branch lookups,
     * reloads and the end picker's preselection all read this field.
     */
    var state = MonitoringState()

    // The chart pages' tooltip, built on its first show; a tap on it closes it.
    @JvmField
    val lazyHolder = lazy { (AdapterFactory(this, 1)() as Balloon).apply { getContentView().setOnClickListener(MonitoringClickListener(this@MonitoringFragment, 2)) } }

    /**
     * Held by the fragment rather than the view, so the same adapter is reattached each time the
     * view is recreated.
     */
    internal val adapter = MonitoringAdapter(object : MonitoringListener {
        override fun getFragment() = this@MonitoringFragment

        override fun onDetailClick() {
            // Navigates only when a branch list is loaded, passing the selected branch's code and
            // name as detail arguments.
            state.listBranch?.get(state.selectedBranch)?.let {
                findNavController().navigate(MonitoringFragmentDirections.ToMonitoringDetail(it.branchCode, it.branchName))
            }
        }

        override fun onReloadClick() {
            loadChart(state)
        }

        override fun showToolTip(view: View) {
            lazyHolder.value.showAlignTop(view)
        }
    })

    /**
     * Periods are built as year, a dash and takeLast(2) of the month's text, so month 3 becomes
     * "3" and month 11 stays "11". Nothing is sent while listBranch is null.
     */
    fun loadChart(state: MonitoringState) {
        state.listBranch?.let {
            try {
                viewModel.handleIntent(
                    MonitoringIntent.InitMonitoring(
                        it[state.selectedBranch].branchCode,
                        "${state.yearStart}-${state.monthStart?.toString()?.takeLast(2)}",
                        "${state.yearEnd}-${state.monthEnd?.toString()?.takeLast(2)}",
                    )
                )
            } catch (e: Exception) {
                // An exception, including an out-of-range selectedBranch index, is only logged at
                // debug level and the request is dropped.
                Timber.d("error loading chart ${e.message}")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Values are moved to the main thread before being posted, and errors are logged instead
        // of being rethrown.
        val disposable = viewModel.monitoringData
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                stateLiveData.postValue(it)
            }, {
                Timber.e(it)
            })
        // Added to disposables so the subscription can be released together with the fragment's
        // other subscriptions.
        disposables.add(disposable)

        // Init is sent before the default range, so the range intent follows whatever init sets
        // up.
        viewModel.handleIntent(MonitoringIntent.init)

        val today = DateTime.now()
        // Both ends keep the current time of day, so the default range runs from six months back
        // to this moment.
        val initStartDate = today.minusMonths(6) // last 6 months

        val initEndDate = today

        viewModel.handleIntent(MonitoringIntent.initDateRange(initStartDate, initEndDate))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_aep_monitoring, container, false)
        binding = FragmentAepMonitoringBinding.bind(v)
        return binding?.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached first so that the RecyclerView being
        // destroyed is no longer referenced.
        binding!!.rvMonitoringChart.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Fires on every resume, so coming back to this screen is counted as another screen view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "monitoring_event-index",
                TrackerParamKey.SCREENCATEGORY to "monitoring_event",
                TrackerParamKey.SCREENSUBCATEGORY to "index"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val information = requireContext().getString(R.string.screen_subcategory_monitoring_information)
        binding!!.layoutNpkInfo.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext()).setMessage(information).show()
        }

        binding!!.tvBranch.setOnClickListener {
            // The sheet lists the branches from the current state, and picking one sends
            // UpdateSelectedBranch with its position.
            GenericAEPListFragment().showGenericList(parentFragmentManager, MonitoringTabTitleListener(this, getString(R.string.lbl_select_branch)))
        }

        binding!!.btnUpdateChart.setOnClickListener {
            loadChart(state)
        }

        binding!!.toolbarMonitoring.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        val resources = requireContext().resources
        binding!!.btnUpdateDateRange.setOnClickListener {
            val now = DateTime.now()
            // The window runs from 12 months ago to now, and monthYearsBetween stops before
            // reaching now, so this gives the 12 months before the current one. Index 0, the
            // oldest month, is preselected.
            val startMonths = monthYearsBetween(now.minusMonths(12), now)
            showStartMonthPicker(resources, startMonths, toPickerData(startMonths), 0)
        }

        binding!!.rvMonitoringChart.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvMonitoringChart.adapter = adapter

        stateLiveData.observe(viewLifecycleOwner) {
            // The handler draws the state, requests the charts when the branch or period changed,
            // and keeps the state last.
            FragmentActionHandler(this, 2)(it)
        }
    }

    data class MonthYear(val month: Int, val year: Int)

    data class MonitoringFragmentVisibilityState(
        val emptyState: Int,
        val errorState: Int,
        val loadingState: Int
    )

    companion object {

        /**
         * Steps one month at a time from `from` while it is strictly earlier than `to`, keeping
         * from's day and time. The month of `to` is included only if from's day and time within it
         * come before `to`.
         */
        private fun monthYearsBetween(from: DateTime, to: DateTime): ArrayList<MonthYear> {
            val arrayList = arrayListOf<MonthYear>()
            var temp = from

            while (to.millis > temp.millis) {
                arrayList.add(MonthYear(temp.monthOfYear, temp.year))
                temp = temp.plusMonths(1)
            }

            if (arrayList.isEmpty()) {
                arrayList.add(MonthYear(temp.monthOfYear, temp.year)) // always exist more than 0 things in the bottomsheet data
            }

            return arrayList
        }

        private fun toPickerData(list: ArrayList<MonthYear>): ArrayList<GenericNumberData> {
            // Each item's id is its index in the list, and its text is the month name and year of
            // that month's first day.
            return list.mapIndexed { index, it ->
                val date = DateTime(it.year, it.month, 1, 1, 1)
                val text = date.toString("MMMM YYYY")
                GenericNumberData(index, text)
            } as ArrayList<GenericNumberData>
        }
    }

    /**
     * Wraps fixed values and callbacks into a picker listener. The values are captured when it is
     * created, so a picker never sees later changes to state.
     */
    private fun createListenerForGenericNumberPicker(
        pickerData: ArrayList<GenericNumberData>,
        title: String,
        subtitle: String,
        cancelAction: () -> Unit,
        selectedIndex: Int,
        selectAction: (Int) -> Unit,
        buttonText: String?,
        backAction: () -> Unit
    ): GenericNumberPickerListener = object : GenericNumberPickerListener {
        override fun getItems(): List<GenericNumberData> = pickerData

        override fun getTitle(): String = title

        override fun getSubtitle(): String = subtitle

        override fun onCancel() = cancelAction()

        override fun getSelectedIndex(): Int = selectedIndex

        override fun onSelected(index: Int) = selectAction(index)

        override fun getButtonText(): String? = buttonText

        override fun onBack() = backAction()
    }

    // Shows the picker for the first month of the range; picking one opens the end month picker.
    private fun showStartMonthPicker(
        resources: Resources,
        bottomSheetData: ArrayList<MonthYear>,
        startPickerData: ArrayList<GenericNumberData>,
        selectedIndex: Int
    ) {
        val picker = GenericNumberPicker()
        // Cancel and back do nothing here, and only a selection moves on to the end picker.
        picker.listener = createListenerForGenericNumberPicker(
            startPickerData,
            resources.getString(R.string.monitoring_picker_title),
            resources.getString(R.string.monitoring_choose_month),
            {},
            selectedIndex,
            { index -> showNumberPicker(bottomSheetData, startPickerData, index) },
            resources.getString(R.string.monitoring_apply_date_range),
            {}
        )
        picker.show(parentFragmentManager, "GenericNumPicker")
    }

    /**
     * Lists end months from the chosen start month up to the earlier of twelve months later or
     * now. For a start twelve months back, the cap falls on the first of the current month, giving
     * 12 entries that exclude the current month. For a start of last month, now is the cap, giving
     * last month and the current month.
     */
    fun showNumberPicker(bottomSheetData: ArrayList<MonthYear>, startPickerData: ArrayList<GenericNumberData>, startIndex: Int) {
        val startDate = bottomSheetData[startIndex]
        val dateTime = DateTime(startDate.year, startDate.month, 1, 1, 1)

        val onMaxMonth = dateTime.plusMonths(12)
        val maxDate = DateTime.now()

        val minLong = Math.min(onMaxMonth.millis, maxDate.millis)
        val temp = DateTime(minLong)
        val priorMonthList = monthYearsBetween(dateTime, temp)
        val data = toPickerData(priorMonthList) // add max 12 bulans
        val resources = requireContext().resources
        // indexOfFirst returns -1 when the earlier end month is not in this list, and maxIndex
        // then falls back to the first entry.
        val selectedMonth = priorMonthList.indexOfFirst { it.month == state.monthEnd && state.yearEnd == it.year }
        // The end picker reuses the start picker's title and subtitle strings.
        val startTitle = resources.getString(R.string.monitoring_picker_title)
        val endTitle = resources.getString(R.string.monitoring_choose_month)
        val applyTitle = resources.getString(R.string.monitoring_apply_date_range)
        val maxIndex = Math.max(0, selectedMonth)

        val listener = createListenerForGenericNumberPicker(
            data,
            startTitle,
            endTitle,
            {},
            maxIndex,
            { selected ->
                val start = bottomSheetData[startIndex]
                val end = priorMonthList[selected]
                viewModel.handleIntent(
                    MonitoringIntent.initDateRange(
                        DateTime(start.year, start.month, 1, 1, 1),
                        DateTime(end.year, end.month, 1, 1, 1)
                    )
                )
            },
            applyTitle,
            { showStartMonthPicker(resources, bottomSheetData, startPickerData, startIndex) }
        )
        val picker = GenericNumberPicker()
        picker.listener = listener
        picker.show(parentFragmentManager, "GenericNumPicker")
    }
}
