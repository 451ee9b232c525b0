/*
 * Shows the four-box index screen: the activity turns user choices into intents for
 * FourBoxIndexViewModel and renders, on the main thread, the batches of states the view model
 * emits. Those states fill the grid and list adapters and switch between the empty, error and
 * content layouts. They also set the month, the region and branch selections and the defaults that
 * later intents and the two header chips read. The chosen month and the region and branch lists
 * are public so the click listener and the dialog callbacks can read and update them. Tapping a
 * box either sends a detail intent, whose GoToDetail state launches the detail screen, or opens
 * the growth screen directly.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityFourboxIndexBinding
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexGridAdapter
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexIntent
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexListAdapter
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexState
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexViewModel
import com.welvotix.sequispro.android.fourbox.index.RegionBranch
import com.welvotix.sequispro.android.fourbox.growth.FourBoxGrowthParcelData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.joda.time.DateTime
import org.koin.android.ext.android.inject

class FourBoxIndexActivity : BaseActivity() {

    companion object {
        const val defaultIndex = 0
    }

    //region Shorter Access
    val viewModel by inject<FourBoxIndexViewModel>()
    private val resourceUsecase by inject<ResourceUsecase>()

    /**
     * Captured once when the activity is constructed, so it stays fixed while the screen stays
     * open. The month options, the first load and the month highlight all compare against this
     * instant.
     */
    private val now = DateTime.now()
    /**
     * Thirteen instants, oldest first: index 0 is twelve months before now and index 12 is now
     * itself, each at the same time of day as now.
     */
    val mtdOptions = listOf(
        now.minusMonths(12),
        now.minusMonths(11),
        now.minusMonths(10),
        now.minusMonths(9),
        now.minusMonths(8),
        now.minusMonths(7),
        now.minusMonths(6),
        now.minusMonths(5),
        now.minusMonths(4),
        now.minusMonths(3),
        now.minusMonths(2),
        now.minusMonths(1),
        now,
    )

    /**
     * Set only from SetDefaultRegionBranch states; while it is null the view-by chip compares the
     * selection against the sorted full list instead.
     */
    private var defaultRegionBranches: List<RegionBranch>? = null
    /**
     * Filled by SetAllRegionBranch; until then viewDetail does nothing, and the view-by label
     * receives null as its full list.
     */
    var allRegionBranches: List<RegionBranch>? = null
    /**
     * Null means no explicit selection, and viewDetail then sends the full list as the selection.
     * Both SetSelectedRegionBranch states and the view-by callback write this field.
     */
    var selectedRegionBranches: List<RegionBranch>? = null
    /**
     * Starts at now and is replaced by each SetSelectedMTD state; the growth screen, the detail
     * intents and the month callback all read it.
     */
    var selectedMtd = now

    /**
     * The result callback is empty: this launcher only starts the detail screen, and nothing is
     * refreshed when that screen returns.
     */
    private val detailLauncher = registerForActivityResult(StartActivityForResult()) { }
    //endregion

    //region Private Variables
    private lateinit var binding : ActivityFourboxIndexBinding
    //endregion

    //region UI Variables
    private val gridAdapter = FourBoxIndexGridAdapter(object : FourBoxIndexGridAdapter.Callback {
        // Grid taps and the list's view-detail button share viewDetail, so both go through the
        // view model rather than opening the detail screen here.
        override fun onClickItem(item: FourBoxGetIndexResponse) = viewDetail(item)
    })
    private val listAdapter = FourBoxIndexListAdapter(object : FourBoxIndexListAdapter.Callback {
        override fun onClickViewAgent(item: FourBoxGetIndexResponse) {
            // Opens the growth screen directly, without the view model, passing the current month
            // and the box type, which becomes an empty string when the response has none.
            startActivity(Intent(this@FourBoxIndexActivity, FourBoxGrowthActivity::class.java).putExtra("parcel_data", FourBoxGrowthParcelData(selectedMtd, item.boxType ?: "")))
        }
        override fun onClickViewDetail(item: FourBoxGetIndexResponse) = viewDetail(item)
    })

    /** A box's detail, for the month and the regions and branches chosen. */
    private fun viewDetail(item: FourBoxGetIndexResponse) {
        // The intent needs the full list, so a tap made before SetAllRegionBranch has arrived is
        // dropped without any message.
        val all = allRegionBranches ?: return
        viewModel.sendIntent(FourBoxIndexIntent.OnClickViewDetail(item, selectedRegionBranches ?: all, all, selectedMtd))
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFourboxIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Handle ActionBar
        setSupportActionBar(binding.toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setDisplayShowHomeEnabled(true)

        //Handle Event
        binding.mtdCard.setOnClickListener(FourBoxIndexClickListener(this, 0))
        binding.viewByCard.setOnClickListener(FourBoxIndexClickListener(this, 1))
        binding.actionButton.setOnClickListener(FourBoxIndexClickListener(this, 2))

        //Handle RecyclerViews
        binding.gridRecyclerView.apply {
            // A grid with one column, so the boxes stack vertically in the order gridAdapter
            // receives them.
            layoutManager = GridLayoutManager(context, 1)
            adapter = gridAdapter
        }

        binding.listRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            // Three divider decorations are stacked with the same first four arguments; the
            // start-offset and end-offset variants each take a further 48.
            addItemDecoration(
                DividerItem(
                    this@FourBoxIndexActivity,
                    1,
                    7,
                    R.color.colorAccentW,
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@FourBoxIndexActivity,
                    1,
                    7,
                    R.color.colorAccentW,
                    48,
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@FourBoxIndexActivity,
                    1,
                    7,
                    R.color.colorAccentW,
                    48,
                )
            )
        }

        //Handle ViewModel
        disposables.add(viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _states ->
                    _states.forEach { _state ->
                        timber.log.Timber.d("render ${_state.javaClass.simpleName}")

                        // Runs for every state before the when, so any state other than Loading
                        // hides the indicator, and a batch that ends with a non-Loading state
                        // leaves it hidden.
                        showLoading(_state is FourBoxIndexState.Loading)

                        // States in one emitted list are applied in order, so a later state in the
                        // batch overrides an earlier one for the same field or layout.
                        when(_state) {
                            is FourBoxIndexState.Loading -> { }
                            is FourBoxIndexState.Error -> showSnackBar(_state.error)
                            is FourBoxIndexState.EmptyData -> {
                                // The empty, error and content layouts are mutually exclusive:
                                // each of the three data states shows exactly one of them.
                                binding.emptyDataLayout.isVisible = true
                                binding.errorDataLayout.isVisible = false
                                binding.contentScrollView.isVisible = false
                            }
                            is FourBoxIndexState.ErrorData -> {
                                binding.emptyDataLayout.isVisible = false
                                binding.errorDataLayout.isVisible = true
                                binding.contentScrollView.isVisible = false
                            }
                            is FourBoxIndexState.SetAllRegionBranch -> {
                                allRegionBranches = _state.listRegionBranch
                            }
                            is FourBoxIndexState.SetIndexData -> {
                                binding.emptyDataLayout.isVisible = false
                                binding.errorDataLayout.isVisible = false
                                binding.contentScrollView.isVisible = true

                                val listData = _state.listData

                                // Grid order by box type is box4, box3, box1, box2, and any other
                                // or null type ranks 0 and is placed first. For example, input
                                // box1, box2, box3, box4 is shown as box4, box3, box1, box2.
                                // sortedWith is stable, so ties keep their incoming order.
                                gridAdapter.submitList(listData.sortedWith { _x, _y ->
                                    fun FourBoxGetIndexResponse.getIndex() = when (boxType) {
                                        "box1" -> 3
                                        "box2" -> 4
                                        "box3" -> 2
                                        "box4" -> 1
                                        else -> 0
                                    }

                                    _x.getIndex().compareTo(_y.getIndex())
                                })

                                // The list uses plain numeric order, box1 to box4, again with
                                // unknown types first; each adapter gets its own sorted copy of
                                // the same data.
                                listAdapter.submitList(listData.sortedWith { _x, _y ->
                                    fun FourBoxGetIndexResponse.getIndex() = when (boxType) {
                                        "box1" -> 1
                                        "box2" -> 2
                                        "box3" -> 3
                                        "box4" -> 4
                                        else -> 0
                                    }

                                    _x.getIndex().compareTo(_y.getIndex())
                                })

                                // Returns to the top so a new month or region result does not
                                // appear at the old scroll position.
                                binding.contentScrollView.scrollTo(0, 0)
                            }
                            is FourBoxIndexState.GoToDetail -> {
                                // The view model builds the parcel; the activity only wraps it
                                // under the same parcel_data key that the growth screen uses.
                                val intent = Intent(this, FourBoxDetailActivity::class.java).run {
                                    putExtra("parcel_data", _state.fourBoxDetailParcelData)
                                }
                                detailLauncher.launch(intent)
                            }
                            is FourBoxIndexState.SetLastUpdateTime -> {
                                // A null time leaves the previous subtitle in place.
                                _state.dateTime?.let { dateTime ->
                                    supportActionBar?.subtitle = getString(R.string.label_last_update_x, dateTime.toString("dd/MM/yyyy - HH:mm:ss"))
                                }
                            }
                            is FourBoxIndexState.SetSelectedMTD -> {
                                // The activity's copy of the month changes only here, so the month
                                // callback's comparison sees a new month once this state has been
                                // rendered.
                                selectedMtd = _state.dateTime

                                // A true result selects the primary colour and chevron for the
                                // card border, text and icon; false selects the accent ones. The
                                // text shows the abbreviated month name and the year.
                                val currentColor = MonitoringUtil.isMonthChanged(selectedMtd, now)
                                binding.mtdCard.apply {
                                    strokeColor = ResourcesCompat.getColor(resources, if (currentColor) R.color.colorPrimaryW else R.color.colorAccentW, null)
                                }
                                binding.mtdText.apply {
                                    text = getString(R.string.label_mtd_x, selectedMtd.toString("MMM YYYY"))
                                    setTextColor(ResourcesCompat.getColor(resources, if (currentColor) R.color.colorPrimaryW else 2131100296, null))
                                    setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(if (currentColor) R.drawable.img_primary_chevrol_bottom else R.drawable.img_accent_chevrol_bottom, null), null)
                                }
                            }
                            is FourBoxIndexState.SetSelectedRegionBranch -> {
                                selectedRegionBranches = _state.listRegionBranch

                                // The label, the highlight and the chevron all use
                                // allRegionBranches as it stands when this state is rendered;
                                // while it is still null, the sorted full list is empty.
                                val selectedRegionBranchesText = MonitoringUtil.buildViewByLabel(resourceUsecase, selectedRegionBranches, allRegionBranches)
                                val sortedAllRegionBranches = MonitoringUtil.sortListRegionBranch(allRegionBranches.orEmpty())
                                // The chip is highlighted when the sorted selection differs from
                                // the sorted default, with the sorted full list used for either
                                // side that is null. Example: with no selection and no default,
                                // both sides are the sorted full list, so the chip stays in the
                                // accent colour.
                                val colorChanged = MonitoringUtil.sortListRegionBranch(selectedRegionBranches ?: sortedAllRegionBranches) != MonitoringUtil.sortListRegionBranch(defaultRegionBranches ?: sortedAllRegionBranches)
                                val hasMultipleRegionBranch = MonitoringUtil.hasMultipleBranches(selectedRegionBranches, allRegionBranches)
                                binding.viewByCard.apply {
                                    strokeColor = ResourcesCompat.getColor(resources, if (colorChanged) R.color.colorPrimaryW else R.color.colorAccentW, null)
                                }
                                binding.viewByText.apply {
                                    text = getString(R.string.label_x_selected, selectedRegionBranchesText)
                                    setTextColor(ResourcesCompat.getColor(resources, if (colorChanged) R.color.colorPrimaryW else 2131100296, null))
                                    // The chevron is drawn only when hasMultipleBranches returns
                                    // true; otherwise the text has no end drawable at all.
                                    setCompoundDrawablesWithIntrinsicBounds(null, null, if (hasMultipleRegionBranch) resources.getDrawable(if (colorChanged) R.drawable.img_primary_chevrol_bottom else R.drawable.img_accent_chevrol_bottom, null) else null, null)
                                }
                            }
                            is FourBoxIndexState.SetDefaultRegionBranch -> {
                                // Only stored here; it takes effect at the next
                                // SetSelectedRegionBranch render, which is where the highlight
                                // comparison runs.
                                defaultRegionBranches = _state.listRegionBranch
                            }
                        }
                    }
                },
                { _error ->
                    showSnackBar(StringUtil.getErrorMessage(_error))
                }
            ))

        // Starts the first load for the current month. It comes after the subscription, so the
        // renderer above is already listening when states are emitted.
        viewModel.sendIntent(FourBoxIndexIntent.OnSelectMTD(now))

    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, including the return from the detail or growth screen, not only
        // when the screen first opens.
        trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(TrackerParamKey.SCREENNAME to "monitoring_4boxes-index", TrackerParamKey.SCREENCATEGORY to "monitoring_4boxes", TrackerParamKey.SCREENSUBCATEGORY to "index"))
    }

}
