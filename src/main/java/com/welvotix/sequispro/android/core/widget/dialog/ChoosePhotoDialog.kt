package com.welvotix.sequispro.android.core.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.R

/**
 * Bottom sheet that asks where a photo comes from: the camera or the gallery. The choice goes to
 * data's callback (ChoosePhotoClickListener), and every button closes the sheet.
 */
class ChoosePhotoDialog : BottomSheetDialogFragment() {

    enum class Type { CAMERA, GALLERY }

    interface Callback {
        fun onPhotoTypeSelected(type: Type)
    }

    @JvmField
    var data: ChoosePhotoDialogData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_choose_photo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.cameraButton).setOnClickListener(ChoosePhotoClickListener(this, 0))
        view.requireViewById<View>(R.id.galleryButton).setOnClickListener(ChoosePhotoClickListener(this, 1))
        view.requireViewById<View>(R.id.cancelButton).setOnClickListener(ChoosePhotoClickListener(this, 2))
    }
}
