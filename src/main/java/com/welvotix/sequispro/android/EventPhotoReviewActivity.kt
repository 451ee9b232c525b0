/*
 * Shows an event photo for review under a toolbar and, depending on the review action in the
 * parcel data, offers an upload button, a delete row or nothing. The activity subscribes to the
 * view model's state stream and stores each emitted state in Compose state, which Content reads,
 * so every emission redraws the screen. The parcel data arrives as an intent extra and goes to the
 * view model as an Init intent once the subscription exists. A success-and-finish action from the
 * view model closes the screen with RESULT_OK.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.activity.compose.setContent
import coil.compose.rememberAsyncImagePainter
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewIntent
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewParcelData
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewParcelData.ReviewAction
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewState
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewViewModel
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.get
import timber.log.Timber

class EventPhotoReviewActivity : BaseActivity() {

    /**
     * Resolved from Koin on first access. It is internal so that the delete callback can send
     * intents through it.
     */
    internal val viewModel: EventPhotoReviewViewModel by lazy { get() }

    /**
     * Holds the latest state emitted by the view model. Because this is Compose state, each
     * assignment recomposes Content. Only this class writes it, while callbacks such as
     * EventPhotoReviewDeleteCallback read it.
     */
    internal var state by mutableStateOf(EventPhotoReviewState())
        private set

    @Composable
    private fun Content() {
        // Read once so that the whole composition works from a single state value.
        val eventPhotoState = state
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Each control gets an EventPhotoReviewCallback built with this activity and its own
            // integer: 0 for back, 2 for upload and 1 for delete.
            ComposeTitleToolbarPresent(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.title_bar_analysis),
                onClickBack = EventPhotoReviewCallback(this@EventPhotoReviewActivity, 0),
            )
            // A Box stacks its children, so the snackbar drawn after the column appears on top of
            // the photo content.
            Box(
                Modifier.fillMaxSize(),
            ) {
                Column(
                    Modifier.fillMaxSize(),
                ) {
                    val parcelData = eventPhotoState.parcelData
                    val fileUri = parcelData?.fileUri
                    val reviewAction = parcelData?.reviewAction
                    // Until Init yields parcel data with both a file URI and a review action, only
                    // the toolbar and any snackbar are shown. A missing extra leaves the screen
                    // this way.
                    if (fileUri != null && reviewAction != null) {
                        Spacer(Modifier.height(8.dp))
                        // Coil loads the URI asynchronously. FillWidth scales the image to the
                        // padded width and keeps its aspect ratio, and clip rounds the image to
                        // match its background shape.
                        Image(
                            painter = rememberAsyncImagePainter(fileUri),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .fillMaxWidth()
                                .navigationBarsPadding()
                                .background(SequisProColor.Background, RoundedCornerShape(10.dp))
                                .clip(RoundedCornerShape(10.dp)),
                            contentScale = ContentScale.FillWidth,
                        )
                        Spacer(Modifier.height(16.dp))
                        // ViewUploaded adds no control. UploadNew adds an upload button.
                        // EditUploaded, a type with its own data that is matched with is, adds a
                        // red delete row whose whole width is clickable.
                        when (reviewAction) {
                            ReviewAction.ViewUploaded -> Unit
                            ReviewAction.UploadNew -> {
                                ComposeButton(
                                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                                    text = stringResource(R.string.ep48_upload_button_label),
                                    onClick = EventPhotoReviewCallback(this@EventPhotoReviewActivity, 2),
                                )
                            }
                            is ReviewAction.EditUploaded -> {
                                Row(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 24.dp)
                                        .clickable(
                                            onClick = EventPhotoReviewCallback(this@EventPhotoReviewActivity, 1),
                                        ),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_delete),
                                        contentDescription = null,
                                        modifier = Modifier.size(24.dp),
                                        tint = SequisProColor.Red,
                                    )
                                    Spacer(Modifier.width(16.dp))
                                    Text(
                                        text = stringResource(R.string.event_photo_delete_button_label),
                                        modifier = Modifier.weight(1f),
                                        style = SequisProText.LabelLarge,
                                        color = SequisProColor.Red,
                                        textAlign = TextAlign.Start,
                                    )
                                }
                            }
                        }
                        Spacer(Modifier.height(32.dp))
                    }
                }
                val message = eventPhotoState.snackbarError
                if (message.isNotEmpty()) {
                    ComposeSnackBarMessage(
                        modifier = Modifier.fillMaxWidth(),
                        message = message
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before the subscription exists, so the first frame uses the default
        // EventPhotoReviewState.
        setContent {
            Content()
        }
        // Emissions are moved to the main thread because the handler touches the activity: the
        // loading indicator, Compose state, setResult and finish.
        val disposable: Disposable = viewModel.listen().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ uiState: EventPhotoReviewState ->
                showLoading(uiState.isLoading)
                // State is replaced before nextAction is checked, so the screen reflects the final
                // state even when it is about to finish.
                state = uiState
                when (uiState.nextAction) {
                    EventPhotoReviewState.NextAction.SUCCESS_AND_FINISH -> {
                        setResult(RESULT_OK)
                        finish()
                    }
                    null -> {}
                }
            }) { throwable: Throwable -> Timber.e(throwable) }
        compositeDisposable.add(disposable)
        (intent)?.let { i ->
            i.getParcelableExtra<EventPhotoReviewParcelData>("parcel_data")?.let {
                // Init is sent only after subscribing, so states the view model emits in response
                // reach the handler above.
                viewModel.handleIntent(EventPhotoReviewIntent.Init(it))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one logs another screen
        // view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "events-details-upload-review",
                TrackerParamKey.SCREENCATEGORY to "events",
                TrackerParamKey.SCREENSUBCATEGORY to "details",
            )
        )
    }
}
