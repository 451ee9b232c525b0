/*
 * Shows the asset items of an Esub and lets the user attach a photo or file to an item, delete an
 * attached item, open a review screen, and then submit or cancel. User actions become
 * EsubAssetListIntent values sent to the injected view model. Lists of states come back through
 * listen() and are rendered one by one on the main thread. Attaching a file spans several
 * callbacks: the chooser stores the target item in pendingItem, then a permission, camera or
 * document launcher runs, and its result handler pairs the returned Uri with pendingItem in an
 * AddFile intent.
 */
package com.welvotix.sequispro.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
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
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListIntent
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListState
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class EsubAssetListActivity : BaseActivity(true) {

    companion object {

        /**
         * Declared as an extension on the activity inside its companion, so it can reach the
         * private pendingItem and the launchers. It opens a chooser whose selected type decides
         * which launcher runs.
         */
        fun EsubAssetListActivity.showChoosePhotoDialog(item: EsubAssetItem.ContentItem) {
            ChooseCameraAlbumFileDialog().apply {
                data = ChooseCameraAlbumFileDialogData(
                    object : ChooseCameraAlbumFileDialog.Callback {
                        override fun onTypeSelected(type: ChooseCameraAlbumFileDialog.Type) {
                            // Stored before any launcher starts, because the result handlers
                            // receive only a Uri or a Boolean and read the target item back from
                            // this field.
                            pendingItem = item
                            // branches follow the order of ChooseCameraAlbumFileDialog.Type
                            when (type.ordinal) {
                                0 -> {
                                    // Ordinal 0 only requests CAMERA permission here. The picture
                                    // itself is launched from onCameraPermissionResult, and only
                                    // when permission is granted.
                                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                                }
                                1 -> {
                                    // Ordinal 1 limits the document picker to JPEG and PNG.
                                    // Ordinal 2 below also admits PDF.
                                    documentLauncher.launch(
                                        listOf("image/jpeg", "image/png").toTypedArray()
                                    )
                                }
                                2 -> {
                                    documentLauncher.launch(
                                        listOf("application/pdf", "image/jpeg", "image/png").toTypedArray()
                                    )
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                )
                show(this@showChoosePhotoDialog.supportFragmentManager, "")
            }
        }
    }

    /**
     * Resolved lazily through Koin on first use, with a synchronized lazy so that concurrent first
     * accesses get one instance.
     */
    private val viewModel: EsubAssetListViewModel by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private lateinit var binding: ActivityEsubAssetListBinding
    /**
     * Set in onCreate from the starting intent. It stays null when that extra is absent, which
     * also skips Init and the screen-view tracking in onResume.
     */
    private var esub: Esub? = null
    private var pendingItem: EsubAssetItem.ContentItem? = null
    /**
     * Holds the target of the current camera capture between onCameraPermissionResult and
     * onCameraResult, since TakePicture reports only success.
     */
    private var cameraUri: Uri? = null

    /**
     * All launchers are registered as property initializers, so they exist before the activity
     * reaches STARTED, as the Activity Result API requires.
     */
    private val reviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onReviewResult(it) }
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { onCameraResult(it) }
    private val documentLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { onDocumentResult(it) }
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onCameraPermissionResult(it) }

    private val adapter = EsubAssetListAdapter(object : EsubAssetListCallback {
        override fun onDeleteClick(item: EsubAssetItem) {
            // Only ContentItem rows react to delete; any other item type is ignored silently.
            if (item is EsubAssetItem.ContentItem) {
                ConfirmDialog().apply {
                    data = ConfirmDialogData(
                        this@EsubAssetListActivity.getString(R.string.general_alert),
                        R.drawable.ic_dialog_doc,
                        this@EsubAssetListActivity.getString(R.string.spaj_asset_delete_message),
                        this@EsubAssetListActivity.getString(R.string.spaj_asset_delete_yes),
                        object : ConfirmDialog.Callback {
                            override fun onConfirm() {
                                // Sends the adapter's current list along with the item, so the
                                // view model works on the list as it is displayed.
                                viewModel.processIntent(
                                    EsubAssetListIntent.DeleteItem(
                                        item,
                                        (binding.recyclerView.adapter as EsubAssetListAdapter).currentList
                                    )
                                )
                            }
                        }
                    )
                    show(this@EsubAssetListActivity.supportFragmentManager, "")
                }
            }
        }

        override fun onItemClick(item: EsubAssetItem) {
            if (item is EsubAssetItem.ContentItem) {
                // branches follow the order of EsubAssetItem.ContentItem.Type
                when (item.type.ordinal) {
                    // Ordinal 0 opens the chooser while the item has no file yet. Once a path is
                    // set, a click asks the view model to open that file instead.
                    0 -> {
                        if (item.filePath.isNullOrEmpty()) {
                            showChoosePhotoDialog(item)
                        } else {
                            viewModel.processIntent(EsubAssetListIntent.ClickContentItem(item.filePath!!, item))
                        }
                    }
                    // Ordinal 1 never offers the chooser. A click does nothing unless the item
                    // already has a file path.
                    1 -> {
                        item.filePath?.let { viewModel.processIntent(EsubAssetListIntent.ClickContentItem(it, item)) }
                    }
                    // Ordinal 2 always opens the chooser, even if the item already has a file.
                    2 -> {
                        showChoosePhotoDialog(item)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubAssetListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The text view sends the same ClickCancel intent as the secondary button.
        binding.textView.setOnClickListener {
            viewModel.processIntent(EsubAssetListIntent.ClickCancel)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubAssetListActivity.adapter
            addItemDecoration(DividerItem(this@EsubAssetListActivity, RecyclerView.VERTICAL, 8, R.color.divider_white))
            addItemDecoration(EndOffsetDividerItem(this@EsubAssetListActivity, RecyclerView.VERTICAL, 10, R.color.divider_white))
        }
        binding.secondaryButton.setOnClickListener {
            viewModel.processIntent(EsubAssetListIntent.ClickCancel)
        }
        binding.primaryButton.setOnClickListener {
            viewModel.processIntent(EsubAssetListIntent.ClickSubmit)
        }
        // Each emission is a list of states, rendered in order, so one emission can show data and
        // then navigate. An error in the stream shows a snackbar, and by Rx rules it also ends the
        // subscription, so no later states are rendered.
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { states ->
                    for (state in states) {
                        ca.d_2.a.b("render ${state::class.java.simpleName}")
                        // Visibility is reset to the normal list layout before every state, so the
                        // reload panel shown by ErrorReload disappears as soon as any other state
                        // arrives.
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.secondaryButton.visibility = View.VISIBLE
                        binding.constraintLayout.visibility = View.GONE
                        // The loading indicator stays on only while the current state is Loading;
                        // every other state hides it.
                        showLoading(state is EsubAssetListState.Loading)
                        when (state) {
                            is EsubAssetListState.GoToReview -> {
                                // The review screen gets the state's parcel data plus tracker data
                                // taken from esub. Empty strings are used when esub or its fields
                                // are null. The result returns through onReviewResult.
                                reviewLauncher.launch(
                                    Intent(this, EsubAssetReviewActivity::class.java).putExtra(
                                        "parcel_data",
                                        state.esubAssetReviewParcelData.copy(
                                            trackerData = EsubAssetReviewParcelData.TrackerData(
                                                esub?.spajFormType ?: "",
                                                esub?.planCode ?: ""
                                            )
                                        )
                                    )
                                )
                            }
                            is EsubAssetListState.Error -> {
                                showSnackBar(state.error)
                            }
                            is EsubAssetListState.ShowData -> {
                                adapter.submitList(state.esubAssetItems)
                            }
                            is EsubAssetListState.SaveComplete -> {
                                // Hands the saved Esub back to the caller under "parcel_data"
                                // before closing the screen.
                                setResult(Activity.RESULT_OK, Intent().putExtra("parcel_data", state.esub))
                                finish()
                            }
                            EsubAssetListState.ErrorReload -> {
                                // Replaces the list and the secondary button with
                                // constraintLayout, which holds the reload view.
                                binding.recyclerView.visibility = View.GONE
                                binding.secondaryButton.visibility = View.GONE
                                binding.constraintLayout.visibility = View.VISIBLE
                            }
                            else -> Unit
                        }
                    }
                },
                { error ->
                    showSnackBar(StringUtil.errorMessage(error))
                }
            )
        // The subscription is kept in compositeDisposable, inherited from BaseActivity.
        compositeDisposable.add(disposable)
        // Init is sent only after the subscription above exists, and only when the extra is
        // present and parses to a non-null Esub.
        if (intent?.hasExtra("parcel_data") == true) {
            esub = intent.getParcelableExtra<Esub>("parcel_data")?.also { esub ->
                viewModel.processIntent(EsubAssetListIntent.Init(esub))
            }
        }
    }

    /**
     * OpenDocument yields a null Uri when the user backs out of the picker, and then nothing is
     * sent. Nothing is sent either if no item is pending.
     */
    private fun onDocumentResult(uri: Uri?) {
        uri?.let {
            pendingItem?.let { item ->
                viewModel.processIntent(EsubAssetListIntent.AddFile(item, uri))
            }
        }
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // The photo is taken into a new file of the cache.
            cameraUri = FileProvider.getUriForFile(this, BuildConfig.FILE_PROVIDER_PACKAGE_NAME, FileUtil.createTempFile(this))
            // The Uri is kept in cameraUri, because TakePicture will report only a Boolean to
            // onCameraResult.
            cameraUri?.let { cameraLauncher.launch(it) }
        }
    }

    private fun onCameraResult(success: Boolean) {
        // A cancelled or failed capture sends nothing, so the item keeps its previous state.
        if (success) {
            pendingItem?.let { item ->
                cameraUri?.let { uri ->
                    viewModel.processIntent(EsubAssetListIntent.AddFile(item, uri))
                }
            }
        }
    }

    private fun onReviewResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the screen reloads with the Esub returned by review. The returned
            // intent must carry it under "parcel_data", or the non-null assertion throws. The esub
            // field is not replaced, so tracking keeps the original values.
            result.data?.let { intent ->
                viewModel.processIntent(
                    EsubAssetListIntent.Init(intent.getParcelableExtra<Esub>("parcel_data")!!)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from review, camera or picker. It sends a
        // screen view only once esub has been set.
        esub?.also { safeEsub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-asset-index",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "asset",
                    TrackerParamKey.SPAJ_FORM_TYPE to (safeEsub.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (safeEsub.planCode ?: "")
                )
            )
        }
    }
}
