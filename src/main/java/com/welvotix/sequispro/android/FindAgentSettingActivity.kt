/*
 * Lets the user pick an avatar photo from the camera or the gallery, crop it square with UCrop,
 * and hand a scaled PNG of the result to the presenter. The Koin-injected presenter receives this
 * activity as its view, and loadSettings runs once the list is set up. cropImage saves the crop's
 * destination path in croppedFilePath, and onActivityResult reads that same path when UCrop
 * returns, so a crop must start before its result is handled. Camera access goes through a
 * permission request whose result decides whether the photo dialog opens or the app settings page
 * is shown.
 */
package com.welvotix.sequispro.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.core.base.BaseFormActivity
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.ImageUtil
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhotoDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhotoDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityFindagentsettingBinding
import com.welvotix.sequispro.android.findagentsetting.FindAgentSettingPresenter
import com.welvotix.sequispro.android.findagentsetting.FindAgentSettingView
import com.yalantis.ucrop.UCrop

import timber.log.Timber
import org.koin.android.ext.android.inject
import androidx.core.app.ActivityCompat

import java.io.File

class FindAgentSettingActivity : BaseFormActivity(true), FindAgentSettingView {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Only results carrying this code are handled in onRequestPermissionsResult; any other code is
     * passed to super.
     */
    val permissionRequestCode = 1

    @JvmField
    val presenterLazy = inject<FindAgentSettingPresenter> { org.koin.core.parameter.parametersOf(this) }
    private val presenter: FindAgentSettingPresenter by presenterLazy

    lateinit var binding: ActivityFindagentsettingBinding

    var avatarFilePath = ""
    /**
     * cropImage sets this path before UCrop starts. An empty value or a missing file makes
     * onActivityResult ignore the crop result.
     */
    private var croppedFilePath = ""

    /**
     * This is set just before the camera launches and points at the file the camera writes to.
     */
    @JvmField
    var cameraImageUri: Uri? = null

    /**
     * Both launchers are created as property initializers because registerForActivityResult must
     * be called before the activity is started. The second argument, 0 or 1, tells the shared
     * callback class whether the result came from the camera or the gallery.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), FindAgentSettingImageCallback(this, 0))

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument(), FindAgentSettingImageCallback(this, 1))

    override fun getPresenter(): BaseFormPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFindagentsettingBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // One listener class serves all three views; the integer (0 back, 1 submit, 2 avatar)
        // tells it which view was clicked.
        binding.backButton.setOnClickListener(FindAgentSettingClickListener(this, 0))
        binding.submitButton.setOnClickListener(FindAgentSettingClickListener(this, 1))
        binding.avatarView.setOnClickListener(FindAgentSettingClickListener(this, 2))

        val layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )

        val recyclerView = binding.list

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItem(this, RecyclerView.VERTICAL, 16, 2131100339))
        recyclerView.addItemDecoration(StartOffsetDividerItem(this, RecyclerView.VERTICAL, 16, 2131100339))
        recyclerView.addItemDecoration(EndOffsetDividerItem(this, RecyclerView.VERTICAL, 16, 2131100339))

        // Settings are requested last, after the list already has its layout manager, adapter and
        // decorations.
        presenter.loadSettings()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only UCrop's request code is handled here; every other result goes to super.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // The cropped file is read from the path recorded in cropImage, not from the
                    // returned intent.
                    if (croppedFilePath.isNotEmpty() && File(croppedFilePath).exists()) {
                        var bitmap = ImageUtil.decodeOrientedBitmap(croppedFilePath)

                        // The oriented bitmap is passed through scaleToMaxSide with 720 as the
                        // limit before it is saved.
                        bitmap = ImageUtil.scaleToMaxSide(720, bitmap)

                        val tempFile = FileUtil.createTempFile(this)

                        // The presenter is notified only when saving the PNG reports success; if
                        // the save fails, the form is left unchanged.
                        if (FileUtil.saveBitmapAsPng(bitmap, tempFile)) {
                            presenter.onAgentCodeChanged(tempFile.absolutePath)
                        }
                    }
                }
            }
            else if (resultCode == UCrop.RESULT_ERROR) {
                if (data != null) {
                    // UCrop.getError pulls the Throwable out of the result intent. It is only
                    // logged, and the user sees nothing.
                    Timber.e(UCrop.getError(data))
                }
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // The cache is cleared before super.onDestroy runs.
        FileUtil.clearCache(this)

        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // Every requested permission must be granted. An empty grantResults, which happens
            // when the request is cancelled, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                showChoosePhotoOption()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                // When the system no longer shows a rationale for CAMERA after a denial, the user
                // is sent to this app's details page in Settings to grant it there. When a
                // rationale is still due, nothing happens.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package scheme together with this app's package name selects which app's
                    // details page opens.
                    data = Uri.fromParts("package", this@FindAgentSettingActivity.packageName, null)
                }

                startActivity(intent)
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()

        val value = TrackerParamValue.BOARDING

        // The screen names are fixed strings sent on every resume.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                Pair(TrackerParamKey.SCREENNAME, "find_agent-settings"),
                Pair(TrackerParamKey.SCREENCATEGORY, "find_agent"),
                Pair(TrackerParamKey.SCREENSUBCATEGORY, "settings"),
            )
        )
    }

    /**
     * The new Point is stored in ActivityUtil.screenSize before getSize fills it. It is the same
     * object, so the cached value ends up holding the screen size, and later calls in any activity
     * reuse it.
     */
    fun cropImage(sourcePath: String) {
        // The screen size is measured once and cached for later crops
        val screenSize = ActivityUtil.screenSize ?: Point().also { point ->
            ActivityUtil.screenSize = point
            (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)
        }

        val tempFile = FileUtil.createTempFile(this)

        // The path is recorded before UCrop starts so that onActivityResult can find the output
        // file afterwards.
        this.croppedFilePath = tempFile.absolutePath

        // The output is capped at the screen's width and height, and the 1:1 aspect ratio forces a
        // square crop. start(this) delivers the result to onActivityResult with
        // UCrop.REQUEST_CROP.
        UCrop.of(Uri.fromFile(File(sourcePath)), Uri.fromFile(tempFile))
            .withMaxResultSize(screenSize.x, screenSize.y)
            .withOptions(
                UCrop.Options().apply {
                    setToolbarColor(resources.getColor(2131100367))
                    setToolbarTitle(resources.getString(2132017653))
                    setToolbarCancelDrawable(2131231065)
                }
            )
            .withAspectRatio(1.0f, 1.0f)
            .start(this)
    }

    fun enableSubmitButton() {
        binding.submitButton.isEnabled = true
    }

    fun showAvatar(avatarFilePath: String) {
        this.avatarFilePath = avatarFilePath

        // An empty path shows the placeholder instead of loading an image. The subtitle is hidden
        // in both cases.
        if (avatarFilePath.isNotEmpty()) {
            binding.avatarPlaceholder.visibility = View.GONE

            ImageUtil.loadImage(
                this@FindAgentSettingActivity,
                avatarFilePath,
                binding.avatarView,
                true
            )
        } else {
            binding.avatarPlaceholder.visibility = View.VISIBLE
        }

        binding.subtitleText.visibility = View.GONE
    }

    fun showChoosePhotoOption() {
        ChoosePhotoDialog()
            .apply {
                data = ChoosePhotoDialogData(object : ChoosePhotoDialog.Callback {
                    override fun onPhotoTypeSelected(type: ChoosePhotoDialog.Type) {
                        when (type) {
                            ChoosePhotoDialog.Type.CAMERA -> {
                                // The camera writes to a file named "camera" in cacheDir, exposed
                                // through FileProvider so another app can write to it. Each camera
                                // pick reuses this file and overwrites the previous capture.
                                cameraImageUri = FileProvider.getUriForFile(
                                    this@FindAgentSettingActivity,
                                    BuildConfig.FILE_PROVIDER_PACKAGE_NAME,
                                    File(cacheDir, "camera")
                                )

                                cameraImageUri?.let { cameraImageUri ->
                                    cameraLauncher.launch(cameraImageUri)
                                }
                            }
                            ChoosePhotoDialog.Type.GALLERY -> {
                                // OpenDocument takes an array of MIME types, so the picker offers
                                // only JPEG, PNG and BMP files.
                                galleryLauncher.launch(
                                    listOf(
                                        "image/jpeg",
                                        "image/png",
                                        "image/bmp",
                                    ).toTypedArray()
                                )
                            }
                        }
                    }
                })
            }
            .show(supportFragmentManager, "")
    }
}
