/*
 * Shows a local image or PDF handed over in the intent extra "parcel_data" and logs a screen view
 * whenever the screen resumes. onCreate reads the PreviewData and closes the screen if it is
 * missing, if the path is empty or points to no file, or if the type is neither IMAGE nor PDF.
 * Otherwise it reveals only the matching view. The tracker data is stored at the end of onCreate
 * so that onResume can send it.
 */
package com.welvotix.sequispro.android

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.PreviewData
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ActivityFilePreviewBinding

import java.io.File

class FilePreviewActivity : BaseActivity(true) {

    companion object {
        const val defaultCode = 0
    }

    private var trackerScreenViewData: PreviewData.TrackerScreenViewData? = null

    private lateinit var binding: ActivityFilePreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFilePreviewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Both views start hidden, so only the one that matches the file type ever becomes
        // visible.
        binding.imageView.visibility = View.GONE
        binding.pdfView.visibility = View.GONE

        binding.backButton.setOnClickListener { finish() }

        val previewData: PreviewData? = intent?.getParcelableExtra<PreviewData>("parcel_data")

        // With no payload there is nothing to show; the return stops the code below from reading a
        // null PreviewData.
        if (previewData == null) {
            finish()
            return
        }

        when {
            // Both conditions must hold. An empty path or a missing file falls through to the else
            // branch and closes the screen.
            previewData.filePath.isNotEmpty() && File(previewData.filePath).exists() -> {
                when (previewData.type) {
                    PreviewData.Type.IMAGE -> {
                        // BitmapFactory.decodeFile returns null for a file it cannot decode, and
                        // then the view shows no bitmap.
                        binding.imageView.setImageBitmap(BitmapFactory.decodeFile(previewData.filePath))
                        binding.imageView.visibility = View.VISIBLE
                    }
                    PreviewData.Type.PDF -> {
                        binding.pdfView.visibility = View.VISIBLE
                        binding.pdfView.fromFile(File(previewData.filePath)).load()
                    }
                    else -> finish()
                }
            }
            else -> {
                finish()
            }
        }

        trackerScreenViewData = previewData.trackerScreenViewData
    }

    override fun onResume() {
        super.onResume()

        // A local copy lets Kotlin smart-cast the mutable property to non-null for the map below.
        val trackerScreenViewData = trackerScreenViewData

        if (trackerScreenViewData != null) {
            // This runs on every resume, so coming back to the screen logs another screen view.
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW, mapOf(
                    Pair(TrackerParamKey.SCREENNAME, trackerScreenViewData.screenName),
                    Pair(TrackerParamKey.SCREENCATEGORY, trackerScreenViewData.screenCategory),
                    Pair(TrackerParamKey.SCREENSUBCATEGORY, trackerScreenViewData.screenSubCategory)
                )
            )
        }
    }
}
