/*
 * Shows the photos uploaded for one event and, when the event is editable, lets the user add and
 * delete them. onCreate reads the event's parcel from the launching intent, subscribes to the
 * injected view model's state stream and then asks for the first load. Each emitted
 * EventPhotoState is written into a Compose state holder that RenderUI reads, so every emission
 * redraws the screen. User actions go back the other way as intents: retry and OK results from the
 * add screen send Init again, and the delete icon sends Delete. The parcel must be set before
 * refreshList, the add button or the delete icon runs.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoIntent
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoParcelData
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoState
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoViewModel
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.showEmptyState
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.inject

/**
 * Owns the screen's state holder, the view model subscription and two result launchers, and uses
 * compositeDisposable and trackerUsecase from BaseActivity.
 */
class EventPhotoActivity : BaseActivity() {

    /**
     * Set in onCreate only when the intent carries a "parcel_data" extra. refreshList,
     * navigateToAddDataScreen and the delete icon read it, and as a lateinit property it throws if
     * any of them reads it before that assignment.
     */
    lateinit var eventPhotoParcelData: EventPhotoParcelData

    /**
     * Koin's inject() resolves lazily, on first access, which here is the listen() call in
     * onCreate.
     */
    val viewModel: EventPhotoViewModel by inject()

    /**
     * Holds the latest state from the view model and starts from a default EventPhotoState() until
     * the first emission arrives. RenderUI reads its value, so replacing it causes recomposition.
     */
    val uiState = mutableStateOf(EventPhotoState())


    /**
     * The steps run in a set order: the content is set, the state stream is subscribed, and only
     * then is the first load requested.
     */
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(
            savedInstanceState
        )
        // The content is set before any state arrives, so the first frame is drawn from the
        // default state in uiState.
        this.setContent(
            content = {
                RenderUI()
            }
        )
        // States are moved to the main thread before they are written into uiState, so every write
        // to the Compose state happens on the UI thread. The subscription is made before
        // refreshList below, so it already exists when the first Init intent is sent.
        val disposable = this.viewModel
            .listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state ->
                    uiState.value = state
                },
                {

                }
            )
        // Adding the subscription to the base class's compositeDisposable ties its disposal to
        // that container.
        compositeDisposable.add(
            disposable
        )
        this.intent?.let {
            // Reads the parcel under the same "parcel_data" key that navigateToAddDataScreen
            // writes for the add screen.
            val model = it.getParcelableExtra<EventPhotoParcelData>("parcel_data")
            // Without the extra nothing is loaded and eventPhotoParcelData stays unset, so the
            // screen keeps showing the default state.
            if (model != null) {
                this.eventPhotoParcelData = model
                refreshList()
            }
        }
    }


    /**
     * Runs on every return to the foreground, including coming back from the add screen. The
     * screen view is therefore logged once per resume, not once per creation.
     */
    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "events-details-upload-index",
                TrackerParamKey.SCREENCATEGORY to "events",
                TrackerParamKey.SCREENSUBCATEGORY to "details",
            )
        )
    }


    /**
     * Builds the screen from uiState: a toolbar, then a body chosen by dataState, with the
     * snackbar drawn over the body in the same Box.
     */
    @Composable
    fun RenderUI() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reading uiState.value here makes this composition depend on it, so each new state
            // redraws the toolbar title, the body and the snackbar.
            val model = uiState.value
            // The toolbar's back action closes the activity with finish().
            ComposeTitleToolbarGeneral(
                Modifier
                    .fillMaxWidth(),
                { finish() },
                model.title
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val dataState = model.dataState
                    // ShowData draws the header and the list, and ErrorRetry draws a retry panel.
                    // A null dataState draws nothing below the toolbar.
                    when (dataState) {
                        is EventPhotoState.DataState.ShowData -> {
                            Spacer(
                                modifier = Modifier.height(10.dp)
                            )

                            Text(
                                text = stringResource(R.string.event_photo_selected_date),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp),
                                color = SequisProColor.Charcoal,
                                textAlign = TextAlign.Start,
                                style = SequisProText.LabelMedium
                            )

                            Spacer(
                                modifier = Modifier.height(8.dp)
                            )

                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp)
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_icon2),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = SequisProColor.Gray
                                )

                                Spacer(
                                    modifier = Modifier.width(4.dp)
                                )

                                // Date and time both come from the same dateTime. When it is null,
                                // both texts are empty but their icons are still drawn.
                                Text(
                                    text = dataState.dateTime?.toString("dd MMM YYYY") ?: "",
                                    color = SequisProColor.Gray,
                                    textAlign = TextAlign.Start,
                                    style = SequisProText.LabelSmall
                                )

                                Spacer(
                                    modifier = Modifier.width(16.dp)
                                )

                                Icon(
                                    painter = painterResource(R.drawable.ic_icon3),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = SequisProColor.Gray
                                )

                                Spacer(
                                    modifier = Modifier.width(4.dp)
                                )

                                // Formats the same dateTime as the date text, as 24-hour hours and
                                // minutes, for example 14:05.
                                Text(
                                    text = dataState.dateTime?.toString("HH:mm") ?: "",
                                    color = SequisProColor.Gray,
                                    textAlign = TextAlign.Start,
                                    style = SequisProText.LabelSmall
                                )
                            }

                            Spacer(
                                modifier = Modifier.height(10.dp)
                            )

                            Divider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = SequisProColor.LightGray
                            )

                            Spacer(
                                modifier = Modifier.height(10.dp)
                            )

                            // The empty hint appears only when the list is empty and the event is
                            // not editable. An editable event with no items still gets the
                            // LazyColumn, so the add button can be reached. A non-editable event
                            // with two items shows them without the button.
                            if (!dataState.isEditable && dataState.items.isEmpty()) {
                                showEmptyState(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = 24.dp),
                                    title = stringResource(R.string.event_photo_list_empty_hint)
                                )
                            } else {
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = 24.dp),
                                    content = {
                                        item {
                                            // The add button is the first row, ahead of any
                                            // items, when the event is editable.
                                            if (dataState.isEditable) RenderAddButton()
                                        }

                                        itemsIndexed(dataState.items) { index, item ->
                                            when (item) {
                                                is EventPhotoState.DataState.ShowData.Item.UploadedItem -> {
                                                    // Only the last entry gets extra bottom space. With
                                                    // three items lastIndex is 2, so index 2 gets 16dp
                                                    // of padding and indices 0 and 1 use the plain
                                                    // Modifier. The check runs against the whole items
                                                    // list, so if the last entry is not an UploadedItem,
                                                    // no row gets the padding.
                                                    val modifier = Modifier
                                                        .fillMaxWidth()
                                                        .then(
                                                            if (dataState.items.lastIndex == index) {
                                                                Modifier.padding(bottom = 16.dp)
                                                            } else {
                                                                Modifier
                                                            }
                                                        )
                                                    Row(
                                                        modifier = modifier,
                                                        verticalAlignment = Alignment.CenterVertically
                                                    ) {
                                                        // The delete icon and the flag passed with
                                                        // the review it opens both follow isEditable.
                                                        RenderUploadedItem(
                                                            uploadedItem = item,
                                                            showTransition = dataState.isEditable
                                                        )
                                                    }
                                                }
                                                else -> {
                                                    /* no-op */
                                                }
                                            }
                                        }
                                    }
                                )
                            }
                        }
                        EventPhotoState.DataState.ErrorRetry -> {
                            // Retry sends Init again through refreshList, and the next state the
                            // view model emits replaces this panel.
                            showErrorWithRetry(
                                Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 24.dp)
                            ) {
                                refreshList()
                            }
                        }
                        null -> {
                            /* no-op */
                        }
                    }
                }
                // Placed after the Column inside the Box, so it is drawn on top of the body at the
                // Box's top-start. It shows for as long as the state's snackbarError is non-empty.
                if (model.snackbarError.isNotEmpty()) {
                    ComposeSnackBarMessage(
                        modifier = Modifier
                            .fillMaxWidth(),
                        message = model.snackbarError
                    )
                }
            }
        }
    }


    /**
     * A row that opens AddEventPhotoActivity. RenderUI shows it only as the first LazyColumn row
     * of an editable event.
     */
    @Composable
    fun RenderAddButton() {
        // clickable comes after padding, so the tap area is the row inset by 4dp inside the drawn
        // border, not the whole bordered box.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .border(width = 1.dp, color = SequisProColor.LightGray, shape = RoundedCornerShape(size = 10.dp))
                .padding(4.dp)
                .clickable { navigateToAddDataScreen() }
        ) {
            // A teal 60x52dp tile, the same size as the photo thumbnails in RenderUploadedItem, so
            // the add row lines up with the uploaded rows.
            Box(
                modifier = Modifier
                    .size(60.dp, 52.dp)
                    .background(color = SequisProColor.Teal, shape = RoundedCornerShape(size = 8.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.plus2),
                    modifier = Modifier.size(16.dp),
                    contentDescription = null,
                    tint = Color.White
                )
            }

            Spacer(
                modifier = Modifier.width(10.dp)
            )

            Text(
                text = stringResource(R.string.event_photo_add_button_label),
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelSmall
            )
        }
    }


    /**
     * One uploaded photo row: a thumbnail, a label and, when showTransition is true, a delete
     * icon.
     */
    @Composable
    fun RenderUploadedItem(
        uploadedItem: EventPhotoState.DataState.ShowData.Item.UploadedItem,
        showTransition: Boolean
    ) {
        // background and border come before padding, so the rounded fill and outline cover the
        // whole row while the tap area is inset by 4dp.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = SequisProColor.Background, shape = RoundedCornerShape(size = 10.dp))
                .border(width = 1.dp, color = SequisProColor.LightGray, shape = RoundedCornerShape(size = 10.dp))
                .padding(4.dp)
                .clickable {
                    // The item opens in its review (EventPhotoSheetAction), which is told together
                    // with whether it may be edited.
                    EventPhotoSheetAction(this@EventPhotoActivity, uploadedItem, showTransition).invoke()
                }
        ) {
            // Coil loads the image from uploadedFileUri asynchronously. Crop fills the 60x52dp box
            // and the clip rounds its corners, so images of any aspect ratio keep the same tile
            // shape.
            Image(
                painter = rememberAsyncImagePainter(model = uploadedItem.uploadedFileUri),
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp, 52.dp)
                    .clip(RoundedCornerShape(size = 8.dp)),
                contentScale = ContentScale.Crop
            )

            Spacer(
                modifier = Modifier.width(10.dp)
            )

            // weight(1f) gives the label all the width left after the thumbnail and spacers, which
            // pushes the delete icon to the end of the row.
            Text(
                modifier = Modifier.weight(1f, fill = true),
                text = stringResource(R.string.event_photo_label_uploaded),
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelSmall
            )

            // Both spacers and the icon are left out together, so a non-editable row ends right
            // after the label.
            if (showTransition) {

                Spacer(
                    modifier = Modifier.width(10.dp)
                )

                // This clickable sits inside the row's clickable and takes the tap itself, so
                // tapping the icon deletes the photo instead of opening its review.
                Icon(
                    painter = painterResource(R.drawable.dynamic_circle_20),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // Sends the event id and this photo's assetId to the view model. This
                            // method changes no local state, so the row goes away only when a
                            // later emitted state no longer lists it.
                            viewModel.handleIntent(EventPhotoIntent.Delete(eventPhotoParcelData.eventId!!, uploadedItem.assetId))
                        },
                    contentDescription = null,
                    tint = SequisProColor.Charcoal
                )

                Spacer(
                    modifier = Modifier.width(10.dp)
                )
            }
        }
    }


    /**
     * Registered in a property initializer, during construction, because the Activity Result API
     * requires registration before the activity is started. A RESULT_OK from the add screen
     * reloads the list, and any other result code leaves it unchanged.
     */
    private val addPhotoLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent> = this.registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        object : androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
            override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    refreshList()
                }
            }
        })

    /**
     * Asks the view model to load the event by sending Init with eventId converted by toInt(). A
     * null eventId sends nothing. It reads eventPhotoParcelData, so onCreate must already have
     * found the parcel.
     */
    fun refreshList() {
        eventPhotoParcelData.eventId?.let {
            viewModel.handleIntent(
                EventPhotoIntent.Init(it.toInt())
            )
        }
    }


    /**
     * Opens the add screen through addPhotoLauncher, so an OK result from it triggers refreshList.
     */
    private fun navigateToAddDataScreen() {
        val intent = Intent(
            this,
            AddEventPhotoActivity::class.java
        )
        // The parcel this activity received is forwarded unchanged under the same "parcel_data"
        // key.
        val data = eventPhotoParcelData
        val bundle = Bundle()
        bundle.putParcelable(
            "parcel_data",
            data
        )
        intent.putExtras(bundle)
        this.addPhotoLauncher.launch(
            intent
        )
    }


    /**
     * Registered at construction like addPhotoLauncher and with the same callback, so a RESULT_OK
     * reloads the list. It is public, so other code that holds this activity can launch through
     * it.
     */
    val activityLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent> = this.registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        object : androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
            override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    refreshList()
                }
            }
        })


}
