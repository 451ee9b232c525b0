/*
 * Shows a searchable, paged list of leads and, depending on the mode taken from the launching
 * intent, either opens a tapped lead's summary or hands the lead back to the caller. onCreate
 * wires the click listeners, the debounced search box and the view model's state stream, then
 * dispatches Init with the mode followed by a Reload through searchLeads. The view model replies
 * with states, and StartPaging builds a Pager over the data source it carries and feeds its pages,
 * with divider items inserted between rows, into the adapter. The state field is read both when
 * Init is dispatched and on every lead tap.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.rxjava3.observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.GetSIListResponse
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.LoadMoreAdapter
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.databinding.ActivityLeadListBinding
import com.welvotix.sequispro.android.lead.leadlist.LeadListActivityBundleData
import com.welvotix.sequispro.android.lead.leadlist.LeadListActivityState
import com.welvotix.sequispro.android.lead.leadlist.LeadListCallback
import com.welvotix.sequispro.android.lead.leadlist.LeadListIntent
import com.welvotix.sequispro.android.lead.leadlist.LeadListState
import com.welvotix.sequispro.android.lead.leadlist.LeadListViewModel
import com.welvotix.sequispro.android.lead.leadlist.LeadViewParam
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryParcelData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LeadListActivity : BaseActivity() {
    private val viewModel by inject<LeadListViewModel>()
    lateinit var binding: ActivityLeadListBinding
    /**
     * Stays MANAGE unless the launching intent carries another mode; any mode other than MANAGE
     * makes a tap return the lead instead of opening its summary.
     */
    var state = LeadListActivityState.MANAGE
    /**
     * Kept apart from disposables so each new StartPaging can drop the previous pager without
     * ending the search and view model subscriptions.
     */
    private val pagerDisposables = CompositeDisposable()
    /**
     * Launchers are created as field initializers because registerForActivityResult must be called
     * before the activity is started.
     */
    val summaryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LeadListResultListener(this, 1)
    )
    val refreshLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LeadListResultListener(this, 2)
    )
    private val adapter = PagingAdapter(
        GetSIListResponse.DiffCallback(),
        object : LeadListCallback {
            override fun onLeadSelected(param: LeadViewParam) {
                // Taps on a lead whose id is null do nothing.
                param.id?.toLong()?.let {
                    when (state) {
                        LeadListActivityState.MANAGE -> {
                            val intent = Intent(
                                this@LeadListActivity,
                                NewLeadSummaryActivity::class.java
                            )
                            intent.putExtra(
                                "parcel_data",
                                NewLeadSummaryParcelData(it)
                            )
                            summaryLauncher.launch(intent)
                        }
                        else -> {
                            // The caller receives the id under "result", plus the name and phone,
                            // with an empty string in place of null.
                            val intent = Intent()
                            intent.putExtra("result", it)
                            intent.putExtra("name", param.name.orEmpty())
                            intent.putExtra("phone", param.phoneNumber.orEmpty())
                            // finish follows setResult, so the caller gets RESULT_OK with this
                            // intent.
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
        }
    )
    /**
     * dividerPrimary goes between two adjacent items; dividerSecondary goes where either neighbour
     * is null, which is at the start or end of the list.
     */
    private val dividerPrimary = PagingDivider(height = 10, backgroundColor = R.color.colorPagingDivider)
    private val dividerSecondary = PagingDivider(height = 10, backgroundColor = R.color.white)
    /**
     * Only ever hides the button, once a refresh has finished loading; nothing in this listener
     * shows it again.
     */
    private val actionButtonLoadStateListener: (CombinedLoadStates) -> Unit = {
        if (it.refresh is LoadState.NotLoading) binding.actionButton.setVisibility(View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeadListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.apply {
            createLeadLayout.setOnClickListener(LeadListClickListener(this@LeadListActivity, 0))
            importLayout.setOnClickListener(LeadListClickListener(this@LeadListActivity, 1))
            clearText.setOnClickListener(LeadListClickListener(this@LeadListActivity, 2))
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // The LoadMoreAdapter footer shows the adapter's append load state below the last
                // row.
                adapter = this@LeadListActivity.adapter.withLoadStateFooter(
                    LoadMoreAdapter()
                )
            }
            actionButton.setOnClickListener(LeadListClickListener(this@LeadListActivity, 3))
            // Pull-to-refresh uses the same listener class as the result launchers, with its own
            // number.
            swipeRefresh.setOnRefreshListener(LeadListResultListener(this@LeadListActivity, 0))
        }
        // skipInitialValue drops the value emitted on subscription because onCreate already calls
        // searchLeads itself; debounce keeps quick typing to one emission, so "abc" typed within
        // 300 ms triggers a single search.
        disposables.add(
            binding.searchText.textChanges()
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.clearText.setVisibility(if (it.isNotEmpty()) View.VISIBLE else View.GONE)
                    binding.magnify.setVisibility(if (it.isEmpty()) View.VISIBLE else View.GONE)
                    // Queries of one or two characters are not sent: "ab" does nothing, "abc"
                    // searches, and clearing the box to "" reloads the full list.
                    if (it.isEmpty() || it.length >= 3) searchLeads()
                }, {
                    showSnackBarNotification(true, StringUtil.getErrorMessage(it), textColor = R.color.white)
                })
        )
        disposables.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ emitted ->
                    // The view model emits its states one at a time (its composers flatten each batch).
                    listOf(emitted).forEach {
                        it as LeadListState
                        Timber.tag("kos").d(
                            "render " + it.javaClass.simpleName
                        )
                        // The spinner is shown only while the state is Loading, and every other
                        // state hides it.
                        showLoading(it is LeadListState.Loading)
                        when (it) {
                            is LeadListState.Error -> showSnackBarNotification(true, it.error, textColor = R.color.white)
                            is LeadListState.StartPaging -> {
                                // The old pager subscription is disposed, and the list is blanked
                                // with empty data, before the new pager starts, so pages from an
                                // earlier query cannot reach the adapter.
                                pagerDisposables.clear()
                                adapter.submitData(lifecycle, PagingData.empty())
                                // The search button goes once a search's first page has loaded; the import
                                // action keeps the visibility Init gave it.
                                adapter.removeLoadStateListener(actionButtonLoadStateListener)
                                adapter.addLoadStateListener(actionButtonLoadStateListener)
                                pagerDisposables.add(
                                    Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
                                        // The factory returns the data source carried by this
                                        // StartPaging state, so each search pages over its own
                                        // source.
                                        it.sqproPagingDataSource
                                    }
                                        .observable
                                        .map { page ->
                                            page.insertSeparators { result, previous ->
                                                if (result != null && previous != null) dividerPrimary
                                                else dividerSecondary
                                            }
                                        }
                                        .subscribe({ siList ->
                                            adapter.submitData(lifecycle, siList)
                                            // Any page arriving ends a pull-to-refresh spinner.
                                            binding.swipeRefresh.setRefreshing(false)
                                        }, {
                                            Timber.e(it)
                                            // A paging error is only logged and stops the spinner;
                                            // no message is shown to the user.
                                            binding.swipeRefresh.setRefreshing(false)
                                        })
                                )
                            }
                            is LeadListState.SetCreateLeadIsVisible ->
                                binding.createLeadLayout.setVisibility(
                                    if (it.isVisible) View.VISIBLE else View.GONE
                                )
                            is LeadListState.SetImportIsVisible ->
                                binding.importLayout.setVisibility(
                                    if (it.isVisible) View.VISIBLE else View.GONE
                                )
                            else -> {}
                        }
                    }
                }, Consumer<Throwable> { showSnackBarNotification(true, StringUtil.getErrorMessage(it), textColor = R.color.white) })
        )
        // Without a "data" extra the screen stays in MANAGE mode.
        intent?.getParcelableExtra<LeadListActivityBundleData>("data")?.let {
            state = it.leadListActivityState
        }
        // Init is dispatched before searchLeads so the view model receives the mode before the
        // first Reload.
        viewModel.dispatch(LeadListIntent.Init(state))
        searchLeads()
    }

    /**
     * Applies the same length rule as the search box and is called from onCreate, the text stream
     * and outside this class.
     */
    fun searchLeads() {
        binding.searchText.getText().toString().let {
            // For a query of one or two characters no Reload is sent, so the else branch stops a
            // refresh spinner that would otherwise keep spinning.
            if (it.isEmpty() || it.length >= 3) {
                viewModel.dispatch(LeadListIntent.Reload(it))
            } else binding.swipeRefresh.setRefreshing(false)
        }
    }

    /**
     * Clearing here stops the pager from submitting data after the screen is gone.
     */
    override fun onDestroy() {
        // pagerDisposables holds only the current pager subscription and is cleared here when the
        // screen is destroyed.
        pagerDisposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, including returns from the summary screen or
        // from any other launched activity.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_lead-list",
                TrackerParamKey.SCREENCATEGORY to "sales_lead",
                TrackerParamKey.SCREENSUBCATEGORY to "list"
            )
        )
    }

    companion object
}
