/*
 * Shows a dialog listing review filter choices and reports the one the user taps. `onCreateView`
 * reads the current filter from the `"REVIEW_TYPE"` argument and builds a Compose screen with a
 * toolbar over a column of rows, one per filter value. The row whose value equals that argument
 * gets blue text and a visible check icon. Tapping a row passes its value to the hosting activity
 * through `FilterReviewSelected`, if the activity implements it, and then closes the dialog. The
 * back action on the toolbar closes the dialog without reporting anything.
 */
package com.welvotix.sequispro.android.salesActivity.filterReview

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.DialogFragment
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.SequisProTheme
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.launch

class FilterReviewFragment : DialogFragment() {

    /**
     * Holds the filter value that is marked as selected; an empty string matches the first entry
     * in the list.
     */
    var reviewType: String = ""

    companion object {
        /**
         * The hosting activity must implement this to receive the chosen value, because the
         * fragment checks `requireActivity()` for it and has no other callback.
         */
        interface FilterReviewSelected {
            fun onFilterSelected(value: String)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If there are no arguments or no `"REVIEW_TYPE"` key, this falls back to an empty string,
        // so the first row is marked as selected.
        reviewType = arguments?.getString("REVIEW_TYPE") ?: ""

        return ComposeView(requireContext()).apply {
            setContent {
                // Each pair is a filter value and its display label. The value is what gets sent
                // to `onFilterSelected`, the label is only shown, and the list order sets the row
                // order.
                val items = listOf(
                    "" to getString(R.string.review_all),
                    "good" to stringResource(R.string.review_good),
                    "bad" to stringResource(R.string.review_bad),
                    "not_review" to stringResource(R.string.review_not_review)
                )
                // `reviewType` is a plain property, not Compose state, so assigning it after
                // `setContent` does not redraw which row is marked.
                val selectedValue = reviewType

                // Reports the chosen type to the hosting activity, then closes the dialog
                val clicked: (String) -> Unit = { type ->
                    lifecycleScope.launch {
                        val activity = requireActivity()
                        // If the activity does not implement the interface, the tapped value is
                        // dropped, but the dialog still closes.
                        if (activity is FilterReviewSelected) {
                            activity.onFilterSelected(type)
                        }
                        // Unlike `dismiss()`, which can throw once the host's state has been
                        // saved, `dismissAllowingStateLoss()` still closes the dialog in that
                        // case.
                        dismissAllowingStateLoss()
                    }
                }

                SequisProTheme {
                    // Only the top two corners are rounded, by 8dp; the bottom corners stay
                    // square.
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    ) {
                        val toolbar = createRef()
                        val column = createRef()
                        val title = stringResource(R.string.title_sort_by)

                        ComposeTitleToolbarPresent(
                            modifier = Modifier.constrainAs(toolbar) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            },
                            onClickBack = { dismissAllowingStateLoss() },
                            title = title
                        )

                        Column(
                            modifier = Modifier.constrainAs(column) {
                                // The options column is inset 24dp from each side and placed 12dp
                                // below the toolbar, with its width filling the space between
                                // those links.
                                start.linkTo(parent.start, 24.dp)
                                end.linkTo(parent.end, 24.dp)
                                top.linkTo(toolbar.bottom, 12.dp)
                                width = Dimension.fillToConstraints
                            }
                        ) {
                            // Each pair becomes one clickable row. For example, with `reviewType`
                            // equal to `"good"`, only the second row gets blue text and a visible
                            // check; the other rows get charcoal text and a hidden check.
                            items.map { (value, label) ->
                                val isSelected = value == selectedValue
                                val textColor = if (isSelected) SequisProColor.Blue else SequisProColor.Charcoal

                                ConstraintLayout(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable { clicked(value) }
                                ) {
                                    val textRef = createRef()
                                    val iconRef = createRef()
                                    val dividerRef = createRef()

                                    // Upper-cases only the first character of the label, so `"abc
                                    // def"` is shown as `"Abc def"` and the rest is left as it is.
                                    Text(
                                        text = label.replaceFirstChar { it.uppercase() },
                                        style = SequisProText.LabelLarge.copy(color = textColor),
                                        modifier = Modifier.constrainAs(textRef) {
                                            start.linkTo(parent.start)
                                            // The text ends where the icon starts, so a long label
                                            // wraps before it reaches the check mark.
                                            end.linkTo(iconRef.start)
                                            top.linkTo(parent.top, 11.dp)
                                            width = Dimension.fillToConstraints
                                        }
                                    )
                                    Image(
                                        painter = painterResource(R.drawable.ic_check),
                                        contentDescription = null,
                                        modifier = Modifier.constrainAs(iconRef) {
                                            top.linkTo(textRef.top)
                                            bottom.linkTo(textRef.bottom)
                                            end.linkTo(parent.end)
                                            // The icon is made `Invisible` rather than `Gone`, so
                                            // it still takes up space and the text width is the
                                            // same in every row.
                                            visibility = if (isSelected) Visibility.Visible else Visibility.Invisible
                                        }
                                    )
                                    HorizontalDivider(
                                        modifier = Modifier.constrainAs(dividerRef) {
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                            // There is 11dp from the row top to the text and 11dp
                                            // from the text to the divider, so each label has
                                            // equal spacing above and below it.
                                            top.linkTo(textRef.bottom, 11.dp)
                                        },
                                        color = SequisProColor.Divider
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
