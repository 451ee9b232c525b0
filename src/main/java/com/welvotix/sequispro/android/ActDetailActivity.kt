/*
 * Shows the detail of one sales activity: it reads the id and read-only flag from the launching
 * intent, sends intents to the view model, and copies each emitted state into a Compose state that
 * drives the toolbar and ActDetailView. User actions in the view reach the activity through the
 * ActDetailContext object, which opens links, the lead summary, the edit screen, the delete
 * confirmation or the review dialog. Those dialogs report back through deleteSales and
 * onReviewFinished, which send new intents to the view model. Every exit goes through
 * finishWithResult, which sets RESULT_OK only when the state's refreshPrev flag is on.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.salesActivity.KonfirmasiFragment
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailContext
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailIntent
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailState
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailView
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailViewModel
import com.welvotix.sequispro.android.salesActivity.review.ReviewFragment
import com.welvotix.sequispro.android.theme.SequisProTheme
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import com.welvotix.sequispro.android.theme.widget.TrailingViewData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import timber.log.Timber
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryParcelData
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActDetailActivity : BaseActivity(), KonfirmasiFragment.DeleteActSales,
    ReviewFragment.ReviewUpdated {

    /**
     * Holds the latest view-model state; the subscription in onCreate writes it, and the toolbar,
     * the view and finishWithResult read it.
     */
    val state = mutableStateOf(ActDetailState())
    private val viewModel: ActDetailViewModel by viewModel()

    /**
     * Stays empty when the launching intent has no parcel, and that empty id is still the one sent
     * with Init, edit, delete and review.
     */
    private var actId: String = ""
    private var readOnly: Boolean = false

    /**
     * Lead summary and edit screens are started through this launcher, and its callback does
     * nothing with what they return.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    /**
     * Called from the confirmation dialog; when the view model later emits a state with isFinish
     * set, the subscription in onCreate closes the screen.
     */
    override fun deleteSales(itemId : String) {
        viewModel.intents.accept(ActDetailIntent.Delete(itemId))
    }

    /**
     * Reloads the same act after a review, then sends NeedRefreshPrev before logging the finished
     * event.
     */
    override fun onReviewFinished() {
        viewModel.intents.accept(ActDetailIntent.Init(actId))
        viewModel.intents.accept(ActDetailIntent.NeedRefreshPrev)
        trackerUsecase.trackEvent(
            TrackerEvent.SUCCESS_PROCESS,
            mapOf(
                TrackerParamKey.EVENTLABEL to "activity_finished",
                TrackerParamKey.EVENTCATEGORY to "sales_activity-detail",
                TrackerParamKey.SCREENCATEGORY to "sales_activity",
                TrackerParamKey.SCREENSUBCATEGORY to "detail"
            )
        )
    }

    /**
     * Without refreshPrev no result is set, so the caller gets the default RESULT_CANCELED; for
     * example, backing out of an unchanged act gives the caller no signal to reload.
     */
    fun finishWithResult() {
        if (state.value.refreshPrev) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * Back uses the same exit as the toolbar arrow so the refresh result is not lost.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, the id falls back to empty and the screen to editable.
        actId = intent.getParcelableExtra<ActDetailActivityParcelData>("parcel_data")?.id ?: ""
        readOnly = intent.getParcelableExtra<ActDetailActivityParcelData>("parcel_data")?.isReadOnly
            ?: false
        // The subscription is kept in disposables so onDestroy can end it.
        disposables += viewModel.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                state.value = it
                // isFinish is treated as a finished deletion: the screen closes and the deleted
                // event is logged.
                if (it.isFinish) {
                    finishWithResult()
                    trackerUsecase.trackEvent(
                        TrackerEvent.SUCCESS_PROCESS,
                        mapOf(
                            TrackerParamKey.EVENTLABEL to "activity_deleted",
                            TrackerParamKey.EVENTCATEGORY to "sales_activity-detail",
                            TrackerParamKey.SCREENCATEGORY to "sales_activity",
                            TrackerParamKey.SCREENSUBCATEGORY to "detail"
                        )
                    )
                }
                // The loading indicator follows every emitted state, including the one that closes
                // the screen.
                showLoading(it.loading)
            }, {
                Timber.e(it)
            })
        // Initial load; retry and onReviewFinished send the same intent to reload.
        viewModel.intents.accept(ActDetailIntent.Init(actId))

        // Callbacks given to ActDetailView; each works on the current actId and the current state.
        val context = object : ActDetailContext {
            override fun openUrl(url: String) {
                // Links without an http or https scheme get https prefixed
                val webpage =
                    Uri.parse(if (!url.startsWith("https://") && !url.startsWith("http://")) "https://$url" else url)

                // A VIEW intent with the BROWSABLE category, shown through a chooser, lets the
                // user pick which app opens the link.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = webpage
                // A start failure, such as no app able to handle the URI, is only logged and the
                // screen stays as it is.
                try {
                    startActivity(Intent.createChooser(intent, "open"))
                } catch (e: Throwable) {
                    Timber.d("error start activity")
                }
            }

            // Lead ids arrive as Int, while NewLeadSummaryParcelData takes a Long.
            override fun openLead(leadId: Int) {
                val intent = Intent(this@ActDetailActivity, NewLeadSummaryActivity::class.java)
                intent.putExtra("parcel_data", NewLeadSummaryParcelData(leadId.toLong()))
                resultLauncher.launch(intent)
            }

            override fun edit() {
                val intent = Intent(this@ActDetailActivity, CreateSalesActivity::class.java)
                // Unlike the other screens, the edit screen gets the id under its own extra key
                // instead of in a parcel.
                intent.putExtra("createsalesActivity_id", actId)
                resultLauncher.launch(intent)
            }

            override fun delete() {
                // The id goes in the dialog's arguments; the activity implements
                // KonfirmasiFragment.DeleteActSales, so a confirmed deletion can come back through
                // deleteSales.
                KonfirmasiFragment().apply { arguments = bundleOf("KonfirmasiFragment_id" to actId) }
                    .show(supportFragmentManager, "konfirmasi")
            }

            override fun retry() {
                viewModel.intents.accept(ActDetailIntent.Init(actId))
            }

            override fun showReviewFragment() {
                // Prefills the dialog with the current rating status and description, with empty
                // strings when either is null.
                ReviewFragment().apply {
                    arguments = bundleOf(
                        "reviewfragment_id" to actId,
                        "reviewfragment_status" to state.value.response.data.attributes.rateStatus.orEmpty(),
                        "reviewfragment_desc" to state.value.response.data.attributes.reviewDesc.orEmpty()
                    )
                    show(supportFragmentManager, "finish")
                }
            }
        }

        setContent {
            SequisProTheme {
                // Re-evaluated whenever the state changes; it is true once the act has a non-empty
                // rateStatus.
                val showToolbarTitle = derivedStateOf {
                    !state.value.response.data.attributes.rateStatus.isNullOrEmpty()
                }

                // All three toolbars show the same title and back action; only an editable act
                // without a rateStatus gets the trailing button that opens the review dialog, so
                // read-only or already rated acts cannot be reviewed from here.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        if (readOnly) {
                            ComposeTitleToolbarGeneral(
                                modifier = Modifier.fillMaxWidth(1f),
                                onBack = {
                                    finishWithResult()
                                },
                                title = stringResource(R.string.base_notes_detail),
                            )
                        } else if (showToolbarTitle.value) {
                            ComposeTitleToolbarGeneral(
                                modifier = Modifier.fillMaxWidth(1f),
                                onBack = {
                                    finishWithResult()
                                },
                                title = stringResource(R.string.base_notes_detail),
                            )
                        } else {
                            ComposeTitleToolbarGeneral(
                                modifier = Modifier.fillMaxWidth(1f),
                                onBack = {
                                    finishWithResult()
                                },
                                title = stringResource(R.string.base_notes_detail),
                                trailingViewData = TrailingViewData(
                                    onClick = {
                                        context.showReviewFragment()
                                    }
                                )
                            )
                        }
                    },
                ) { paddingValues ->
                    ActDetailView(
                        modifier = Modifier.fillMaxSize().padding(top = paddingValues.calculateTopPadding()),
                        state = state.value,
                        context = context,
                        readOnly = readOnly
                    )
                }
            }
        }
    }

    /**
     * Disposing before super stops further state updates from reaching an activity that is being
     * destroyed.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * A screen view is logged on every resume, so returning from the lead summary or edit screen
     * counts again; read-only screens log under the monitoring names.
     */
    override fun onResume() {
        super.onResume()
        if (readOnly) {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "monitoring_presales_activity-detail",
                    TrackerParamKey.SCREENCATEGORY to "monitoring_presales_activity",
                    TrackerParamKey.SCREENSUBCATEGORY to "detail"
                )
            )
        } else {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_activity-detail",
                    TrackerParamKey.SCREENCATEGORY to "sales_activity",
                    TrackerParamKey.SCREENSUBCATEGORY to "detail"
                )
            )
        }
    }

    companion object {
        /** The result the detail answers with when what it shows was changed (deleted, reviewed). */
        const val refreshCode = Activity.RESULT_OK
    }
}
