/*
 * Shows the policy holder's personal-data fields for an Esub passed in the launching Intent, and
 * returns the edited Esub as the activity result. The first load and every field edit become
 * view-model intents. The view model replies with batches of states, which this screen renders on
 * the main thread. The full field list is kept in fieldValues, but only enabled fields are shown.
 * A Saved state closes the screen with RESULT_OK, and until an Esub has been read from the extras,
 * nothing is loaded, edited or tracked.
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
import com.welvotix.sequispro.android.databinding.ActivityEsubPolicyholderSelfdataBinding
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata.EsubPolicyHolderSelfDataIntent
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata.EsubPolicyHolderSelfDataState
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata.EsubPolicyHolderSelfDataViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.inject

class EsubPolicyHolderSelfDataActivity : BaseActivity(true) {

    /**
     * Assigned in onCreate before any view is used; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityEsubPolicyholderSelfdataBinding

    /**
     * Set only from the "parcel_data" extra in onCreate; while it is null, field edits reach no
     * view-model intent and onResume sends no screen-view event.
     */
    @JvmField var esub: Esub? = null

    val viewModel: EsubPolicyHolderSelfDataViewModel by inject()
    /**
     * Holds the last complete list from a SubmitField state, disabled entries included. The
     * adapter only receives the enabled subset, yet each edit sends this whole list. For example,
     * with 5 fields of which 2 are disabled, 3 rows are shown and all 5 go back with the change.
     */
    @JvmField var fieldValues: List<FieldViewParam> = listOf()
    private val fieldAdapter =
        FieldAdapter(compositeDisposable, object : FieldViewParamCallback {
            // The edited value itself is not forwarded; the intent carries only the changed
            // field's id plus the Esub and the current fieldValues.
            override fun onValueChanged(changedFieldId: Int, value: Any?) {
                esub?.let {
                    viewModel.handleIntent(
                        EsubPolicyHolderSelfDataIntent.OnFieldContentChange(
                            esub = it,
                            lastListFieldViewParam = fieldValues,
                            changedFieldId = changedFieldId,
                        )
                    )
                }
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            ActivityEsubPolicyholderSelfdataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both buttons use this listener class; the second constructor argument, 0 here and 1 for
        // submit, is the only thing that differs between them.
        binding.btnBack.setOnClickListener(
            EsubPolicyHolderSelfDataClickListener(
                this,
                0,
            )
        )

        // Three item decorations are stacked on the same list, all given colour black_4;
        // RecyclerView draws them in the order they are added.
        binding.rvField.apply {
            setLayoutManager(LinearLayoutManager(context))
            setAdapter(fieldAdapter)
            addItemDecoration(
                DividerItem(
                    this@EsubPolicyHolderSelfDataActivity,
                    1,
                    16,
                    R.color.black_4,
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubPolicyHolderSelfDataActivity,
                    1,
                    8,
                    R.color.black_4,
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubPolicyHolderSelfDataActivity,
                    1,
                    8,
                    R.color.black_4,
                )
            )
        }

        binding.btnSubmit.setOnClickListener(
            EsubPolicyHolderSelfDataClickListener(
                this,
                1,
            )
        )

        // The subscription is created before Init is sent at the end of onCreate, so states
        // produced in answer to Init reach a subscriber that already exists; compositeDisposable
        // owns its disposal.
        compositeDisposable.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ states ->
                    states.forEach { state ->
                        Timber.d("render ${state::class.java.simpleName}")
                        // This runs for every state, so the loader stays on only while the state
                        // being rendered is Loading. For example, a batch of [Loading,
                        // SubmitField] shows the loader and then hides it.
                        showLoading(state is EsubPolicyHolderSelfDataState.Loading)
                        when (state) {
                            is EsubPolicyHolderSelfDataState.SubmitField -> {
                                fieldValues = state.listFieldViewParam
                                // fieldValues is replaced before submitList, so edit callbacks
                                // from the new rows send the list those rows came from.
                                fieldAdapter.submitList(fieldValues.filter { it.isEnabled })
                            }
                            is EsubPolicyHolderSelfDataState.Error -> showSnackBar(state.error, 0)
                            is EsubPolicyHolderSelfDataState.Saved -> {
                                val resultIntent = Intent()
                                // The result uses the same "parcel_data" key that onCreate reads,
                                // so the caller reads the updated Esub back under that key.
                                resultIntent.putExtra("parcel_data", state.esub)
                                setResult(Activity.RESULT_OK, resultIntent)
                                finish()
                            }
                            EsubPolicyHolderSelfDataState.Loading -> Unit
                        }
                    }
                }, {
                    // This handles a failure of the stream itself; after onError, RxJava delivers
                    // no further states to this subscriber.
                    showSnackBar(StringUtil.getErrorMessage(it), 0)
                })
        )

        // If the extra is absent or reads back as null, esubExtra is null and no Init is sent.
        val esubExtra =
            if (intent?.hasExtra("parcel_data") == true) {
                intent.getParcelableExtra<Esub>("parcel_data")
            } else {
                null
            }

        esubExtra?.let {
            esub = it
            viewModel.handleIntent(EsubPolicyHolderSelfDataIntent.Init(it))
        }
    }

    /**
     * The screen-view event fires on every resume, not just the first display; a missing
     * spajFormType or planCode is sent as an empty string.
     */
    override fun onResume() {
        super.onResume()

        esub?.let { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-policy_holder-personal_data",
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
