/*
 * Shows one box item's detail in Compose, driven by SQBoxDetailViewModel. onCreate reads the id
 * from the "parcel_data" extra, clears the file cache and renders SQBoxDetailView from a Compose
 * state. It then subscribes to the view model's state stream, which feeds that state and the
 * loading indicator, and sends Init with the id. Once a loaded response has a non-blank type name,
 * a screen view is tracked and kept as resumeAction, so each later onResume tracks it again. The
 * subscription lives in disposables, which onDestroy clears.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.sqbox.SQBoxDetailIntent
import com.welvotix.sequispro.android.sqbox.SQBoxDetailState
import com.welvotix.sequispro.android.sqbox.SQBoxDetailViewModel
import com.welvotix.sequispro.android.sqbox.SQBoxDetailView
import com.welvotix.sequispro.android.theme.SequisProTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel

class SQBoxDetailActivity : BaseActivity() {
    /**
     * Stays empty when the extra or its id is missing; Init is then sent with an empty string.
     */
    var boxId: String = ""
    val viewModel: SQBoxDetailViewModel by viewModel()
    /**
     * Starts with isLoading true, so the view shows loading before the view model emits anything.
     */
    val state = mutableStateOf(SQBoxDetailState().copy(isLoading = true))

    // Her onResume'da tekrar çalıştırılan işlem
    private var resumeAction: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parcelData = intent.getParcelableExtra<SQBoxDetailParcelData>(
            "parcel_data"
        )
        boxId = parcelData?.id.orEmpty()
        FileUtil.clearCache(this)
        val dialCallback = SqboxShareHandler(this)
        val fileActionCallback = SQBoxDetailFileActionHandler(this, 1)

        setContent {
            SequisProTheme {
                val onOpenFileClick = remember(this@SQBoxDetailActivity) {
                    SQBoxDetailFileActionHandler(this@SQBoxDetailActivity, 0)
                }
                // Reading value inside composition makes every assignment to the state field
                // recompose the view; this local shadows the field.
                val state = state.value
                val validDocumentTypes = state.response?.data?.attributes?.typeName

                // Keyed on the type name, so the effect runs again only when the name changes. For
                // example, going from null to "X" tracks once, and a new state with the same "X"
                // does not.
                LaunchedEffect(validDocumentTypes) {
                    val typeName = state.response?.data?.attributes?.typeName.orEmpty()
                    if (typeName.isNotBlank()) {
                        resumeAction = { trackScreen(typeName) }
                        // Runs once right away, because the onResume that came before this state
                        // arrived found only the empty lambda.
                        resumeAction()
                    }
                }

                SQBoxDetailView(
                    Modifier.fillMaxSize(),
                    state,
                    remember(this@SQBoxDetailActivity) { SQBoxDetailClickHandler(this@SQBoxDetailActivity, 0) },
                    remember(this@SQBoxDetailActivity) { SQBoxDetailClickHandler(this@SQBoxDetailActivity, 1) },
                    onOpenFileClick,
                    dialCallback,
                    remember(this@SQBoxDetailActivity) { SQBoxDetailClickHandler(this@SQBoxDetailActivity, 2) },
                    fileActionCallback,
                    remember(this@SQBoxDetailActivity) { { url: String -> openLink(url) } }
                )
            }
        }

        disposables.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        state.value = it
                        // Each emitted state also drives BaseActivity's loading indicator through
                        // its isLoading flag.
                        showLoading(it.isLoading)
                    },
                    { Timber.e(it) }
                )
        )

        // Sent after the subscription is set up, and only once per onCreate.
        viewModel.intentRelay.accept(SQBoxDetailIntent.Init(boxId))
    }

    /** The detail's screen view, with the post's type. */
    private fun trackScreen(typeName: String) {
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_sqbox-detail",
                TrackerParamKey.SCREENCATEGORY to "sales_sqbox",
                TrackerParamKey.SCREENSUBCATEGORY to "detail",
                TrackerParamKey.TYPE_NAME to typeName,
            )
        )
    }

    /** A link in the description opens in a browser (https added when missing); the click is tracked. */
    private fun openLink(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(if (url.startsWith("https://") || url.startsWith("http://")) url else "https://$url")
        try {
            // If no activity can handle the chooser, the error is only logged and the click below
            // is still tracked.
            startActivity(Intent.createChooser(intent, "open"))
        } catch (throwable: Throwable) {
            Timber.e("error start activity")
        }
        trackerUsecase.trackEvent(
            TrackerEvent.CLICK_LINK,
            mapOf(
                TrackerParamKey.EVENTLABEL to "link_description",
                TrackerParamKey.EVENTCATEGORY to "sales_sqbox-detail",
                TrackerParamKey.SCREENCATEGORY to "sales_sqbox",
                TrackerParamKey.SCREENSUBCATEGORY to "detail",
                TrackerParamKey.TYPE_NAME to state.value.response?.data?.attributes?.typeName.toString(),
            )
        )
    }

    override fun onDestroy() {
        // Disposing here stops state emissions from reaching the activity after it is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until the LaunchedEffect has seen a non-blank type name.
        resumeAction()
    }
}
