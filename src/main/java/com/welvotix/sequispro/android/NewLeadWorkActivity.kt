/*
 * Shows a Compose screen for editing a lead's profession fields and saving them, driven by a view
 * model in a one-way loop. The activity subscribes to the view model's state stream and copies
 * each state into a Compose state holder that RenderUI reads. User actions go back as intents:
 * field edits and the save tap each send the current fields. A SUCCESS_SAVE action returns
 * RESULT_OK and closes the screen, and the view model only gets an Init intent when the launching
 * intent carries the parcel extra.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkIntent
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkParcelData
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkState
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkViewModel
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeListField
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.get
import timber.log.Timber

class NewLeadWorkActivity : BaseActivity(true) {

    /**
     * Resolved from Koin on first access, so the subscription, the Init dispatch and every UI
     * callback share one view model instance.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<NewLeadWorkViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RenderUI()
        }
        // Subscribed before the Init dispatch below, so a state produced in response to Init
        // arrives after the subscriber exists; the subscription is kept in the base class's
        // disposables.
        disposables.add(
            viewModelLazy.value.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    showLoading(state.isLoading)
                    // Writing the mutable state makes RenderUI recompose with the new fields,
                    // message and lead.
                    stateHolder.value = state
                    // Only this action ends the screen; every other state just updates loading and
                    // UI.
                    if(state.action == NewLeadWorkState.Action.SUCCESS_SAVE){
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }, {
                    // Errors are only logged, and under RxJava an error ends the stream, so no
                    // later states reach the screen.
                    Timber.e(it)
                })
        )

        // Without this extra no Init is sent, the state stays at its default, and the save button
        // does nothing unless a lead is set.
        val parcelData = intent?.getParcelableExtra<NewLeadWorkParcelData>("parcel_data")
        parcelData?.let {
            viewModelLazy.value.dispatch(NewLeadWorkIntent.Init(it.id))
        }
    }

    /**
     * Declared after onCreate but initialised during construction, so it already exists when
     * onCreate subscribes.
     */
    private val stateHolder = mutableStateOf(NewLeadWorkState())
    @Composable
    fun RenderUI(){
        val state = stateHolder.value
        val onBackClick: () -> Unit = {
            finish()
        }
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // The snackbar reference is created on every composition, even when no message is
            // shown.
            val (toolbar, content, snackbar, footer) = createRefs()

            ComposeTitleToolbarPresent(
                onClickBack = onBackClick,
                title = stringResource(id = R.string.newlead_profession_title),
                modifier = Modifier
                    .constrainAs(toolbar) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )

            // The change callback reads stateHolder.value.fields at the moment of the edit rather
            // than the state captured for this composition, so the view model gets the newest
            // field list.
            ComposeListField(
                listComposeFieldViewParam = state.fields,
                verticalSpacing = 0.dp,
                onContentChange = {
                    viewModelLazy.value.dispatch(
                        NewLeadWorkIntent.OnComposeFieldContentChanged(
                            it, stateHolder.value.fields
                        )
                    )
                },
                modifier = Modifier
                    .constrainAs(content) {
                        top.linkTo(toolbar.bottom)
                        start.linkTo(parent.start, 24.dp)
                        end.linkTo(parent.end, 24.dp)
                        // Content is stretched between the toolbar and the footer, so the field
                        // list takes all remaining height.
                        bottom.linkTo(footer.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
            )

            Column(
                modifier = Modifier
                    .constrainAs(footer) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start, 24.dp)
                        end.linkTo(parent.end, 24.dp)
                        width = Dimension.fillToConstraints
                    }
            ) {
                Spacer(modifier = Modifier.size(1.dp, 8.dp))
                ComposeButton(
                    onClick = {
                        val lead = stateHolder.value.lead
                        if(lead != null) {
                            // Save is only dispatched once a lead is present, which in practice
                            // follows a handled Init.
                            viewModelLazy.value.dispatch(NewLeadWorkIntent.ClickSave(lead, stateHolder.value.fields))
                        }
                    },
                    text = stringResource(id = R.string.save),
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.size(1.dp, 32.dp))
            }

            // The snackbar overlays the top of the content, just under the toolbar, and is drawn
            // only while the message is non-empty.
            if (state.message.isNotEmpty()) {
                ComposeSnackBarMessage(
                    message = state.message,
                    modifier = Modifier
                        .constrainAs(snackbar) {
                            top.linkTo(toolbar.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen-view tracking runs on every resume, so returning to this screen is reported
        // again.
        val screenAttribute = mapOf(
            TrackerParamKey.SCREENNAME to "sales_lead-edit_profile-profession",
            TrackerParamKey.SCREENCATEGORY to "sales_lead",
            TrackerParamKey.SCREENSUBCATEGORY to "edit_profile"
        )
        trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, screenAttribute)
    }
}
