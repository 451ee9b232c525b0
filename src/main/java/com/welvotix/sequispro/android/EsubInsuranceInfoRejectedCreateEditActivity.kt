/*
 * Shows an editable list of form fields for one rejected-insurance statement entry and returns the
 * edited entry to its caller. onCreate inflates the layout, wires the title and save listeners and
 * the field list, subscribes to the view model's state stream, and only then reads the
 * "parcel_data" extra to send an Init intent. Field edits go from the adapter callback to the view
 * model as OnFieldContentChange intents. The view model answers with SubmitField states, which
 * replace the stored fields and refresh the visible rows, or with a Saved state, which hands the
 * result back and closes the screen.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivityEsubInsuranceinfoAppliedrejectedCreateeditBinding
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditIntent
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditParcelData
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditState
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.inject

import timber.log.Timber

class EsubInsuranceInfoRejectedCreateEditActivity : BaseActivity(true) {

    companion object {

        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: ActivityEsubInsuranceinfoAppliedrejectedCreateeditBinding

    /**
     * Stays null until onCreate finds a non-null "parcel_data" extra. While it is null, field
     * edits send no intent and onResume logs no screen view.
     */
    @JvmField var parcelData: EsubInsuranceInfoRejectedCreateEditParcelData? = null

    val viewModel by inject<EsubInsuranceInfoRejectedCreateEditViewModel>()

    /**
     * Holds the full list from the last SubmitField state, including fields whose isEnabled is
     * false. The whole list goes out with every change intent, while the adapter shows only the
     * enabled ones.
     */
    @JvmField var fieldList: List<FieldViewParam> = listOf()
    /**
     * The callback ignores the edited data argument. It sends the row position with the parcel's
     * viewParam, and only when both parcelData and its viewParam are non-null. The adapter shares
     * the activity's disposables container with the state subscription.
     */
    private val fieldAdapter = FieldAdapter(disposables, FieldViewParamCallback { position, data ->
        parcelData?.let {
            it.viewParam?.let { viewParam ->
                viewModel.sendIntent(
                    EsubInsuranceInfoRejectedCreateEditIntent.OnFieldContentChange(
                        viewParam,
                        fieldList,
                        position
                    )
                )
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubInsuranceinfoAppliedrejectedCreateeditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val footerText = getString(R.string.common_complete)
        binding.footerText.text = footerText

        // The title and the save button use the same listener type and are told apart by the
        // second argument, 0 for the title and 1 for save.
        binding.titleText.setOnClickListener(EsubInsuranceInfoRejectedCreateEditClickListener(this, 0))
        // The adapter is attached before the subscription starts, so the first SubmitField state
        // already has a list to fill.
        setUpRecyclerView()
        binding.saveButton.setOnClickListener(EsubInsuranceInfoRejectedCreateEditClickListener(this, 1))

        // region Listen
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                listOf(states).forEachIndexed { _, state ->
                    Timber.d("render ${state::class.java.simpleName}")

                    // This runs for every state, so any state other than Loading, including Error
                    // and Saved, hides the loading indicator.
                    showLoading(state is EsubInsuranceInfoRejectedCreateEditState.Loading)
                    when (state) {
                        is EsubInsuranceInfoRejectedCreateEditState.Error -> {
                            showSnackBar(state.error)
                        }

                        is EsubInsuranceInfoRejectedCreateEditState.SubmitField -> {
                            fieldList = state.listFieldViewParam
                            // Only enabled fields are shown. For example, if 5 fields arrive and 2
                            // are disabled, fieldList keeps all 5 but the adapter gets 3.
                            fieldAdapter.submitList(fieldList.filter { t -> t.isEnabled })
                        }

                        is EsubInsuranceInfoRejectedCreateEditState.Saved -> {
                            // The result goes back under the same "parcel_data" key the screen was
                            // opened with, so the caller can read it the same way.
                            val resultIntent = Intent()
                            resultIntent.putExtra(
                                "parcel_data",
                                state.viewParam
                            )
                            setResult(Activity.RESULT_OK, resultIntent)
                            finish()
                        }

                        else -> {
                        }
                    }
                }
            }, { throwable ->
                showSnackBar(StringUtil.getErrorMessage(throwable))
            })
        // Keeping the subscription in disposables ties its lifetime to the container the base
        // activity provides.
        disposables.add(disposable)
        // endregion

        intent?.let { intent ->
            val data =
                intent.getParcelableExtra<EsubInsuranceInfoRejectedCreateEditParcelData>("parcel_data")
            data?.let { parcelData ->
                this.parcelData = parcelData
                val currency = parcelData.currency
                val viewParam = parcelData.viewParam
                // If either currency or viewParam is missing, no Init is sent. The list then stays
                // empty, and nothing can produce a Saved result.
                if (currency != null && viewParam != null) {
                    viewModel.sendIntent(
                        EsubInsuranceInfoRejectedCreateEditIntent.Init(
                            currency = currency,
                            viewParam = viewParam,
                            listRole = parcelData.listRole
                        )
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        parcelData?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to TrackerParamValue.BOARDING.run {
                        // The screen name is the edit name only when viewParam is non-null and
                        // isNotEmpty is true. A null viewParam, or one where isNotEmpty is false,
                        // is reported as the form name.
                        if (it.viewParam?.isNotEmpty == true)
                            "sales_spaj-statement-rejection-edit"
                        else
                            "sales_spaj-statement-rejection-form"
                    },
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "statement",
                    TrackerParamKey.SPAJ_FORM_TYPE to it.trackerData.spajFormType,
                    TrackerParamKey.PLAN_CODE to it.trackerData.planCode
                )
            )
        }
    }

    private fun setUpRecyclerView() {
        val activity = this
        binding.itemsList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = fieldAdapter
            // The three decorations are drawn in the order they are added: a full-width divider
            // first, then the start-offset and end-offset dividers, all in the same colour.
            addItemDecoration(DividerItem(activity, DividerItemDecoration.VERTICAL, 16, R.color.xlight_marengo))
            addItemDecoration(StartOffsetDividerItem(activity, DividerItemDecoration.VERTICAL, 8, R.color.xlight_marengo, 48))
            addItemDecoration(EndOffsetDividerItem(activity, DividerItemDecoration.VERTICAL, 8, R.color.xlight_marengo, 48))
        }
    }
}
