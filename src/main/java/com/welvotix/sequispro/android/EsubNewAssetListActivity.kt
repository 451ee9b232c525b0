/*
 * Shows the assets an esub must carry as a list of rows, and lets the user attach, review, retry
 * or delete each one. Each row pairs an attachment kind with an upload state: Role, a document
 * tied to a policy role, or Media, a video or audio recording. RenderItem switches on both to pick
 * one of fourteen row composables. Tapping an empty row opens a chooser dialog, which starts the
 * camera, document, video or audio launcher. Tapping a filled row sends OnClickItemNotEmpty to the
 * view model; error rows first offer retry or delete. StateConsumer receives the view model's
 * states on the main thread, and back presses go to the view model as ClickBack.
 */
package com.welvotix.sequispro.android

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.VideoFrameDecoder
import androidx.media3.exoplayer.ExoPlayer
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.ChooseCameraFileDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseCameraFileDialogData
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.esub.general.esubasset.EsubNewAssetListUtil
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.ChooseRetryDeleteDialog
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.ChooseRetryDeleteDialogData
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.ChooseVideoAudioDialog
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.ChooseVideoAudioParcelData
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListIntent
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem.EsubNewAssetListAttachment
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem.EsubNewAssetListItemState
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListState
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListViewModel
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber
import androidx.compose.foundation.lazy.LazyItemScope

class EsubNewAssetListActivity : BaseActivity() {

    /**
     * Set from the intent in onCreate and used for Init and for the screen view's form type and
     * plan code. When the extra is missing it stays null, so no Init is sent and onResume tracks
     * nothing.
     */
    var esub: Esub? = null
    /**
     * Set in onClickItemEmpty before any chooser opens, so it holds the row that was tapped when a
     * picker or camera result comes back.
     */
    var selectedItem: EsubNewAssetListItem? = null
    /**
     * Built in onCreate and released in onDestroy.
     */
    private var player: ExoPlayer? = null
    var cameraUri: Uri? = null

    val viewModel: EsubNewAssetListViewModel by inject()

    /**
     * A plain MutableState rather than a delegate. RenderUI reads .value, so each assignment
     * recomposes the screen.
     */
    val state: MutableState<EsubNewAssetListState> = mutableStateOf(EsubNewAssetListState())

    private val documentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        // a picked file goes through the view model's type and size checks before its review
        openAssetForm(uri)
    }

    /**
     * Shares onMediaResult with audioLauncher. PickVisualMedia delivers a nullable Uri, which is
     * null when the pick is cancelled.
     */
    private val mediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { onMediaResult(it) }

    /**
     * TakePicture reports only success as a Boolean; the photo is written to the Uri given at
     * launch.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { onCameraResult(it) }

    /** The camera's permission, asked when the camera is chosen: requestCamera makes the photo's file and opens the camera. */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { requestCamera(it) }

    /**
     * CaptureVideo also returns a Boolean, which lets it share onCameraResult with the photo
     * camera.
     */
    private val videoLauncher = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { onCameraResult(it) }

    /**
     * GetContent, launched with an audio MIME filter. Its Uri is null when the user cancels.
     */
    private val audioLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { onMediaResult(it) }

    /**
     * super is not called, so this press does not finish the activity; ClickBack goes to the view
     * model instead.
     */
    override fun onBackPressed() {
        viewModel.processIntent(EsubNewAssetListIntent.ClickBack)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Created before setContent and released in onDestroy before super.onDestroy.
        player = ExoPlayer.Builder(this).build()

        setContent {
            RenderUI()
        }

        // States reach StateConsumer on the main thread. The error callback is empty, so a stream
        // error ends the subscription without any log.
        viewModel.listen().observeOn(AndroidSchedulers.mainThread()).subscribe(StateConsumer(this)) {}.also(compositeDisposable::add)

        // Init is sent only when the Esub extra is present; without it the list is never
        // initialised.
        intent?.getParcelableExtra<Esub>("parcel_data")?.let {
            esub = it

            viewModel.processIntent(EsubNewAssetListIntent.Init(it))
        }
    }

    override fun onDestroy() {
        player?.release()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // A screen view is sent on each resume once esub is known. A null form type or plan code
        // is sent as an empty string.
        esub?.let {
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
                Pair(TrackerParamKey.SCREENNAME, "sales_spaj-asset-index"),
                Pair(TrackerParamKey.SCREENCATEGORY, "sales_spaj"),
                Pair(TrackerParamKey.SCREENSUBCATEGORY, "asset"),
                Pair(TrackerParamKey.SPAJ_FORM_TYPE, it.spajFormType ?: ""),
                Pair(TrackerParamKey.PLAN_CODE, it.planCode ?: "")
            ))
        }
    }

    @Composable
    fun RenderUI() {
        // Shadows the field with its current value, so the whole render reads one state.
        val state = state.value
        // Read once, so every gap item between rows gets the same lambda.
        val spacer = esubNewAssetListSpacerLambda
        Column(modifier = Modifier.fillMaxSize()) {
            ComposeTitleToolbarPresent(Modifier.fillMaxWidth(), OnBackClick(this@EsubNewAssetListActivity), stringResource(R.string.new_asset_list_title))
            // The snack bar shows only while snackBarError is non-empty.
            if (state.snackBarError.isNotEmpty()) {
                ComposeSnackBarMessage(Modifier.fillMaxWidth(), state.snackBarError)
            }
            // the retry replaces the list and its save button
            if (state.showErrorRetry) {
                ComposeErrorRetry(Modifier.padding(horizontal = 24.dp), OnInitClick(this@EsubNewAssetListActivity))
            } else {
                // weight(1f) gives the list all the height left above the save button.
                LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = 24.dp)) {
                    state.listItems.forEachIndexed { index, item ->
                        item { RenderItem(Modifier.fillMaxWidth(), item) }
                        // a gap between rows, none after the last one
                        if (index < state.listItems.size - 1) item(content = spacer)
                    }
                }
                // Kept outside the list, so the save button stays visible whatever the list's
                // length.
                ComposeButton(Modifier.fillMaxWidth().padding(24.dp), onClick = OnSaveClick(this@EsubNewAssetListActivity),
                    text = stringResource(R.string.label_title_save))
            }
        }
    }

    /** The review's result: a file confirmed there is sent on as OnReviewDone (EsubNewAssetListResultHandler's review). */
    val reviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { review(it) }

    /**
     * Picks the row first by attachment kind, then by item state. Both inner whens cover all seven
     * states, so a state added to the sealed type needs a row in each branch.
     */
    @Composable
    fun RenderItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        val itemState = esubNewAssetListItem.esubNewAssetListItemState

        when (esubNewAssetListItem.esubNewAssetListAttachment) {
            is EsubNewAssetListAttachment.Role -> when (itemState) {
                is EsubNewAssetListItemState.Empty -> RoleEmptyItem(modifier, esubNewAssetListItem)
                is EsubNewAssetListItemState.EmptyError -> RoleEmptyErrorItem(modifier, esubNewAssetListItem)
                is EsubNewAssetListItemState.FileSelected -> RoleFileSelectedItem(modifier, esubNewAssetListItem)
                is EsubNewAssetListItemState.UploadError -> RoleUploadErrorItem(modifier, esubNewAssetListItem)
                is EsubNewAssetListItemState.Uploaded -> RoleUploadedItem(modifier, esubNewAssetListItem)
                is EsubNewAssetListItemState.Uploading -> RoleUploadingItem(modifier, esubNewAssetListItem)
                is EsubNewAssetListItemState.UploadingError -> RoleUploadingErrorItem(modifier, esubNewAssetListItem)
            }
            is EsubNewAssetListAttachment.Media -> when (itemState) {
                is EsubNewAssetListItemState.Empty -> MediaEmptyItem(modifier, esubNewAssetListItem)
                is EsubNewAssetListItemState.EmptyError -> MediaEmptyErrorItem(modifier, esubNewAssetListItem)
                is EsubNewAssetListItemState.FileSelected -> MediaFileSelectedItem(modifier, esubNewAssetListItem)
                is EsubNewAssetListItemState.UploadError -> MediaUploadErrorItem(modifier, esubNewAssetListItem)
                is EsubNewAssetListItemState.Uploaded -> MediaUploadedItem(modifier, esubNewAssetListItem)
                is EsubNewAssetListItemState.Uploading -> MediaUploadingItem(modifier, esubNewAssetListItem)
                is EsubNewAssetListItemState.UploadingError -> MediaUploadingErrorItem(modifier, esubNewAssetListItem)
            }
        }
    }

    /**
     * Empty role slot: a teal tile with an icon, then the role's label in up to two lines. Tapping
     * anywhere on the row opens the camera-or-file chooser.
     */
    @Composable
    fun RoleEmptyItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        val role = esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Role
        // A cast whose result is unused. It only asserts that RenderItem passed an Empty state,
        // and throws ClassCastException otherwise.
        esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.Empty

        Row(
            modifier = modifier
                .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                .padding(4.dp)
                .clickable { onClickItemEmpty(esubNewAssetListItem) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(60.dp, 52.dp)
                    .background(SequisProColor.Teal, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The icon is 16dp, tinted white, and has no content description.
                Icon(ImageVector.vectorResource(2131231015), null, Modifier.size(16.dp), tint = Color.White)
            }
            Spacer(Modifier.width(10.dp))
            // The label gets the row's remaining width and is cut with an ellipsis after two
            // lines.
            Text(
                text = EsubNewAssetListUtil.getRoleLabel(resources, role),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = SequisProText.BodySmall
            )
        }
    }

    /**
     * The same tappable tile as the empty row, with a red message underneath naming the missing
     * document for the role.
     */
    @Composable
    fun RoleEmptyErrorItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        val role = esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Role
        esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.EmptyError

        Column(modifier = modifier) {
            // The document's name, inserted into the role-specific error message below.
            val documentName = EsubNewAssetListUtil.getAssetTypeLabel(resources, role.assetType)

            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                    .padding(4.dp)
                    .clickable { onClickItemEmpty(esubNewAssetListItem) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(60.dp, 52.dp)
                        .background(SequisProColor.Teal, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(ImageVector.vectorResource(2131231015), null, Modifier.size(16.dp), tint = Color.White)
                }
                Spacer(Modifier.width(10.dp))
                Text(
                    text = EsubNewAssetListUtil.getRoleLabel(resources, role),
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = SequisProText.BodySmall
                )
            }
            // A 6dp gap between the tile and the error text.
            Spacer(Modifier.height(6.dp))
            // The message is chosen by the role enum's name. Any role other than these three gets
            // an empty message, which still takes up a Text row.
            val errorText = when (role.assetRole.name) {
                "POLICY_HOLDER" -> stringResource(2132017355, documentName)
                "INSURED" -> stringResource(2132017350, documentName)
                "PAYER" -> stringResource(2132017353, documentName)
                else -> ""
            }
            Text(
                text = errorText,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                style = SequisProText.CaptionSmall
            )
        }
    }

    /**
     * A picked file that is not yet uploaded. Tapping the row reopens its review through
     * onClickItemNotEmpty, and the trailing icon asks before deleting.
     */
    @Composable
    fun RoleFileSelectedItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        val role = esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Role
        val selected = esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.FileSelected

        Row(
            modifier = modifier
                .background(SequisProColor.Background, RoundedCornerShape(10.dp))
                .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                .padding(4.dp)
                .clickable { onClickItemNotEmpty(selected.selectedFileUri, esubNewAssetListItem, selected.mimeType) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tile depends on the stored MIME type: only the exact string "application/pdf"
            // gets the teal document icon. Any other type, such as "image/png", gets a Coil
            // thumbnail loaded from the Uri.
            val mimeType = selected.mimeType
            Box(
                modifier = Modifier
                    .size(60.dp, 52.dp)
                    .background(if (mimeType == "application/pdf") SequisProColor.Teal else SequisProColor.imageBackground, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                if (mimeType == "application/pdf") {
                    Icon(ImageVector.vectorResource(2131231181), null, Modifier.size(16.dp), tint = Color.White)
                } else {
                    // Cropped to fill the 60x52dp tile, with 8dp rounded corners.
                    Image(
                        painter = rememberAsyncImagePainter(selected.selectedFileUri),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Spacer(Modifier.width(10.dp))
            Text(
                text = EsubNewAssetListUtil.getRoleLabel(resources, role),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = SequisProText.BodySmall
            )
            Spacer(Modifier.width(4.dp))
            // The trailing 24dp icon is its own click target, separate from the row tap.
            Icon(
                ImageVector.vectorResource(2131231240),
                null,
                Modifier.size(24.dp).clickable { onClickDelete(esubNewAssetListItem) },
                tint = SequisProColor.Charcoal
            )
            Spacer(Modifier.width(8.dp))
        }
    }

    /**
     * A failed upload. The tile sits in a weighted inner row, which keeps the red delete icon
     * outside the tile's border; the state's error message appears below. Tapping the tile offers
     * retry or delete through onClickAttention.
     */
    @Composable
    fun RoleUploadErrorItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        val role = esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Role
        val error = esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.UploadError

        Column(modifier = modifier) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .background(SequisProColor.Background, RoundedCornerShape(10.dp))
                        .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                        .padding(4.dp)
                        .clickable { onClickAttention(error.selectedFileUri, esubNewAssetListItem, error.mimeType) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val mimeType = error.mimeType
                    Box(
                        modifier = Modifier
                            .size(60.dp, 52.dp)
                            .background(if (mimeType == "application/pdf") SequisProColor.Teal else SequisProColor.imageBackground, RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        if (mimeType == "application/pdf") {
                            Icon(ImageVector.vectorResource(2131231181), null, Modifier.size(16.dp), tint = Color.White)
                        } else {
                            Image(
                                painter = rememberAsyncImagePainter(error.selectedFileUri),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = EsubNewAssetListUtil.getRoleLabel(resources, role),
                        modifier = Modifier.weight(1f),
                        color = SequisProColor.Charcoal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = SequisProText.BodySmall
                    )
                }
                Spacer(Modifier.width(8.dp))
                // The red icon deletes, after confirmation, without going through the retry
                // dialog.
                Icon(
                    ImageVector.vectorResource(2131231018),
                    null,
                    Modifier.size(24.dp).clickable { onClickDelete(esubNewAssetListItem) },
                    tint = SequisProColor.Red
                )
            }
            Spacer(Modifier.height(6.dp))
            // The message text comes from the state, not from resources.
            Text(
                text = error.errorMessage,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                style = SequisProText.CaptionSmall
            )
        }
    }

    /**
     * An uploaded file. Both the thumbnail and the tap use the state's localFileUri, not a
     * selected Uri.
     */
    @Composable
    fun RoleUploadedItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        val role = esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Role
        val uploaded = esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.Uploaded

        Row(
            modifier = modifier
                .background(SequisProColor.Background, RoundedCornerShape(10.dp))
                .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                .padding(4.dp)
                .clickable { onClickItemNotEmpty(uploaded.localFileUri, esubNewAssetListItem, uploaded.mimeType) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            val mimeType = uploaded.mimeType
            Box(
                modifier = Modifier
                    .size(60.dp, 52.dp)
                    .background(if (mimeType == "application/pdf") SequisProColor.Teal else SequisProColor.imageBackground, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                if (mimeType == "application/pdf") {
                    Icon(ImageVector.vectorResource(2131231181), null, Modifier.size(16.dp), tint = Color.White)
                } else {
                    Image(
                        painter = rememberAsyncImagePainter(uploaded.localFileUri),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Spacer(Modifier.width(10.dp))
            Text(
                text = EsubNewAssetListUtil.getRoleLabel(resources, role),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = SequisProText.BodySmall
            )
            Spacer(Modifier.width(4.dp))
            Icon(
                ImageVector.vectorResource(2131231240),
                null,
                Modifier.size(24.dp).clickable { onClickDelete(esubNewAssetListItem) },
                tint = SequisProColor.Charcoal
            )
            Spacer(Modifier.width(8.dp))
        }
    }

    /**
     * An upload in progress. The row tap still opens the review with the selected Uri.
     */
    @Composable
    fun RoleUploadingItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        val role = esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Role
        val uploading = esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.Uploading

        Row(
            modifier = modifier
                .background(SequisProColor.Background, RoundedCornerShape(10.dp))
                .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                .padding(4.dp)
                .clickable { onClickItemNotEmpty(uploading.selectedFileUri, esubNewAssetListItem, uploading.mimeType) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            val mimeType = uploading.mimeType
            Box(
                modifier = Modifier
                    .size(60.dp, 52.dp)
                    .background(if (mimeType == "application/pdf") SequisProColor.Teal else SequisProColor.imageBackground, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                if (mimeType == "application/pdf") {
                    Icon(ImageVector.vectorResource(2131231181), null, Modifier.size(16.dp), tint = Color.White)
                } else {
                    Image(
                        painter = rememberAsyncImagePainter(uploading.selectedFileUri),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Spacer(Modifier.width(10.dp))
            Text(
                text = EsubNewAssetListUtil.getRoleLabel(resources, role),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = SequisProText.BodySmall
            )
            Spacer(Modifier.width(4.dp))
            // The whole 24dp box is the click target, handled by UploadingAction with this
            // activity, the uploading state and the item.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = UploadingAction(this@EsubNewAssetListActivity, uploading, esubNewAssetListItem, 1)),
                contentAlignment = Alignment.Center
            ) {
                // A spinner of indeterminate progress with a small teal square drawn over its
                // centre.
                CircularProgressIndicator(modifier = Modifier.fillMaxSize(), color = SequisProColor.Teal, strokeWidth = 2.dp)
                Box(modifier = Modifier.size(10.dp).background(SequisProColor.Teal, RoundedCornerShape(1.dp)))
            }
            Spacer(Modifier.width(8.dp))
        }
    }

    /**
     * An upload in progress that carries an error message. The spinner box goes to
     * UploadingErrorAction, the row tap goes to the retry-or-delete dialog, and the message sits
     * below.
     */
    @Composable
    fun RoleUploadingErrorItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        val role = esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Role
        val error = esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.UploadingError

        Column(modifier = modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SequisProColor.Background, RoundedCornerShape(10.dp))
                    .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                    .padding(4.dp)
                    .clickable { onClickAttention(error.selectedFileUri, esubNewAssetListItem, error.mimeType) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                val mimeType = error.mimeType
                Box(
                    modifier = Modifier
                        .size(60.dp, 52.dp)
                        .background(if (mimeType == "application/pdf") SequisProColor.Teal else SequisProColor.imageBackground, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    if (mimeType == "application/pdf") {
                        Icon(ImageVector.vectorResource(2131231181), null, Modifier.size(16.dp), tint = Color.White)
                    } else {
                        Image(
                            painter = rememberAsyncImagePainter(error.selectedFileUri),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                Spacer(Modifier.width(10.dp))
                Text(
                    text = EsubNewAssetListUtil.getRoleLabel(resources, role),
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = SequisProText.BodySmall
                )
                Spacer(Modifier.width(4.dp))
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = UploadingErrorAction(this@EsubNewAssetListActivity, error, esubNewAssetListItem, 1)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(modifier = Modifier.fillMaxSize(), color = SequisProColor.Teal, strokeWidth = 2.dp)
                    Box(modifier = Modifier.size(10.dp).background(SequisProColor.Teal, RoundedCornerShape(1.dp)))
                }
                Spacer(Modifier.width(8.dp))
            }
            Spacer(Modifier.height(6.dp))
            Text(
                text = error.errorMessage,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                style = SequisProText.CaptionSmall
            )
        }
    }

    /**
     * Shows a frame from a video Uri through Coil. Each composition builds a new ImageLoader, and
     * only the decoder factory is remembered across compositions.
     */
    @Composable
    fun VideoThumbnail(modifier: Modifier, uri: Uri) {
        val imageLoader = ImageLoader.Builder(LocalContext.current)
            .components { add(remember { VideoFrameDecoder.Factory() }) }
            .build()

        Image(
            painter = rememberAsyncImagePainter(uri, imageLoader),
            contentDescription = null,
            modifier = modifier.clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
    }

    /**
     * Shows a fixed drawable for any audio file, clipped to the tile's 8dp corners.
     */
    @Composable
    fun AudioThumbnail(modifier: Modifier, uri: Uri) {
        Image(
            painter = painterResource(2131231250),
            contentDescription = null,
            modifier = modifier.clip(RoundedCornerShape(8.dp))
        )
    }

    /**
     * Empty media slot: the same tile as an empty role row, but with one fixed label for every
     * media row. A tap opens the video-or-audio chooser.
     */
    @Composable
    fun MediaEmptyItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        // Unused casts that only assert a Media attachment and an Empty state, and throw on
        // anything else.
        esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Media
        esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.Empty

        Row(
            modifier = modifier
                .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                .padding(4.dp)
                .clickable { onClickItemEmpty(esubNewAssetListItem) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(60.dp, 52.dp)
                    .background(SequisProColor.Teal, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(ImageVector.vectorResource(2131231015), null, Modifier.size(16.dp), tint = Color.White)
            }
            Spacer(Modifier.width(10.dp))
            Text(
                text = stringResource(2132018601),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = SequisProText.BodySmall
            )
        }
    }

    /**
     * An empty media slot marked as missing, with one fixed red message below.
     */
    @Composable
    fun MediaEmptyErrorItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Media
        esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.EmptyError

        Column(modifier = modifier) {
            // onClickItemEmpty receives the whole item, so the chooser opens for the Media kind.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                    .padding(4.dp)
                    .clickable { onClickItemEmpty(esubNewAssetListItem) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(60.dp, 52.dp)
                        .background(SequisProColor.Teal, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(ImageVector.vectorResource(2131231015), null, Modifier.size(16.dp), tint = Color.White)
                }
                Spacer(Modifier.width(10.dp))
                Text(
                    text = stringResource(2132018601),
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = SequisProText.BodySmall
                )
            }
            Spacer(Modifier.height(6.dp))
            Text(
                text = stringResource(2132017351),
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                style = SequisProText.CaptionSmall
            )
        }
    }

    /**
     * A picked recording that is not yet uploaded. The tile is a video frame or an audio image,
     * chosen from the MIME type.
     */
    @Composable
    fun MediaFileSelectedItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Media
        val selected = esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.FileSelected

        Row(
            modifier = modifier
                .background(SequisProColor.Background, RoundedCornerShape(10.dp))
                .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                .padding(4.dp)
                .clickable { onClickItemNotEmpty(selected.selectedFileUri, esubNewAssetListItem, selected.mimeType) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Logs at debug level on each composition of this row.
            Timber.tag("kos").d("ShowMediaFileSelected")
            val mimeType = selected.mimeType
            // A MIME type that is neither video nor audio leaves no tile, so the label starts
            // right after the row padding and the spacer.
            if (EsubNewAssetListUtil.isVideoMimeType(mimeType)) {
                VideoThumbnail(
                    Modifier.size(60.dp, 52.dp).background(SequisProColor.Charcoal, RoundedCornerShape(8.dp)),
                    selected.selectedFileUri
                )
            } else if (EsubNewAssetListUtil.isAudioMimeType(mimeType)) {
                AudioThumbnail(
                    Modifier.size(60.dp, 52.dp).background(SequisProColor.Charcoal, RoundedCornerShape(8.dp)),
                    selected.selectedFileUri
                )
            }
            Spacer(Modifier.width(10.dp))
            Text(
                text = stringResource(2132018601),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = SequisProText.BodySmall
            )
            Spacer(Modifier.width(4.dp))
            // The trailing icon asks before deleting.
            Icon(
                ImageVector.vectorResource(2131231240),
                null,
                Modifier.size(24.dp).clickable { onClickDelete(esubNewAssetListItem) },
                tint = SequisProColor.Charcoal
            )
            Spacer(Modifier.width(8.dp))
        }
    }

    /**
     * A failed media upload, laid out like the role error row: the red delete icon sits outside
     * the tile and the message goes below.
     */
    @Composable
    fun MediaUploadErrorItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Media
        val error = esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.UploadError

        Column(modifier = modifier) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .background(SequisProColor.Background, RoundedCornerShape(10.dp))
                        .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                        .padding(4.dp)
                        .clickable { onClickAttention(error.selectedFileUri, esubNewAssetListItem, error.mimeType) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Timber.tag("kos").d("ShowMediaUploadError")
                    val mimeType = error.mimeType
                    if (EsubNewAssetListUtil.isVideoMimeType(mimeType)) {
                        VideoThumbnail(
                            Modifier.size(60.dp, 52.dp).background(SequisProColor.Charcoal, RoundedCornerShape(8.dp)),
                            error.selectedFileUri
                        )
                    } else if (EsubNewAssetListUtil.isAudioMimeType(mimeType)) {
                        AudioThumbnail(
                            Modifier.size(60.dp, 52.dp).background(SequisProColor.Charcoal, RoundedCornerShape(8.dp)),
                            error.selectedFileUri
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = stringResource(2132018601),
                        modifier = Modifier.weight(1f),
                        color = SequisProColor.Charcoal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = SequisProText.BodySmall
                    )
                }
                Spacer(Modifier.width(8.dp))
                Icon(
                    ImageVector.vectorResource(2131231018),
                    null,
                    Modifier.size(24.dp).clickable { onClickDelete(esubNewAssetListItem) },
                    tint = SequisProColor.Red
                )
            }
            Spacer(Modifier.height(6.dp))
            Text(
                text = error.errorMessage,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                style = SequisProText.CaptionSmall
            )
        }
    }

    /**
     * An uploaded recording. The thumbnail and the tap both use localFileUri.
     */
    @Composable
    fun MediaUploadedItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Media
        val uploaded = esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.Uploaded

        Row(
            modifier = modifier
                .background(SequisProColor.Background, RoundedCornerShape(10.dp))
                .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                .padding(4.dp)
                .clickable { onClickItemNotEmpty(uploaded.localFileUri, esubNewAssetListItem, uploaded.mimeType) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Timber.tag("kos").d("ShowMediaUploaded")
            val mimeType = uploaded.mimeType
            if (EsubNewAssetListUtil.isVideoMimeType(mimeType)) {
                VideoThumbnail(
                    Modifier.size(60.dp, 52.dp).background(SequisProColor.Charcoal, RoundedCornerShape(8.dp)),
                    uploaded.localFileUri
                )
            } else if (EsubNewAssetListUtil.isAudioMimeType(mimeType)) {
                AudioThumbnail(
                    Modifier.size(60.dp, 52.dp).background(SequisProColor.Charcoal, RoundedCornerShape(8.dp)),
                    uploaded.localFileUri
                )
            }
            Spacer(Modifier.width(10.dp))
            Text(
                text = stringResource(2132018601),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = SequisProText.BodySmall
            )
            Spacer(Modifier.width(4.dp))
            Icon(
                ImageVector.vectorResource(2131231240),
                null,
                Modifier.size(24.dp).clickable { onClickDelete(esubNewAssetListItem) },
                tint = SequisProColor.Charcoal
            )
            Spacer(Modifier.width(8.dp))
        }
    }

    /**
     * A recording upload in progress. The trailing spinner goes to UploadingAction, as in the role
     * row.
     */
    @Composable
    fun MediaUploadingItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Media
        val uploading = esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.Uploading

        Row(
            modifier = modifier
                .background(SequisProColor.Background, RoundedCornerShape(10.dp))
                .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                .padding(4.dp)
                .clickable { onClickItemNotEmpty(uploading.selectedFileUri, esubNewAssetListItem, uploading.mimeType) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Timber.tag("kos").d("ShowMediaUploading")
            val mimeType = uploading.mimeType
            if (EsubNewAssetListUtil.isVideoMimeType(mimeType)) {
                VideoThumbnail(
                    Modifier.size(60.dp, 52.dp).background(SequisProColor.Charcoal, RoundedCornerShape(8.dp)),
                    uploading.selectedFileUri
                )
            } else if (EsubNewAssetListUtil.isAudioMimeType(mimeType)) {
                AudioThumbnail(
                    Modifier.size(60.dp, 52.dp).background(SequisProColor.Charcoal, RoundedCornerShape(8.dp)),
                    uploading.selectedFileUri
                )
            }
            Spacer(Modifier.width(10.dp))
            Text(
                text = stringResource(2132018601),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = SequisProText.BodySmall
            )
            Spacer(Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = UploadingAction(this@EsubNewAssetListActivity, uploading, esubNewAssetListItem, 1)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(modifier = Modifier.fillMaxSize(), color = SequisProColor.Teal, strokeWidth = 2.dp)
                Box(modifier = Modifier.size(10.dp).background(SequisProColor.Teal, RoundedCornerShape(1.dp)))
            }
            Spacer(Modifier.width(8.dp))
        }
    }

    /**
     * A recording upload that carries an error message. The spinner goes to UploadingErrorAction
     * and the row tap to the retry-or-delete dialog.
     */
    @Composable
    fun MediaUploadingErrorItem(modifier: Modifier, esubNewAssetListItem: EsubNewAssetListItem) {
        esubNewAssetListItem.esubNewAssetListAttachment as EsubNewAssetListAttachment.Media
        val error = esubNewAssetListItem.esubNewAssetListItemState as EsubNewAssetListItemState.UploadingError

        Column(modifier = modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SequisProColor.Background, RoundedCornerShape(10.dp))
                    .border(1.dp, SequisProColor.LightGray, RoundedCornerShape(10.dp))
                    .padding(4.dp)
                    .clickable { onClickAttention(error.selectedFileUri, esubNewAssetListItem, error.mimeType) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Timber.tag("kos").d("ShowMediaUploadingError")
                val mimeType = error.mimeType
                if (EsubNewAssetListUtil.isVideoMimeType(mimeType)) {
                    VideoThumbnail(
                        Modifier.size(60.dp, 52.dp).background(SequisProColor.Charcoal, RoundedCornerShape(8.dp)),
                        error.selectedFileUri
                    )
                } else if (EsubNewAssetListUtil.isAudioMimeType(mimeType)) {
                    AudioThumbnail(
                        Modifier.size(60.dp, 52.dp).background(SequisProColor.Charcoal, RoundedCornerShape(8.dp)),
                        error.selectedFileUri
                    )
                }
                Spacer(Modifier.width(10.dp))
                Text(
                    text = stringResource(2132018601),
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = SequisProText.BodySmall
                )
                Spacer(Modifier.width(4.dp))
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = UploadingErrorAction(this@EsubNewAssetListActivity, error, esubNewAssetListItem, 1)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(modifier = Modifier.fillMaxSize(), color = SequisProColor.Teal, strokeWidth = 2.dp)
                    Box(modifier = Modifier.size(10.dp).background(SequisProColor.Teal, RoundedCornerShape(1.dp)))
                }
                Spacer(Modifier.width(8.dp))
            }
            Spacer(Modifier.height(6.dp))
            Text(
                text = error.errorMessage,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                style = SequisProText.CaptionSmall
            )
        }
    }

    /**
     * Retry reopens the review with the same Uri and MIME type through onClickItemNotEmpty. The
     * other choice leads to the delete confirmation, not to an immediate deletion.
     */
    private fun onClickAttention(uri: Uri, item: EsubNewAssetListItem, mimeType: String) {
        ChooseRetryDeleteDialog().apply {
            effect = ChooseRetryDeleteDialogData { isRetry ->
                if (isRetry) {
                    onClickItemNotEmpty(uri, item, mimeType)
                } else {
                    onClickDelete(item)
                }
            }
        }.show(supportFragmentManager, null)
    }

    private fun onClickDelete(item: EsubNewAssetListItem) {
        // The dialog's texts are read from this activity. Nothing is removed in this method: the
        // item is handed to DeleteDialogCallback together with this activity.
        ConfirmDialog().apply {
            data = ConfirmDialogData(
                this@EsubNewAssetListActivity.getString(R.string.delete_photo_title),
                R.drawable.ic_attention_color,
                this@EsubNewAssetListActivity.getString(R.string.delete_doc_confirm_desc),
                this@EsubNewAssetListActivity.getString(R.string.input_delete_button_title),
                DeleteDialogCallback(this@EsubNewAssetListActivity, item)
            )
        }.show(supportFragmentManager, "")
    }

    /**
     * Remembers the row, then opens the chooser for its kind: Role rows choose between camera and
     * file, Media rows between video and audio.
     */
    private fun onClickItemEmpty(item: EsubNewAssetListItem) {
        selectedItem = item

        return when (item.esubNewAssetListAttachment) {
            is EsubNewAssetListAttachment.Role -> ChooseCameraFileDialog().apply {
                effect = ChooseCameraFileDialogData { option ->
                    when (option) {
                        // Option 0 is the camera, once its permission is granted. Any other option
                        // opens the document picker limited to images and PDFs.
                        0 -> cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
                        else -> documentLauncher.launch(arrayOf("image/*", "application/pdf"))
                    }
                }
            }.show(supportFragmentManager, null)
            // Media is matched as an object, without is, unlike the type check on Role above.
            EsubNewAssetListAttachment.Media -> ChooseVideoAudioDialog().apply {
                effect = ChooseVideoAudioParcelData { option ->
                    when (option) {
                        // Option 0 picks a video from the system media picker. Any other option
                        // opens a content chooser filtered to audio types.
                        0 -> mediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                        else -> audioLauncher.launch("audio/*")
                    }
                }
            }.show(supportFragmentManager, "")
        }
    }

    /**
     * Taps on filled rows and retry end here, opening the file's review (a picker's result is
     * checked first, through EsubNewAssetListResultHandler's OnFileSelected).
     */
    fun onClickItemNotEmpty(uri: Uri, item: EsubNewAssetListItem, mimeType: String) {
        viewModel.processIntent(EsubNewAssetListIntent.OnClickItemNotEmpty(uri, mimeType, item))
    }
}


/**
 * An 8dp gap, passed as the content of the gap items between rows in RenderUI.
 */
@get:Composable
internal val esubNewAssetListSpacerLambda: @Composable LazyItemScope.() -> Unit
    get() = { Spacer(modifier = Modifier.height(8.dp)) }
