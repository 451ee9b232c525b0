/*
 * Shows the paged history of one EFLK form. onCreate inflates the layout, wires the close and
 * retry buttons and the list with a load-state footer, then reads the form id and owner type from
 * the intent, finishing the activity when either is absent. A present form id makes the presenter
 * load the history, and the presenter answers through startList with a data source that is paged
 * into the adapter. onResume reports a screen view whose names depend on the owner type.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.rxjava3.observable
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.adapter.LoadMoreAdapter
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.databinding.ActivityEflkHistoryBinding
import com.welvotix.sequispro.android.eflk.history.EFLKHistoryPresenter
import com.welvotix.sequispro.android.eflk.history.EFLKHistoryView
import com.welvotix.sequispro.android.eflk.history.EFLKHistoryViewParam
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class EFLKHistoryActivity : BaseActivity(true),
    EFLKHistoryView {

    /**
     * Built on first access with this activity passed as the Koin parameter, so the presenter gets
     * this view to call back.
     */
    val presenterLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EFLKHistoryPresenter>(
            qualifier = null,
            parameters = { parametersOf(this@EFLKHistoryActivity) }
        )
    }

    lateinit var binding: ActivityEflkHistoryBinding
    /**
     * Rows are diffed with EFLKHistoryViewParam.Comparator when new paging data is submitted.
     */
    private val pagingAdapter = PagingAdapter(EFLKHistoryViewParam.Comparator)

    /**
     * Each of the two divider objects is reused for every separator slot the pager creates.
     */
    private val headerDivider = PagingDivider(height = 20, lineColor = R.color.boardingStatusBorderColor)
    private val footerDivider = PagingDivider(height = 24)

    var formId: String = ""
    lateinit var eflkOwnerType: EFLKOwnerType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEflkHistoryBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)

        // The close and retry buttons share one listener type, told apart by the second argument.
        binding.closeButton.setOnClickListener(EFLKHistoryClickListener(this, 0))

        binding.recyclerViewHistory.apply {
            layoutManager = LinearLayoutManager(context)
            val loadMoreAdapter = LoadMoreAdapter()
            // The footer shows LoadMoreAdapter driven by the adapter's append load state.
            adapter = pagingAdapter.withLoadStateFooter(loadMoreAdapter)
        }

        binding.errorRetry.setOnClickListener(EFLKHistoryClickListener(this, 1))

        // finish() does not return, so onCreate keeps going after any missing extra.
        intent?.let {
            it.getStringExtra(KEY_FORM_ID)?.let { formId ->
                this.formId = formId
                // History loading starts only here, once per creation, with the id from the
                // intent.
                presenterLazy.value.loadHistory(this.formId)
            }?: finish()

            it.getStringExtra(KEY_EFLK_OWNER_TYPE)?.let { eflkOwnerTypeString ->
                eflkOwnerType = EFLKOwnerType.valueOf(eflkOwnerTypeString)
            }?: finish()
        }?: finish()
    }

    override fun startList(source: SqproPagingDataSource) {
        // Submitting empty data first clears rows of any earlier list before the new pager's pages
        // arrive.
        pagingAdapter.submitData(lifecycle, PagingData.empty())
        // Pages hold 20 items and no placeholders.
        val disposable: Disposable = Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false),
            pagingSourceFactory = { source }
        ).observable
            .map {
                // Divider between two items, extra spacing after the last one
                it.insertSeparators { before: Any?, after: Any? ->
                    when {
                        // For items A and B the list becomes A, headerDivider, B, footerDivider;
                        // at the list start before is null, so nothing is placed above A.
                        before != null && after != null -> headerDivider
                        after == null -> footerDivider
                        else -> null
                    }
                }
            }
            .subscribe({ pagingAdapter.submitData(lifecycle, it) }, { Timber.e(it) })
        // Kept in compositeDisposable so this subscription can be disposed along with the base
        // activity's others.
        compositeDisposable.add(disposable)
    }

    override fun onResume() {
        super.onResume()
        // MY_TEAM_EFLK gives the team_eflk names; any other owner type gives the my_eflk names.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                Pair(TrackerParamKey.SCREENNAME, if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK) "team_eflk-data_eflk-history_status" else "my_eflk-data_eflk-history_status"),
                Pair(TrackerParamKey.SCREENCATEGORY, if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK) "team_eflk" else "my_eflk"),
                Pair(TrackerParamKey.SCREENSUBCATEGORY, "data_eflk")
            )
        )
    }

    companion object {

        /**
         * Intent extra keys that callers must set.
         */
        internal const val KEY_FORM_ID = "form_id"
        internal const val KEY_EFLK_OWNER_TYPE = "eflk_owner_type"
    }
}
