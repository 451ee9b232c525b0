/*
 * Hosts a Compose screen for editing one address of a sales lead, driven by a
 * NewLeadAddressViewModel. onCreate sets the content, subscribes to the view model's state stream
 * on the main thread, and then dispatches Init with the id and address type taken from the Intent.
 * Each emitted state replaces the Compose state that Content reads, so the UI recomposes. Clicks
 * and field changes are handed to NewLeadAddressAction and FieldChangeCallback objects built with
 * integer kinds. A SUCCESS_SAVE action ends the screen with RESULT_OK, and onResume logs a screen
 * view whose name depends on the address type.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressIntent
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressParcelData
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressState
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressState.DataState.ErrorRetry
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressState.DataState.ShowData
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressViewModel
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeListField
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.get
import timber.log.Timber

class NewLeadAddressActivity : BaseActivity(
    true
) {

    /**
     * Kept from the launching Intent so that onResume can pick the tracker screen name. It stays
     * null when no extra was passed, which also skips both the Init dispatch and the tracking.
     */
    @JvmField var parcelData: NewLeadAddressParcelData? = null

    // resolved lazily from the dependency container
    val viewModel: NewLeadAddressViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // SYNCHRONIZED lazy means the container is asked at most once, on first access.
        get<NewLeadAddressViewModel>()
    }

    // ui
    @JvmField val state = mutableStateOf(NewLeadAddressState())
    /**
     * Delegating to the MutableState turns each assignment in the subscriber into a snapshot
     * write, so Content recomposes with the new state.
     */
    private var uiState by state

    @Composable
    fun Content() {
        // Reading into a local once gives the whole composition a single consistent state object.
        val state = uiState

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Header
            ComposeTitleToolbarPresent(
                modifier = Modifier.fillMaxWidth(),
                onClickBack = NewLeadAddressAction(
                    this@NewLeadAddressActivity,
                    0
                ),
                title = state.title
            )

            // ShowData shows the fields, a button and an optional snackbar, ErrorRetry shows a
            // retry view, and null leaves the area below the toolbar empty.
            when (val dataState = state.dataState) {
                is ShowData -> Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Field edits go to FieldChangeCallback with kind 13. weight(1f) lets the
                        // list take the height left above the button.
                        ComposeListField(
                            Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(horizontal = 24.dp),
                            dataState.fields,
                            FieldChangeCallback(this@NewLeadAddressActivity, 13),
                            0.dp
                        )
                        Spacer(modifier = Modifier.size(width = 1.dp, height = 8.dp))
                        // The button passes kind 2 to NewLeadAddressAction, while the toolbar back
                        // uses kind 0 and the retry view uses kind 1.
                        ComposeButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp),
                            onClick = NewLeadAddressAction(
                                this@NewLeadAddressActivity,
                                2
                            ),
                            text = stringResource(2132018842)
                        )
                        Spacer(modifier = Modifier.size(width = 1.dp, height = 32.dp))
                    }
                    // Because the snackbar is the Box's second child, it is drawn over the form
                    // instead of taking space in it; an empty message hides it.
                    if (state.message.isNotEmpty()) {
                        ComposeSnackBarMessage(Modifier.fillMaxWidth(), state.message)
                    }
                }
                ErrorRetry -> showErrorWithRetry(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(24.dp),
                    onRetry = NewLeadAddressAction(
                        this@NewLeadAddressActivity,
                        1
                    )
                )
                null -> {
                    // do nothing
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Content()
        }

        // Emissions are moved to the main thread because they drive showLoading and the Compose
        // state. Errors are only logged, and in RxJava an error ends the subscription.
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->

                showLoading(state.isLoading)
                this.uiState = state

                // RESULT_OK is set before finish so the launching screen receives it.
                if (state.action == NewLeadAddressState.Action.SUCCESS_SAVE) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }

            }, { Timber.e(it) })
        disposables.add(disposable)

        // Init is dispatched after the subscription exists and only when the extra is present;
        // without the extra no Init is sent.
        val parcelData = intent?.getParcelableExtra<NewLeadAddressParcelData>("parcel_data")
        if (parcelData != null) {
            this.parcelData = parcelData
            viewModel.dispatch(
                NewLeadAddressIntent.Init(
                    id = parcelData.id,
                    addressType = parcelData.addressType
                )
            )
        }

    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only the first. Any other addressType gives an empty
        // screen name: for example, "office" tracks "" under sales_lead and edit_profile.
        parcelData?.let { parcelData ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to when(parcelData.addressType) {
                        "home" -> "sales_lead-edit_profile-address_home"
                        "company" -> "sales_lead-edit_profile-address_company"
                        "other" -> "sales_lead-edit_profile-address_other"
                        else -> ""
                    },
                    TrackerParamKey.SCREENCATEGORY to "sales_lead",
                    TrackerParamKey.SCREENSUBCATEGORY to "edit_profile"
                )
            )
        }


    }
}
