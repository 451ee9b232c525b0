/*
 * Shows a bottom sheet that lists sales activity types, or, when the argument flag is set, the
 * subtypes of the type currently stored under "TIPE". The tapped choice is written back to the
 * activity-scoped view model. onCreateView reads the flag from the fragment arguments before it
 * builds the ComposeView, so isSubtype is fixed before TypeSelectionContent composes. The
 * composable turns the chosen list into code/title pairs and highlights the row matching the
 * current form value. On a tap it sends an UpdateValue intent under "SUBTIPE" or "TIPE" and then
 * dismisses the sheet.
 */
package com.welvotix.sequispro.android.createSalesActivity

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Locale

class TypeFragment : BottomSheetDialogFragment() {

    companion object

    /**
     * Scoped to the host activity, so the intent sent from here updates the same form state that
     * the activity uses.
     */
    private val viewModel: CreateSalesActViewModel by activityViewModel()
    /**
     * Picks which list is shown and which form key is read and written; false means the type list.
     */
    var isSubtype = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing arguments bundle or a missing key falls back to false, so the sheet shows the
        // type list.
        isSubtype = arguments?.getBoolean("TYPEFRAGMENT_SUBTYPE") ?: false
        return ComposeView(requireContext()).apply {
            setContent {
                TypeSelectionContent()
            }
        }
    }

    @Composable
    private fun TypeSelectionContent() {
        // The lists and the highlighted code all come from this one read of the view model's
        // state.
        val viewState = viewModel.state.value

        val dataLists: List<Pair<String, String>>

        if (isSubtype) {
            // The parent type is the first entry whose typeCode equals the stored "TIPE" value; if
            // nothing matches, the subtype list ends up empty.
            val type = viewState.salesActivityTypes.data.firstOrNull {
                it.attributes.typeCode == viewState.formValues.getOrDefault("TIPE", "")
            }
            val types = type?.attributes?.subtype?.data

            // With no matching type or no subtype data, the column has no rows and the sheet shows
            // only the title and the cancel text.
            dataLists = if (type == null || types == null) {
                listOf()
            } else {
                types.map { typeAttrs ->
                    Pair(typeAttrs.attributes.subTypeCode, typeAttrs.attributes.subtypeTitle)
                }
            }
        } else {
            // In each pair, first is the code stored in the form and second is the title shown to
            // the user.
            dataLists = viewState.salesActivityTypes.data.map { typeAttrs ->
                Pair(typeAttrs.attributes.typeCode, typeAttrs.attributes.typeTitle)
            }
        }


        // The code already stored under the key that a tap would write; it marks the current
        // choice.
        val defaultValue = if (isSubtype) viewState.formValues.getOrDefault("SUBTIPE", "") else viewState.formValues.getOrDefault("TIPE", "")

        val coroutineScope = rememberCoroutineScope()
        // The intent is accepted before the sheet is dismissed, so the value is handed over before
        // the fragment goes away; dismissAllowingStateLoss does not throw if the state was already
        // saved.
        val clicked: (String) -> Unit = { selectedValue: String ->
            coroutineScope.launch {
                val key = if (isSubtype) "SUBTIPE" else "TIPE"
                viewModel.intents.accept(CreateSalesIntent.UpdateValue(key, selectedValue))
                dismissAllowingStateLoss()
            }
        }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
        ) {
            // The cancel text is pinned to the end edge and vertically aligned with the title; the
            // item list starts 12dp below the title.
            val (title, cancel, itemList) = createRefs()
            Text(
                text = if (isSubtype) stringResource(2132019014) else stringResource(2132017285),
                style = SequisProText.HeadingSmall,
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, margin = 20.dp)
                }
            )
            Text(
                text = stringResource(2132018963),
                style = SequisProText.BodySmall.copy(color = SequisProColor.Teal),
                modifier = Modifier.constrainAs(cancel) {
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                    end.linkTo(parent.end, margin = 24.dp)
                }.clickable(onClick = { dismissAllowingStateLoss() })
            )
            Column(
                modifier = Modifier.constrainAs(itemList) {
                    start.linkTo(parent.start, margin = 24.dp)
                    end.linkTo(parent.end, margin = 24.dp)
                    top.linkTo(title.bottom, margin = 12.dp)
                    width = Dimension.fillToConstraints
                }
            ) {
                // Each pair becomes one full-width clickable row, stacked in list order.
                dataLists.map { itemData ->
                    val value = itemData.first
                    // Matching is done on the code, not the title, so every row whose code equals
                    // the stored value is marked.
                    val isSelected = value == defaultValue
                    val textColor = if (isSelected) SequisProColor.Teal else SequisProColor.Charcoal
                    // Capitalize the first letter
                    val displayValue = if (itemData.second.isNotEmpty()) {
                        // Only the first character is upper-cased and the rest is kept, so
                        // "meeting" shows as "Meeting".
                        itemData.second.substring(0, 1).uppercase(Locale.ROOT) + itemData.second.substring(1)
                    } else {
                        itemData.second // Handle empty string case
                    }

                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { clicked(value) } // clicked() is already a lambda
                    ) {
                        val (itemText, itemCheck, line) = createRefs()

                        // The text fills the space between the row start and the checkmark, so
                        // long titles wrap before the icon.
                        Text(text = displayValue, style = SequisProText.BodySmall.copy(color = textColor), modifier = Modifier.constrainAs(itemText) {
                            start.linkTo(parent.start)
                            end.linkTo(itemCheck.start)
                            top.linkTo(parent.top, margin = 11.dp)
                            width = Dimension.fillToConstraints
                        })
                        Image(painter = painterResource(2131231011), contentDescription = null, modifier = Modifier.constrainAs(itemCheck) {
                            top.linkTo(itemText.top)
                            bottom.linkTo(itemText.bottom)
                            end.linkTo(parent.end)
                            // Invisible, unlike Gone, keeps the icon's space, so the text width is
                            // the same on selected and unselected rows.
                            visibility = if (isSelected) Visibility.Visible else Visibility.Invisible
                        })
                        Divider(color = SequisProColor.Divider, modifier = Modifier.constrainAs(line) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // The 11dp gap below the text matches the 11dp top margin, which keeps
                            // the text centred between the row top and the divider.
                            top.linkTo(itemText.bottom, margin = 11.dp)
                        })
                    }
                }
            }
        }
    }
}
