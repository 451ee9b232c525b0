/*
 * Renders one contest's detail from the stream of ContestDetailViewModel states. createIntent
 * wraps the list entry's id in a ContestDetailParcelData, and onCreate reads it back before
 * anything else. onCreate then subscribes to the view model and only afterwards dispatches Init.
 * Each emitted state is written to a Compose-observed field, so Render redraws from the latest
 * snapshot. A state that carries a nextAction is acknowledged at once with ResetNextAction, which
 * keeps that action from being seen again.
 */
package com.welvotix.sequispro.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.contest.ContestResultItem
import com.welvotix.sequispro.android.contest.GetContestListResponse
import com.welvotix.sequispro.android.contest.detail.ContestDetailIntent
import com.welvotix.sequispro.android.contest.detail.ContestDetailParcelData
import com.welvotix.sequispro.android.contest.detail.ContestDetailState
import com.welvotix.sequispro.android.contest.detail.ContestDetailViewModel
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Full-width 7dp band in the background colour, drawn between the header item and the result rows.
 * The getter builds a new lambda on every read.
 */
@get:Composable
internal val contestDetailDividerLambda: @Composable LazyItemScope.() -> Unit
    get() = { Divider(modifier = Modifier.fillMaxWidth(), thickness = 7.dp, color = SequisProColor.Background) }

/**
 * Same 7dp band as contestDetailDividerLambda, drawn between the result rows and the document
 * links.
 */
@get:Composable
internal val contestDetailDividerLambdaCopy: @Composable LazyItemScope.() -> Unit
    get() = { Divider(modifier = Modifier.fillMaxWidth(), thickness = 7.dp, color = SequisProColor.Background) }


/**
 * One contest: its title, description, rule results and documents, loaded by the id in
 * "parcel_data" (ContestDetailParcelData). Back closes it; retry dispatches Init again.
 */
class ContestDetailActivity : BaseActivity() {
    companion object {
        /**
         * A null contest id is stored as an empty string, so the extra is always present and init
         * still dispatches Init with that empty id.
         */
        fun createIntent(context: Context, contest: GetContestListResponse): Intent =
            Intent(context, ContestDetailActivity::class.java)
                .putExtra("parcel_data", ContestDetailParcelData(id = contest.id.orEmpty()))
    }

    /**
     * Koin's viewModel delegate resolves this lazily on first use, inside onCreate, and scopes it
     * to the activity's ViewModelStore.
     */
    private val viewModel: ContestDetailViewModel by viewModel()
    /**
     * Null only when the intent lacks the extra; init then dispatches nothing and the list under
     * the toolbar stays empty.
     */
    private var parcelData: ContestDetailParcelData? = null
    /**
     * Compose snapshot state: every assignment from the subscription schedules a recomposition of
     * Render.
     */
    private var state by mutableStateOf(ContestDetailState())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before setContent and before init, because init needs the id taken from this
        // parcel.
        parcelData = intent?.getParcelableExtra<ContestDetailParcelData>("parcel_data")
        setContent { Render() }
        // Subscribing before init() means the states produced by Init arrive through this
        // subscription. An error reaching onError ends the Rx stream and is only logged.
        disposables.add(viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ s ->
                state = s
                // No pdf preview screen is built, so a pending action is only cleared.
                if (s.nextAction != null) viewModel.dispatch(ContestDetailIntent.ResetNextAction)
            }, { e -> Timber.e(e) }))
        init()
    }

    /**
     * Called at startup and again by the retry row. With no parcel or no id it does nothing.
     */
    private fun init() {
        parcelData?.id?.let { viewModel.dispatch(ContestDetailIntent.Init(it)) }
    }

    @Composable
    private fun Render() {
        // Captured once so every branch below works on a single snapshot of the state.
        val current = state
        Column(modifier = Modifier.fillMaxSize()) {
            ComposeTitleToolbarGeneral(Modifier.fillMaxWidth(), { finish() }, null)
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // The when has three outcomes: ErrorRetry, ShowData, or a data state that is still
                // null.
                when (val data = current.dataState) {
                    ContestDetailState.DataState.ErrorRetry -> item {
                        // fillParentMaxSize makes the retry view fill the whole list viewport
                        // rather than wrap its content.
                        ComposeErrorRetry(Modifier.fillParentMaxSize().padding(24.dp)) { init() }
                    }
                    is ContestDetailState.DataState.ShowData -> {
                        // Title and description fall back to empty strings when null, so their
                        // Text rows keep their place.
                        val contest = data.getContestDetailResponse
                        item {
                            Text(contest.title.orEmpty(), Modifier.padding(24.dp), style = SequisProText.LabelMedium)
                            Text(contest.description.orEmpty(), Modifier.padding(horizontal = 24.dp))
                        }
                        item { contestDetailDividerLambda(this) }
                        // One lazy item per result, and a null results list adds none. Each result
                        // is copied field by field into a GetContestListResponse.Result so that
                        // ContestResultItem, which takes that type, can draw it.
                        contest.results.orEmpty().forEach { result ->
                            item {
                                ContestResultItem(Modifier.fillMaxWidth().padding(24.dp), GetContestListResponse.Result(
                                    result.ruleCode, result.current, result.target, result.title, result.numberFormat))
                            }
                        }
                        item { contestDetailDividerLambdaCopy(this) }
                        // A null ffuDocuments or data list yields no rows. A document whose
                        // attributes are null still gets a row, with an empty title.
                        contest.ffuDocuments?.data.orEmpty().forEach { document ->
                            item {
                                Text(document.attributes?.title.orEmpty(), Modifier.fillMaxWidth().clickable {
                                    val link = document.attributes?.link
                                    val title = document.attributes?.title
                                    // The tap is ignored unless the id, link and title are all
                                    // non-null. state.downloadedPdf is read when the tap happens,
                                    // not when the row is composed.
                                    if (document.id != null && link != null && title != null) {
                                        viewModel.dispatch(ContestDetailIntent.OnClickPdf(document.id, link, title, state.downloadedPdf))
                                    }
                                }.padding(24.dp), color = SequisProColor.Teal)
                            }
                        }
                    }
                    // No data state yet: only the toolbar shows, above an empty list.
                    null -> {}
                }
            }
        }
    }
}
