package com.welvotix.sequispro.android.core.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.R

/** The sheet that asks where an attachment comes from: an image from the gallery, or a file. */
class ChoosePhotoFileDialog : BottomSheetDialogFragment() {

    enum class Type { GALLERY, FILE }

    interface Callback {
        fun onPhotoTypeSelected(type: Type)
    }

    @JvmField
    var data: ChoosePhotoFileDialogData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_choose_photo_file, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.galleryButton).setOnClickListener(ChoosePhotoFileClickListener(this, 0))
        view.requireViewById<View>(R.id.fileButton).setOnClickListener(ChoosePhotoFileClickListener(this, 1))
        view.requireViewById<View>(R.id.cancelButton).setOnClickListener(ChoosePhotoFileClickListener(this, 2))
    }
}
