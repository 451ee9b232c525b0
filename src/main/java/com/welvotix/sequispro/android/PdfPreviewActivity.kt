/*
 * Shows a PDF preview screen configured by a parcel from the launching intent, and lets the user
 * share the previewed file with other apps. onCreate reads the parcel, chooses either an action
 * bar with an up arrow or a custom header with a close link, wires the send button, then asks the
 * presenter to load the preview. Both share paths, the send button and the optional menu item, go
 * through sharePdf, which acts only once the public pdfFile has been set, since nothing here
 * assigns it. Tracking fires on each resume and on menu share clicks when the parcel carries
 * parameters.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.databinding.ActivityPdfPreviewBinding
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewPresenter
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewView

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import java.io.File

class PdfPreviewActivity : BaseActivity(), PdfPreviewView {

    /**
     * The activity passes itself as the presenter's view; the lazy delegate creates the presenter
     * on first access.
     */
    val presenter: PdfPreviewPresenter by inject { parametersOf(this) }

    lateinit var binding: ActivityPdfPreviewBinding
    var pdfFile: File? = null
    private var showMenu: Boolean = false
    private var parcelData: PdfPreviewParcelData? = null

    override fun setLoadingVisible(isVisible: Boolean) {
        binding.loadingLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without this extra, parcelData stays null and the whole setup block is skipped, leaving
        // no title, listeners or preview request.
        parcelData = intent?.getParcelableExtra("parcel_data")

        // pdfId wins over url, and if both are null the presenter receives an empty string.
        parcelData?.let { data ->

            //initializeData
            val idPdf = (data.pdfId ?: data.url).orEmpty()
            showMenu = data.showMenu
            val title = data.title ?: data.name ?: getString(R.string.pdf_preview_title_default)
            // Only CANCEL uses the action bar; every other toolbar type shows the custom header
            // instead.
            when (data.toolbarType) {
                PdfPreviewParcelData.ToolbarType.CANCEL -> {
                    binding.headerLayout.visibility = View.GONE
                    binding.appBarLayout.visibility = View.VISIBLE
                    setSupportActionBar(binding.toolbar)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.setDisplayShowHomeEnabled(true)
                    supportActionBar?.title = title
                }

                else -> {
                    binding.headerLayout.visibility = View.VISIBLE
                    binding.appBarLayout.visibility = View.GONE
                    binding.titleText.text = title
                    binding.closeText.setOnClickListener {
                        finish()
                    }
                }
            }

            binding.sendButton.setOnClickListener {
                // finish() only schedules teardown, so the share below still starts after the screen
                // starts closing.
                finish()
                sharePdf()
            }
            presenter.showPdfPreview(idPdf, "", false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // onCreateOptionsMenu runs after onCreate has set showMenu, so a false value leaves the
        // menu empty.
        if (showMenu) {
            menuInflater.inflate(R.menu.toolbar_pdf, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.pdf_share -> {
                // Tracking needs click parameters, but sharing runs either way.
                parcelData?.clickParams?.let {
                    trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, it)
                }
                sharePdf()
            }

            else -> {
                // Unhandled items, including the up arrow, fall through to the default handling.
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    private fun sharePdf() {
        pdfFile?.let { file ->
            val uri = FileProvider.getUriForFile(this, BuildConfig.FILE_PROVIDER_PACKAGE_NAME, file)
            val shareBuilder = ShareCompat.IntentBuilder(this)
            shareBuilder.setType("application/pdf")
            shareBuilder.setStream(uri)
            // The read-grant flag lets the receiving app open the content URI without its own
            // storage access.
            shareBuilder.intent
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .also {
                    startActivity(it)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the share sheet records another screen
        // view.
        parcelData?.screenViewParams?.let {
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, it)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
