/*
 * Lists the form's attachments and connects actions on them to dialogs, a system document picker
 * and an injected EFLKAttachmentPresenter. showChoosePhotoOption opens a ChoosePhotoFileDialog,
 * whose callback launches filePickerLauncher with a MIME filter. The resolved path of the picked
 * file then goes to presenter.updateAttachment together with selectedAttachment. A file can be
 * previewed in a separate activity, or removed after a ConfirmDialog whose callback calls
 * presenter.removeAttachment. The owner type read from the intent in onCreate decides the tracking
 * names sent on every onResume.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseEFLKFormActivity
import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhotoFileDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhotoFileDialogData
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.entity.PreviewData
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkAttachmentBinding
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.EFLKAttachmentAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.EFLKAttachmentPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.EFLKAttachmentView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKAttachmentActivity : BaseEFLKFormActivity(), EFLKAttachmentView {

    lateinit var binding: ActivityEflkAttachmentBinding
    lateinit var eflkOwnerType: EFLKOwnerType

    val attachmentAdapter = EFLKAttachmentAdapter(EFLKAttachmentAdapter.DiffCallback())
    /**
     * The attachment the next picked file is applied to; it starts as an empty Attachment, and the
     * picker result uses whatever it holds when the picker returns.
     */
    var selectedAttachment = EFLKForm.Attachment()

    internal val presenter: EFLKAttachmentPresenter by inject {
        parametersOf(this)
    }

    override fun getEflkFormPresenter(): BaseEFLKFormPresenter = presenter

    override fun getPresenter(): BaseFormPresenter = presenter

    /**
     * Registered in a field initializer, so it runs during construction, before the activity is
     * started, as the Activity Result API requires. Several documents can be chosen but only the
     * first URI is used; if none is picked or no path resolves for it, nothing reaches the
     * presenter.
     */
    val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments()
    ) { uriList ->
        uriList.firstOrNull()?.let { ActivityUtil.getFilePathFromUri(this, it) }?.let { presenter.updateAttachment(selectedAttachment, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityEflkAttachmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // The binding, content view and toolbar already exist when the base class's onCreate runs.
        super.onCreate(savedInstanceState)

        // setup the recycler view
        val dividerItem =
            DividerItem(this, 1, 8, 2131100339)
        // Both decorations get the same resource ID, and the end-offset one is added after the
        // plain divider, so it is applied second.
        val endOffsetDividerItem =
            EndOffsetDividerItem(this, 1, 10, 2131100339)
        binding.attachmentRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.attachmentRecyclerView.adapter = attachmentAdapter
        binding.attachmentRecyclerView.addItemDecoration(dividerItem)
        binding.attachmentRecyclerView.addItemDecoration(endOffsetDividerItem)

        // valueOf throws IllegalArgumentException for an unknown name, and a missing extra leaves
        // eflkOwnerType unassigned for onResume.
        intent?.getStringExtra("eflk_owner_type")?.let { ownerTypeString ->
            eflkOwnerType = EFLKOwnerType.valueOf(ownerTypeString)
        }
    }

    override fun onResume() {
        super.onResume()

        // Only MY_TEAM_EFLK maps to "team_eflk-data_eflk-attachment"; every other owner type is
        // tracked under the "my_eflk" names.
        val (screenName, screenCategory) = if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK)
            "team_eflk-data_eflk-attachment" to "team_eflk" else
            "my_eflk-data_eflk-attachment" to "my_eflk"

        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to screenName,
                TrackerParamKey.SCREENCATEGORY to screenCategory,
                TrackerParamKey.SCREENSUBCATEGORY to "data_eflk"
            )
        )
    }

    fun openPreview(
        previewData: PreviewData
    ) {
        // The preview screen is named by a class-name string, so renaming FilePreviewActivity is
        // not caught at compile time; the data travels under "parcel_data".
        val intent = Intent().setClassName(this, "com.welvotix.sequispro.android.FilePreviewActivity").apply {
            putExtra("parcel_data", previewData)
        }
        this.startActivity(intent)
    }

    /** An empty slot's tap: asks where its file comes from, then opens the document picker for it. */
    fun showChoosePhotoOption() {
        // The dialog gets a callback object bound to this activity, which reaches
        // filePickerLauncher through it.
        ChoosePhotoFileDialog().apply { data = ChoosePhotoFileDialogData(EFLKAttachmentPhotoOptionCallback(this@EFLKAttachmentActivity)) }
            .show(supportFragmentManager, "")
    }

    /** An uploaded file's delete icon: removes it after the confirmation. */
    fun showDeleteConfirm(attachment: EFLKForm.Attachment) {
        ConfirmDialog().apply {
            // Each call builds a new dialog whose callback holds the given attachment, so
            // confirming removes exactly that one.
            data = ConfirmDialogData(
                title = getString(R.string.eflk_delete_attachment_title),
                iconId = R.drawable.ic_warning,
                text = getString(R.string.commons_continue_question),
                buttonString = getString(R.string.commons_yes),
                callback = EFLKAttachmentDeleteConfirmCallback(this@EFLKAttachmentActivity, attachment)
            )
        }.show(supportFragmentManager, "")
    }
}
