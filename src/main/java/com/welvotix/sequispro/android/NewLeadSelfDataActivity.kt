/*
 * Shows a Compose screen for editing a lead's personal data and keeps it in a one-way loop with a
 * view model. Field edits and the save button become intents sent to the view model. Each state
 * the view model emits replaces the activity's observable state, which redraws the screen.
 * onCreate sets the content, subscribes to the state stream, then sends Init with the row id from
 * the launch parcel. A successful save returns RESULT_OK and closes the screen, and every resume
 * reports a screen view.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataIntent
import com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataParcelData
import com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataState
import com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataViewModel
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeListField
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.get
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class NewLeadSelfDataActivity : BaseActivity(true) {
    companion object {
        const val defaultFlags = 0
    }

    /**
     * Resolved from Koin on first access; the synchronized lazy delegate keeps that one instance
     * for the rest of this activity's life.
     */
    private val viewModel: NewLeadSelfDataViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NewLeadSelfDataViewModel>() }
    /**
     * Compose-observable holder that starts as a default state until the view model emits.
     * Assigning it from the subscription recomposes every part of RenderUI that reads it.
     */
    private var state: NewLeadSelfDataState by mutableStateOf(NewLeadSelfDataState())

    @Composable
    private fun RenderUI() {
        val modifier = Modifier.fillMaxSize()

        ConstraintLayout(modifier) {
            // Read once per composition so the whole layout draws from one state; the click and
            // change callbacks below read state again when they fire, so they see the newest value
            // instead.
            val currentState = state
            val (toolbar, fieldList, snackBar, footer) = createRefs()

            ComposeTitleToolbarPresent(
                modifier = Modifier.constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onClickBack = {
                    finish()
                },
                title = stringResource(R.string.new_lead_self_data_title),
            )

            // Takes whatever height lies between the toolbar and the footer. Each edit sends the
            // full current field list plus the changed field, leaving it to the view model to
            // build the updated list.
            ComposeListField(
                modifier = Modifier.constrainAs(fieldList) {
                    top.linkTo(toolbar.bottom)
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    bottom.linkTo(footer.top)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                listComposeFieldViewParam = currentState.composeEditFields,
                onContentChange = {
                    viewModel.dispatch(
                        NewLeadSelfDataIntent.OnComposeFieldContentChanged(
                            listComposeFieldViewParam = state.composeEditFields,
                            composeFieldViewParam = it
                        )
                    )
                },
                0.dp
            )

            // Pinned to the bottom, so the save button stays visible however long the field list
            // is; the spacers give 8dp above and 32dp below it.
            Column(
                modifier = Modifier.constrainAs(footer) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    width = Dimension.fillToConstraints
                },
            ) {
                Spacer(modifier = Modifier.size(1.dp, 8.dp))

                // Does nothing while state.lead is null, for example before Init has produced a
                // lead, so no save can be sent without one.
                ComposeButton(
                    modifier = Modifier.fillMaxWidth(1F),
                    onClick = {
                        state.lead?.let { lead ->
                            viewModel.dispatch(
                                NewLeadSelfDataIntent.ClickSave(
                                    lead,
                                    state.composeEditFields
                                )
                            )
                        }
                    },
                    text = stringResource(R.string.save)
                )

                Spacer(modifier = Modifier.size(1.dp, 32.dp))
            }

            // Shown only while there is error text; it is placed just under the toolbar and so
            // overlays the top of the field list rather than shifting it.
            if (currentState.itemError.isNotEmpty()) {
                ComposeSnackBarMessage(
                    modifier = Modifier.constrainAs(snackBar) {
                        top.linkTo(toolbar.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    message = currentState.itemError,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            RenderUI()
        }

        // States are moved to the main thread because they drive Compose state, the loading
        // indicator and finish(). An error ends the stream and is only logged, so no later states
        // arrive after one.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newState ->
                showLoading(newState.isLoading)
                state = newState

                // Only a successful save acts here; every other action is just rendered through
                // the state assignment above.
                when (newState.action) {
                    NewLeadSelfDataState.Action.SUCCESS_SAVE -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    else -> Unit
                }
            }, {
                Timber.e(it)
            })
            .autoDispose()

        // If the extra is missing or its rowId is null, Init is never sent and the screen keeps
        // the default state.
        intent?.getParcelableExtra<NewLeadSelfDataParcelData>("parcel_data")?.let {
            it.rowId
        }?.also { dataForm ->
            viewModel.dispatch(NewLeadSelfDataIntent.Init(dataForm))
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when returning from another screen, so one visit can log
        // several screen views.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_lead-edit_profile-personal_data",
                TrackerParamKey.SCREENCATEGORY to "sales_lead",
                TrackerParamKey.SCREENSUBCATEGORY to "edit_profile",
            ),
        )
    }
}
