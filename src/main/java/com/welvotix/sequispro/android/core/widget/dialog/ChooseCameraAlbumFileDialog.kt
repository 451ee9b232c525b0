package com.welvotix.sequispro.android.core.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.R

/** The sheet that asks where a document comes from: the camera, the gallery, or a file. */
class ChooseCameraAlbumFileDialog : BottomSheetDialogFragment() {

    enum class Type { CAMERA, GALLERY, FILE }

    interface Callback {
        fun onTypeSelected(type: Type)
    }

    @JvmField
    var data: ChooseCameraAlbumFileDialogData? = null

    fun setData(data: ChooseCameraAlbumFileDialogData) {
        this.data = data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_choose_camera_album_file, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.cameraButton).setOnClickListener(ChooseCameraAlbumFileClickListener(this, 0))
        view.requireViewById<View>(R.id.galleryButton).setOnClickListener(ChooseCameraAlbumFileClickListener(this, 1))
        view.requireViewById<View>(R.id.fileButton).setOnClickListener(ChooseCameraAlbumFileClickListener(this, 2))
        view.requireViewById<View>(R.id.cancelButton).setOnClickListener(ChooseCameraAlbumFileClickListener(this, 3))
    }
}
