/*
 * Shows a paged, searchable list of policies built with Jetpack Compose. The activity subscribes
 * to the view model's state stream, copies each emitted PolisListState into a Compose state
 * holder, and redraws PolisActivityView from it. User actions travel back as PolisListIntent
 * values pushed into viewModel.intents. PolisActivityView shows one content block per state:
 * skeleton, error retry, empty search text, empty page or list. ListPolis asks for the next page
 * when its last row is composed, PolisRow lays out one policy entry, and SkeletonPolisItem draws
 * the placeholder bars shown while loading.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.lifecycleScope
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.PolicyStatusUtil
import com.welvotix.sequispro.android.polisList.PolisItem
import com.welvotix.sequispro.android.polisList.PolisListIntent
import com.welvotix.sequispro.android.polisList.PolisListState
import com.welvotix.sequispro.android.polisList.PolisListViewModelImpl
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.SequisProTheme
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.ComposeSearchField
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Hosts the policy list screen and keeps no paging or search fields of its own; page numbers and
 * search text are read back from the latest state.
 */
class PolisListActivity : BaseActivity() {
    /**
     * View model resolved through Koin's viewModel delegate; its intents relay receives every user
     * action and its observeState stream feeds the screen.
     */
    internal val viewModel by viewModel<PolisListViewModelImpl>()

    /**
     * Single source of truth for the UI, written only by the state subscription in onCreate.
     * setContent reads it, so each new value triggers recomposition, and the nextPageRequest
     * lambda reads it to decide on paging.
     */
    private val state = mutableStateOf(PolisListState())

    /**
     * Registered as a property so the launcher exists before the activity starts, which the
     * activity result API requires; the empty callback discards any returned result.
     */
    internal val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requests the following page only while there are pages left
        val nextPageRequest: () -> Unit = {
            lifecycleScope.launch {
                val current = state.value
                // Example: with currentPage 2 and nextPage 3 this sends NextPage(search, "3") with
                // the current search text. Once currentPage equals nextPage, repeated calls from
                // the bottom of the list send nothing.
                if (current.currentPage < current.nextPage) {
                    viewModel.intents.accept(
                        PolisListIntent.NextPage(
                            current.search,
                            current.nextPage.toString()
                        )
                    )
                }
            }
        }
        val launchForResult: (Intent) -> Unit = { intent -> resultLauncher.launch(intent) }
        val launchScreen: (Intent) -> Unit = { intent -> startActivity(intent) }
        setContent {
            SequisProTheme {
                // Callbacks in order: back closes the activity, reaching the list end requests the
                // next page, retry resends Init, a row click passes the invoice code to
                // openDetail, and search text changes go to onSearch.
                PolisActivityView(
                    state.value,
                    { finish() },
                    { nextPageRequest() },
                    { viewModel.intents.accept(PolisListIntent.Init) },
                    { openDetail(it) },
                    { onSearch(it) }
                )
            }
        }

        // Emissions are moved to the main thread before being written into the Compose state;
        // stream errors are only logged, and after an error this subscription receives no further
        // states.
        val d = viewModel.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    state.value = it
                },
                { error ->
                    Timber.e(error)
                }
            )
        // Collected so that onDestroy can dispose this subscription along with the others held in
        // disposables.
        disposables.add(d)

        // Sent after the subscription is registered, so the states produced by the first load
        // reach the state holder.
        viewModel.intents.accept(PolisListIntent.Init)
    }

    override fun onDestroy() {
        // clear disposes every collected subscription, which stops state writes into an activity
        // that is being destroyed.
        disposables.clear()
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen from another activity logs another
        // screen view, not only the first opening.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_policy-list",
                TrackerParamKey.SCREENCATEGORY to "sales_policy",
                TrackerParamKey.SCREENSUBCATEGORY to "list"
            )
        )
    }

    companion object {
    }
}

/**
 * Centered column with an 80dp top gap, a 320dp square illustration and a message below it;
 * callers that pass no messageId get R.string.empty_message.
 */
@Composable
fun EmptyState(modifier: Modifier, @StringRes messageId: Int = R.string.empty_message) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(80.dp))
        Image(
            painter = painterResource(id = R.drawable.empty_page),
            contentDescription = "empty image",
            modifier = Modifier
                .width(320.dp)
                .height(320.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = messageId),
            modifier = Modifier,
            style = SequisProText.LabelMedium.copy(textAlign = TextAlign.Center)
        )
    }
}

@Composable
fun ListPolis(
    modifier: Modifier,
    polisList: List<PolisItem>,
    requestNext: () -> Unit,
    itemClicked: (colis: String) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 10.dp)
    ) {
        // Each row is preceded by a 10dp spacer on top of the list's 10dp vertical padding.
        // Example: with 20 items, index 19 gives 19 + 1 >= 20, so requestNext fires. The list does
        // not track pages itself, so deciding whether a request is actually sent is left to the
        // callback.
        itemsIndexed(polisList) { index, data ->
            Spacer(modifier = Modifier.height(10.dp))
            // The click handler receives the item's invoice code.
            PolisRow(polisItem = data, modifier = Modifier.clickable { itemClicked(data.invCode) })
            // Ask for the next page once the last item is composed
            if (index + 1 >= polisList.size) requestNext()
        }
    }
}

@Composable
fun SkeletonPolisList(modifier: Modifier) {
    // Horizontal gradient running from x = 0 toward infinity, so the three colors stretch across
    // the full width; one brush instance is shared by all three placeholder items.
    val brush = Brush.linearGradient(
        listOf(
            SequisProColor.SurfaceGray, SequisProColor.Background, SequisProColor.LightGray
        ),
        start = Offset(0f, 0f),
        end = Offset(Float.POSITIVE_INFINITY, 0f)
    )
    Column(
        modifier = modifier
    ) {
        SkeletonPolisItem(brush)
        SkeletonPolisItem(brush)
        SkeletonPolisItem(brush)
    }
}

/**
 * Stateless screen body: it draws only from state and reports actions through the callbacks, so it
 * works with any PolisListState passed in.
 */
@Composable
fun PolisActivityView(
    state: PolisListState,
    onBackClick: () -> Unit,
    onNextPageRequest: () -> Unit,
    onRetry: () -> Unit,
    itemClicked: (colis: String) -> Unit,
    searchHandler: (String) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // back sits at the top start. title is centered horizontally and aligned vertically with
        // back. search spans the width 18dp below back with 24dp side margins, and content fills
        // everything between search and the bottom.
        val (back, title, search, content) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.back),
            contentDescription = "back",
            modifier = Modifier
                .clip(CircleShape)
                .clickable { onBackClick() }
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .constrainAs(back) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .width(24.dp)
                .height(24.dp)
        )
        Text(
            text = stringResource(id = R.string.polis_list_title),
            style = SequisProText.BodyLarge,
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(back.top)
                bottom.linkTo(back.bottom)
            })

        ComposeSearchField(
            Modifier.constrainAs(search) {
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                top.linkTo(back.bottom, 18.dp)
                width = Dimension.fillToConstraints
            },
            onTextChange = searchHandler
        )

        // One modifier is reused by whichever branch below is shown, so every state occupies the
        // same area under the search field.
        val contentModifier = Modifier
            .constrainAs(content) {
                top.linkTo(search.bottom)
                start.linkTo(parent.start, 24.dp)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end, 24.dp)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        when {
            // Loading Skeleton
            state.isLoading -> {
                // Branch order decides the view. Loading wins over an error, an error wins over
                // any list content, and an empty list shows the search message only when search
                // text is present. Example: isLoading true with a non-blank error still shows the
                // skeleton.
                SkeletonPolisList(modifier = contentModifier)
            }

            // Retry API hit
            state.error.isNotBlank() -> {
                ComposeErrorRetry(
                    modifier = contentModifier
                ) {
                    onRetry()
                }
            }

            // if Searched value and empty list
            state.listPolis.isEmpty() && state.search.isNotBlank() -> {
                // The 48dp top padding moves the gray no-results text down from the search field.
                Text(
                    text = stringResource(id = R.string.empty_search_message),
                    modifier = contentModifier.padding(top = 48.dp),
                    textAlign = TextAlign.Center,
                    style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray)
                )
            }
            // if empty list
            state.listPolis.isEmpty() -> EmptyState(modifier = contentModifier)

            // show list if not empty
            state.listPolis.isNotEmpty() -> {
                // Reached only with a non-empty list, because each empty case is caught by an
                // earlier branch.
                ListPolis(
                    modifier = contentModifier,
                    polisList = state.listPolis,
                    requestNext = { onNextPageRequest() },
                    itemClicked = itemClicked
                )
            }
        }
    }
}

/**
 * Lays out one policy entry: the date at the top end, a row of status chips to its left, then
 * holder name, policy code and policy type stacked below, closed by a divider. The ref names
 * differ from the texts they hold: name holds the date, created the holder name, product the
 * policy code and code the policy type.
 */
@Composable
internal fun PolisRow(polisItem: PolisItem, modifier: Modifier) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val (name, more, created, product, code, divider) = createRefs()
        // The texts below the status row end before the name column
        val barrier = createStartBarrier(name, margin = 10.dp)
        val status = createRef()
        Text(
            text = polisItem.date,
            style = SequisProText.LabelTiny,
            modifier = Modifier.constrainAs(name) {
                top.linkTo(parent.top, 6.dp)
                end.linkTo(parent.end, 24.dp)
            }
        )
        Row(
            modifier = Modifier.constrainAs(status) {
                top.linkTo(parent.top)
                // Spans from the row start to 4dp before the date text, so a long chip row is
                // clipped at the date instead of overlapping it.
                linkTo(start = parent.start, end = name.start, endMargin = 4.dp)
                width = Dimension.fillToConstraints
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The status chip and its spacer are shown only when the status is not blank. The invoice chip
            // is always shown.
            if (polisItem.statusPolis.isNotBlank()) {
                // getMapData supplies both the label resource and the chip color for the policy
                // status.
                val mapData = PolicyStatusUtil.getMapData(polisItem.statusPolis)
                ComposeButton(
                    onClick = {},
                    text = stringResource(id = mapData.stringId),
                    textColor = SequisProColor.Background,
                    containerColor = mapData.color
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            // An invoice status that is missing from the map falls back to the not_set label in
            // grey.
            val invoiceData = PolicyStatusUtil.invoiceStatusMap[polisItem.invStatus] ?: PolicyStatusUtil.MapData(R.string.not_set, SequisProColor.Gray)
            // Drawn with an empty onClick, so the chip only displays the invoice status label and
            // color.
            ComposeButton(
                onClick = {},
                text = stringResource(id = invoiceData.stringId),
                textColor = SequisProColor.Background,
                containerColor = invoiceData.color
            )
        }

        // Placed at the top end, 14dp down, with no click handler of its own.
        Image(
            painter = painterResource(id = R.drawable.more_button),
            contentDescription = "more",
            modifier = Modifier
                .constrainAs(more) {
                    top.linkTo(parent.top, 14.dp)
                    end.linkTo(parent.end)
                }
        )

        // Holder name and policy code end at the barrier built from the date's start edge with a
        // 10dp margin, while the policy type below ends at the date's start edge itself.
        Text(
            text = polisItem.holderName,
            style = SequisProText.HeadingSmall,
            modifier = Modifier.constrainAs(created) {
                top.linkTo(status.bottom, 8.dp)
                linkTo(start = parent.start, end = barrier)
                width = Dimension.fillToConstraints
            }
        )

        Text(
            text = polisItem.policyCode,
            style = SequisProText.LabelMedium,
            modifier = Modifier.constrainAs(product) {
                top.linkTo(created.bottom)
                linkTo(start = parent.start, end = barrier)
                width = Dimension.fillToConstraints
            }
        )

        Text(
            text = polisItem.policyType,
            style = SequisProText.LabelMedium.copy(color = colorResource(id = R.color.text_grey)),
            modifier = Modifier.constrainAs(code) {
                top.linkTo(product.bottom)
                linkTo(start = parent.start, end = name.start)
                width = Dimension.fillToConstraints
            }
        )
        Divider(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(code.bottom, 9.dp)
                width = Dimension.fillToConstraints
            },
            thickness = 1.dp,
            color = colorResource(id = R.color.divider_grey)
        )
    }
}

/**
 * Placeholder for one row: 14dp bars of different fractional widths separated by 8dp gaps, then a
 * full-width 1dp line where a divider sits. Every bar is painted with the shared gradient brush.
 */
@Composable
internal fun SkeletonPolisItem(brush: Brush) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(10.dp)
            )
            Row(modifier = Modifier.fillMaxWidth()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.21f)
                        .height(14.dp)
                        .background(brush)
                )
                // The weighted spacer takes the width the two bars leave, which pushes the second
                // bar to the end of the row.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .width(0.dp)
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.08f)
                        .height(14.dp)
                        .background(brush)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.85f)
                    .height(14.dp)
                    .background(brush)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.37f)
                    .height(14.dp)
                    .background(brush)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.59f)
                    .height(14.dp)
                    .background(brush)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(1.dp)
                    .background(brush)
            )
        }
    }
}
