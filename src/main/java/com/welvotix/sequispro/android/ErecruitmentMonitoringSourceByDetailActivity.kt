/*
 * Lists, page by page, the recruitees behind one recruitment source for a month and a set of
 * regions and branches. onCreate subscribes to the view model first, then reads the parcel and
 * dispatches Reload with its source, period and region-branch lists; with no parcel the activity
 * finishes. The state carries a paging pager whose flow ShowData collects as lazy paging items.
 * ShowData draws each record with ShowDetailItem, whose label-value rows come from
 * ShowDetailSubItem, and adds a retry row when a load fails. The toolbar title comes from the
 * state and the subtitle from the parcel's period.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.showEmptyState
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.activity.compose.setContent
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.SCREENCATEGORY
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.SCREENNAME
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.SCREENSUBCATEGORY
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.TYPE_NAME
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailIntent
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailParcelData
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailState
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailViewModel
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.Locale

/**
 * Full-width loading indicator with 8dp padding on every side, for use as a lazy list item.
 */
@get:Composable
internal val sourceByDetailLoadingLambda: @Composable LazyItemScope.() -> Unit
    get() = { LoadingIndicator(modifier = Modifier
        .fillMaxWidth()
        .padding(PaddingValues(8.dp))) }

/**
 * Empty-state view that fills the lazy list's viewport.
 */
@get:Composable
internal val sourceByDetailEmptyLambda: @Composable LazyItemScope.() -> Unit
    get() = { showEmptyState(modifier = Modifier.fillParentMaxSize()) }

class ErecruitmentMonitoringSourceByDetailActivity : BaseActivity() {

    private val viewModel: ErecruitmentMonitoringSourceByDetailViewModel by inject()

    /**
     * Compose-observed; each assignment from the subscription recomposes RenderUI and ShowData.
     */
    private var state: ErecruitmentMonitoringSourceByDetailState by mutableStateOf(
        ErecruitmentMonitoringSourceByDetailState()
    )

    /**
     * Set in onCreate from the intent. It stays null only when the extra is missing, and in that
     * case the activity finishes.
     */
    var parcelData: ErecruitmentMonitoringSourceByDetailParcelData? = null


    @Composable
    fun RenderUI() {
        // The toolbar is pinned to the top. The content stretches between the toolbar's bottom and
        // the parent's bottom, with 24dp side margins.
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (toolbar, content) = createRefs()
            ComposeTitleToolbarGeneral(
                Modifier.constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onBack = { finish() },
                title = state.title,
                subtitle = parcelData?.let { stringResource(2132018626, it.period.toString("MMM yyyy")) }
            )
            ShowData(
                Modifier.constrainAs(content) {
                    top.linkTo(toolbar.bottom)
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                state = state,
                sourceType = parcelData?.sourceBy.orEmpty(),
                baseActivity = this@ErecruitmentMonitoringSourceByDetailActivity
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent { RenderUI() }

        // Subscribed before Reload is dispatched below. Stream errors are only logged.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    state = it
                },
                {
                    Timber.e(it)
                }
            ).let {
                compositeDisposable.add(it)
            }

        // The extra is required: without it finish() runs and nothing is loaded.
        intent?.getParcelableExtra<ErecruitmentMonitoringSourceByDetailParcelData>("parcel_data")?.let { parcel: ErecruitmentMonitoringSourceByDetailParcelData ->
            parcelData = parcel
            viewModel.dispatch(ErecruitmentMonitoringSourceByDetailIntent.Reload(parcel.sourceBy, parcel.period, parcel.listAllRegionBranch, parcel.listSelectedRegionBranch))
        } ?: finish()
    }

    override fun onResume() {
        super.onResume()
        // A screen view is sent on every resume once the parcel is known, with the source as the
        // type name.
        parcelData?.let { parcel: ErecruitmentMonitoringSourceByDetailParcelData ->
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
                SCREENNAME to "monitoring_erecruitment-journey-detail",
                SCREENCATEGORY to "monitoring_erecruitment",
                SCREENSUBCATEGORY to "journey",
                TYPE_NAME to parcel.sourceBy
            ))
        }
    }
}

/**
 * Draws nothing until the state holds a pager. Once it does, the pager's flow is collected as
 * LazyPagingItems. Indexing items[index] also tells paging which position is on screen, which
 * starts loading the next page near the end.
 */
@Composable
fun ShowData(modifier: Modifier, state: ErecruitmentMonitoringSourceByDetailState, sourceType: String, baseActivity: BaseActivity) {
    state.erecruitmentMonitoringSourceByDetailListPager?.let { pager ->

        val items = pager.listPager.collectAsLazyPagingItems()

        LazyColumn(modifier = modifier) {
            items(items.itemCount) { index ->
                val item = items[index]
                // A null entry is a placeholder for an item not yet loaded, and it takes no space.
                if (item != null) {
                    // The spacing depends on position. For three items: item 0 gets 8dp of white
                    // above it. Items 0 and 1 each get white, a 1dp grey line and white below.
                    // Item 2, the last, gets only 8dp of white below.
                    if(index == 0) {
                        Divider(modifier = Modifier.fillMaxWidth(), color = Color.White, thickness = 8.dp)
                    }
                    // The cast throws if the pager ever yields a different type.
                    ShowDetailItem(Modifier.fillMaxWidth(), item as ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse, sourceType)
                    if(index < items.itemCount - 1) {
                        Divider(modifier = Modifier.fillMaxWidth(), color = Color.White, thickness = 8.dp)
                        Divider(modifier = Modifier.fillMaxWidth(), color = SequisProColor.Divider, thickness = 1.dp)
                        Divider(modifier = Modifier.fillMaxWidth(), color = Color.White, thickness = 8.dp)
                    } else if (index == items.itemCount - 1) {
                        Divider(modifier = Modifier.fillMaxWidth(), color = Color.White, thickness = 8.dp)
                    }
                }
            }
            // A page that failed to load appends a retry row, which loads that page again.
            if (items.loadState.refresh is LoadState.Error || items.loadState.append is LoadState.Error) item {
                // Appended after any loaded rows; fillParentMaxSize still sizes the retry view to
                // the whole viewport.
                showErrorWithRetry(modifier = Modifier.fillParentMaxSize(), onRetry = {
                    items.retry()
                })
            }
        }
    }
}

/**
 * One recruitee record: the recruiter name as a heading, a label next to the ID and name, then the
 * dated rows. Missing values go through orDash. A date that fails to parse shows "-".
 */
@Composable
fun ShowDetailItem(modifier: Modifier, item: ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse, sourceType: String) {
    Column(modifier = modifier) {
        Text(modifier = Modifier.fillMaxWidth(), text = orDash(item.recruiterName), color = SequisProColor.Charcoal, textAlign = TextAlign.Start, style = SequisProText.HeadingMedium)
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val labelRef = createRef()
            val valueRef = createRef()
            // Label is vertically centered against the value text
            Text(
                modifier = Modifier.constrainAs(labelRef) {
                    top.linkTo(valueRef.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(valueRef.bottom)
                },
                text = stringResource(2132018731),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.BodySmall
            )
            // The ID and name are joined with " - ", and whichever is null is dropped. An ID X and
            // name Y give "X - Y"; a name alone gives "Y". The text is one line, ellipsised if too
            // long.
            Text(
                modifier = Modifier.constrainAs(valueRef) {
                    top.linkTo(parent.top)
                    start.linkTo(labelRef.end, 4.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                text = orDash(listOfNotNull(item.npk, item.recruiteeName).joinToString(" - ")),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.BodySmall
            )
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = Color.White, thickness = 8.dp)
        // Source rows appear only when sourceType is exactly "campaign". Each source goes on its
        // own line with its first character upper-cased, so "referral" becomes "Referral"; empty
        // entries are kept as they are.
        if (sourceType == "campaign") {
            ShowDetailSubItem(Modifier.fillMaxWidth(), stringResource(2132017511), orDash(item.recruiteeSource?.joinToString("\n") {
                if (it.isNotEmpty()) it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1) else it
            }), true)
        }
        // Timestamps are parsed as ISO, moved to the device's time zone and printed as day, full
        // month and year. Any exception during parsing shows "-".
        ShowDetailSubItem(Modifier.fillMaxWidth(), stringResource(2132018521), orDash(item.npkCreatedDate?.let {
            try {
                DateTime.parse(it).withZone(DateTimeZone.getDefault()).toString("dd MMMM YYYY")
            } catch (ex : Exception) {
                "-"
            }
        }), true)
        // The ID row shows the raw value, or whatever orDash gives for null.
        ShowDetailSubItem(Modifier.fillMaxWidth(), stringResource(2132017744), orDash(item.eflkId), true)
        ShowDetailSubItem(Modifier.fillMaxWidth(), stringResource(2132017743), orDash(item.eflkCreatedDate?.let {
            try {
                DateTime.parse(it).withZone(DateTimeZone.getDefault()).toString("dd MMMM YYYY")
            } catch (ex : Exception) {
                "-"
            }
        }), true)
        // firstProduction is parsed with a year-month pattern and shown as month and year. This is
        // the last row, so it passes false and no gap follows it.
        ShowDetailSubItem(Modifier.fillMaxWidth(), stringResource(2132017933), orDash(item.firstProduction?.let {
            try {
                DateTime.parse(it, DateTimeFormat.forPattern("YYYY-MM")).withZone(DateTimeZone.getDefault()).toString("MMMM YYYY")
            } catch (ex : Exception) {
                "-"
            }
        }), false)
    }
}

/**
 * A title on the left with its value right-aligned in the remaining width. showDivider adds an 8dp
 * white gap below.
 */
@Composable
fun ShowDetailSubItem(modifier: Modifier, titleStr: String, contentStr: String, showDivider : Boolean) {
    Column(modifier = modifier) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val titleRef = createRef()
            val contentRef = createRef()
            Text(
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                text = titleStr,
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.CaptionSmall
            )
            // fillToConstraints combined with TextAlign.End keeps the value against the right
            // edge, however short it is.
            Text(
                modifier = Modifier.constrainAs(contentRef) {
                    top.linkTo(parent.top)
                    start.linkTo(titleRef.end, 4.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                text = contentStr,
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.End,
                style = SequisProText.BodySmall
            )
        }
        // Only the last row of a record passes false here.
        if (showDivider){
            Divider(modifier = Modifier.fillMaxWidth(), color = Color.White, thickness = 8.dp)
        }
    }
}
