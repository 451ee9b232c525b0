/*
 * Shows the policy holder address part of an esub record as a list of editable fields and hands
 * the edited record back to the calling screen. onCreate sets up the buttons and the recycler
 * view, subscribes to the view model's state stream, and only then reads the "parcel_data" extra
 * and sends Init. Each field edit goes back to the view model as OnFieldContentChange, and the
 * view model answers with states that show loading, errors, fields, a retry view or the final
 * saved record. The fields property is written by the state renderer and read by the adapter
 * callback.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import com.welvotix.sequispro.android.databinding.ActivityEsubPolicyholderAddressBinding
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress.EsubPolicyHolderAddressIntent
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress.EsubPolicyHolderAddressState
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress.EsubPolicyHolderAddressViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Needed because getParcelableExtra(String) in onCreate is the deprecated form.
 */
@Suppress("DEPRECATION")
class EsubPolicyHolderAddressActivity : BaseActivity(true) {

    /**
     * Set only from the "parcel_data" extra. While it is null, field edits send no intent and
     * onResume tracks nothing.
     */
    @JvmField var esub: Esub? = null
    /**
     * The last full list from SubmitField, disabled fields included. Every change sends this whole
     * list back, not just the rows the adapter shows.
     */
    @JvmField var fields: List<FieldViewParam> = emptyList()
    val viewModel by inject<EsubPolicyHolderAddressViewModel>()
    /**
     * Built at construction with the disposables from BaseActivity, the same container the state
     * subscription is added to.
     */
    private val adapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(position: Int, value: Any?) {
            // Edits are dropped while no esub has been received.
            esub?.let { esub ->
                viewModel.handleIntent(
                    EsubPolicyHolderAddressIntent.OnFieldContentChange(
                        esub,
                        fields,
                        position
                    )
                )
            }
        }
    })
    private lateinit var binding: ActivityEsubPolicyholderAddressBinding

    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubPolicyholderAddressBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // back button listener
        binding.backButton.setOnClickListener(EsubPolicyHolderAddressClickListener(this, 0))
        // init recycler view
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubPolicyHolderAddressActivity.adapter
            addItemDecoration(
                DividerItem(
                    this@EsubPolicyHolderAddressActivity, RecyclerView.VERTICAL,
                    16, 2131100339
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubPolicyHolderAddressActivity, RecyclerView.VERTICAL,
                    8, 2131100339, 48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubPolicyHolderAddressActivity, RecyclerView.VERTICAL,
                    8, 2131100339, 48
                )
            )
        }
        // on main button submit / continue clicked
        binding.submitButton.setOnClickListener(EsubPolicyHolderAddressClickListener(this, 1))
        // retry listener when failed to get field
        binding.retryButton.setOnClickListener(EsubPolicyHolderAddressClickListener(this, 2))
        // listen any state
        val disposable: Disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                (it as List<Any>).forEach { state ->
                    Timber.d("render ${state.javaClass.simpleName}")
                    // Runs for every state, so only Loading shows the spinner and any other state,
                    // such as Error or SubmitField, hides it again.
                    showLoading(state is EsubPolicyHolderAddressState.Loading)
                    when (state) {
                        is EsubPolicyHolderAddressState.Error -> showSnackBar(state.error)
                        is EsubPolicyHolderAddressState.SubmitField -> {
                            // hide the error view and show the content
                            binding.errorLayout.isGone = true
                            binding.contentLayout.isVisible = true
                            // render fields
                            fields = state.listFieldViewParam
                            // For example, five fields with two disabled give the adapter three
                            // rows while fields still holds five.
                            adapter.submitList(fields.filter { it.isEnabled })
                        }
                        is EsubPolicyHolderAddressState.Saved -> {
                            val intent = Intent()
                            // Returns the updated record under the same key it was read from, so
                            // the caller can read it back the same way.
                            intent.putExtra("parcel_data", state.esub)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                        // Matched as a single object, without is, unlike the other states.
                        EsubPolicyHolderAddressState.ErrorRetry -> {
                            // return to error state
                            binding.errorLayout.isVisible = true
                            binding.contentLayout.isGone = true
                        }
                        else -> Unit
                    }
                }
            }, {
                // After onError, RxJava delivers nothing more on this subscription, so later
                // states are not rendered.
                showSnackBar(StringUtil.getErrorMessage(it))
            })
        disposables.add(disposable)
        // check if any esub data from intent
        intent?.let {
            if (it.hasExtra("parcel_data")) {
                // The subscription already exists at this point, so a state the view model emits
                // in reply to Init already has a subscriber.
                esub = it.getParcelableExtra("parcel_data")
                esub?.let { esub ->
                    viewModel.handleIntent(EsubPolicyHolderAddressIntent.Init(esub))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not once per screen. Null spajFormType or
        // planCode are sent as empty strings.
        esub?.let { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW, mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-policy_holder-address",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "policy_holder",
                    TrackerParamKey.SPAJ_FORM_TYPE to esub.spajFormType.orEmpty(),
                    TrackerParamKey.PLAN_CODE to esub.planCode.orEmpty()
                )
            )
        }
    }
}
