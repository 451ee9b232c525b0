package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoIntent
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoParcelData
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewParcelData
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoState
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoViewModel
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Adds a photo to an event; EventPhotoActivity's add button opens it.
 * The system's photo picker gives an image; EventPhotoViewModel lets a JPEG or PNG on to the review
 * (ReviewNewPickedFile) and shows its own message for another file; EventPhotoReviewActivity shows the photo and
 * uploads it, and its RESULT_OK is handed back so that the photo list reloads.
 */
class AddEventPhotoActivity : BaseActivity() {

    val viewModel: EventPhotoViewModel by inject()

    private val uiState = mutableStateOf(EventPhotoState())

    private var eventId: Int? = null

    private val reviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private val pickLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { viewModel.handleIntent(EventPhotoIntent.PickImage(it)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventId = intent.getParcelableExtra<EventPhotoParcelData>("parcel_data")?.eventId
        setContent { Content() }
        compositeDisposable.add(viewModel.listen().observeOn(AndroidSchedulers.mainThread()).subscribe({ state ->
            uiState.value = state
            (state.nextAction as? EventPhotoState.NextAction.ReviewNewPickedFile)?.let { next ->
                viewModel.handleIntent(EventPhotoIntent.ResetNextAction)
                val review = Intent(this, EventPhotoReviewActivity::class.java)
                review.putExtra("parcel_data", EventPhotoReviewParcelData(eventId, next.fileUri, EventPhotoReviewParcelData.ReviewAction.UploadNew))
                reviewLauncher.launch(review)
            }
        }, Timber::e))
        if (savedInstanceState == null) pickPhoto()
    }

    private fun pickPhoto() {
        pickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    @Composable
    private fun Content() {
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                ComposeTitleToolbarGeneral(Modifier.fillMaxWidth(), { finish() }, stringResource(R.string.event_photo_add_button_label))
                ComposeButton(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    onClick = { pickPhoto() },
                    text = stringResource(R.string.event_photo_add_button_label),
                )
            }
            val message = uiState.value.snackbarError
            if (message.isNotEmpty()) {
                ComposeSnackBarMessage(modifier = Modifier.fillMaxWidth(), message = message)
            }
        }
    }
}
