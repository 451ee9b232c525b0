/*
 * Shows a bottom sheet for picking an attachment type from four fixed options and passes the pick
 * to a view model shared with the host activity. onCreateDialog opens the sheet fully once it is
 * shown. onCreateView builds a Compose layout from the view model's state value as read at
 * composition. The option whose key equals that state's attachmentType is drawn in teal with a
 * check icon. Tapping an option sends an UpdateAttachment intent with the key and that state, then
 * dismisses the sheet; the close label only dismisses.
 */
package com.welvotix.sequispro.android.sqbox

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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class JenisFragment : BottomSheetDialogFragment() {
  /**
   * Koin's activityViewModel scopes this instance to the host activity, so the intent reaches the
   * same view model that its other screens use.
   */
  private val viewModel: SQBoxViewModel by activityViewModel()

  override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
    // The behavior is set in the show listener, so it applies each time the dialog appears.
    setOnShowListener { dialog ->
      with((dialog as BottomSheetDialog).behavior) {
        isHideable = true
        // Expanded state opens the sheet at full height instead of the collapsed peek height;
        // isHideable lets a downward drag dismiss it.
        state = BottomSheetBehavior.STATE_EXPANDED
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeView(requireContext()).apply {
    setContent {
      val state = viewModel.stateLiveData.value
      // Each pair holds a key, which is compared with attachmentType and sent in the intent, and
      // the label shown for that key.
      val items = listOf(
        "" to getString(R.string.undefined),
        "document" to getString(R.string.forward),
        "video" to getString(R.string.broadcast),
        "image" to getString(R.string.import_message),
      )
      val jenis = state.attachmentType
      val scope = rememberCoroutineScope()
      // Keying remember on state rebuilds the lambda when the state object changes, so a tap sends
      // the state from the latest composition rather than a stale one.
      val clicked: (String) -> Unit = remember(scope, this@JenisFragment, state) {
        { value ->
          scope.launch {
            // Dismissal follows the send inside the same coroutine; dismissAllowingStateLoss
            // avoids an exception if the fragment's state has already been saved.
            viewModel.intentSubject.accept(SQBoxIntent.UpdateAttachment(value, state))
            dismissAllowingStateLoss()
          }
        }
      }
      ConstraintLayout(
        modifier = Modifier
          .fillMaxSize()
          .background(Color.White, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
      ) {
        val title = createRef()
        val closeButton = createRef()
        val list = createRef()
        Text(
          modifier = Modifier
            .constrainAs(title) {
              start.linkTo(parent.start)
              end.linkTo(parent.end)
              top.linkTo(parent.top, 20.dp)
            },
          text = stringResource(id = R.string.select_attachment),
          style = SequisProText.HeadingSmall,
        )
        Text(
          modifier = Modifier
            .constrainAs(closeButton) {
              // Linking both top and bottom to the title centres the close label vertically on the
              // heading.
              top.linkTo(title.top)
              bottom.linkTo(title.bottom)
              end.linkTo(parent.end, 24.dp)
            }
            .clickable { dismissAllowingStateLoss() },
          text = stringResource(id = R.string.close),
          style = SequisProText.BodySmall.copy(color = SequisProColor.Teal),
        )
        Column(
          modifier = Modifier
            .constrainAs(list) {
              start.linkTo(parent.start, 24.dp)
              end.linkTo(parent.end, 24.dp)
              top.linkTo(title.bottom, 12.dp)
              // fillToConstraints stretches the column across the space between the two 24dp
              // margins.
              width = Dimension.fillToConstraints
            }
        ) {
          items.map { (value, label) ->
            val selected = value == jenis
            val color = if (selected) SequisProColor.Teal else SequisProColor.Charcoal
            ConstraintLayout(
              modifier = Modifier
                .fillMaxWidth()
                .clickable {
                  clicked(value)
                }
            ) {
              val labelText = createRef()
              val checkIcon = createRef()
              val divider = createRef()
              // Only the first character is uppercased; the rest of the label is left as is.
              Text(
                text = label.replaceFirstChar { it.uppercase() },
                modifier = Modifier
                  .constrainAs(labelText) {
                    start.linkTo(parent.start)
                    end.linkTo(checkIcon.start)
                    top.linkTo(parent.top, 11.dp)
                    // The label fills the width up to the check icon's start, so long text wraps
                    // instead of running under the icon.
                    width = Dimension.fillToConstraints
                  },
                style = SequisProText.BodySmall.copy(color = color)
              )
              Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier
                  .constrainAs(checkIcon) {
                    top.linkTo(labelText.top)
                    bottom.linkTo(labelText.bottom)
                    end.linkTo(parent.end)
                    // Invisible rather than Gone keeps the icon's space, so the label width is the
                    // same on selected and unselected rows.
                    visibility = if (selected) Visibility.Visible else Visibility.Invisible
                  }
              )
              HorizontalDivider(
                modifier = Modifier
                  .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The 11dp gap below the label matches the 11dp gap above it, so the text sits
                    // centred in each row.
                    top.linkTo(labelText.bottom, 11.dp)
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
