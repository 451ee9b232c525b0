/*
 * Runs a multi-step medical questionnaire for one Esub, with one pager page per pending form type,
 * and returns the possibly updated Esub to the caller. onCreate reads EsubMedicalFormParcelData
 * from the launching intent, builds the pages, subscribes to formViewModel and only then
 * dispatches Init. Continue and Save post ContinueData to the shared itemViewModel, and the page's
 * reply on continueEvents becomes a CurrentFormVerified intent. The view model answers with
 * batches of states that move the pager, set the title and buttons, or store a saved Esub.
 * finishWithResult sends that Esub back only after a save.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivityEsubMedicalFormBinding
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormIntent
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormParcelData
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormState
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident.EsubMedicalAccidentFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health.EsubMedicalHealthFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability.EsubMedicalDisabilityFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease.EsubMedicalGeneticalDiseaseFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod.EsubMedicalWaitingPeriodFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids.EsubMedicalHivAidsFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor.EsubMedicalDoctorFragment
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubMedicalFormActivity : BaseActivity() {

    /**
     * Injected through Koin; it receives every navigation intent and emits the state batches
     * rendered in onCreate.
     */
    private val formViewModel: EsubMedicalFormViewModel by inject()
    lateinit var binding: ActivityEsubMedicalFormBinding
    /**
     * Stays null until onCreate reads it from the intent, and every click handler does nothing
     * while it is null; SaveEsub and FinishWithResult states replace it.
     */
    private var esub: Esub? = null
    /**
     * Only SaveEsub and FinishWithResult set this to true, and finishWithResult sets a result only
     * when it is true.
     */
    var esubSaved = false
    /**
     * Comes from listPendingItems, and its indexes match pager positions, so viewPager.currentItem
     * is used directly as an index into it.
     */
    var formTypes = emptyList<EsubMedicalFormType>()

    private val esubGeneralUsecase: EsubGeneralUsecase by inject()

    /**
     * Activity-scoped instance whose navigationEvents and continueEvents carry requests and
     * replies between this activity and the shown page.
     */
    private val itemViewModel: EsubMedicalFormItemViewModel by viewModels()

    /**
     * Copied from canSwitchPage and passed with each intent; when false, a back press always
     * finishes instead of moving back a page.
     */
    var isEditable = true

    /**
     * If nothing was saved, no result is set, so the caller gets Android's default
     * RESULT_CANCELED.
     */
    fun finishWithResult() {
        esub?.let {
            if (esubSaved) {
                val resultIntent = Intent()
                resultIntent.putExtra("parcel_data", it)
                setResult(Activity.RESULT_OK, resultIntent)
            }
        }
        finish()
    }

    override fun onBackPressed() {
        // For example, on page 2 of an editable form this dispatches ClickBack with currentIdx 2
        // and the view model picks the page; on page 0, or when not editable, the activity
        // finishes.
        if (binding.viewPager.currentItem != DEFAULT_INDEX && isEditable) {
            esub?.let {
                formViewModel.dispatchIntent(
                    EsubMedicalFormIntent.ClickBack(
                        esub = it,
                        medicalFormTypeList = formTypes,
                        currentIdx = binding.viewPager.currentItem,
                        canSwitchPage = isEditable,
                    )
                )
            }

        } else {
            finishWithResult()
        }
    }

    /** A page's fragment, found by its class name; an empty page stands in for one not found. */
    private fun pageOf(className: String): Fragment =
        try { Class.forName(className).newInstance() as Fragment } catch (e: ClassNotFoundException) { Fragment() }

    /**
     * Asks the page at the current index to check its answers; both Continue and Save use this, so
     * the view model tells them apart by index.
     */
    private fun continueCurrentPage() {
        esub?.let {
            itemViewModel.navigationEvents.value =
                EsubMedicalFormItemViewModel.ContinueData(formTypes[binding.viewPager.currentItem], it)
        }
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }

    /**
     * The esub is captured when the adapter is built, so each page gets the Esub as it was in
     * onCreate, not later SaveEsub versions.
     */
    inner class ScreenSlidePagerAdapter(
        activity: EsubMedicalFormActivity,
        private val formTypeList: List<EsubMedicalFormType>,
        private val esub: Esub,
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = formTypeList.size // Number of pages

        /**
         * The when has no else branch, so every EsubMedicalFormType must map to a page; a new enum
         * value fails to compile until it is handled here.
         */
        override fun createFragment(position: Int): Fragment {

            return when (formTypes[position]) {

                EsubMedicalFormType.HEALTH -> EsubMedicalHealthFragment()
                EsubMedicalFormType.DISABILITY -> EsubMedicalDisabilityFragment()
                EsubMedicalFormType.ACCIDENT -> EsubMedicalAccidentFragment()
                EsubMedicalFormType.HIGH_RISK_ACTIVITY -> pageOf("com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity.EsubMedicalHighRiskActivityFragment")
                EsubMedicalFormType.PHYSICAL_CHECK -> pageOf("com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck.EsubMedicalPhysicalCheckFragment")
                EsubMedicalFormType.HIV_AIDS -> EsubMedicalHivAidsFragment()
                EsubMedicalFormType.BMIS -> com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis.EsubMedicalBMISFragment()
                EsubMedicalFormType.HABITS -> com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit.EsubMedicalHabitFragment()
                EsubMedicalFormType.DIAGNOSE_DISEASE -> pageOf("com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease.EsubMedicalDiagnoseDiseaseFragment")
                EsubMedicalFormType.GENETICAL_DISEASE -> EsubMedicalGeneticalDiseaseFragment()
                EsubMedicalFormType.WOMEN_ONLY -> com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly.EsubMedicalWomenOnlyFragment()
                EsubMedicalFormType.PRIVATE_DOCTOR -> EsubMedicalDoctorFragment()
                EsubMedicalFormType.WOMENONLY_RIDER_EPCIP -> com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip.EsubMedicalEPCIPFragment()
                EsubMedicalFormType.WAITING_PERIOD -> EsubMedicalWaitingPeriodFragment()
            }.apply {
                // Each page reads its Esub from arguments under "parcel_data", the same key used
                // for the activity's input and result.
                arguments = Bundle().apply {
                    putParcelable("parcel_data", esub)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubMedicalFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // the shown page checks its answers (navigationEvents), then hands the updated esub back (continueEvents)
        binding.btnContinue.setOnClickListener { continueCurrentPage() }

        binding.btnBack.setOnClickListener {
            esub?.let {
                formViewModel.dispatchIntent(
                    EsubMedicalFormIntent.ClickBack(
                        esub = it,
                        medicalFormTypeList = formTypes,
                        currentIdx = binding.viewPager.currentItem,
                        canSwitchPage = isEditable,
                    )
                )
            }
        }

        binding.btnSave.setOnClickListener { continueCurrentPage() }

        // The page's verified Esub is sent as newEsub next to the held oldEsub, and the view model
        // decides whether to save, move on or finish.
        itemViewModel.continueEvents.observe(this) { verified ->
            esub?.let {
                formViewModel.dispatchIntent(
                    EsubMedicalFormIntent.CurrentFormVerified(
                        oldEsub = it,
                        newEsub = verified.esub,
                        medicalFormTypeList = formTypes,
                        currentIdx = binding.viewPager.currentItem,
                        canSwitchPage = isEditable
                    )
                )
            }
        }

        // Each emission is a list of states applied in order; showLoading runs for every state, so
        // a batch [Loading, SwipeToIndex] shows the indicator and then hides it.
        formViewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                for (state in states as List<*>) {
                    Timber.tag("kos").d("render ${state!!::class.java.simpleName}")
                    showLoading(state is EsubMedicalFormState.Loading)

                    when (state) {
                        is EsubMedicalFormState.Error -> showSnackBar(state.error)
                        is EsubMedicalFormState.SwipeToIndex -> {
                            // Swiping is turned off in onCreate, so this is the only place pages
                            // change.
                            binding.viewPager.setCurrentItem(state.index, state.animate)
                            val adapter = binding.viewPager.adapter
                            adapter?.let {
                                // With four pages, index 3 shows the save label and indices 0 to 2
                                // show continue.
                                val txt = if (state.index == adapter.itemCount - 1) {
                                    getString(R.string.generic_save)
                                } else {
                                    getString(R.string.generic_continue)
                                }
                                binding.btnContinue.text = txt
                            }
                        }

                        is EsubMedicalFormState.SaveEsub -> {
                            // Stores the saved Esub and stays open; a later back press or finish
                            // returns it.
                            esub = state.esub
                            esubSaved = true
                        }

                        is EsubMedicalFormState.ShowButton -> {
                            // Each flag controls one button, so the view model can show Continue
                            // and Save at different points.
                            binding.btnBack.isVisible = state.back
                            binding.btnContinue.isVisible = state.saveContinue
                            binding.btnSave.isVisible = state.save
                        }

                        is EsubMedicalFormState.ShowTitle -> {
                            binding.tvTitle.text = state.title
                        }

                        is EsubMedicalFormState.FinishWithResult -> {
                            // Same storing as SaveEsub, followed by an immediate finish with the
                            // result.
                            esub = state.esub
                            esubSaved = true
                            finishWithResult()
                        }

                        else -> {}
                    }
                }
            }, { err ->
                showSnackBar(StringUtil.getErrorMessage(err as Throwable))
            })
            .also(compositeDisposable::add)

        val bundle = intent
        // A missing intent, missing extra, missing esub or missing form type ends the activity at
        // once, before any page is built.
        if (bundle != null) {
            val parcelData = bundle.getParcelableExtra<EsubMedicalFormParcelData>("parcel_data")
            if (parcelData != null) {

                // Read first so that every intent dispatched afterwards carries the same edit
                // flag.
                isEditable = parcelData.canSwitchPage
                val parcelEsub = parcelData.esub ?: run {
                    finish()
                    return
                }
                esub = parcelEsub

                val targetFormType = parcelData.esubMedicalFormType ?: run {
                    finish()
                    return
                }
                // Only pending form types become pages, so the page count depends on the Esub's
                // current state.
                formTypes = esubGeneralUsecase.listPendingItems(parcelEsub)

                binding.viewPager.also {

                    // Users cannot swipe; pages move only through SwipeToIndex states.
                    it.isUserInputEnabled = false
                    val pagerAdapter =
                        ScreenSlidePagerAdapter(this, formTypes, parcelEsub)
                    // Keeps every page alive off screen so entered answers persist;
                    // coerceAtLeast(1) is needed because ViewPager2 rejects a limit of 0, so an
                    // empty list gives 1.
                    it.offscreenPageLimit = formTypes.size.coerceAtLeast(1)
                    it.adapter = pagerAdapter
                }

                // The view model uses the target form type to choose the starting page and emits
                // the first title, buttons and swipe.
                formViewModel.dispatchIntent(
                    EsubMedicalFormIntent.Init(
                        esub = parcelEsub,
                        medicalFormTypeList = formTypes,
                        esubMedicalFormType = targetFormType,
                        canSwitchPage = isEditable,
                    )
                )
            } else {
                finish()
            }

        } else {
            finish()
        }


    }
}
