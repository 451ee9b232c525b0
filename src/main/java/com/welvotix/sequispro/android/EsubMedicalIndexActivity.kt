/*
 * Shows the medical-history form types of one Esub as a list and opens the matching form when an
 * item is tapped. The Esub arrives in the launching intent and is passed to the view model for a
 * reload, whose state stream fills the list, toggles the loader and shows errors. An OK result
 * from a form replaces the held Esub, flags it as changed and reloads the list. Back and Up both
 * finish through one path that hands the updated Esub back to the caller only if some form
 * reported a change.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubMedicalIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormParcelData
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex.EsubMedicalIndexIntent
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex.EsubMedicalIndexState
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex.EsubMedicalIndexViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubMedicalIndexActivity : BaseActivity() {

    private lateinit var binding: ActivityEsubMedicalIndexBinding
    private val viewModel by inject<EsubMedicalIndexViewModel>()

    /**
     * Clicks do nothing while no Esub is held, for example when the launching intent carried no
     * extra.
     */
    private val adapter = EsubIndexAdapter(object : EsubIndexAdapter.Callback {
        override fun onItemClick(param: EsubIndexViewParam) {
            esub?.let { esub ->
                // Failures while opening the form are ignored
                try {
                    resultLauncher.launch(Intent(this@EsubMedicalIndexActivity, Class.forName("com.welvotix.sequispro.android.EsubMedicalFormActivity")).apply {
                        // The form type is looked up by the enum constant name held in the item's
                        // formType, so that string must match an EsubMedicalFormType name exactly.
                        putExtra(EXTRA_PARCEL_DATA, EsubMedicalFormParcelData(esub, EsubMedicalFormType.valueOf(param.formType), true))
                    })
                } catch (e: Exception) {
                }
            }
        }
    })

    /**
     * Registered as a property initializer so it exists before the activity is started, which the
     * result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The flag is set on any OK result, even one with no Esub extra, so the caller may get
            // the Esub held before the form was opened.
            hasChanges = true
            result.data?.getParcelableExtra<Esub>(EXTRA_PARCEL_DATA)?.let {
                esub = it
                viewModel.dispatch(EsubMedicalIndexIntent.Reload(it))
            }
        }
    }

    /**
     * With no change or no Esub, no result is set, and the caller receives the platform default of
     * RESULT_CANCELED.
     */
    private fun finishWithResult() {
        esub?.takeIf { hasChanges }?.let {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(EXTRA_PARCEL_DATA, it)
            })
        }
        finish()
    }

    /**
     * Filled from the intent in onCreate and replaced by each OK form result; it is the copy
     * returned to the caller.
     */
    private var esub: Esub? = null
    /**
     * Stays true for the rest of the activity once any form returns OK.
     */
    private var hasChanges = false

    /**
     * Routed through finishWithResult so back gives the same result as the toolbar Up button.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubMedicalIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@EsubMedicalIndexActivity, RecyclerView.VERTICAL, false)
            adapter = this@EsubMedicalIndexActivity.adapter
            addItemDecoration(
                DividerItem(this@EsubMedicalIndexActivity, 1, 20, 2131100339, 1, 2131100302)
            )
            addItemDecoration(
                StartOffsetDividerItem(this@EsubMedicalIndexActivity, 1, 10, 2131100339)
            )
            addItemDecoration(
                EndOffsetDividerItem(this@EsubMedicalIndexActivity, 1, 10, 2131100339)
            )
        }

        // Each emission is a list of states, rendered in order on the main thread.
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.forEach { state ->
                    Timber.tag("kos")
                    Timber.d("render ${state::class.java.simpleName}")
                    // Called for every state, so any state other than Loading hides the loader.
                    showLoading(state is EsubMedicalIndexState.Loading)
                    when (state) {
                        is EsubMedicalIndexState.Error -> {
                            showSnackBar(state.error, 0)
                        }
                        is EsubMedicalIndexState.ShowData -> {
                            adapter.submitList(state.items)
                        }
                        else -> {
                        }
                    }
                }
            }, { error ->
                showSnackBar(StringUtil.getErrorMessage(error), 0)
            })
        // Added to the base class's composite so the subscription can be disposed with the
        // activity.
        compositeDisposable.add(disposable)

        if (intent != null) {
            // If the extra is missing, no reload is sent and the list stays empty.
            esub = intent.getParcelableExtra<Esub>(EXTRA_PARCEL_DATA)
            esub?.let {
                viewModel.dispatch(EsubMedicalIndexIntent.Reload(it))
            }
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishWithResult()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on every resume, including the return from a form, so a screen view is tracked each
     * time the index comes back into view.
     */
    override fun onResume() {
        super.onResume()
        esub?.let {
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-index",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType.orEmpty()),
                TrackerParamKey.PLAN_CODE to (it.planCode.orEmpty())
            ))
        }
    }

    companion object {
        /**
         * One key serves the incoming Esub, the data sent to the form, the form's returned Esub
         * and this screen's own result.
         */
        private const val EXTRA_PARCEL_DATA = "parcel_data"
    }
}
