/*
 * Shows the asset documents of one insured form of a SOFI submission as a list, and lets the user
 * replace, open or delete each document. User actions become intents dispatched to the injected
 * view model, and the view model's state lists are rendered on the main thread. List data goes to
 * the adapter, review states open the review screen, and a finished save returns the updated
 * submission to the caller. Choosing a file goes through a dialog that stores the target item in
 * pendingItem before launching the camera (after a permission request) or the document picker,
 * whose callbacks read that item back. The submission and form type come from the launching intent
 * in onCreate and are needed later to look up the form's data for review and tracking.
 */
package com.welvotix.sequispro.android

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.OpenMultipleDocuments
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.dialog.ChooseCameraAlbumFileDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseCameraAlbumFileDialogData
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubAssetListBinding
import com.welvotix.sequispro.android.esub.general.esubasset.EsubAssetReviewParcelData
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetItem
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListAdapter
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListCallback
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist.EsubSOFIInsuredAssetListIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist.EsubSOFIInsuredAssetListState
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist.EsubSOFIInsuredAssetListViewModel
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.inject

class EsubSOFIInsuredAssetListActivity : BaseActivity(true) {

    lateinit var binding: ActivityEsubAssetListBinding
    /**
     * Set from the launching intent's parcel in onCreate; while either this or formType is null,
     * review launches and screen tracking are skipped.
     */
    var sofi: EsubSOFI? = null
    var formType: EsubSOFIInsuredFormType? = null
    /**
     * The item that a newly photographed or picked file belongs to. It is set by startChoosePhoto
     * before any camera or picker launch and is never cleared, only overwritten by the next
     * choice.
     */
    private var pendingItem: EsubAssetItem.ContentItem? = null
    /**
     * Content URI of the cache file the camera writes into, kept between the permission callback
     * and the camera result.
     */
    private var photoUri: Uri? = null

    private val viewModel: EsubSOFIInsuredAssetListViewModel by inject()
    private val usecase: EsubSOFIUsecase by inject()

    /**
     * JvmName gives this getter the JVM name assetListViewModel, so Java code calls it by that
     * name rather than getViewModel.
     */
    @JvmName("assetListViewModel")
    fun getViewModel() = viewModel

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires. Only RESULT_OK brings the reviewed document into the list; any other result leaves it as it was.
     */
    private val reviewLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // The returned parcel is sent together with the adapter's current list, so the view
            // model works from what is on screen right now.
            result.data?.getParcelableExtra<EsubAssetReviewParcelData>("parcel_data")?.let { viewModel.dispatch(EsubSOFIInsuredAssetListIntent.OnReviewDone(it, adapter.currentList)) }
        }
    }

    /**
     * TakePicture reports only success or failure, and the photo itself is at photoUri. If the
     * URI, the pending item or the resolved file path is missing, nothing is dispatched.
     */
    private val cameraLauncher = registerForActivityResult(TakePicture()) { success ->
        if (success) photoUri?.let { uri -> pendingItem?.let { item -> ActivityUtil.getFilePathFromUri(this, uri)?.let { viewModel.dispatch(EsubSOFIInsuredAssetListIntent.OnFileSelected(it, item)) } } }
    }

    /**
     * Several documents can be picked, but only the first is used. A cancelled picker returns an
     * empty list, so nothing is dispatched.
     */
    private val filePickerLauncher = registerForActivityResult(OpenMultipleDocuments()) { uris ->
        pendingItem?.let { item -> uris.firstOrNull()?.let { ActivityUtil.getFilePathFromUri(this, it) }?.let { viewModel.dispatch(EsubSOFIInsuredAssetListIntent.OnFileSelected(it, item)) } }
    }

    /**
     * Permission is requested on every camera choice, and the photo file and URI are only created
     * once access is granted.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission()) { granted ->
        if (granted) {
            // The photo is taken into a new file of the cache.
            photoUri = FileProvider.getUriForFile(this, BuildConfig.FILE_PROVIDER_PACKAGE_NAME, FileUtil.createTempFile(this))
            photoUri?.let { uri -> cameraLauncher.launch(uri) }
        } else {
            showSnackBar(this, getString(R.string.app_error_camera_access_denied))
        }
    }

    /**
     * Built during construction, before onCreate attaches it to the recycler view. Both callbacks
     * act only on content items and ignore any other item kind.
     */
    private val adapter = EsubAssetListAdapter(object : EsubAssetListCallback {
        override fun onItemClicked(item: EsubAssetItem) {
            when (item) {
                is EsubAssetItem.ContentItem -> {
                    // Tapping a content item asks for confirmation first, and only the confirm
                    // callback dispatches DeleteItem.
                    val dialog = ConfirmDialog()
                    val fragmentManager = supportFragmentManager

                    dialog.data = (
                        ConfirmDialogData(
                            title = this@EsubSOFIInsuredAssetListActivity.getString(R.string.app_asset_delete_form_title),
                            iconId = R.drawable.alert_ic,
                            text = this@EsubSOFIInsuredAssetListActivity.getString(R.string.app_asset_delete_form_content),
                            buttonString = this@EsubSOFIInsuredAssetListActivity.getString(R.string.app_action_ok),
                            callback = object : ConfirmDialog.Callback {
                                override fun onConfirm() {
                                    // The list is read when OK is pressed, not when the dialog
                                    // opens.
                                    viewModel.dispatch(EsubSOFIInsuredAssetListIntent.DeleteItem(item, (binding.recyclerView.adapter as EsubAssetListAdapter).currentList))
                                }
                            }
                        )
                    )
                    dialog.show(fragmentManager, "")
                }
                else -> {}
            }
        }

        override fun onItemDeleteRequested(item: EsubAssetItem) {
            when (item) {
                is EsubAssetItem.ContentItem -> {
                    // The item type picks the action. An uploaded item with a path is opened
                    // through ClickContentItem, a problematic item always asks for a new file, and
                    // an existing item does either depending on whether it has a path.
                    when (item.type) {
                        EsubAssetItem.ContentItem.Type.ALREADY_EXIST -> {
                            // An existing item without a file asks for a new one
                            val filePath = item.filePath
                            if (!filePath.isNullOrEmpty()) {
                                viewModel.dispatch(EsubSOFIInsuredAssetListIntent.ClickContentItem(filePath, item))
                            } else {
                                startChoosePhoto(this@EsubSOFIInsuredAssetListActivity, item)
                            }
                        }
                        // An uploaded item without a path leaves the callback without any action.
                        EsubAssetItem.ContentItem.Type.ALREADY_UPLOADED -> item.filePath?.let { path -> viewModel.dispatch(EsubSOFIInsuredAssetListIntent.ClickContentItem(path, item)) } ?: return
                        EsubAssetItem.ContentItem.Type.PROBLEMATIC -> startChoosePhoto(this@EsubSOFIInsuredAssetListActivity, item)
                    }
                }
                else -> {}
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubAssetListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The same listener class serves three views (this one, the secondary button and the
        // primary button), told apart by the index 0, 1 or 2.
        binding.textView.setOnClickListener(EsubSOFIInsuredAssetClickListener(this, 0))
        binding.recyclerView.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = adapter
            rv.addItemDecoration(
                DividerItem(
                    this@EsubSOFIInsuredAssetListActivity,
                    1,
                    8,
                    R.color.ui_divider_color
                )
            )
            rv.addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubSOFIInsuredAssetListActivity,
                    1,
                    10,
                    R.color.ui_divider_color
                )
            )
        }
        binding.secondaryButton.setOnClickListener(EsubSOFIInsuredAssetClickListener(this, 1))
        binding.primaryButton.setOnClickListener(EsubSOFIInsuredAssetClickListener(this, 2))
        // Each emission is a list of states rendered in order, so one emission can, for example,
        // show data and then open review. The subscription goes into disposables.
        viewModel.listen().observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({ list ->
            list.forEach { state ->
                Timber.d("render ${state::class.java.simpleName}")
                // Before every state the normal layout is restored, and loading is shown only for
                // Loading; ErrorReload below then replaces the list with the error layout.
                binding.recyclerView.visibility = View.VISIBLE
                binding.secondaryButton.visibility = View.VISIBLE
                binding.constraintLayout.visibility = View.GONE
                showLoading(state is EsubSOFIInsuredAssetListState.Loading)
                when (state) {
                    is EsubSOFIInsuredAssetListState.Error -> showSnackBar(this@EsubSOFIInsuredAssetListActivity, state.error)

                    is EsubSOFIInsuredAssetListState.GoToReview -> sofi?.let { esubSOFI ->
                        formType?.let { currentFormType ->
                            usecase.getEsubForForm(esubSOFI, currentFormType)?.let { esub ->
                                reviewLauncher.launch(
                                    Intent(this@EsubSOFIInsuredAssetListActivity, EsubAssetReviewActivity::class.java).apply {
                                        // The state's review parcel is copied with tracker data
                                        // holding the form's SPAJ type and plan code, using empty
                                        // strings when either is null. If no form data is found
                                        // for the submission and form type, review does not open.
                                        putExtra("parcel_data", state.esubAssetReviewParcelData.copy(
                                            trackerData = EsubAssetReviewParcelData.TrackerData(
                                                esub.spajFormType ?: "",
                                                esub.planCode ?: ""
                                            )
                                        ))
                                    }
                                )
                            }
                        }
                    }


                    is EsubSOFIInsuredAssetListState.ShowData -> adapter.submitList(state.listEsubAssetItem)

                    is EsubSOFIInsuredAssetListState.SaveComplete -> setResult(RESULT_OK, Intent().apply { putExtra("parcel_data", state.esubSOFI) }).also {
                        // setResult comes before finish so the caller receives the saved
                        // submission as the result.
                        finish()
                    }

                    else -> if (state == EsubSOFIInsuredAssetListState.ErrorReload) {
                        binding.recyclerView.visibility = View.GONE
                        binding.secondaryButton.visibility = View.GONE
                        binding.constraintLayout.visibility = View.VISIBLE
                    }
                }
            }
        }, { error ->
            showSnackBar(
                this@EsubSOFIInsuredAssetListActivity,
                StringUtil.getErrorMessage(error)
            )
        }).also { disposables.add(it) }
        // Without this parcel, sofi and formType stay null and Init is never dispatched. Init is
        // dispatched only after subscribing, so even a stream without replay delivers the states
        // it produces to the render code above.
        intent?.getParcelableExtra<EsubSOFIParcelData>("parcel_data")?.let {
            sofi = it.esubSOFI
            formType = it.esubSOFIInsuredFormType
            viewModel.dispatch(EsubSOFIInsuredAssetListIntent.Init(it.esubSOFI, it.esubSOFIInsuredFormType))
        }
    }

    /**
     * A screen view is reported on every resume, including returns from review, the camera or the
     * picker. It is skipped when the submission, form type or form data is missing.
     */
    override fun onResume() {
        super.onResume()
        sofi?.let { esubSOFI ->
            formType?.let { currentFormType ->
                usecase.getEsubForForm(esubSOFI, currentFormType)?.let { esub ->
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW,
                        mapOf(
                            TrackerParamKey.SCREENNAME to "sales_spaj-asset-index",
                            TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                            TrackerParamKey.SCREENSUBCATEGORY to "asset",
                            TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                            TrackerParamKey.PLAN_CODE to (esub.planCode ?: ""),
                        )
                    )
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Takes the activity explicitly so this companion function can reach its private launchers
         * and pendingItem.
         */
        private fun startChoosePhoto(activity: EsubSOFIInsuredAssetListActivity, item: EsubAssetItem.ContentItem) {
            val dialog = ChooseCameraAlbumFileDialog()
            val fragmentManager = activity.supportFragmentManager

            dialog.setData(ChooseCameraAlbumFileDialogData(object : ChooseCameraAlbumFileDialog.Callback {
                override fun onTypeSelected(type: ChooseCameraAlbumFileDialog.Type) {
                    // pendingItem is set before any launch so the result callbacks know which item
                    // the file is for.
                    activity.pendingItem = item

                    when (type) {
                        ChooseCameraAlbumFileDialog.Type.CAMERA -> activity.permissionLauncher.launch(Manifest.permission.CAMERA)
                        // Gallery accepts JPEG and PNG, and File also accepts PDF. Both use the
                        // same picker launcher and callback, and only the first chosen document is
                        // used.
                        ChooseCameraAlbumFileDialog.Type.GALLERY -> activity.filePickerLauncher.launch(arrayOf("image/jpeg", "image/png"))
                        ChooseCameraAlbumFileDialog.Type.FILE -> activity.filePickerLauncher.launch(arrayOf("application/pdf", "image/jpeg", "image/png"))
                    }
                }
            }))

            dialog.show(fragmentManager, "")
        }
    }
}
