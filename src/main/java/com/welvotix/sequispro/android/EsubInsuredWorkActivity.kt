/*
 * Shows the insured's employment fields for an Esub record, lets the user edit them, and returns
 * the edited record to the caller. onCreate builds the list UI, subscribes to the view model's
 * state stream, and only then sends an Init intent with the Esub read from the launching Intent.
 * Each field edit goes back to the view model along with the full field list. The view model
 * answers with states that redraw the list, switch to the error screen or finish with a result.
 * The full field list is kept in a field, but only enabled fields are shown.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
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
import com.welvotix.sequispro.android.databinding.ActivityEsubInsuredWorkBinding
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork.EsubInsuredWorkIntent
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork.EsubInsuredWorkState
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork.EsubInsuredWorkViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubInsuredWorkActivity : BaseActivity(true) {

    /**
     * Resolved lazily by Koin on first access.
     */
    val viewModel: EsubInsuredWorkViewModel by inject()

    private lateinit var binding: ActivityEsubInsuredWorkBinding
    /**
     * Built during construction, after BaseActivity's initializers have run, so it can share that
     * class's disposables. Any edit made while esub is still null is dropped.
     */
    private val adapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(resId: Int, value: Any?) {
            esub?.let {
                viewModel.sendIntent(EsubInsuredWorkIntent.OnFieldContentChange(it, fields, resId))
            }
        }
    })
    @JvmField var esub: Esub? = null
    /**
     * Holds every field from the last SubmitField state, disabled ones included. Each edit sends
     * this whole list, not just the rows on screen.
     */
    @JvmField var fields: List<FieldViewParam> = emptyList()

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubInsuredWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // All three buttons use one listener class and are told apart by the integer code passed
        // with this activity.
        binding.btnBack.setOnClickListener(EsubInsuredWorkClickListener(this, 0))
        binding.btnRetry.setOnClickListener(EsubInsuredWorkClickListener(this, 1))

        binding.rv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubInsuredWorkActivity.adapter
            addItemDecoration(DividerItem(this@EsubInsuredWorkActivity, DividerItemDecoration.VERTICAL, 16, R.color.divider))
            addItemDecoration(StartOffsetDividerItem(this@EsubInsuredWorkActivity, DividerItemDecoration.VERTICAL, 8, R.color.divider, 48))
            addItemDecoration(EndOffsetDividerItem(this@EsubInsuredWorkActivity, DividerItemDecoration.VERTICAL, 8, R.color.divider, 48))
        }

        // Save sends every field the page holds, shown or not, as the click listener reads them.
        binding.btnSubmit.setOnClickListener(EsubInsuredWorkClickListener(this, 2))
        // States arrive on the main thread in batches, and each batch is rendered in order. An
        // error from the stream shows a snackbar and, as RxJava specifies, ends the subscription,
        // so no later states are rendered.
        disposables.add(
            viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                (items as List<Any>).forEach { state ->
                    Timber.d("render ${state::class.java.simpleName}")
                    // Runs for every state before the branch, so any state other than Loading
                    // hides the loader.
                    showLoading(state is EsubInsuredWorkState.Loading)
                    when (state) {
                        is EsubInsuredWorkState.Error -> showSnackBar(state.error)
                        is EsubInsuredWorkState.SubmitField -> {
                            binding.errorContainer.isVisible = false
                            binding.scrollView.isVisible = true
                            fields = state.listFieldViewParam

                            // Only enabled fields reach the adapter; for example, ten fields with
                            // three disabled show seven rows.
                            adapter.submitList(fields.filter(FieldViewParam::isEnabled))
                        }

                        is EsubInsuredWorkState.Saved -> {
                            val intent = Intent().apply {
                                // The edited record goes back under the same key the screen was
                                // launched with.
                                putExtra("parcel_data", state.esub as Parcelable?)
                            }
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }

                        // Swaps the form for the error container, whose retry button uses the same
                        // listener class.
                        EsubInsuredWorkState.ErrorRetry -> {
                            binding.errorContainer.isVisible = true
                            binding.scrollView.isVisible = false
                        }

                        else -> {}
                    }
                }
            }, { e ->
                StringUtil.getErrorMessage(e as Throwable).let(::showSnackBar)
            }))

        // Runs after the subscription is in place, so the states that answer Init reach the render
        // code above.
        initData()
    }

    private fun initData() {
        intent?.let {
            // Without this extra, esub stays null: no Init is sent, edits are ignored and onResume
            // tracks nothing.
            if (it.hasExtra("parcel_data")) {
                esub = it.getParcelableExtra("parcel_data")
                esub?.let { viewModel.sendIntent(EsubInsuredWorkIntent.Init(it)) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume. A missing form type or plan code is sent as an empty
        // string.
        esub?.let { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-insured-employment_data",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "insured",
                    TrackerParamKey.SPAJ_FORM_TYPE to esub.spajFormType.orEmpty(),
                    TrackerParamKey.PLAN_CODE to esub.planCode.orEmpty()
                )
            )
        }
    }

    companion object {
        const val initialIndex = 0
    }


}
