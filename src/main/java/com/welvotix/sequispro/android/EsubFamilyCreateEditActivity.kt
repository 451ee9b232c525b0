/*
 * Hosts a form for creating or editing one family entry. It reads a parcel from the launching
 * Intent, sends Init to the view model, and shows the enabled fields the view model returns in a
 * RecyclerView. Each field edit goes back to the view model with the stored field list and the
 * changed index. The view model answers through a state stream that the activity renders on the
 * main thread. A Saved state hands the entry back to the caller and closes the screen, and every
 * resume logs a screen view.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivityEsubFamilyCreateeditBinding
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditIntent
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditParcelData
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditState
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import timber.log.Timber

import org.koin.android.ext.android.inject

class EsubFamilyCreateEditActivity : BaseActivity(true) {
    companion object {
        const val defaultFlag = 0
    }

    private lateinit var binding: ActivityEsubFamilyCreateeditBinding
    /**
     * Stays null until onCreate reads the launching Intent; while it is null, field edits are
     * dropped and onResume tracks nothing.
     */
    @JvmField var parcelData: EsubFamilyCreateEditParcelData? = null
    val viewModel: EsubFamilyCreateEditViewModel by inject()
    /**
     * Holds the whole list from the latest SubmitField, disabled fields included, and this full
     * list is what each field change sends back.
     */
    @JvmField var fieldValues: List<FieldViewParam> = listOf()
    private val adapter = FieldAdapter(
        disposables,
        object : FieldViewParamCallback {
            override fun onValueChanged(
                index: Int,
                value: Any?,
            ) {
                // Either early return drops the edit silently, for example when the Intent carried
                // no parcel or the parcel has no entry.
                val parcel = parcelData ?: return
                val esubFamilyViewParam = parcel.esubFamilyViewParam ?: return
                viewModel.sendIntent(
                    EsubFamilyCreateEditIntent.OnFieldContentChange(
                        esubFamilyViewParam,
                        fieldValues,
                        index,
                    ),
                )
            }
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubFamilyCreateeditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The same listener class serves both buttons; the integer, 0 here and 1 for save, is what
        // tells them apart.
        binding.backButton.setOnClickListener(EsubFamilyCreateEditClickListener(this, 0))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubFamilyCreateEditActivity.adapter
            // Three vertical decorations are stacked on the list: one 16 thick and two 8 thick,
            // all in the theme divider colour.
            addItemDecoration(
                DividerItem(
                    context = this@EsubFamilyCreateEditActivity,
                    orientation = RecyclerView.VERTICAL,
                    thickness = 16,
                    color = R.color.theme_divider,
                ),
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    context = this@EsubFamilyCreateEditActivity,
                    orientation = RecyclerView.VERTICAL,
                    thickness = 8,
                    color = R.color.theme_divider,
                ),
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    context = this@EsubFamilyCreateEditActivity,
                    orientation = RecyclerView.VERTICAL,
                    thickness = 8,
                    color = R.color.theme_divider,
                ),
            )
        }
        binding.saveButton.setOnClickListener(EsubFamilyCreateEditClickListener(this, 1))

        // The subscription is made before Init is sent further down, so the states Init produces
        // already have an observer.
        viewModel
            .listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { states ->
                    states.forEach { state ->
                        Timber.d("render ${state::class.java.simpleName}")
                        // Every rendered state sets the loading indicator, so any non-Loading
                        // state, including Error, hides it.
                        showLoading(state is EsubFamilyCreateEditState.Loading)
                        when (state) {
                            is EsubFamilyCreateEditState.Error -> showSnackBar(state.error, 0)
                            is EsubFamilyCreateEditState.SubmitField -> {
                                // The full list is kept for later change intents, while the
                                // adapter receives only the enabled fields.
                                fieldValues = state.listFieldViewParam
                                val fields =
                                    fieldValues.filter {
                                        it.isEnabled
                                    }
                                adapter.submitList(fields)
                            }

                            is EsubFamilyCreateEditState.Saved -> {
                                val intent =
                                    Intent().apply {
                                        // The result uses the same "parcel_data" key as the input,
                                        // but it carries the entry view param rather than the
                                        // whole parcel type.
                                        putExtra("parcel_data", state.esubFamilyViewParam)
                                    }
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                            is EsubFamilyCreateEditState.Loading -> Unit
                        }
                    }
                },
                { error ->
                    val errorMessage = StringUtil.getErrorMessage(error)
                    // Under RxJava, onError ends the subscription, so no state after this error is
                    // rendered for the rest of the activity's life.
                    showSnackBar(errorMessage, 0)
                },
            ).also { disposables.add(it) }

        // Without the extra, parcelData stays null and the view model never receives Init.
        intent ?: return
        if (!intent.hasExtra("parcel_data")) return
        parcelData =
            intent.getParcelableExtra<EsubFamilyCreateEditParcelData>(
                "parcel_data",
            )
        val parcel = parcelData ?: return
        val esubFamilyViewParam = parcel.esubFamilyViewParam ?: return
        viewModel.sendIntent(
            EsubFamilyCreateEditIntent.Init(
                esubFamilyViewParam,
            ),
        )
    }

    override fun onResume() {
        super.onResume()

        val parcel = parcelData ?: return
        // If the entry itself is null, every safe-call comparison below is true, so a missing
        // entry also counts as new.
        val esubFamilyViewParam = parcel.esubFamilyViewParam
        // A family entry without any filled value is a new one
        val isNewEntry =
            esubFamilyViewParam?.relationName == null &&
                esubFamilyViewParam?.relationCode == null &&
                esubFamilyViewParam?.age == null &&
                esubFamilyViewParam?.conditionName == null &&
                esubFamilyViewParam?.conditionCode == null &&
                esubFamilyViewParam?.diseaseName == null &&
                esubFamilyViewParam?.diseaseAge == null

        // The screen name depends on role and newness. A POLICY_HOLDER entry with all seven values
        // null gives "sales_spaj-policy_holder-family-form". An INSURED entry with only age set
        // gives "sales_spaj-insured-family-edit". Any other role gives an empty name and an empty
        // subcategory. The event is sent again on every resume, not only the first one.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
                buildMap {
                    val screenName =
                        when (parcel.trackerData.role) {
                            Role.POLICY_HOLDER ->
                                when (isNewEntry) {
                                    true -> "sales_spaj-policy_holder-family-form"
                                    false -> "sales_spaj-policy_holder-family-edit"
                                }
                            Role.INSURED ->
                                when (isNewEntry) {
                                    true -> "sales_spaj-insured-family-form"
                                    false -> "sales_spaj-insured-family-edit"
                                }
                            else -> ""
                        }

                    put(TrackerParamKey.SCREENNAME, screenName)
                    put(TrackerParamKey.SCREENCATEGORY, "sales_spaj")
                    put(
                        TrackerParamKey.SCREENSUBCATEGORY,
                        when (parcel.trackerData.role) {
                            Role.POLICY_HOLDER -> "policy_holder"
                            Role.INSURED -> "insured"
                            else -> ""
                        },
                    )
                    // The form type and plan code are passed through from the parcel's tracker
                    // data unchanged.
                    put(TrackerParamKey.SPAJ_FORM_TYPE, parcel.trackerData.spajFormType)
                    put(TrackerParamKey.PLAN_CODE, parcel.trackerData.planCode)
                },
        )
    }
}
