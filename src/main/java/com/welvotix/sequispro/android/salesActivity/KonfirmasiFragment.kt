package com.welvotix.sequispro.android.salesActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.SequisProTheme
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType

/**
 * Asks before an activity is deleted: the id arrives in the "KonfirmasiFragment_id" argument, and on confirmation the
 * host screen (a [DeleteActSales]) deletes it.
 */
class KonfirmasiFragment : BottomSheetDialogFragment() {

    interface DeleteActSales {
        fun deleteSales(id: String)
    }

    @Composable
    fun KonfirmasiView() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(text = stringResource(R.string.delete_confirmation), style = SequisProText.BodyLarge)
            Text(text = stringResource(R.string.delete_confirmation_description), style = SequisProText.LabelMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                ComposeButton(
                    modifier = Modifier.weight(1f),
                    type = ComposeButtonType.NORMAL_OUTLINED,
                    onClick = { dismissAllowingStateLoss() },
                    text = stringResource(R.string.close)
                )
                ComposeButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        arguments?.getString("KonfirmasiFragment_id")?.let { (activity as? DeleteActSales)?.deleteSales(it) }
                        dismissAllowingStateLoss()
                    },
                    text = stringResource(R.string.hapus)
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { SequisProTheme { KonfirmasiView() } }
        }
}
