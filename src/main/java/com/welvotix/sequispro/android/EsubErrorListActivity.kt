/*
 * Shows the validation errors of one Esub as a list and sends the user to the form screen where
 * each error can be corrected. The Esub arrives in the launch Intent under "parcel_data" and is
 * passed to the view model as a Reload intent. The view model's state stream fills the adapter.
 * Clicking an error picks a target Activity and extra from the error's module and first section,
 * then launches it for a result. An edited Esub that comes back replaces currentEsub and triggers
 * another Reload. When the screen closes, the latest Esub is returned to the caller if it differs
 * from the one received.
 */
package com.welvotix.sequispro.android

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubErrorlistBinding
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormParcelData
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError
import com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist.EsubErrorListAdapter
import com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist.EsubErrorListIntent
import com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist.EsubErrorListState
import com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist.EsubErrorListViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormParcelData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import timber.log.Timber

class EsubErrorListActivity : BaseActivity() {
    private lateinit var binding: ActivityEsubErrorlistBinding
    /**
     * Resolved from Koin on first access, not at construction, so the container is only touched
     * once onCreate subscribes to it or a result arrives.
     */
    private val viewModel: EsubErrorListViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EsubErrorListViewModel>()
    }

    /**
     * Snapshot of the Esub received at launch; finishWithResult compares against it to decide
     * whether anything changed.
     */
    private var initialEsub: Esub? = null
    /**
     * Latest Esub, replaced each time a form screen returns an edited copy; the click handler and
     * onResume read it.
     */
    private var currentEsub: Esub? = null

    // Takes the edited Esub back from the form screens and reloads the error list
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The same "parcel_data" key carries the Esub in, out to the form screens and
                // back, so every target screen must return its edited Esub under this key. A
                // result without it, or one not RESULT_OK, leaves the state untouched.
                val esub = result.data?.getParcelableExtra<Esub>("parcel_data")
                if (esub != null) {
                    currentEsub = esub
                    // The error list is rebuilt from the edited copy, so errors fixed on the form
                    // screen drop out of the list.
                    viewModel.sendIntent(EsubErrorListIntent.Reload(esub))
                }
            }
        }

    /**
     * Built during construction, before currentEsub is set, so the callback reads currentEsub only
     * at click time; a click while it is still null does nothing.
     */
    private val adapter: EsubErrorListAdapter = EsubErrorListAdapter(object : EsubErrorListAdapter.Callback {
        override fun onClick(esubError: EsubError) {
            val esub: Esub? = currentEsub
            if (esub != null) {

                // Picks the target screen from the module and, for most modules, errorSection1.
                // For example, PAYER with PAYMENT opens EsubPayerPaymentActivity. Any
                // module/section pair not listed throws from inside the click handler, so nothing
                // is launched.
                val nextActivityClass = when (esubError.errorModule) {
                    ErrorModule.POLICY_HOLDER -> {
                        when (esubError.errorSection1) {
                            ErrorSection.SELF_DATA -> {
                                // Targets are looked up by fully qualified class name at runtime,
                                // so renaming or moving any of these activities means updating
                                // these strings as well.
                                Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderSelfDataActivity")
                            }
                            ErrorSection.ADDRESS -> {
                                Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderAddressActivity")
                            }
                            ErrorSection.WORK -> {
                                Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderWorkActivity")
                            }
                            ErrorSection.TAX -> {
                                Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderTaxActivity")
                            }
                            ErrorSection.BANK -> {
                                Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderBankActivity")
                            }
                            ErrorSection.FAMILY_INFO -> {
                                Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderFamilyListActivity")
                            }
                            ErrorSection.OTHER -> {
                                Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderOtherActivity")
                            }
                            else -> {
                                throw Exception("invalid type")
                            }
                        }
                    }
                    ErrorModule.INSURED -> {
                        when (esubError.errorSection1) {
                            ErrorSection.SELF_DATA -> {
                                Class.forName("com.welvotix.sequispro.android.EsubInsuredSelfDataActivity")
                            }
                            ErrorSection.ADDRESS -> {
                                Class.forName("com.welvotix.sequispro.android.EsubInsuredAddressActivity")
                            }
                            ErrorSection.WORK -> {
                                Class.forName("com.welvotix.sequispro.android.EsubInsuredWorkActivity")
                            }
                            ErrorSection.FAMILY_INFO -> {
                                Class.forName("com.welvotix.sequispro.android.EsubInsuredFamilyListActivity")
                            }
                            else -> {
                                throw Exception("invalid type")
                            }
                        }
                    }
                    ErrorModule.PAYER -> {
                        when (esubError.errorSection1) {
                            ErrorSection.SELF_DATA -> {
                                Class.forName("com.welvotix.sequispro.android.EsubPayerSelfDataActivity")
                            }
                            ErrorSection.ADDRESS -> {
                                Class.forName("com.welvotix.sequispro.android.EsubPayerAddressActivity")
                            }
                            ErrorSection.WORK -> {
                                Class.forName("com.welvotix.sequispro.android.EsubPayerWorkActivity")
                            }
                            ErrorSection.TAX -> {
                                Class.forName("com.welvotix.sequispro.android.EsubPayerTaxActivity")
                            }
                            ErrorSection.BANK -> {
                                Class.forName("com.welvotix.sequispro.android.EsubPayerBankActivity")
                            }
                            ErrorSection.PAYMENT -> {
                                Class.forName("com.welvotix.sequispro.android.EsubPayerPaymentActivity")
                            }
                            else -> {
                                throw Exception("invalid type")
                            }
                        }
                    }
                    // Beneficiary errors open the list screen whatever their section is.
                    ErrorModule.BENEFICIARY -> {
                        Class.forName("com.welvotix.sequispro.android.EsubBeneficiaryListActivity")
                    }
                    ErrorModule.INVESTMENT -> {
                        when (esubError.errorSection1) {
                            ErrorSection.DIRECT_NONDIRECT -> {
                                Class.forName("com.welvotix.sequispro.android.EsubInvestmentDirectActivity")
                            }
                            else -> {
                                throw Exception("invalid type")
                            }
                        }
                    }
                    ErrorModule.INSURANCE_INFO -> {
                        when (esubError.errorSection1) {
                            ErrorSection.APPLIED_INSURANCE -> {
                                Class.forName("com.welvotix.sequispro.android.EsubInsuranceInfoAppliedActivity")
                            }
                            ErrorSection.REJECTED_INSURANCE -> {
                                Class.forName("com.welvotix.sequispro.android.EsubInsuranceInfoRejectedActivity")
                            }
                            else -> {
                                throw Exception("invalid type")
                            }
                        }
                    }
                    // Medical and agent-report errors share one form Activity each; the section is
                    // turned into a form type in the extra built below.
                    ErrorModule.MEDICAL -> {
                        Class.forName("com.welvotix.sequispro.android.EsubMedicalFormActivity")
                    }
                    ErrorModule.AGENT_REPORT -> {
                        Class.forName("com.welvotix.sequispro.android.EsubAgentReportFormActivity")
                    }
                    ErrorModule.ASSET -> {
                        Class.forName("com.welvotix.sequispro.android.EsubNewAssetListActivity")
                    }
                    else -> {
                        throw Exception("invalid type")
                    }
                }

                // Medical and agent-report screens get their form type together with the Esub and
                // a false flag; every other module's screen receives the bare Esub.
                val parcelExtra: Parcelable? = when (esubError.errorModule) {
                    ErrorModule.MEDICAL -> {
                        // Example: MEDICAL with HABITS becomes EsubMedicalFormParcelData(esub,
                        // HABITS, false) and is sent to EsubMedicalFormActivity. A medical section
                        // not listed here throws, even though the screen class was already chosen.
                        val medicalFormType = when (esubError.errorSection1) {
                            ErrorSection.HEALTH -> {
                                EsubMedicalFormType.HEALTH
                            }
                            ErrorSection.DISABILITY -> {
                                EsubMedicalFormType.DISABILITY
                            }
                            ErrorSection.ACCIDENT -> {
                                EsubMedicalFormType.ACCIDENT
                            }
                            ErrorSection.HIGH_RISH_ACTIVITY -> {
                                EsubMedicalFormType.HIGH_RISK_ACTIVITY
                            }
                            ErrorSection.PHYSICAL_CHECK -> {
                                EsubMedicalFormType.PHYSICAL_CHECK
                            }
                            ErrorSection.HIV_AIDS -> {
                                EsubMedicalFormType.HIV_AIDS
                            }
                            ErrorSection.BMIS -> {
                                EsubMedicalFormType.BMIS
                            }
                            ErrorSection.HABITS -> {
                                EsubMedicalFormType.HABITS
                            }
                            ErrorSection.DIAGNOSE_DISEASE -> {
                                EsubMedicalFormType.DIAGNOSE_DISEASE
                            }
                            ErrorSection.GENETICAL_DISEASE -> {
                                EsubMedicalFormType.GENETICAL_DISEASE
                            }
                            ErrorSection.WOMEN_ONLY -> {
                                EsubMedicalFormType.WOMEN_ONLY
                            }
                            ErrorSection.PRIVATE_DOCTOR -> {
                                EsubMedicalFormType.PRIVATE_DOCTOR
                            }
                            ErrorSection.WOMENONLY_RIDER_EPCIP -> {
                                EsubMedicalFormType.WOMENONLY_RIDER_EPCIP
                            }
                            ErrorSection.WAITING_PERIOD -> {
                                EsubMedicalFormType.WAITING_PERIOD
                            }
                            else -> {
                                throw Exception("invalid type")
                            }
                        }
                        EsubMedicalFormParcelData(esub, medicalFormType, false)
                    }
                    ErrorModule.AGENT_REPORT -> {
                        // Maps each agent-report section to the matching EsubAgentReportFormType;
                        // the variable name is shared with the medical branch above.
                        val medicalFormType = when (esubError.errorSection1) {
                            ErrorSection.RELATION -> {
                                EsubAgentReportFormType.RELATION
                            }
                            ErrorSection.MINDBODYHEALTHY -> {
                                EsubAgentReportFormType.MINDBODYHEALTHY
                            }
                            ErrorSection.DIRECT_MEETING -> {
                                EsubAgentReportFormType.DIRECT_MEETING
                            }
                            ErrorSection.INCORRECT_ANSWER -> {
                                EsubAgentReportFormType.INCORRECT_ANSWER
                            }
                            ErrorSection.CANCELLATION -> {
                                EsubAgentReportFormType.CANCELLATION
                            }
                            ErrorSection.EXAMINED_DATA -> {
                                EsubAgentReportFormType.EXAMINED_DATA
                            }
                            ErrorSection.ADDITIONAL_EXPLAIN -> {
                                EsubAgentReportFormType.ADDITIONAL_EXPLAIN
                            }
                            ErrorSection.IDENTITY_VALIDATE -> {
                                EsubAgentReportFormType.IDENTITY_VALIDATE
                            }
                            ErrorSection.DOMICILE -> {
                                EsubAgentReportFormType.DOMICILE
                            }
                            else -> {
                                throw Exception("invalid type")
                            }
                        }
                        EsubAgentReportFormParcelData(esub, medicalFormType, false)
                    }
                    else -> {
                        // Screens reached here read the Esub itself from "parcel_data".
                        esub
                    }
                }

                // Launching through resultLauncher routes the edited Esub back to the callback at
                // the top, which keeps currentEsub and the list in step.
                resultLauncher.launch(Intent(this@EsubErrorListActivity, nextActivityClass).apply {
                    putExtra("parcel_data", parcelExtra)
                })
            }
        }
    })

    /**
     * Back is sent to finishWithResult so that edits made on the form screens reach the caller
     * instead of being dropped.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        finishWithResult()
    }

    private fun finishWithResult() {
        // Kotlin's != uses equals, so whether a result is sent depends on Esub's equality. If
        // nothing changed, the Activity finishes without setting a result, and the caller sees the
        // default cancelled result.
        if (initialEsub != currentEsub && currentEsub != null) {
            val resultData: Intent = Intent()
            resultData.putExtra("parcel_data", currentEsub)
            setResult(Activity.RESULT_OK, resultData)
        }
        finish()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubErrorlistBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This view closes the screen just as back does, returning any edited Esub.
        binding.textView.setOnClickListener { finishWithResult() }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubErrorListActivity.adapter

            // Three decorations are stacked on the list, and RecyclerView draws them in the order
            // they are added here.
            addItemDecoration(
                DividerItem(
                    this@EsubErrorListActivity,
                    1,
                    20,
                    R.color.color_grey_for_divider,
                    1,
                    2131100302
                )
            )

            addItemDecoration(StartOffsetDividerItem(
                this@EsubErrorListActivity, 1, 10, R.color.color_grey_for_divider
            ))
            addItemDecoration(EndOffsetDividerItem(
                this@EsubErrorListActivity, 1, 10, R.color.color_grey_for_divider
            ))
        }

        // States arrive as lists and are applied on the main thread. The subscription is stored in
        // disposables along with the others.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                for (state in list) {
                    Timber.d("render ${state.javaClass.simpleName}")
                    // Runs for every state before the branch, so the loading indicator is shown
                    // only while the latest state is Loading and any other state hides it.
                    showLoading(state is EsubErrorListState.Loading)
                    when (state) {
                        is EsubErrorListState.Error -> {
                            showSnackBar(state.error, 0)
                        }
                        is EsubErrorListState.Loading -> {
                        }
                        is EsubErrorListState.ShowData -> {
                            // The adapter receives the full error list on every ShowData state.
                            adapter.submitList(state.listEsubError)
                        }
                    }
                }
            }, {
                // Under RxJava's rules an error ends the stream, so after this message no further
                // states are rendered for this screen instance.
                val errorMessage = StringUtil.getErrorMessage(it)
                showSnackBar(errorMessage, 0)
            }).let { disposables.add(it) }

        // Both snapshots start as the same object, so finishWithResult returns nothing unless a
        // form screen later sends back a changed Esub. If the extra is missing or null, no Reload
        // is sent and clicks do nothing.
        intent?.let { intent ->
            if (intent.hasExtra("parcel_data")) {
                val esub = intent.getParcelableExtra<Esub>("parcel_data")
                initialEsub = esub
                currentEsub = esub
                if (esub != null) {
                    viewModel.sendIntent(EsubErrorListIntent.Reload(esub))
                }
            }
        }
    }

    /**
     * Logs a screen view each time the screen becomes visible again, including after returning
     * from a form screen, but only once an Esub is known.
     */
    override fun onResume() {
        super.onResume()
        val esub = currentEsub
        if (esub != null) {
            logScreenView(esub)
        }
    }

    /**
     * Sends a screen-view event tagged with the Esub's form type and plan code; null values go out
     * as empty strings.
     */
    private fun logScreenView(esub: Esub) {
        Timber.tag("kos")
        Timber.d("EsubErrorListActivity logScreenView")
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-index-error_list",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "index",
                TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
            )
        )
    }

    companion object {
        private val requestCode: Int = 0
    }
}
