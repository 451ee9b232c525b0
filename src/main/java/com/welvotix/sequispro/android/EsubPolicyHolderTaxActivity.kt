/*
 * Shows the policy holder's tax fields for an Esub taken from the launching Intent, and returns
 * the edited Esub to the caller. An Init intent starts the view model, and each adapter edit sends
 * an OnFieldContentChange intent. The view model pushes lists of states back, which are rendered
 * one by one on the main thread. fieldValues keeps every field while the adapter receives only
 * enabled ones, and a Saved state finishes with RESULT_OK. With no Esub extra the screen sends
 * nothing to the view model and skips tracking.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.welvotix.sequispro.android.databinding.ActivityEsubPolicyholderTaxBinding
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax.EsubPolicyHolderTaxIntent
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax.EsubPolicyHolderTaxState
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax.EsubPolicyHolderTaxViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.inject

class EsubPolicyHolderTaxActivity : BaseActivity(true) {

    /**
     * Inflated and assigned in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityEsubPolicyholderTaxBinding

    /**
     * Filled only from the "parcel_data" extra; while null, the adapter callback does nothing and
     * no screen-view event is tracked.
     */
    @JvmField var esub: Esub? = null

    val viewModel: EsubPolicyHolderTaxViewModel by inject()
    /**
     * Holds the latest full list from SubmitField, disabled fields included; edits send this list
     * rather than the filtered one shown. For example, 6 fields with 1 disabled give 5 visible
     * rows, but all 6 travel with each change.
     */
    @JvmField var fieldValues: List<FieldViewParam> = listOf()
    private val fieldAdapter =
        FieldAdapter(compositeDisposable, object : FieldViewParamCallback {
            // Only the changed field's id is passed as fieldId; the new value is dropped here, and
            // the intent carries the Esub and the whole fieldValues instead.
            override fun onValueChanged(changedFieldId: Int, value: Any?) {
                esub?.let {
                    viewModel.handleIntent(
                        EsubPolicyHolderTaxIntent.OnFieldContentChange(
                            esub = it,
                            fields = fieldValues,
                            fieldId = changedFieldId,
                        )
                    )
                }
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            ActivityEsubPolicyholderTaxBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // TaxClickListener handles both back and submit; the second argument, 0 for back and 1 for
        // submit, is what tells them apart.
        binding.btnBack.setOnClickListener(
            TaxClickListener(
                this,
                0,
            )
        )

        // Three decorations with colour black_4 are added to the list and drawn in the order they
        // are added.
        binding.rvField.apply {
            setLayoutManager(LinearLayoutManager(context))
            setAdapter(fieldAdapter)
            addItemDecoration(
                DividerItem(
                    this@EsubPolicyHolderTaxActivity,
                    1,
                    16,
                    R.color.black_4,
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubPolicyHolderTaxActivity,
                    1,
                    8,
                    R.color.black_4,
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubPolicyHolderTaxActivity,
                    1,
                    8,
                    R.color.black_4,
                )
            )
        }

        binding.btnSubmit.setOnClickListener(
            TaxClickListener(
                this,
                1,
            )
        )

        // Subscribing here, before Init is dispatched below, means the view model's first states
        // find an active subscriber; the disposable is kept in compositeDisposable.
        compositeDisposable.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ states ->
                    states.forEach { state ->
                        Timber.d("render ${state::class.java.simpleName}")
                        // The loader is updated per state, so a Loading state followed by Error in
                        // one batch ends with the loader hidden and the error shown.
                        showLoading(state is EsubPolicyHolderTaxState.Loading)
                        when (state) {
                            is EsubPolicyHolderTaxState.SubmitField -> {
                                fieldValues = state.fieldViews
                                // fieldValues is swapped before the filtered list is submitted, so
                                // later edits report against the list now on screen.
                                fieldAdapter.submitList(fieldValues.filter { it.isEnabled })
                            }
                            is EsubPolicyHolderTaxState.Error -> showSnackBar(state.error, 0)
                            is EsubPolicyHolderTaxState.Saved -> {
                                val resultIntent = Intent()
                                // "parcel_data" is the same key onCreate reads, so the caller gets
                                // the updated Esub back under it.
                                resultIntent.putExtra("parcel_data", state.esub)
                                setResult(Activity.RESULT_OK, resultIntent)
                                finish()
                            }
                            EsubPolicyHolderTaxState.Loading -> Unit
                        }
                    }
                }, {
                    // This is reached only when the stream itself fails; RxJava then terminates
                    // it, and no later states are rendered.
                    showSnackBar(StringUtil.getErrorMessage(it), 0)
                })
        )

        // A missing extra, or one that reads back as null, leaves esubExtra null and the view
        // model is never initialised.
        val esubExtra =
            if (intent?.hasExtra("parcel_data") == true) {
                intent.getParcelableExtra<Esub>("parcel_data")
            } else {
                null
            }

        esubExtra?.let {
            esub = it
            viewModel.handleIntent(EsubPolicyHolderTaxIntent.Init(it))
        }
    }

    /**
     * The event is sent on every resume, including returns to this screen; a null spajFormType or
     * planCode becomes an empty string.
     */
    override fun onResume() {
        super.onResume()

        esub?.let { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-policy_holder-tax",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "policy_holder",
                    TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
                ),
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
