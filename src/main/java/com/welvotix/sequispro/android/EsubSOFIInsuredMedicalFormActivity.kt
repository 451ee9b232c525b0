/*
 * Shows a paged medical questionnaire for one insured party of a SOFI e-submission, with one
 * fragment per form type in a ViewPager2 whose swiping is turned off. The activity reads its input
 * from the launching intent and asks the usecase which form types apply. It then builds the pager
 * and dispatches Init to the injected view model. Every later page move, button visibility, title
 * and save arrives back as lists of states, which are rendered on the main thread. Next and save
 * go through a shared item view model: the activity posts a verify event for the shown page and
 * forwards the page's verified result to the view model. On close, the activity returns the latest
 * SOFI with RESULT_OK only if a save state has arrived.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivityEsubSofiInsuredMedicalFormBinding
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormState
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident.EsubSOFIInsuredMedicalAccidentFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease.EsubSOFIInsuredMedicalCancerBrainDiseaseFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition.EsubSOFIInsuredMedicalConditionFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases.EsubSOFIInsuredMedicalCongenitalDefectsDiseasesFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease.EsubSOFIInsuredMedicalGeneticalDiseaseFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor.EsubSOFIInsuredMedicalDoctorFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability.EsubSOFIInsuredMedicalDisabilityFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease.EsubSOFIInsuredMedicalDiagnoseDiseaseFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker.EsubSOFIInsuredMedicalHeavySmokerFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health.EsubSOFIInsuredMedicalHealthFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids.EsubSOFIInsuredMedicalHivAidsFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity.EsubSOFIInsuredMedicalHighRiskActivityFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit.EsubSOFIInsuredMedicalHabitFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly.EsubSOFIInsuredMedicalWomenOnlyFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion.EsubSOFIInsuredMedicalWomenOnlyQuestionFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck.EsubSOFIInsuredMedicalPhysicalCheckFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.prematurebirth.EsubSOFIInsuredMedicalPrematureBirthFragment
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubSOFIInsuredMedicalFormActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or render can run; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var binding: ActivityEsubSofiInsuredMedicalFormBinding

    /**
     * Holds the latest submission: it is set from the intent, then replaced by SaveEsub or
     * FinishWithResult states, and it is what finishWithResult returns. While it is null, button
     * clicks are ignored, and so are verified results.
     */
    private var esubSOFI: EsubSOFI? = null
    private var formType: EsubSOFIInsuredMedicalFormType? = null
    private var insuredFormType: EsubSOFIInsuredFormType? = null
    /**
     * Set to true by SaveEsub or FinishWithResult and never reset. Only then does finishWithResult
     * set RESULT_OK, so closing without a save leaves the caller with the default result.
     */
    private var saved: Boolean = false

    /**
     * Resolved lazily from Koin on first use, which is the Init dispatch or a listener, not
     * construction.
     */
    private val viewModel: EsubSOFIInsuredMedicalFormViewModel by inject()
    /**
     * Scoped to this activity; it carries the verify request out through verifiedEvent and the
     * checked SOFI back through verifiedResult.
     */
    private val itemViewModel by viewModels<EsubSOFIInsuredMedicalFormItemViewModel>()

    /**
     * Copied from canSwitchPage. When it is false, system back closes the activity instead of
     * stepping to the previous page. The flag also travels with every ClickBack and
     * CurrentFormVerified intent.
     */
    private var backAllowed = true

    /**
     * Ordered page list, so pager position N shows formTypeList[N]. It stays empty until onCreate
     * fills it from the usecase.
     */
    private var formTypeList = emptyList<EsubSOFIInsuredMedicalFormType>()
    private val usecase: EsubSOFIUsecase by inject()

    /**
     * Creates pages in formTypeList order, and each page gets the same SOFI and insured form type.
     * onCreate passes the activity's own list here, so the constructor list and the list read in
     * createFragment are the same.
     */
    inner class ScreenSlidePagerAdapter(
        activity: EsubSOFIInsuredMedicalFormActivity,
        private val formTypeList: List<EsubSOFIInsuredMedicalFormType>,
        private val esubSOFI: EsubSOFI,
        private val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ) : FragmentStateAdapter(activity) {
        // Page count equals the number of applicable form types; if the usecase returns none, the
        // pager is empty.
        override fun getItemCount(): Int {
            return formTypeList.size
        }

        // The when is used as an expression, so it must cover every form type; a new enum value
        // without a branch fails to compile. Example: with formTypeList [HEALTH, BMIS], position 1
        // yields a BMIS fragment.
        override fun createFragment(position: Int): Fragment {
            val options = when (this@EsubSOFIInsuredMedicalFormActivity.formTypeList[position]) {
                EsubSOFIInsuredMedicalFormType.HEALTH -> EsubSOFIInsuredMedicalHealthFragment()
                EsubSOFIInsuredMedicalFormType.DISABILITY -> EsubSOFIInsuredMedicalDisabilityFragment()
                EsubSOFIInsuredMedicalFormType.ACCIDENT -> EsubSOFIInsuredMedicalAccidentFragment()
                EsubSOFIInsuredMedicalFormType.HIGH_RISH_ACTIVITY -> EsubSOFIInsuredMedicalHighRiskActivityFragment()
                EsubSOFIInsuredMedicalFormType.PHYSICAL_CHECK -> EsubSOFIInsuredMedicalPhysicalCheckFragment()
                EsubSOFIInsuredMedicalFormType.HIV_AIDS -> EsubSOFIInsuredMedicalHivAidsFragment()
                EsubSOFIInsuredMedicalFormType.BMIS -> EsubSOFIInsuredMedicalBMISFragment()
                EsubSOFIInsuredMedicalFormType.HABITS -> EsubSOFIInsuredMedicalHabitFragment()
                EsubSOFIInsuredMedicalFormType.DIAGNOSE_DISEASE -> EsubSOFIInsuredMedicalDiagnoseDiseaseFragment()
                EsubSOFIInsuredMedicalFormType.GENETICAL_DISEASE -> EsubSOFIInsuredMedicalGeneticalDiseaseFragment()
                EsubSOFIInsuredMedicalFormType.WOMEN_ONLY -> EsubSOFIInsuredMedicalWomenOnlyFragment()
                EsubSOFIInsuredMedicalFormType.PRIVATE_DOCTOR -> EsubSOFIInsuredMedicalDoctorFragment()
                EsubSOFIInsuredMedicalFormType.WOMENONLY_RIDER_EPCIP -> EsubSOFIInsuredMedicalWomenOnlyQuestionFragment()
                EsubSOFIInsuredMedicalFormType.MEDICAL_CONDITION -> EsubSOFIInsuredMedicalConditionFragment()
                EsubSOFIInsuredMedicalFormType.CANCER_BRAIN_DISEASE -> EsubSOFIInsuredMedicalCancerBrainDiseaseFragment()
                EsubSOFIInsuredMedicalFormType.HEAVY_SMOKER -> EsubSOFIInsuredMedicalHeavySmokerFragment()
                EsubSOFIInsuredMedicalFormType.CONGENITAL_DEFECTS_DISEASES -> EsubSOFIInsuredMedicalCongenitalDefectsDiseasesFragment()
                EsubSOFIInsuredMedicalFormType.PREMATURE_BIRTH -> EsubSOFIInsuredMedicalPrematureBirthFragment()
            }
            // Every page receives the same parcel under the key parcel_data, the same key the
            // activity itself reads from its intent.
            options.arguments = Bundle().apply {
                this.putParcelable("parcel_data", EsubSOFIInsuredMedicalFragmentParcelData(esubSOFI, esubSOFIInsuredFormType))
            }
            return options
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubSofiInsuredMedicalFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // close, next (the shown page checks its answers first), the previous page, and save
        binding.backButton.setOnClickListener { finishWithResult() }
        binding.nextButton.setOnClickListener { continueCurrentPage() }
        // Asks the view model to step back from the current index; the view model decides the
        // target page using backAllowed.
        binding.previousDataButton.setOnClickListener { esubSOFI?.let { viewModel.dispatch(EsubSOFIInsuredMedicalFormIntent.ClickBack(it, formTypeList, binding.viewPager.currentItem, backAllowed)) } }
        // Runs the same verify-then-dispatch flow as the next button.
        binding.previousFamilyDataButton.setOnClickListener { continueCurrentPage() }

        // When the shown page finishes verifying, the updated SOFI is forwarded with the current
        // index so the view model can save or move on. If esubSOFI or insuredFormType is still
        // null, the result is dropped.
        itemViewModel.verifiedResult.observe(this) { updated -> viewModel.dispatch(EsubSOFIInsuredMedicalFormIntent.CurrentFormVerified(esubSOFI ?: return@observe, updated, insuredFormType ?: return@observe, formTypeList, binding.viewPager.currentItem, backAllowed)) }
        // Each emission is a list of states, rendered one after another in order. A stream error
        // shows its message in a snackbar instead.
        compositeDisposable.add(viewModel.listen().observeOn(
            AndroidSchedulers.mainThread()).subscribe(
            { states -> (states as List<*>).forEach { render(it as EsubSOFIInsuredMedicalFormState) } },
            { e -> showSnackBar(StringUtil.getErrorMessage(e as Throwable), 0) }
        ))
        // Without parcel data, the activity closes at once and returns no result.
        val parcelData: EsubSOFIInsuredMedicalFormParcelData? = intent?.getParcelableExtra("parcel_data")
        if (parcelData == null) {
            finish()
            return
        }
        esubSOFI = parcelData.esubSOFI
        backAllowed = parcelData.canSwitchPage
        insuredFormType = parcelData
            .esubSOFIInsuredFormType
        formType = parcelData.esubSOFIInsuredMedicalFormType
        // Decides which pages exist, and in what order, for this SOFI and insured form type.
        formTypeList = usecase.getFormsForType(parcelData.esubSOFI, parcelData.esubSOFIInsuredFormType)
        val screenSlidePagerAdapter = ScreenSlidePagerAdapter(
            this,
            formTypeList,
            parcelData.esubSOFI,
            parcelData.esubSOFIInsuredFormType
        )
        // With swiping off, pages change only through SwipeToIndex states coming from the view
        // model.
        binding.viewPager.isUserInputEnabled = false
        // keep all the view pages in memory
        binding.viewPager.offscreenPageLimit = formTypeList.size
        binding.viewPager.adapter = screenSlidePagerAdapter
        // Init carries the starting medical form type, so the view model can choose the first
        // index to show.
        viewModel.dispatch(EsubSOFIInsuredMedicalFormIntent.Init(
            parcelData.esubSOFI,
            formTypeList,
            parcelData.esubSOFIInsuredMedicalFormType,
            parcelData.canSwitchPage
        ))
    }

    /**
     * On the first page, or when page switching is not allowed, back closes the activity and
     * returns the SOFI if it was saved. Otherwise the view model is asked to step back from the
     * current index.
     */
    override fun onBackPressed() {
        if (binding.viewPager.currentItem == DEFAULT_INDEX || !backAllowed) {
            finishWithResult()
        } else {
            esubSOFI?.let {
                viewModel.dispatch(EsubSOFIInsuredMedicalFormIntent.ClickBack(
                    esubSOFI = it,
                    medicalFormTypeList = formTypeList,
                    currentIdx = binding.viewPager.currentItem,
                    canSwitchPage = backAllowed
                ))
            }
        }
    }

    private fun render(state: EsubSOFIInsuredMedicalFormState) {
        // Timber.tag applies only to the next log call on this thread, which is the one that
        // follows.
        Timber.tag("kos")
        Timber.d("render ${state::class.java.simpleName}")
        // Evaluated for every state, so any non-Loading state hides the loading indicator.
        showLoading(state is EsubSOFIInsuredMedicalFormState.Loading)
        when (state) {
            is EsubSOFIInsuredMedicalFormState.Error -> showSnackBar(state.message, 0)
            is EsubSOFIInsuredMedicalFormState.SwipeToIndex -> {
                // Example: with 5 pages, index 4 labels the next button with the finish text, and
                // any lower index uses the next text.
                binding.viewPager.setCurrentItem(state.index, state.smoothScroll)
                binding.viewPager.adapter?.let {
                    val text = getString(
                        if (state.index == it.itemCount - 1) R.string.sofi_esub_finish_form
                        else R.string.sofi_esub_next
                    )
                    binding.nextButton.text = text
                }

            }
            is EsubSOFIInsuredMedicalFormState.SaveEsub -> {
                // Keeps the saved copy without closing, so a later back or close returns it with
                // RESULT_OK.
                esubSOFI = state.esubSOFI
                saved = true
            }
            is EsubSOFIInsuredMedicalFormState.FinishWithResult -> {
                // Stores the final copy and marks it saved before finishing, so finishWithResult
                // attaches it.
                esubSOFI = state.esubSOFI
                saved = true
                finishWithResult()
            }
            is EsubSOFIInsuredMedicalFormState.ShowButton -> {
                // Each flag maps to one button: back shows the previous-page button, saveContinue
                // shows next, and save shows previousFamilyDataButton.
                binding.previousDataButton.visibility = if (state.back) View.VISIBLE else View.GONE
                binding.nextButton.visibility = if (state.saveContinue) View.VISIBLE else View.GONE
                binding.previousFamilyDataButton.visibility = if (state.save) View.VISIBLE else View.GONE
            }
            is EsubSOFIInsuredMedicalFormState.ShowTitle -> {
                binding.titleText.text = state.title
            }
            else -> {}
        }
    }

    /**
     * Sets RESULT_OK with the SOFI under parcel_data only when a SOFI exists and a save state has
     * arrived; in every case the activity finishes.
     */
    private fun finishWithResult() {
        esubSOFI?.let {
            if (saved) {
                val intent = Intent()
                intent.putExtra("parcel_data", it)
                setResult(Activity.RESULT_OK, intent)
            }
        }
        finish()
    }

    /** The shown page checks its answers (verifiedEvent), then hands the updated SOFI back (verifiedResult). */
    private fun continueCurrentPage() {
        // The pager position picks the form type, because pages follow formTypeList's order.
        // Nothing is posted while esubSOFI is null.
        esubSOFI?.let { itemViewModel.verifiedEvent.value = EsubSOFIInsuredMedicalFormItemViewModel.ContinueData(formTypeList[binding.viewPager.currentItem], it) }
    }

    companion object {
        /**
         * Index of the first page; pressing back there closes the activity instead of dispatching
         * ClickBack.
         */
        const val DEFAULT_INDEX = 0
    }
}
