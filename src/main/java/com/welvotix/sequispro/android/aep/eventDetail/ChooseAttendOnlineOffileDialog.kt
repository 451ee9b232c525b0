package com.welvotix.sequispro.android.aep.eventDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.R

/**
 * Asks how the agent attends a hybrid event: online or offline (ChooseAttendOnlineOfflineAction 2 and 1), or
 * closes (0). The choice goes to the data's callback.
 */
class ChooseAttendOnlineOffileDialog : BottomSheetDialogFragment() {

    enum class Type { ONLINE, OFFLINE }

    interface Callback {
        fun onTypeSelected(type: Type)
    }

    var data: ChooseAttendOnlineOffileDialogData? = null

    fun setCallback(callback: Callback) {
        data = ChooseAttendOnlineOffileDialogData(callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { content() } }

    @Composable
    fun content() {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Button(onClick = { ChooseAttendOnlineOfflineAction(this@ChooseAttendOnlineOffileDialog, 2).invoke() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.aep_attend_online))
            }
            Button(onClick = { ChooseAttendOnlineOfflineAction(this@ChooseAttendOnlineOffileDialog, 1).invoke() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.aep_attend_offline))
            }
            TextButton(onClick = { ChooseAttendOnlineOfflineAction(this@ChooseAttendOnlineOffileDialog, 0).invoke() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.aep_close))
            }
        }
    }
}
