package com.welvotix.sequispro.android.core.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * Bottom sheet asking where a document comes from: the camera (option 0) or a file (option 1); the pick goes to
 * [effect]'s callback and the sheet closes.
 */
class ChooseCameraFileDialog : BaseBottomSheetDialogFragment() {

    lateinit var effect: ChooseCameraFileDialogData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { ComposeContent() } }

    @Composable
    fun ComposeContent() {
        Column(modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))) {
            listOf(R.string.choose_photo_camera, R.string.choose_photo_gallery).forEachIndexed { option, label ->
                Text(
                    text = stringResource(label),
                    modifier = Modifier.fillMaxWidth().clickable { effect.callback.invoke(option); dismiss() }
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    color = SequisProColor.Charcoal,
                    style = SequisProText.LabelMedium
                )
            }
        }
    }
}
