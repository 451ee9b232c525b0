/*
 * Renders a paged list of SQBox entries as cards in Jetpack Compose. ListSQBox collects the Paging
 * flow held in SQBoxState and draws one SQBoxItemView per loaded entry. After the loaded cards it
 * adds a single trailing row for the error, loading or empty state. Each card places a type tag,
 * date, icon, title, optional description and a strip of file chips using ConstraintLayout
 * references. RenderListFile decides how many file chips to show, renderFile and renderAttachment
 * draw the chips, and iconForFileType picks a drawable from the file's type string.
 */
package com.welvotix.sequispro.android.sqbox

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute
import com.welvotix.sequispro.android.core.server.contract.SQBoxAttribute
import com.welvotix.sequispro.android.core.server.contract.SQBoxFile
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.TagButton
import com.welvotix.sequispro.android.theme.widget.showEmptyState
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/***
 * This Composable is used to render a list of SQBox items. It uses Paging to load items progressively.
 *
 * @param modifier the Modifier to be applied to the list.
 * @param state the SQBoxState that holds the UI state for the SQBox list.
 * @param onDetailClicked the callback to be invoked when an SQBox item is clicked, passing the clicked SQBox data.
 * @param onClickRetry the callback to be invoked when the retry button is clicked in case of an error.
 */
@Composable
fun ListSQBox(
    modifier: Modifier,
    state: SQBoxState,
    onDetailClicked: (DataWithAttribute<SQBoxAttribute>) -> Unit,
    onClickRetry: () -> Unit,
) {
    // When the state holds no paging data, nothing is emitted at all, not even the loading row.
    state.listSQBoxPaging?.let { pagingData ->
        val items = pagingData.listPager.collectAsLazyPagingItems() // Collects the Paging data
        // The caller's modifier goes on the LazyColumn and is also reused for the loading row and
        // the empty-search row below.
        LazyColumn(
            modifier = modifier,
        ) {
            // Reading items[index] tells Paging which position is on screen, which drives further
            // page loads. Slots that are still null are skipped instead of being drawn as empty
            // cards.
            items(items.itemCount) { index -> // Displays each item in the list
                val data = items[index]
                if (data != null) {
                    SQBoxItemView(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        data = data,
                        onDetailClicked = onDetailClicked,
                    )
                }
            }

            items.apply {
                // The branches are checked in order, so an error in refresh or append wins over a
                // loading state in the other. At most one trailing row is ever added.
                when {
                    // Shows an error view with a retry button if there's an error
                    loadState.refresh is LoadState.Error || loadState.append is LoadState.Error -> {
                        item {
                            // fillParentMaxSize sizes the error view to the LazyColumn's viewport,
                            // so when no items are loaded it fills the whole list area.
                            showErrorWithRetry(Modifier.fillParentMaxSize(), onClickRetry)
                        }
                    }

                    // Shows a loading indicator if data is being loaded
                    loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading -> {
                        item { LoadingView(modifier) }
                    }

                    // Shows an empty state view if there are no items
                    loadState.refresh is LoadState.NotLoading && itemCount == 0 -> {
                        // This branch runs only after a refresh has finished with zero items, so a
                        // list that is still refreshing shows the loading row instead.
                        item {
                            // A non-blank search term picks the search-specific empty view. A
                            // blank or whitespace-only term falls back to the generic empty state.
                            if (!state.search.isBlank()) {
                                EmptySearchView(modifier, 2132018965)
                            } else {
                                showEmptyState(
                                    modifier = Modifier.fillParentMaxSize().padding(horizontal = 24.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out the file chips under a card. No files leaves a 10 dp gap, one or two files are all
 * shown in a row, and three or more collapse to the first file plus a counter chip.
 */
@Composable
fun RenderListFile(modifier: Modifier, attr: SQBoxAttribute) {
    when {
        attr.files.data.isEmpty() -> Spacer(modifier = modifier.height(10.dp))
        // Example: 3 files show the first file and "+2". Exactly 2 files go to the else branch and
        // show both chips, so "+1" never appears.
        attr.files.data.size > 2 -> {
            // Only the first file is shown, followed by a counter of the remaining ones
            val item = attr.files.data.first().attributes
            ConstraintLayout(
                modifier = modifier.padding(top = 8.dp, bottom = 10.dp),
            ) {
                val (file, more) = createRefs()
                renderFile(
                    Modifier.constrainAs(file) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                    item,
                )
                renderAttachment(
                    modifier =
                    Modifier
                        .constrainAs(more) {
                            // The counter chip sits 8 dp after the first chip. With
                            // fillToConstraints between the parent's top and bottom, it takes the
                            // same height as the file chip.
                            start.linkTo(file.end, 8.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            height = Dimension.fillToConstraints
                        },
                    text = "+${attr.files.data.size - 1}",
                )
            }
        }

        else -> {
            Row(
                modifier = modifier.padding(top = 8.dp, bottom = 10.dp),
            ) {
                attr.files.data.forEach { file ->
                    renderFile(Modifier, file.attributes)
                    // A spacer follows every chip, including the last one, so the row ends with 8
                    // dp of trailing space.
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
}

/**
 * Draws one list card, and tapping anywhere on it passes the whole data object to onDetailClicked.
 * Placement relies on chained references: the divider sits at the top, the date and icon on the
 * right, and the tag to the left of the date. The title, description and files are stacked below
 * the tag.
 */
@Composable
fun SQBoxItemView(
    modifier: Modifier,
    data: DataWithAttribute<SQBoxAttribute>,
    onDetailClicked: (DataWithAttribute<SQBoxAttribute>) -> Unit,
) {
    // background comes before clickable, so the click indication is drawn over the white fill.
    val modifier2 = modifier.background(Color.White).clickable { onDetailClicked(data) }
    ConstraintLayout(modifier = modifier2) {
        val (divider, date, icon, title, description, attachments, tag) = createRefs()
        TagButton(
            Modifier.constrainAs(tag) {
                top.linkTo(date.top)
                // Bias 0 pins the tag to the left of the space between the parent start (24 dp in)
                // and the date start (4 dp before it), instead of centring it there.
                linkTo(
                    start = parent.start,
                    end = date.start,
                    startMargin = 24.dp,
                    endMargin = 4.dp,
                    bias = 0f,
                )
                // preferredWrapContent lets the tag use its natural width but shrink when that
                // space is narrower, so a long type name stays clear of the date.
                width = Dimension.preferredWrapContent
            },
            data.attributes.typeName,
            SQBoxColor.colorForId(data.attributes.typeId),
            SequisProColor.Teal,
        )

        Divider(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            },
            color = SequisProColor.Divider,
        )

        // updatedAt is parsed as an ISO-8601 string, moved to the device time zone and formatted
        // as day plus short month. For example, an instant on the 5th of March gives "05 Mar" in
        // an English locale. Any parse failure leaves the date blank instead of breaking the card.
        val dateString = try {
            DateTime.parse(data.attributes.updatedAt)
                .withZone(DateTimeZone.getDefault())
                .toString("dd MMM")
        } catch (e: Exception) {
            ""
        }
        Text(
            text = dateString,
            modifier = Modifier.constrainAs(date) {
                top.linkTo(parent.top, 16.dp)
                // The date is anchored to the icon's start, so moving or resizing the icon shifts
                // the date and, through it, the tag.
                end.linkTo(icon.start, 8.dp)
            },
            style = SequisProText.CaptionSmall.copy(color = SequisProColor.Gray),
        )

        Image(
            painter = painterResource(id = 2131231212),
            contentDescription = null,
            modifier = Modifier.constrainAs(icon) {
                end.linkTo(parent.end, 24.dp)
                top.linkTo(parent.top, 24.dp)
            },
        )

        Text(
            text = data.attributes.title,
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                // The title hangs from the tag's bottom, so the tag's height sets where the text
                // block starts. The title is kept to one ellipsized line.
                top.linkTo(tag.bottom)
                width = Dimension.fillToConstraints
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.HeadingSmall,
        )

        Text(
            text = data.attributes.description,
            modifier = Modifier.constrainAs(description) {
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                top.linkTo(title.bottom, 8.dp)
                width = Dimension.fillToConstraints
                // With Visibility.Gone a blank description takes no height. The file strip, which
                // links to the description's bottom, then moves up under the title.
                visibility = if (data.attributes.description.isBlank()) Visibility.Gone else Visibility.Visible
            },
            color = SequisProColor.Gray,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = SequisProText.LabelMedium,
        )

        RenderListFile(
            Modifier.constrainAs(attachments) {
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                top.linkTo(description.bottom)
                width = Dimension.fillToConstraints
            },
            data.attributes,
        )
    }
}

/**
 * Unknown or differently-cased type strings fall through to the default drawable, which is the
 * same id renderAttachment uses for its counter chip.
 */
fun iconForFileType(type: String): Int {
    // Drawable for the given file type
    return when (type) {
        "document" -> 2131231086
        "image" -> 2131231087
        "video" -> 2131231088
        else -> 2131231084
    }
}

@Composable
fun renderAttachment(modifier: Modifier, text: String) {
    // fillMaxHeight, together with the caller's fillToConstraints height, makes this chip as tall
    // as the file chip beside it, while its width wraps the icon and text.
    val modifier2 = modifier
        .border(BorderStroke(0.dp, SequisProColor.LightGray), RoundedCornerShape(4.dp))
        .fillMaxHeight()
        .wrapContentWidth()
        .padding(horizontal = 8.dp, vertical = 5.dp)
    ConstraintLayout(modifier = modifier2) {
        val painter = painterResource(id = 2131231084)
        val (icon, size) = createRefs()
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.constrainAs(icon) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
        )
        Text(
            text = text,
            modifier =
            Modifier.constrainAs(size) {
                start.linkTo(icon.end, 8.dp)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray),
        )
    }
}

@Composable
fun renderFile(modifier: Modifier, file: SQBoxFile) {
    // Every file chip has a fixed 150 dp width, so long names are cut with an ellipsis instead of
    // widening the chip.
    val modifier2 = modifier
        .border(BorderStroke(0.dp, SequisProColor.LightGray), RoundedCornerShape(4.dp))
        .width(150.dp)
        .wrapContentHeight()
        .padding(horizontal = 8.dp, vertical = 5.dp)
    ConstraintLayout(modifier = modifier2) {
        val painter = painterResource(id = iconForFileType(file.fileType))
        // The icon on the left spans the chip's full height. The name sits to its right, and the
        // size line sits below the name.
        val (icon, title, size) = createRefs()

        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.constrainAs(icon) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
        )

        Row(
            modifier =
            Modifier
                .constrainAs(title) {
                    start.linkTo(icon.end, 8.dp)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                },
        ) {
            // Empty parts are dropped before joining: "report" and "pdf" give "report.pdf", an
            // empty extension gives "report", and two empty parts give an empty label. weight(1f)
            // stretches the text across the Row so the ellipsis applies at the chip's edge.
            Text(
                text = listOfNotNull(
                    file.fileName.takeIf { it.isNotEmpty() },
                    file.fileExtension.takeIf { it.isNotEmpty() },
                ).joinToString(separator = "."),
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray),
            )
        }

        // Any exception from converting fileSize to a Double or from formatting it leaves the size
        // line empty instead of failing the whole card.
        val sizeText = try {
            FileUtil.formatFileSize(0, file.fileSize.toDouble())
        } catch (e: Exception) {
            ""
        }
        Text(
            text = sizeText,
            modifier =
            Modifier.constrainAs(size) {
                // Sharing the title's start keeps the name and size left-aligned with each other.
                start.linkTo(title.start)
                top.linkTo(title.bottom)
            },
            style = SequisProText.CaptionSmall.copy(color = SequisProColor.Gray),
        )
    }
}
