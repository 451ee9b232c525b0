/*
 * Shows a bottom sheet that lists SQBox types from the shared view model and lets the user pick
 * one. The Compose content reads the view model's current state once and keeps only SQBoxType
 * entries. It marks the row whose id equals the state's type with teal text and an icon. Tapping a
 * row sends an UpdateType intent with the chosen id and the state read at composition, then closes
 * the sheet. The close label closes it without sending anything.
 */
package com.welvotix.sequispro.android.sqbox

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class KategoriFragment : BottomSheetDialogFragment() {
    /**
     * Koin resolves this at the activity scope, so the sheet reads and writes the same view model
     * instance as its host activity and any other fragment that uses activityViewModel.
     */
    private val viewModel : SQBoxViewModel by activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener is set before the dialog is returned and shown, so it is in place for the
        // first show.
        dialog.setOnShowListener(SQBoxDialogShowListener(this, 1))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Reads the LiveData value directly rather than observing it, so this block is built
            // from the state at composition time and is not redrawn by later LiveData updates.
            val state = viewModel.stateLiveData.value
            // Entries of any other type are dropped, and an empty result leaves an empty list
            // under the title.
            val listSQBoxType = state.listSQBoxType.filterIsInstance<SQBoxType>()
            val selectedType = state.type
            val coroutineScope = rememberCoroutineScope()
            // Keyed on the state, so a new state produces a new lambda that captures it. The
            // intent always carries the same state object the rows were drawn from.
            val clicked : (type: String) -> Unit = remember(coroutineScope, this@KategoriFragment, state) {
                {
                    coroutineScope.launch {
                        // The intent is sent first and the sheet is dismissed afterwards.
                        // dismissAllowingStateLoss does not throw if the host has already saved
                        // its instance state, where dismiss would.
                        viewModel.intentSubject.accept(SQBoxIntent.UpdateType(
                            type = it,
                            state = state,
                        ))
                        dismissAllowingStateLoss()
                    }
                }

            }
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                    )
                ,
            ) {
                val (title, close, list) = createRefs()
                Text(
                    text = stringResource(R.string.SQBox_Download_Type),
                    modifier = Modifier.constrainAs(title) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top, margin = 20.dp)
                    },
                    style = SequisProText.HeadingSmall,
                )
                // Centred vertically on the title and pinned 24dp from the right edge. Tapping it
                // dismisses the sheet without sending any intent, so the type stays unchanged.
                Text(
                    modifier = Modifier
                        .constrainAs(close) {
                            top.linkTo(title.top)
                            bottom.linkTo(title.bottom)
                            end.linkTo(parent.end, margin = 24.dp)
                        }
                        .clickable { dismissAllowingStateLoss() },
                    text = stringResource(2132018963),
                    style = SequisProText.LabelMedium.copy(
                        color = SequisProColor.Teal,
                    ),
                )

                // Spans from 12dp below the title to the bottom of the sheet, with 24dp side
                // margins. fillToConstraints makes it take exactly that area and scroll inside it.
                LazyColumn(
                    modifier = Modifier.constrainAs(list) {
                        start.linkTo(parent.start, margin = 24.dp)
                        end.linkTo(parent.end, margin = 24.dp)
                        top.linkTo(title.bottom, margin = 12.dp)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                ) {
                    // For example, with ids "a" and "b" and a state type of "b", only the second
                    // row is drawn in teal with its icon shown, and the first is drawn in
                    // charcoal.
                    items(listSQBoxType) { item ->
                        val isSelected = item.id == selectedType
                        val color = if (isSelected) SequisProColor.Teal else SequisProColor.Charcoal
                        ConstraintLayout(
                            modifier = Modifier.fillMaxWidth()
                                .clickable{ clicked(item.id) }
                        ) {
                            val (label, icon, divider) = createRefs()
                            // Only the first character is upper-cased, so "life plan" becomes
                            // "Life plan", and an empty name stays empty.
                            Text(
                                text = item.name.replaceFirstChar { it.uppercase() },
                                style = SequisProText.LabelMedium.copy(
                                    color = color,
                                ),
                                modifier = Modifier.constrainAs(label) {
                                    start.linkTo(parent.start)
                                    end.linkTo(icon.start)
                                    top.linkTo(parent.top, margin = 11.dp)
                                    // The width runs from the row start to the icon start, so long
                                    // names wrap before the icon rather than running under it.
                                    width = Dimension.fillToConstraints
                                },
                            )
                            // Invisible rather than Gone keeps the icon's space in unselected
                            // rows, so every label gets the same width.
                            Image(
                                painter = painterResource(2131231011),
                                contentDescription = null,
                                modifier = Modifier.constrainAs(icon) {
                                    top.linkTo(label.top)
                                    bottom.linkTo(label.bottom)
                                    end.linkTo(parent.end)
                                    // Only the selected type shows the marker
                                    visibility = if (isSelected) Visibility.Visible else Visibility.Invisible
                                },
                            )
                            Divider(
                                modifier = Modifier.constrainAs(divider) {
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    // The 11dp gap below the label matches the 11dp above it,
                                    // which centres the text between the row top and the divider.
                                    top.linkTo(label.bottom, margin = 11.dp)
                                },
                                color = SequisProColor.SurfaceGray,
                            )
                        }
                    }
                }
            }
        }
    }
}
