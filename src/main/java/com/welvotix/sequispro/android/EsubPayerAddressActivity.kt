/*
 * Shows an editable list of payer-address fields for an Esub record and returns the saved record
 * to the caller. The Esub arrives in the launching intent under "parcel_data". onCreate subscribes
 * to the view model's state stream before dispatching Init, and the adapter sends each field edit
 * back as OnFieldContentChange with the current field list. Incoming states drive the loading
 * indicator, the error snack bar, the field list or the retry view, and a Saved state sets the
 * result and finishes. onResume logs a screen view whenever an Esub is present.
 */
package com.welvotix.sequispro.android

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivityEsubPayerAddressBinding
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress.EsubPayerAddressIntent
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress.EsubPayerAddressState
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress.EsubPayerAddressViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.inject

class EsubPayerAddressActivity : BaseActivity(true) {

    companion object {
        const val REQUEST_CODE = 0
    }

    private lateinit var binding: ActivityEsubPayerAddressBinding
    /**
     * Set from the intent in onCreate; if the extra is missing, it stays null, so no intents are
     * dispatched and no screen view is tracked.
     */
    @JvmField var esub: Esub? = null
    val viewModel: EsubPayerAddressViewModel by inject()
    /**
     * Holds the full list from the latest SubmitField state, disabled entries included, and the
     * whole list goes out with every change, not just the visible subset.
     */
    @JvmField var fieldViewParams: List<FieldViewParam> = emptyList()
    /**
     * Built at field initialization with the same disposables container that the state
     * subscription below is added to.
     */
    private val adapter = FieldAdapter(
        compositeDisposable = disposables,
        callback = object : FieldViewParamCallback {
            override fun onValueChanged(changedFieldId: Int, value: Any?) {
                // Edits made while esub is still null are dropped.
                esub?.let {
                    viewModel.dispatch(EsubPayerAddressIntent.OnFieldContentChange(it, fieldViewParams, changedFieldId))
                }
            }
        }
    )

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubPayerAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each button gets the shared click listener with its own int argument: 0 here, 1 for add,
        // 2 for save.
        binding.ibBack.setOnClickListener(EsubPayerAddressClickListener(this, 0))
        // field view param
        binding.rvAddress.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@EsubPayerAddressActivity.adapter
            // Three decorations are stacked on the list: a full-width divider plus start- and
            // end-offset variants.
            addItemDecoration(
                DividerItem(
                    this@EsubPayerAddressActivity,
                    RecyclerView.VERTICAL,
                    16,
                    2131100339
                )
            )
            addItemDecoration(StartOffsetDividerItem(this@EsubPayerAddressActivity, RecyclerView.VERTICAL, 8, 2131100339, 48))
            addItemDecoration(EndOffsetDividerItem(this@EsubPayerAddressActivity, RecyclerView.VERTICAL, 8, 2131100339, 48))
        }
        // button
        binding.btnAdd.setOnClickListener(EsubPayerAddressClickListener(this, 1))
        binding.btnSaveInfo.setOnClickListener(EsubPayerAddressClickListener(this, 2))
        // The subscription is set up before Init is dispatched further down, so it is in place
        // when the view model reacts to Init.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                for (state in states) {
                    Timber.d("render ${state.javaClass.simpleName}")

                    // Runs for every state, so any state other than Loading hides the indicator.
                    showLoading(state is EsubPayerAddressState.Loading)
                    when (state) {
                        is EsubPayerAddressState.Error -> showSnackBar(state.error, 0)
                        is EsubPayerAddressState.SubmitField -> {
                            binding.viewError.visibility = View.GONE
                            binding.viewField.visibility = View.VISIBLE
                            fieldViewParams = state.listFieldViewParam

                            // Only enabled params are shown; for example, of 10 params with 3
                            // disabled, the adapter receives 7.
                            val filterList = fieldViewParams.filter { it.isEnabled }
                            adapter.submitList(filterList)
                        }
                        is EsubPayerAddressState.Saved -> {
                            // Returns the updated Esub under the same "parcel_data" key it arrived
                            // with.
                            setResult(Activity.RESULT_OK, Intent().apply { putExtra("parcel_data", state.esub) })
                            finish()
                        }

                        // ErrorRetry is matched by equality rather than type, as a single object.
                        EsubPayerAddressState.ErrorRetry -> {
                            binding.viewError.visibility = View.VISIBLE
                            binding.viewField.visibility = View.GONE
                        }

                        else -> {}
                    }
                }
            }, {
                // In RxJava, an error terminates the stream, so after this snack bar no further
                // states are rendered.
                showSnackBar(StringUtil.getErrorMessage(it), 0)
            }).also { disposables.add(it) }

        intent?.run {
            if (hasExtra("parcel_data")) {
                // getParcelableExtra can yield null here, leaving esub null and skipping Init.
                esub = getParcelableExtra("parcel_data")
                esub?.let { viewModel.dispatch(EsubPayerAddressIntent.Init(it)) }
            }
        }
    }

    /**
     * Fires on every resume, so returning to this screen logs another screen view; a null form
     * type or plan code is sent as an empty string.
     */
    override fun onResume() {
        super.onResume()
        esub?.let { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW, mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-payor-address",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "payor",
                    TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
                )
            )
        }
    }
}
