/*
 * Shows the policy holder step as an editable list of form fields and passes every user action to
 * `SIPolicyHolderViewModel`, then draws each state it emits. The `"parcel_data"` extra fills
 * `latestSIFormData` and `originalSIFormData`, and `Init` is then dispatched. `SubmitField`
 * replaces `fieldParams`. Each field edit sends the current data and the full field list back to
 * the view model. `GoToNextScreen` opens `SIInsuredActivity` with the updated data, and `GoBack`
 * returns it to the caller. The system back key and the toolbar home button both dispatch the same
 * `ClickBack`, and the state subscription is set up before `Init` is dispatched.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.base.BaseView
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivitySiPolicyholderBinding
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderIntent.ClickBack
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderIntent.Init
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderIntent.OnFieldContentChange
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderState.Error
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderState.GoBack
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderState.GoToNextScreen
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderState.Loading
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderState.SubmitField
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderState.WarningCloseScreen
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import org.koin.android.ext.android.get

class SIPolicyHolderActivity : BaseActivity(), BaseView {

    lateinit var binding: ActivitySiPolicyholderBinding
    /**
     * Koin resolves the view model lazily on first access, which is either inside `onCreate` or in
     * the adapter callback.
     */
    val viewModel by lazy { get<SIPolicyHolderViewModel>() }

    /**
     * Holds the full list from the last `SubmitField`, disabled fields included; only the enabled
     * subset reaches the adapter, but this full list is what gets dispatched.
     */
    var fieldParams: List<FieldViewParam> = emptyList()
    var latestSIFormData = SIFormData()
    /**
     * Set only from the launching intent, so `ClickBack` receives the starting data alongside the
     * edited `latestSIFormData`.
     */
    private var originalSIFormData = SIFormData()
    var isFromSIIndex = false

    /**
     * Both launchers use the same listener class and differ only by the integer passed to it; this
     * one is used for `SIInsuredActivity`.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SIPolicyHolderResultListener(this, 0)
    )
    val secondResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SIPolicyHolderResultListener(this, 1)
    )

    /**
     * The adapter shares `disposables` from `BaseActivity`. Its callback ignores `value` and
     * dispatches the current form data and params with the changed index.
     */
    private val fieldAdapter =
        FieldAdapter(disposables, object : FieldViewParamCallback {
            override fun onValueChanged(index: Int, value: Any?) {
                viewModel.dispatch(
                    OnFieldContentChange(
                        latestSIFormData,
                        fieldParams,
                        index
                    )
                )
            }
        })

    /**
     * `super` is not called, so back never closes the screen directly; closing happens only
     * through `GoBack` or the confirm dialog.
     */
    override fun onBackPressed() {
        viewModel.dispatch(
            ClickBack(
                originalSIFormData,
                latestSIFormData,
                fieldParams,
                isFromSIIndex
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySiPolicyholderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        // `supportActionBar` is nullable even after `setSupportActionBar`, hence the safe calls.
        with(supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setHomeButtonEnabled(true)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            // Three decorations are stacked on the same list, each with its own offset arguments.
            addItemDecoration(
                DividerItem(
                    this@SIPolicyHolderActivity,
                    1,
                    16,
                    R.color.divider
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@SIPolicyHolderActivity,
                    1,
                    8,
                    R.color.divider,
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@SIPolicyHolderActivity,
                    1,
                    8,
                    R.color.divider,
                )
            )
        }

        with(binding) {
            // One listener class serves both views, told apart by the integer argument.
            buttonSubmit.setOnClickListener(SIPolicyHolderClickListener(this@SIPolicyHolderActivity, 0))
            actionLayout.setOnClickListener(SIPolicyHolderClickListener(this@SIPolicyHolderActivity, 1))
        }

        // Each emission is a list of states, rendered in order on the main thread because
        // rendering touches views.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it.forEach { state ->
                        timber.log.Timber.d("render ${state::class.java.simpleName}")
                        // Runs for every state, so any state other than `Loading` hides the
                        // indicator.
                        showLoading(state is Loading)
                        when (state) {
                            is Error -> showSnackBar(state.error)

                            is SubmitField -> {
                                fieldParams = state.listFieldViewParam
                                // Disabled fields are kept in `fieldParams` but not displayed.
                                fieldAdapter.submitList(fieldParams.filter { param -> param.isEnabled })
                            }

                            is GoToNextScreen -> {
                                // The view model's updated data replaces the local copy before it
                                // is sent forward.
                                latestSIFormData = state.siFormData
                                val intent = Intent(this@SIPolicyHolderActivity, SIInsuredActivity::class.java)
                                intent.putExtra("parcel_data", latestSIFormData)
                                resultLauncher.launch(intent)
                            }

                            is GoBack -> {
                                latestSIFormData = state.siFormData
                                val intent = Intent()
                                intent.putExtra("parcel_data", latestSIFormData)
                                // The result code comes from the state, and the edited data goes
                                // back under the same `"parcel_data"` key it arrived with.
                                setResult(state.result, intent)
                                finish()

                            }

                            // `WarningCloseScreen` is an object, so it is matched by equality
                            // rather than `is`.
                            WarningCloseScreen -> {
                                val dialog = ConfirmDialog()
                                dialog.data = ConfirmDialogData(
                                    title = getString(R.string.dialog_confirm_title),
                                    iconId = R.drawable.img_warning,
                                    text = getString(R.string.dialog_confirm_message),
                                    buttonString = getString(R.string.button_text_ok),
                                    callback = object : ConfirmDialog.Callback {
                                        override fun onConfirm() {
                                            // Confirming finishes without `setResult`, so the
                                            // caller receives Android's default `RESULT_CANCELED`
                                            // and no data.
                                            finish()
                                        }
                                    }
                                )
                                dialog.show(supportFragmentManager, "")
                            }

                            else -> {}
                        }
                    }
                },
                {
                    // Under RxJava an error ends the subscription, so no later states are rendered
                    // on this screen.
                    showSnackBar(StringUtil.getErrorMessage(it))
                }
            ).addTo(disposables)

        // The extras are read only when `"parcel_data"` is present. Without it, `isFromSIIndex`
        // stays false and both form data fields keep their empty defaults.
        intent?.let { intent ->
            if (intent.hasExtra("parcel_data")) {
                intent.getParcelableExtra<SIFormData>("parcel_data")?.let {
                    latestSIFormData = it
                    // The same instance is stored in both fields.
                    originalSIFormData = it
                }
                isFromSIIndex = intent.getBooleanExtra("from_si_index", false)
            }
        }

        // Dispatched after the subscription above exists; the form data is a default
        // `SIFormData()` when the intent carried none.
        viewModel.dispatch(Init(latestSIFormData))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the same `ClickBack` path as the back key and returns
        // true to consume the event.
        return if (item.itemId == android.R.id.home) {
            viewModel.dispatch(
                ClickBack(
                    originalSIFormData,
                    latestSIFormData,
                    fieldParams,
                    isFromSIIndex
                )
            )
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including the return from `SIInsuredActivity`, so one visit can
        // log several screen views.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "sales_si-policy_holder",
                TrackerParamKey.SCREENCATEGORY to "sales_si",
                TrackerParamKey.SCREENSUBCATEGORY to "policy_holder"
            )
        )
    }
}
