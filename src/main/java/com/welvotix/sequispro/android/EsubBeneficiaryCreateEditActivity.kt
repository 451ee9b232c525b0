/*
 * Shows a beneficiary's fields as an editable list, sends each edit and the save click to the view
 * model as intents, and renders the states it emits. The launching intent's "parcel_data" extra
 * drives the flow: it is stored in parcelData, sent as Init, and the view model answers with
 * SubmitField states holding the field list. Edits send OnFieldContentChange and the save button
 * sends ClickSave, both with the latest full field list. A Saved state returns its data as the
 * activity result under the same "parcel_data" key and closes the screen. The state subscription
 * is made before Init is sent.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivityEsubBeneficiaryCreateeditBinding
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.EsubBeneficiaryCreateEditIntent
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.EsubBeneficiaryCreateEditParcelData
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.EsubBeneficiaryCreateEditState
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.EsubBeneficiaryCreateEditViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.inject

class EsubBeneficiaryCreateEditActivity : BaseActivity(true) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private lateinit var binding: ActivityEsubBeneficiaryCreateeditBinding

    /**
     * Stays null until onCreate reads the launch extra; while null, both field edits and save
     * clicks are silently dropped by the ?.let guards.
     */
    private var parcelData: EsubBeneficiaryCreateEditParcelData? = null

    private val viewModel: EsubBeneficiaryCreateEditViewModel by inject()

    /**
     * The whole list from the last SubmitField state, disabled fields included, though the adapter
     * only shows the enabled ones; it is passed whole with each edit and save.
     */
    private var currentFields: List<FieldViewParam> = listOf()

    /**
     * Built at construction and tied to the activity's disposables, so its subscriptions are
     * cleared with the activity's own.
     */
    private val adapter = FieldAdapter(disposables, object: FieldViewParamCallback{
        override fun onValueChanged(index: Int, value: Any?) {
            parcelData?.esubBeneficiaryViewParam?.let { viewParam ->
                viewModel.processIntent(
                    EsubBeneficiaryCreateEditIntent.OnFieldContentChange(
                        viewParam,
                        currentFields,
                        index
                    )
                )
            }

        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEsubBeneficiaryCreateeditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.buttonCreateEditBack.setOnClickListener { finish() }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubBeneficiaryCreateEditActivity.adapter

            // add dividers
            addItemDecoration(DividerItem(
                this@EsubBeneficiaryCreateEditActivity,
                1,
                16,
                R.color.settings_subscription_bg
            ))
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubBeneficiaryCreateEditActivity,
                    1,
                    8,
                    R.color.settings_subscription_bg,
                    24 * 2
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubBeneficiaryCreateEditActivity,
                    1,
                    8,
                    R.color.settings_subscription_bg,
                    24 * 2
                )
            )
        }
        binding.buttonCreateEditSubmit.setOnClickListener {
            // Saved with the other beneficiaries of the list, whose designations may stand only once
            parcelData?.esubBeneficiaryViewParam?.let { viewModel.processIntent(EsubBeneficiaryCreateEditIntent.ClickSave(it, currentFields, parcelData?.listEsubBeneficiaryViewParam.orEmpty())) }
        }

        // States are rendered on the main thread and the subscription is kept in disposables. An
        // error on the stream shows a snackbar, and under RxJava rules it also ends the
        // subscription, so later states are no longer rendered.
        viewModel.listen().observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                // Wraps the single emitted state in a one-item list, so this loop runs once per
                // emission.
                listOf(it).forEach { state ->
                    Timber.d("render ${state.javaClass.simpleName}")
                    // Runs before the when, so every state other than Loading hides the indicator,
                    // Error and Saved included.
                    showLoading(state is EsubBeneficiaryCreateEditState.Loading)
                    when (state) {
                        is EsubBeneficiaryCreateEditState.Error -> {
                            showSnackBar(state.msg, 0)
                        }
                        is EsubBeneficiaryCreateEditState.SubmitField -> {
                            // Stored before filtering so the view model later gets every field
                            // back, not just the visible ones.
                            currentFields = state.fields
                            adapter.submitList(currentFields.filter { param -> param.isEnabled })
                        }
                        is EsubBeneficiaryCreateEditState.Saved -> {
                            // The result uses the same "parcel_data" key as the launch extra,
                            // carrying the saved data from the state.
                            val data = Intent()
                            data.putExtra("parcel_data", state.data)

                            setResult(Activity.RESULT_OK, data)
                            finish()
                        }

                        else -> {

                        }
                    }
                }
            },
            { th ->
                showSnackBar(StringUtil.getErrorMessage(th), 0)
            }
        ).let { disposables.add(it) }

        // Without this extra nothing is sent to the view model, so the list stays empty and edits
        // and save do nothing.
        if (intent != null && intent.hasExtra("parcel_data")) {
            parcelData =
                intent.getParcelableExtra<EsubBeneficiaryCreateEditParcelData>("parcel_data")
            parcelData?.let { viewModel.processIntent(EsubBeneficiaryCreateEditIntent.Init(it)) }
        }
    }

}
