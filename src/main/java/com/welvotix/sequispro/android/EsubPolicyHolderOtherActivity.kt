/*
 * Shows an Esub's "other" policy-holder fields in a list, sends field edits to a view model,
 * renders the states it emits and hands the saved Esub back to the caller. onCreate wires the
 * buttons and the list, then subscribes to the view model's state stream before it sends the Init
 * intent built from the launching intent. The fieldStates list is shared by the renderer, which
 * replaces it, and the adapter callback, which reports it back. onResume logs a screen view once
 * an Esub is present.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.View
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
import com.welvotix.sequispro.android.databinding.ActivityEsubPolicyholderOtherBinding
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother.EsubPolicyHolderOtherIntent
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother.EsubPolicyHolderOtherState
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother.EsubPolicyHolderOtherViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.get

class EsubPolicyHolderOtherActivity : BaseActivity(true) {

    private lateinit var binding: ActivityEsubPolicyholderOtherBinding
    val viewModel by lazy { this.get<EsubPolicyHolderOtherViewModel>() }
    /**
     * Holds every field, disabled ones included. Only enabled fields are shown, but the whole list
     * goes back to the view model on each edit.
     */
    @JvmField var fieldStates = listOf<FieldViewParam>()
    /**
     * The callback forwards the field type and the current fieldStates rather than the value
     * itself. Edits are dropped while esub is still null.
     */
    private val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(fieldType: Int, value: Any?) {
            esub?.also {
                viewModel.handleIntent(EsubPolicyHolderOtherIntent.OnFieldContentChange(it, fieldStates, fieldType))
            }
        }
    })

    /**
     * Set from the "parcel_data" extra in onCreate. It stays null when the extra is missing, which
     * turns off edit handling and screen tracking.
     */
    @JvmField var esub: Esub? = null

    companion object {
        const val requestCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubPolicyholderOtherBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The integer tells the shared listener class which button was pressed: 0 for back, 1 for
        // submit and 2 for retry.
        binding.retryButton.setOnClickListener(EsubPolicyHolderOtherClickListener(this, 2))

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter

            addItemDecoration(DividerItem(this@EsubPolicyHolderOtherActivity, 1, 16, R.color.gray_40))

            addItemDecoration(StartOffsetDividerItem(this@EsubPolicyHolderOtherActivity, 1, 8, R.color.gray_40))
            addItemDecoration(EndOffsetDividerItem(this@EsubPolicyHolderOtherActivity, 1, 8, R.color.gray_40))
        }

        binding.backButton.setOnClickListener(EsubPolicyHolderOtherClickListener(this, 0))
        binding.submitButton.setOnClickListener(EsubPolicyHolderOtherClickListener(this, 1))

        // Each emission is a list of states, rendered in order on the main thread. The disposable
        // joins the shared disposables.
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                for (state in states as List<*>) {
                    Timber.d("render " + state!!::class.java.simpleName)
                    // This runs for every state, so any state other than Loading hides the
                    // indicator. For example, [Loading, SubmitField] shows it and then hides it.
                    showLoading(state is EsubPolicyHolderOtherState.Loading)
                    when (state) {
                        is EsubPolicyHolderOtherState.Error -> {
                            showSnackBar(state.error, 0)
                        }
                        is EsubPolicyHolderOtherState.SubmitField -> {
                            with(binding) {
                                errorLayout.visibility = View.GONE
                                contentLayout.visibility = View.VISIBLE
                                fieldStates = state.listFieldViewParam
                                // Only enabled fields reach the adapter. If three fields arrive
                                // with one disabled, two rows appear while fieldStates keeps all
                                // three.
                                fieldAdapter.submitList(fieldStates.filter { it.isEnabled })
                            }
                        }
                        is EsubPolicyHolderOtherState.Saved -> {
                            val data = Intent()
                            // The result uses the same "parcel_data" key this activity reads at
                            // launch, so the caller gets back the updated Esub.
                            data.putExtra("parcel_data", state.esub)
                            setResult(RESULT_OK, data)
                            finish()
                        }
                        EsubPolicyHolderOtherState.ErrorRetry -> {
                            binding.errorLayout.visibility = View.VISIBLE
                            binding.contentLayout.visibility = View.GONE
                        }
                        // Loading is already reflected by showLoading above
                        else -> {}
                    }
                }
            }) { throwable ->
                val message = StringUtil.getErrorMessage(throwable as Throwable)
                showSnackBar(message, 0)
            }
        disposables.add(disposable)

        // Init is sent only when the extra exists and holds a non-null Esub. Otherwise no fields
        // are ever loaded.
        intent?.also {
            if (it.hasExtra("parcel_data")) {
                val data = it.getParcelableExtra<Esub>("parcel_data")
                this.esub = data
                data?.also { esub ->
                    viewModel.handleIntent(EsubPolicyHolderOtherIntent.Init(esub))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen views are logged on every resume, but only after esub is set. A missing form type
        // or plan code is sent as an empty string.
        esub?.also { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    Pair(TrackerParamKey.SCREENNAME, "sales_spaj-policy_holder-others"),
                    Pair(TrackerParamKey.SCREENCATEGORY, "sales_spaj"),
                    Pair(TrackerParamKey.SCREENSUBCATEGORY, "policy_holder"),
                    Pair(TrackerParamKey.SPAJ_FORM_TYPE, esub.spajFormType ?: ""),
                    Pair(TrackerParamKey.PLAN_CODE, esub.planCode ?: "")
                )
            )
        }
    }
}
