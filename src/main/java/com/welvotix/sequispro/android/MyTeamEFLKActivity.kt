/*
 * Shows a paged, searchable list of team EFLK entries, filtered by a status code chosen in a
 * dialog and by the text typed in the search field. Text changes, a filter choice,
 * swipe-to-refresh and a new intent all go through search(), which turns on the refresh spinner
 * and asks the presenter to load with masterCode and the current text. The view callback
 * collectPagingData then receives a paging source, wraps it in a Pager, adds dividers and feeds
 * the shared adapter. The inherited compositeDisposable holds every subscription.
 */
package com.welvotix.sequispro.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.rxjava3.observable
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.entity.PreviewData
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import com.welvotix.sequispro.android.core.util.EFLKUtil
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.widget.adapter.LoadMoreAdapter
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialogData
import com.welvotix.sequispro.android.databinding.ActivityMyTeamEflkBinding
import com.welvotix.sequispro.android.eflk.myteameflk.MyTeamEFLKPresenter
import com.welvotix.sequispro.android.eflk.myteameflk.MyTeamEFLKView
import com.welvotix.sequispro.android.eflk.myteameflk.MyTeamEFLKViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

class MyTeamEFLKActivity : BaseActivity(), MyTeamEFLKView {
    lateinit var binding: ActivityMyTeamEflkBinding

    /**
     * Status filter sent with each search. It starts at 0, which is also the first option in the
     * dialog, and is replaced by the customCode of whichever MasterParam the user picks.
     */
    private var masterCode: Long = 0

    /**
     * Koin creates the presenter with this activity as its parameter, so the presenter is given
     * this view.
     */
    private val presenter: MyTeamEFLKPresenter by inject { parametersOf(this) }

    /**
     * One adapter lives for the whole screen; every new source is submitted into it rather than
     * into a new adapter.
     */
    private val adapter = PagingAdapter(MyTeamEFLKViewParam.Comparator)

    /**
     * Used only between two real items; emptyDivider pads the top and bottom edges of the list.
     */
    private val dataDivider = PagingDivider(height = 20, backgroundColor = R.color.line_dark)
    private val emptyDivider = PagingDivider(height = 10)

    /**
     * Copies the preview data with fixed tracker names, so the preview screen reports its view
     * under this team screen's category.
     */
    fun openPreview(data: PreviewData) {
        // use custom tracking data
        val newData = data.copy(trackerScreenViewData = PreviewData.TrackerScreenViewData(screenName = "team_eflk-pdf", screenCategory = "team_eflk", screenSubCategory = "pdf"))

        // The target activity is resolved from a class-name string at runtime, and the copied data
        // travels under the "parcel_data" key.
        startActivity(
            Intent().setClassName(this@MyTeamEFLKActivity, "com.welvotix.sequispro.android.FilePreviewActivity").putExtra("parcel_data", newData)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyTeamEflkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.topAppBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.recyclerview.run {
            layoutManager = LinearLayoutManager(
                this@MyTeamEFLKActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            // The footer row reflects the append load state while later pages of 20 are fetched.
            adapter = this@MyTeamEFLKActivity.adapter.withLoadStateFooter(
                LoadMoreAdapter()
            )
        }
        binding.filtersGr.setOnClickListener {
            val dialog = ChooseSearchDialog()
            // Offers codes 0, 1, 3, 4, 5, 6 and 7, with the current masterCode preselected. Labels
            // come from EFLKUtil through createMasterParam.
            dialog.dialogData = ChooseSearchDialogData(
                selectedMasterParam = createMasterParam(masterCode),
                listMasterParam = listOf(0L, 1L, 3L, 4L, 5L, 6L, 7L).map { createMasterParam(it) },
                title = getString(R.string.tvTitleSearchBySort),
                callback = object : ChooseSearchDialog.Callback {
                    override fun onMasterParamSelected(selected: MasterParam) {
                        // customCode is the code's toString() from createMasterParam, so toLong()
                        // gets back the same number, for example "4" becomes 4.
                        masterCode = selected.customCode.toLong()
                        search()
                    }
                }
            )
            dialog.show(supportFragmentManager, "")
        }
        // RxBinding's textChanges also emits the field's current text on subscription, so the
        // first list load runs 300 ms after onCreate. Fast typing such as "abc" gives one search
        // after the pause, and observeOn moves the view updates to the main thread.
        val searchDisposable = binding.edtSearch.textChanges()
            .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ seq ->
                val s = seq.toString()
                search()
                // Exactly one icon shows at a time: the clear button while text is present, the
                // magnifier when the field is empty.
                binding.clearText.setVisibility(if (s.isNotEmpty()) View.VISIBLE else View.GONE)
                binding.magnify.setVisibility(if (s.isEmpty()) View.VISIBLE else View.GONE)
            }, { Timber.e(it) })
        compositeDisposable.add(searchDisposable)
        // Clearing the text fires textChanges again, so the full list reloads through the
        // debounced search.
        binding.clearText.setOnClickListener {
            binding.clearText.visibility = View.GONE
            binding.magnify.visibility = View.VISIBLE

            binding.edtSearch.run {
                text.clear()
                clearFocus()

                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(windowToken, 0)
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            search()
        }

        // A non-empty "snackbar_msg" extra shows a success snackbar once the screen opens; an
        // empty string shows nothing.
        intent?.run {
            getStringExtra("snackbar_msg")
                ?.let {
                    if (it.isNotEmpty()) {
                        showSnackBar(it, R.color.snackbar_success)
                    }
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_boarding_final_training, menu)
        return true
    }

    override fun onDestroy() {
        // Cache clearing runs before the superclass teardown.
        FileUtil.clearCache(this)
        super.onDestroy()
    }

    /**
     * Reloads the list with the current filter and text and shows any message carried by the new
     * intent. getIntent() still returns the original launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        search()

        intent.getStringExtra("snackbar_msg")
            ?.let {
                if (it.isNotEmpty()) {
                    showSnackBar(it, R.color.snackbar_success)
                }
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the same filter dialog as the filter button, with the same options and
            // callback.
            R.id.search -> {
                val dialog = ChooseSearchDialog()
                dialog.dialogData = ChooseSearchDialogData(
                    selectedMasterParam = createMasterParam(masterCode),
                    listMasterParam = listOf(0L, 1L, 3L, 4L, 5L, 6L, 7L)
                        .map { createMasterParam(it) },
                    title = getString(R.string.tvTitleSearchBySort),
                    callback = object : ChooseSearchDialog.Callback {
                        override fun onMasterParamSelected(selected: MasterParam) {
                            masterCode = selected.customCode.toLong()
                            search()
                        }
                    }
                )
                dialog.show(supportFragmentManager, "")
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen view is tracked on every resume, including returns from the preview screen.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                Pair(TrackerParamKey.SCREENNAME, "team_eflk-list"),
                Pair(TrackerParamKey.SCREENCATEGORY, "team_eflk"),
                Pair(TrackerParamKey.SCREENSUBCATEGORY, "list")
            )
        )
    }

    /**
     * The spinner turned on here is turned off by the load-state listener or by the Pager
     * subscriber in collectPagingData.
     */
    private fun search() {
        binding.swipeRefreshLayout.isRefreshing = true

        presenter.loadTeam(masterCode, binding.edtSearch.text.toString())
    }

    /**
     * Submitting empty data first clears the old results before the new source's first page
     * arrives. The spinner stops once refresh is NotLoading or Error.
     */
    override fun collectPagingData(source: SqproPagingDataSource) {
        // clear the current list before the new source starts loading
        adapter.submitData(lifecycle, PagingData.empty())
        adapter.addOnPagesUpdatedListener { }
        adapter.addLoadStateListener { loadStates ->
            if (loadStates.refresh !is LoadState.Loading) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }

        // With placeholders off, the separator step only ever sees loaded items.
        val config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false
        )

        // The factory hands the Pager the source given to this method.
        val disposable = Pager(
            config = config,
            pagingSourceFactory = {
                source
            }
        ).observable
            .map { pagingData ->
                // divider between two items, smaller spacing at both ends of the list
                pagingData.insertSeparators { before: Any?, after: Any? ->
                    if (before != null && after != null) dataDivider else emptyDivider
                }
            }
            .subscribe({ data ->
                adapter.submitData(lifecycle, data)
                // Each new PagingData emission also stops the spinner, and so does an error.
                binding.swipeRefreshLayout.isRefreshing = false
            }, {
                Timber.e(it)
                binding.swipeRefreshLayout.isRefreshing = false
            })
        compositeDisposable.add(disposable)
    }

    /**
     * The code string is the first field and the status text fills the next two fields, so code 3
     * gives MasterParam("3", text, text), with both texts from EFLKUtil's resource for 3.
     */
    private fun createMasterParam(code: Long): MasterParam {
        return MasterParam(
            code.toString(),
            getString(EFLKUtil.getStatusMessageRes(code)),
            getString(EFLKUtil.getStatusMessageRes(code))
        )
    }

    companion object
}
