/*
 * Shows a confirmation prompt as a modal bottom sheet that opens fully expanded, with a toolbar,
 * an image, a centered hint and a confirm button. The sheet state ties the parts together. A
 * system back press animates the sheet to hidden, and once it reports Hidden the caller's
 * onDismissRequest runs, so the caller is expected to stop showing this composable then. The
 * toolbar back and the button call onDismissRequest directly instead, without animating the sheet.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ComposeConfirmDialog(
	onDismissRequest: () -> Unit,
	title: String,
	hint: String,
	textResId: Int?,
	buttonText: String,
	onConfirm: () -> Unit,
) {
	val scope = rememberCoroutineScope()
	// skipHalfExpanded keeps the sheet from stopping at half height, so it only moves between
	// Expanded and Hidden.
	val sheetState = rememberModalBottomSheetState(
		initialValue = ModalBottomSheetValue.Expanded,
		skipHalfExpanded = true,
	)

	// Once the sheet has been hidden the dialog is dismissed.
	if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
		onDismissRequest()
	}

	// Remembered against the state and scope so the back handler gets the same lambda across
	// recompositions; hide() is a suspend call, hence the launch in the remembered scope.
	val dialogLaunch: () -> Unit = remember(sheetState, scope) {
		{
			scope.launch { sheetState.hide() }
		}
	}

	BackHandler(onBack = dialogLaunch)

	val shape = androidx.compose.foundation.shape.RoundedCornerShape(
		topStart = 16.dp,
		topEnd = 16.dp,
	)
	ModalBottomSheetLayout(
		sheetContent = {
			Column(
				modifier = Modifier.fillMaxWidth(),
				verticalArrangement = Arrangement.Top,
	            horizontalAlignment = Alignment.Start,
			) {
				ComposeTitleToolbarPresent(
					modifier = Modifier.fillMaxWidth(),
					title = title,
		            onClickBack = onDismissRequest
				)
				Spacer(modifier = Modifier.height(24.dp))
				// textResId must be non-null here; the !! throws a NullPointerException when it is
				// null.
				Icon(
					painter = painterResource(textResId!!),
					contentDescription = null,
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = 24.dp),
					tint = Color.Unspecified,
				)
				Spacer(modifier = Modifier.height(24.dp))
				Text(
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = 24.dp),
					style = SequisProText.LabelMedium,
					text = hint,
					color = SequisProColor.Gray,
					textAlign = TextAlign.Center,
				)
				Spacer(modifier = Modifier.height(24.dp))
				ComposeButton(
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = 24.dp),
					onClick = remember(onDismissRequest, onConfirm) {
						{
							onDismissRequest()
							onConfirm()
						}
					},
					text = buttonText,
				)
				Spacer(modifier = Modifier.height(32.dp))
			}
		},
		sheetState = sheetState,
		sheetShape = shape,
		content = {},
	)
}
