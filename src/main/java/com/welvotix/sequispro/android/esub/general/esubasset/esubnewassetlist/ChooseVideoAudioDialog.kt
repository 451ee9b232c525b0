/*
 * Shows a Jetpack Compose bottom sheet with two tappable rows under a title toolbar. Tapping the
 * first row passes 0 to the callback held in effect, and tapping the second passes 1. In both
 * cases the dialog then dismisses itself. The toolbar's back action dismisses it without calling
 * anything. The caller must assign effect before the user taps a row, because the click handlers
 * read it directly.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent

class ChooseVideoAudioDialog : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole sheet is drawn by ComposeContent inside a ComposeView built on the fragment's
        // context, with no XML layout inflated.
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's LifecycleOwner is destroyed rather
            // than when the view detaches from the window, so the content lives as long as the
            // fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ComposeContent()
            }
        }
    }

    /**
     * Only the row click handlers read this, so it may be assigned after onCreateView but must be
     * set before a tap; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var effect: ChooseVideoAudioParcelData

    interface Callback {
    }

    @Composable
    fun ComposeContent() {
        // The white background rounds only the two top corners by 16dp and keeps the bottom
        // corners square.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    ),
        ) {
            // Back calls dismiss directly, so closing the sheet this way never invokes the
            // callback.
            ComposeTitleToolbarPresent(
                modifier = Modifier.fillMaxWidth(),
                onClickBack = ::dismiss,
                title = stringResource(R.string.esub_new_asset_list_choose_video_or_audio_dialog_title)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Padding comes before clickable, so the 24dp by 16dp inset is left out of the tap and
            // ripple area and only the inner content responds.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 24.dp,
                        vertical = 16.dp
                    )
                    .clickable {
                        // The callback runs first and dismiss follows through also, so if the
                        // callback throws, the sheet stays open.
                        effect.callback.invoke(0).also { dismiss() }
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription makes screen readers skip the icon, leaving the Text
                // beside it as the row's label.
                Icon(
                    painter = painterResource(id = 2131231085),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = SequisProColor.Charcoal,
                )

                Spacer(modifier = Modifier.width(16.dp))

                // weight(1f) gives the text the width left after the 24dp icon and 16dp spacer,
                // and it ellipsizes instead of overflowing the row.
                Text(
                    text = stringResource(R.string.esub_new_asset_list_choose_video_or_audio_dialog_video_description),
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    style = SequisProText.LabelMedium
                )
            }

            // Uses the same 24dp horizontal inset as the rows, so the 1dp line aligns with their
            // content edges.
            Divider(
                modifier = Modifier.padding(horizontal = 24.dp),
                color = SequisProColor.SurfaceGray,
                thickness = 1.dp
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 24.dp,
                        vertical = 16.dp
                    )
                    .clickable {
                        // Same order as the first row, but the callback receives 1.
                        effect.callback.invoke(1).also { dismiss() }
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = 2131231088),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = SequisProColor.Charcoal,
                )

                Spacer(modifier = Modifier.width(16.dp))

                Text(
                    text = stringResource(R.string.esub_new_asset_list_choose_video_or_audio_dialog_audio_description),
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    style = SequisProText.LabelMedium
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
