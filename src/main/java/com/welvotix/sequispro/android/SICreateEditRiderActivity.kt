/*
 * Shows an editable form for one rider and returns the saved rider to the caller. onCreate reads
 * the launch bundle, keeps its createToServer flag, illustration number and product type, and
 * dispatches Init with the initial rider and rider form. The view model replies with SubmitField
 * lists that fill the field adapter. Each field edit dispatches OnFieldContentChange with the
 * current field list, and the save button dispatches ClickSave with every stored value. A
 * SaveAndExit state puts the resulting rider in the activity result and closes the screen.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.getErrorMessage
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.databinding.ActivitySiCreateeditriderBinding
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderBundle
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderIntent
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderState
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderState.Error
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderState.Loading
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderState.SaveAndExit
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderState.SubmitField
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class SICreateEditRiderActivity : BaseActivity() {
    private val viewModel: SICreateEditRiderViewModel by inject()
    private lateinit var binding: ActivitySiCreateeditriderBinding
    private lateinit var riderInfo: RiderInfo
    /**
     * Kept as a field because onResume reads its tracking data after onCreate has finished.
     */
    private var bundle: SICreateEditRiderBundle? = null
    /**
     * Holds the full list from the latest SubmitField, including disabled fields that are filtered
     * out before they reach the adapter. This full list is what edits and saves send back.
     */
    private var fields: List<FieldViewParam> = emptyList()
    private var sourceId: String? = null
    /**
     * Copied from the bundle's createToServer and stays null when no bundle is given.
     */
    private var editFlag: Boolean? = null
    private var productType: ProductType? = null
    /**
     * Starts as an empty rider form. onCreate replaces it with the bundle's siRider when one is
     * present.
     */
    private var riderForm: SIFormData.SIRider = SIFormData.SIRider()


    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Built as a property using BaseActivity's disposables. Its callback reads riderInfo, which is
     * set only once onCreate has a rider, so field edits depend on that step.
     */
    private val fieldAdapter = FieldAdapter(disposables) { position, _ ->
        viewModel.dispatch(SICreateEditRiderIntent.OnFieldContentChange(fields, position, riderInfo))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySiCreateeditriderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.listFields.layoutManager = LinearLayoutManager(binding.listFields.context)
        binding.listFields.adapter = fieldAdapter
        // Three decorations are stacked on the same list: a divider of thickness 16, then dividers
        // of thickness 8 with a start offset of 48 and with an end offset of 48.
        binding.listFields.addItemDecoration(
            DividerItem(
                context = this,
                orientation = DividerItemDecoration.VERTICAL,
                thickness = 16,
                color = R.color.background
            )
        )

        binding.listFields.addItemDecoration(
            StartOffsetDividerItem(
                context = this,
                orientation = DividerItemDecoration.VERTICAL,
                thickness = 8,
                color = R.color.background,
                startOffset = 48
            )
        )

        binding.listFields.addItemDecoration(
            EndOffsetDividerItem(
                context = this,
                orientation = DividerItemDecoration.VERTICAL,
                thickness = 8,
                color = R.color.background,
                endOffset = 48
            )
        )

        binding.btnSave.setOnClickListener {
            // The view model checks every field and shows their errors before saving.
            viewModel.dispatch(
                SICreateEditRiderIntent.ClickSave(riderInfo, fields, editFlag, sourceId, productType, riderForm)
            )
        }

        // Subscribed before Init is dispatched below. A stream error goes to onError and ends this
        // subscription.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::renderStates, ::onError)
            .autoDispose()


        intent?.takeIf { it.hasExtra("parcel_data") }?.let {
            bundle =
                it.getParcelableExtra<SICreateEditRiderBundle>("parcel_data")
        }

        // If the bundle has no riderInfo, the screen closes and Init is never dispatched.
        bundle?.let {
            editFlag = it.createToServer
            sourceId = it.siNumber
            productType = it.productType
            it.riderInfo?.let { initialRiderInfo ->
                riderInfo = initialRiderInfo
                // A bundle without siRider falls back to an empty SIRider, the same as the field's
                // default.
                riderForm = it.siRider ?: SIFormData.SIRider()
                viewModel.dispatch(SICreateEditRiderIntent.Init(riderInfo, riderForm))
            } ?: this.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen view is logged only when the bundle carries tracking data. The available-rider
        // screen passes such data with its own screen name and subcategory.
        bundle?.trackingParcelData?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to it.screenNameValue,
                TrackerParamKey.SCREENCATEGORY to it.screenCategoryValue,
                TrackerParamKey.SCREENSUBCATEGORY to it.screenSubCategoryValue)
            )
        }
    }


    private fun renderStates(states: List<SICreateEditRiderState>) {
        states.onEach {
            timber.log.Timber.d("render ${it.javaClass.simpleName}")
            showLoading(it is Loading)
            when (it) {
                is Error -> showSnackBar(it.error)
                is SubmitField -> {
                    fields = it.listFieldViewParam
                    // Only enabled fields are shown. For example, 5 fields with 2 disabled give 3
                    // rows, while fields still keeps all 5.
                    fieldAdapter.submitList(fields.filter { field -> field.isEnabled })
                }

                is SaveAndExit -> {
                    val intent = Intent()
                    // The rider is returned under the same parcel_data key used for the launch
                    // extras. The available-rider screen checks only RESULT_OK and does not read
                    // it.
                    intent.putExtra("parcel_data", it.siRider)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                Loading -> {}
            }
        }
    }

    private fun onError(t: Throwable) = showSnackBar(t.getErrorMessage())

}
