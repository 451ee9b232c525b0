/*
 * Lets the user view and edit the policy holder's employment fields of an Esub as a list of form
 * fields, driven by a view model through intents and emitted states. The Esub arrives as the
 * "parcel_data" extra, and onCreate subscribes to listen() before it sends Init with that Esub.
 * Each emitted state goes through render: SubmitField replaces the form and Saved hands the
 * updated Esub back to the caller and closes the screen. Field edits, reset and save all go back
 * to the view model as intents that carry the stored esub, and edits and save also carry the last
 * full field list, so those two fields are the shared state every intent relies on.
 */
package com.welvotix.sequispro.android

import android.app.Activity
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
import com.welvotix.sequispro.android.databinding.ActivityEsubPolicyholderWorkBinding
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork.EsubPolicyHolderWorkIntent
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork.EsubPolicyHolderWorkState
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork.EsubPolicyHolderWorkViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubPolicyHolderWorkActivity: BaseActivity(true) {

    companion object {
        val DEFAULT_VALUE = 0
    }
    private lateinit var binding: ActivityEsubPolicyholderWorkBinding
    val viewModel by inject<EsubPolicyHolderWorkViewModel>()
    /**
     * Set only from the launching intent. While it is null, field edits are dropped and onResume
     * tracks no screen view.
     */
    private var esub: Esub? = null
    /**
     * Full list from the last SubmitField, disabled fields included. Only enabled ones are shown,
     * but the whole list is sent back with each change or save, so the view model always sees
     * every field.
     */
    private var fields: List<FieldViewParam> = emptyList()

    /**
     * Each value change sends OnFieldContentChange with the changed field id and the current full
     * list. The fields property itself is replaced only when the view model answers with
     * SubmitField.
     */
    private val adapter = FieldAdapter(
        disposables,
        object : FieldViewParamCallback {
            override fun onValueChanged(fieldId: Int, value: Any?) {
                esub?.let { esub ->
                    viewModel.handleIntent(
                        EsubPolicyHolderWorkIntent.OnFieldContentChange(
                            esub = esub,
                            lastListFieldViewParam = fields,
                            changedFieldId = fieldId
                        )
                    )
                }
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubPolicyholderWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.bCancel.setOnClickListener(
            EsubPolicyHolderWorkClickListener(
                activity = this,
                action = EsubPolicyHolderWorkClickListener.Action.CLICK_CANCEL
            )
        )

        setupRecyclerView()

        binding.bReset.setOnClickListener(
            EsubPolicyHolderWorkClickListener(
                activity = this,
                action = EsubPolicyHolderWorkClickListener.Action.CLICK_RESET
            )
        )

        binding.bSave.setOnClickListener(
            EsubPolicyHolderWorkClickListener(
                activity = this,
                action = EsubPolicyHolderWorkClickListener.Action.CLICK_SAVE
            )
        )

        // States arrive as a collection and are rendered in order on the main thread. An error in
        // the stream shows a snackbar and, under RxJava rules, ends this subscription, so later
        // states are no longer rendered.
        viewModel
            .listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                states.forEach { state ->
                    render(state)
                }
            }, { error ->
                showSnackBar(
                    activity = this,
                    message = StringUtil.getErrorMessage(error)
                )
            })
            .also { disposables.add(it) }

        // If the "parcel_data" extra is missing or reads as null, no Init is sent and the form
        // stays empty.
        intent
            ?.let { intent ->
                if (intent.hasExtra("parcel_data")) {
                    intent.getParcelableExtra<Esub>("parcel_data")
                        ?.let { esub ->
                            this.esub = esub
                            viewModel.handleIntent(EsubPolicyHolderWorkIntent.Init(esub))
                        }
                }
            }
    }

    private fun setupRecyclerView() {
        binding.rv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubPolicyHolderWorkActivity.adapter
            addItemDecoration(DividerItem(this@EsubPolicyHolderWorkActivity, 1, 16, 2131100339))
            addItemDecoration(StartOffsetDividerItem(this@EsubPolicyHolderWorkActivity, 1, 8, 2131100339))
            addItemDecoration(EndOffsetDividerItem(this@EsubPolicyHolderWorkActivity, 1, 8, 2131100339))
        }
    }

    private fun render(state: EsubPolicyHolderWorkState) {
        Timber.d("render ${state.javaClass.simpleName}")
        // Runs before the when, so any state other than Loading hides the loading indicator,
        // including states that fall through to the empty branch.
        showLoading(state is EsubPolicyHolderWorkState.Loading)
        when (state) {
            is EsubPolicyHolderWorkState.Error -> showSnackBar(
                this,
                state.error
            )
            is EsubPolicyHolderWorkState.SubmitField -> {
                binding.lError.visibility = View.GONE
                binding.lForm.visibility = View.VISIBLE
                fields = state.listFieldViewParam
                // Only enabled fields reach the adapter. For example, if 10 fields arrive with 3
                // disabled, 7 rows are shown while fields keeps all 10.
                adapter.submitList(fields.filter {
                    it.isEnabled
                })
            }
            is EsubPolicyHolderWorkState.Saved -> {
                // The saved Esub goes back under the same "parcel_data" key it was received with,
                // so the caller can read it together with RESULT_OK.
                val intent = Intent()
                intent.putExtra("parcel_data", state.esub)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // Shows the error layout in place of the form. A later SubmitField reverses this.
            EsubPolicyHolderWorkState.ErrorRetry -> {
                binding.lError.visibility = View.VISIBLE
                binding.lForm.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * One instance per button, told apart by action. Each calls back into the activity's view
     * model using its esub and fields.
     */
    private class EsubPolicyHolderWorkClickListener(
        private val activity: EsubPolicyHolderWorkActivity,
        private val action: Action
    ) : View.OnClickListener {

        enum class Action {
            CLICK_CANCEL,
            CLICK_RESET,
            CLICK_SAVE
        }

        override fun onClick(view: View?) {
            when (action) {
                Action.CLICK_CANCEL -> activity.finish()
                // Reset loads the form again from the SPAJ.
                Action.CLICK_RESET -> activity.viewModel.handleIntent(EsubPolicyHolderWorkIntent.Init(activity.esub!!))
                // The activity does not close here. It closes only when the view model later emits
                // Saved.
                Action.CLICK_SAVE -> activity.viewModel.handleIntent(
                    EsubPolicyHolderWorkIntent.ClickSave(
                        esub = activity.esub!!,
                        lastListFieldViewParam = activity.fields
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume once esub is set. A missing form type or plan code is sent as an
        // empty string.
        esub
            ?.let { esub ->
                trackerUsecase.trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                        TrackerParamKey.SCREENNAME to "sales_spaj-policy_holder-employment_data",
                        TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                        TrackerParamKey.SCREENSUBCATEGORY to "policy_holder",
                        TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                        TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
                    )
                )
            }
    }
}
