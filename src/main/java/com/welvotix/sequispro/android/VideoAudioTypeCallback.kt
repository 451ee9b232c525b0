/*
 * Starts the matching picker once the user chooses audio or video in the type dialog.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.ChooseVideoAudioDialog
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.ChooseVideoAudioType
import picker.PickerRequest
import pickertype.DocumentType

class VideoAudioTypeCallback(private val activity: EsubNewAssetListActivity) :
    ChooseVideoAudioDialog.Callback {

    override fun onVideoAudioTypeSelected(type: ChooseVideoAudioType) {
        // Branches on the declaration order of ChooseVideoAudioType
        when (type.ordinal) {
            // Ordinal 0 opens the document picker limited to audio MIME types, ordinal 1 opens the
            // media picker with DocumentType, and any later constant throws.
            0 -> activity.documentPickerLauncher.launch(listOf("audio/*").toTypedArray())
            1 -> activity.mediaPickerLauncher.launch(PickerRequest().apply { mediaType = DocumentType })
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
