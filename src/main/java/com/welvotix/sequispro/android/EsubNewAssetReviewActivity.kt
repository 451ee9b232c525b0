/*
 * Previews one chosen asset before the user confirms it. The intent's EsubNewAssetReviewParcelData
 * is put into parcelState, and Content renders from it. Role attachments show as an image or a
 * PDF, chosen by the file's MIME type. Media attachments play in a video or audio view backed by
 * the single ExoPlayer built in onCreate. Next returns the whole parcel as the activity result
 * with RESULT_OK. Back finishes without setting a result. Playback pauses in onPause and resumes
 * in onResume only if it was playing.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.rememberAsyncImagePainter
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.esub.general.esubasset.EsubNewAssetListUtil
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem.EsubNewAssetListAttachment
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeAudio
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposePdfView
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import com.welvotix.sequispro.android.theme.widget.VideoPlayer
import timber.log.Timber
import java.io.File

class EsubNewAssetReviewActivity : BaseActivity() {

    /**
     * Set in onPause only when the player was playing, so onResume restarts only playback that
     * onPause stopped; onResume then clears it.
     */
    var wasPlaying: Boolean = false

    @Composable
    fun Content() {
        // Read through .value, so replacing parcelState recomposes the screen.
        val state = parcelState.value
        val selectedFileUri = state.selectedFileUri
        val esubNewAssetListItem = state.esubNewAssetListItem

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        ) {
            ComposeTitleToolbarPresent(
                modifier = Modifier.fillMaxWidth(),
                onClickBack = {
                    finish()
                },
                title = stringResource(id = R.string.esub_new_asset_review),
            )

            // Without a Uri or an item only the toolbar shows. The Next button is skipped too, so
            // no result can be returned.
            if (selectedFileUri == null || esubNewAssetListItem == null) return@Column

            Spacer(Modifier.height(8.dp))

            when (val attachment = esubNewAssetListItem.esubNewAssetListAttachment) {
                is EsubNewAssetListAttachment.Role -> {
                    val modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = 24.dp)
                    // The role preview takes the weighted space between the two 8dp spacers, inset
                    // by 24dp.
                    renderRoleAttachment(modifier, selectedFileUri, attachment)
                }

                is EsubNewAssetListAttachment.Media -> {
                    val modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                    // The player is built in onCreate before setContent, so it is already set
                    // whenever this composes.
                    sessionService?.let {
                        playMedia(
                            modifier,
                            selectedFileUri,
                            state.mimeType.orEmpty(),
                            it,
                        )
                    }
                }
            }

            Spacer(Modifier.height(8.dp))

            // Next sends back parcelState as it is now, under the same "parcel_data" key the
            // intent used.
            ComposeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                text = stringResource(id = R.string.next),
                onClick = {
                    val intent = Intent().apply {
                        putExtra("parcel_data", parcelState.value)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            )

            Spacer(Modifier.height(32.dp))
        }
    }

    var sessionService: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before setContent, so Content always finds it.
        sessionService = ExoPlayer.Builder(this).build()

        // Without the extra, parcelState keeps its empty default and Content shows only the
        // toolbar.
        intent?.getParcelableExtra<EsubNewAssetReviewParcelData>("parcel_data")?.let {
            parcelState.value = it

            Timber.tag("kos")
            Timber.d("mimeType=${it.mimeType}")
        }

        setContent {
            Content()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each activity instance builds and releases its own player.
        sessionService?.release()
    }

    override fun onPause() {
        super.onPause()

        // Pause playback while in the background; onResume restarts it
        sessionService?.let {
            // Pauses only a player that is actually playing. Setting playWhenReady to false pauses
            // without clearing the media item.
            if (it.isPlaying) {
                wasPlaying = true
                it.playWhenReady = false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (wasPlaying) {
            wasPlaying = false
            // The media item set by playMedia stays in the player, so prepare followed by
            // playWhenReady true plays it again.
            sessionService?.prepare()
            sessionService?.playWhenReady = true
        }

        // Sent on every resume. With no esub in the parcel, the form type and plan code are sent
        // as empty strings.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-asset-review",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "asset",
                TrackerParamKey.SPAJ_FORM_TYPE to parcelState.value.esub?.spajFormType.orEmpty(),
                TrackerParamKey.PLAN_CODE to parcelState.value.esub?.planCode.orEmpty(),
            ),
        )
    }

    /**
     * Chooses the video or audio view from the MIME type and points the shared player at the Uri.
     * Setting the item, preparing it and starting playback all happen inside the composable body.
     * A MIME type that is neither video nor audio shows nothing.
     */
    @Composable
    fun playMedia(
        modifier: Modifier,
        selectedFileUri: Uri,
        mimeType: String,
        exoPlayer: ExoPlayer,
    ) {
        if (EsubNewAssetListUtil.isVideoMimeType(mimeType)) { // is video mode
            VideoPlayer(
                modifier = modifier.background(Color.Black),
                exoPlayer = exoPlayer,
                title = stringResource(id = R.string.cd),
            )

            exoPlayer.setMediaItem(
                MediaItem.Builder()
                    .setUri(selectedFileUri)
                    .build()
            )
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true

        } else if (EsubNewAssetListUtil.isAudioMimeType(mimeType)) { // is audio mode
            ComposeAudio(
                modifier = modifier.background(Color.Black),
                exoPlayer = exoPlayer,
                title = stringResource(id = R.string.cd),
            )

            // The audio item carries metadata whose artwork is an empty byte array with no picture
            // type.
            exoPlayer.setMediaItem(
                MediaItem.Builder()
                    .setUri(selectedFileUri)
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setArtworkData(ByteArray(0), null)
                            .build()
                    )
                    .build()
            )
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true

        }
    }

    /**
     * Role asset review: a read-only field naming the document and role, then the file itself. The
     * preview kind comes from the file found by resolving the Uri to a path, not from the parcel's
     * MIME type.
     */
    @Composable
    fun renderRoleAttachment(
        modifier: Modifier,
        selectedFileUri: Uri,
        role: EsubNewAssetListAttachment.Role
    ) {
        Column(
            modifier = modifier,
        ) {
            Text(
                text = stringResource(R.string.esub_new_asset_role_label),
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Divider,
                style = SequisProText.LabelLarge,
            )

            Spacer(Modifier.height(6.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SequisProColor.FieldBackground, RoundedCornerShape(10.dp))
                    .border(2.dp, SequisProColor.FieldBorder, RoundedCornerShape(10.dp)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(14.dp))

                val roleTitle = EsubNewAssetListUtil.getAssetTypeLabel(resources, role.assetType)
                // The title is chosen by the role enum's name. Any other role gets an empty field.
                val title = when (role.assetRole.name) {
                    "POLICY_HOLDER" -> stringResource(R.string.esub_new_asset_policy_holder, roleTitle)
                    "INSURED" -> stringResource(R.string.esub_new_asset_insured, roleTitle)
                    "PAYER" -> stringResource(R.string.esub_new_asset_payer, roleTitle)
                    else -> ""
                }

                // Read-only field showing which role the asset belongs to
                BasicTextField(
                    value = title,
                    onValueChange = {},
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 10.dp),
                    enabled = false,
                    textStyle = SequisProText.BodySmall.copy(color = SequisProColor.Divider),
                    singleLine = true,
                    decorationBox = { innerTextField -> innerTextField() },
                )

                Spacer(Modifier.width(14.dp))
            }

            Spacer(Modifier.height(8.dp))

            // A Uri that cannot be resolved to a path shows no preview below the field.
            val filePath = ActivityUtil.getFilePathFromUri(this@EsubNewAssetReviewActivity, selectedFileUri)

            filePath?.let {
                // Only JPEG, PNG and PDF are previewed. Any other type, for example "image/webp",
                // leaves the space empty.
                when (FileUtil.getMimeTypeOfFile(File(it).absolutePath)) {
                    "image/jpeg", "image/png" -> {
                        Image(
                            painter = rememberAsyncImagePainter(selectedFileUri),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .background(Color.Black, RoundedCornerShape(10.dp)),
                        )
                    }

                    "application/pdf" -> {
                        ComposePdfView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            uri = selectedFileUri,
                        )
                    }

                    else -> Unit
                }

            }
        }
    }

    /**
     * Starts as an empty parcel that onCreate replaces with the intent's. Content needs this
     * parcel's Uri and item before it draws anything beyond the toolbar.
     */
    val parcelState = mutableStateOf(EsubNewAssetReviewParcelData(null, null, false, null, null))
}


/**
 * A decoration box that draws only the inner text field, the same thing the review's
 * BasicTextField passes inline.
 */
@get:Composable
internal val esubNewAssetReviewTextFieldLambda: @Composable (@Composable () -> Unit) -> Unit
    get() = { innerTextField -> innerTextField() }
