/*
 * Hosts a form of agent-report pages in a non-swipeable pager for the insurance data it gets
 * through the "parcel_data" extra, and returns the edited data as a result. Button clicks ask the
 * shown page to check its answers through the shared item view model. The page's update is then
 * passed to the intent-based view model, which controls the flow. States that come back on the
 * main thread move the pager, set the buttons and title, store saved data and finish the screen. A
 * result is set only after the view model has reported saved data.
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
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivityEsubSofiInsuredAgentreportFormBinding
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormState
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting.EsubSOFIInsuredAgentReportDirectMeetingFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The view model is injected with Koin, while the item view model is scoped to this activity so
 * every page fragment shares the same instance.
 */
class EsubSOFIInsuredAgentReportFormActivity : BaseActivity() {
    lateinit var binding: ActivityEsubSofiInsuredAgentreportFormBinding

    private val viewModel: EsubSOFIInsuredAgentReportFormViewModel by inject()

    private var esubSOFI: EsubSOFI? = null
    private var formType: EsubSOFIInsuredFormType? = null
    /**
     * Becomes true once the view model reports a save; until then, leaving the screen sets no
     * result, so the caller gets the default cancelled result.
     */
    private var hasResult: Boolean = false

    private var formTypeList: List<EsubSOFIInsuredAgentReportFormType> = emptyList()
    private val itemViewModel:
            EsubSOFIInsuredAgentReportFormItemViewModel by viewModels()

    private var backEnabled: Boolean = true

    /**
     * On the first page, or when page switching is off, back closes the screen. Otherwise the view
     * model decides which page to move back to. If no data is loaded, back from a later page does
     * nothing.
     */
    override fun onBackPressed() {
        if (!(binding.viewPager.currentItem != INITIAL_PAGE && backEnabled)) {
            finishWithResult()
            return
        }
        esubSOFI?.let {
            viewModel.dispatch(
                EsubSOFIInsuredAgentReportFormIntent.ClickBack(
                    esubSOFI = it,
                    agentReportFormTypeList = formTypeList,
                    currentIdx = binding.viewPager.currentItem,
                    canSwitchPage = backEnabled,
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubSofiInsuredAgentreportFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The close text goes through the same back logic, so on a later page it steps back
        // instead of closing.
        binding.tvClose.setOnClickListener {
            onBackPressed()
        }
        binding.btnSaveContinue.setOnClickListener { continueCurrentPage() }
        binding.btnBack.setOnClickListener {
            esubSOFI?.let {
                viewModel.dispatch(
                    EsubSOFIInsuredAgentReportFormIntent.ClickBack(
                        esubSOFI = it,
                        agentReportFormTypeList = formTypeList,
                        currentIdx = binding.viewPager.currentItem,
                        canSwitchPage = backEnabled,
                    )
                )
            }
        }
        binding.btnSave.setOnClickListener { continueCurrentPage() }

        // Each page hands back its updated data here. The view model gets both the old and the new
        // data together with the current position. Nothing happens until onCreate has read the
        // parcel into esubSOFI and formType.
        itemViewModel.continueLiveData.observe(this) { updatedEsubSOFI ->
            val old = esubSOFI ?: return@observe
            val insuredFormType = formType ?: return@observe
            viewModel.dispatch(
                EsubSOFIInsuredAgentReportFormIntent.CurrentFormVerified(
                    old, updatedEsubSOFI, insuredFormType, formTypeList, binding.viewPager.currentItem, backEnabled)
            )
        }

        // The subscription starts before the parcel is read, so states emitted by Init below are
        // not missed. Under RxJava, an error ends the stream after the snackbar, and no later
        // states are rendered.
        val disposable: Disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                state.forEach {
                    render(it)
                }
            }, {
                val msg = StringUtil.getErrorMessage(it)
                showSnackBar(msg, 0)
            })
        compositeDisposable.add(disposable)

        val parcelData =
            intent?.getParcelableExtra<EsubSOFIInsuredAgentReportFormParcelData>("parcel_data")
        // A launch without parcel data closes the screen at once and sets no result.
        if (parcelData == null) {
            finish()
            return
        }

        esubSOFI = parcelData.esubSOFI
        formType = parcelData.esubSOFIInsuredFormType
        backEnabled = parcelData.canSwitchPage

        // The page order follows the enum's declaration order. Page indexes, button lookups and
        // view model indexes all depend on this list.
        formTypeList = EsubSOFIInsuredAgentReportFormType.values().toList()

        // Swiping is off, so pages change only through SwipeToIndex states.
        binding.viewPager.isUserInputEnabled = false
        val pagerAdapter =
            ScreenSlidePagerAdapter(
                this,
                formTypeList,
                parcelData.esubSOFI,
                parcelData.esubSOFIInsuredFormType,
            )
        // The limit is set to the page count, which keeps the entered answers of pages that are
        // not shown.
        binding.viewPager.offscreenPageLimit = formTypeList.size
        binding.viewPager.adapter = pagerAdapter

        // Dispatched after the adapter is attached, so a SwipeToIndex from Init has pages to move
        // to. The starting page comes from the parcel's agent-report form type.
        viewModel.dispatch(
            EsubSOFIInsuredAgentReportFormIntent.Init(
                esubSOFI = parcelData.esubSOFI,
                esubSOFIInsuredFormType = parcelData.esubSOFIInsuredFormType,
                agentReportFormTypeList = formTypeList,
                esubSOFIInsuredAgentReportFormType = parcelData.esubSOFIInsuredAgentReportFormType,
                canSwitchPage = backEnabled,
            )
        )
    }

    private fun render(state: EsubSOFIInsuredAgentReportFormState) {
        // Timber applies this tag only to the next log call, the debug line below.
        Timber.tag("kos")
        Timber.d("render " + state.javaClass.simpleName)
        // Every state other than Loading hides the indicator, so each rendered state clears a
        // leftover spinner.
        showLoading(state is EsubSOFIInsuredAgentReportFormState.Loading)
        when (state) {
            is EsubSOFIInsuredAgentReportFormState.Error -> {
                showSnackBar(state.error, 0)
            }
            is EsubSOFIInsuredAgentReportFormState.FinishWithResult -> {
                // The view model's final data replaces the stored copy before finishing, so the
                // returned result carries it.
                esubSOFI = state.esubSOFI
                hasResult = true
                finishWithResult()
            }
            is EsubSOFIInsuredAgentReportFormState.Loading -> {
                // loading indicator is already updated above
            }
            is EsubSOFIInsuredAgentReportFormState.SaveEsubInsured -> {
                // The screen stays open. The saved data is only marked as the result for a later
                // close or back.
                esubSOFI = state.esubSOFI
                hasResult = true
            }
            is EsubSOFIInsuredAgentReportFormState.ShowButton -> {
                binding.btnBack.isVisible = state.back
                binding.btnSaveContinue.isVisible = state.saveContinue
                binding.btnSave.isVisible = state.save
            }
            is EsubSOFIInsuredAgentReportFormState.ShowTitle -> {
                binding.tvTitle.text = state.title
            }
            is EsubSOFIInsuredAgentReportFormState.SwipeToIndex -> {
                // The when in createFragment has nine branches, so there are nine pages. At index
                // 8 (itemCount 9 minus 1) the main button reads submit; on indexes 0 to 7 it reads
                // next.
                val index = state.index
                binding.viewPager.setCurrentItem(index, state.smoothScroll)
                binding.viewPager.adapter?.let {
                    val title = getString(
                        if (index == it.itemCount - 1)
                            R.string.gn_submit else R.string.gn_next_
                    )
                    binding.btnSaveContinue.text = title
                }
            }
        }
    }

    private fun finishWithResult() {
        // Without a reported save, the result is left unset and Android returns RESULT_CANCELED.
        if (esubSOFI != null && hasResult) {
            val intent = Intent()
            intent.putExtra("parcel_data", esubSOFI)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Builds one fragment per form type, in list order, and gives each the data from the launching
     * parcel.
     */
    private inner class ScreenSlidePagerAdapter(
        activity: EsubSOFIInsuredAgentReportFormActivity,
        private val formTypeList: List<EsubSOFIInsuredAgentReportFormType>,
        private val esubSOFI: EsubSOFI,
        private val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
    ) : FragmentStateAdapter(activity) {

        /**
         * The page count matches formTypeList, so each pager position is a valid index into that
         * list.
         */
        override fun getItemCount(): Int = formTypeList.size

        override fun createFragment(position: Int): Fragment {
            // This reads the activity's list, which is the same list passed to this adapter in
            // onCreate.
            val fragment = when (this@EsubSOFIInsuredAgentReportFormActivity.formTypeList[position]) {
                EsubSOFIInsuredAgentReportFormType.RELATION -> {
                    pageOf("relation.EsubSOFIInsuredAgentReportRelationFragment")
                }
                EsubSOFIInsuredAgentReportFormType.MINDBODYHEALTHY -> {
                    pageOf("mindbodyhealth.EsubSOFIInsuredAgentReportMindBodyHealthFragment")
                }
                // The direct-meeting page is built directly, while the other pages are looked up
                // by name through pageOf.
                EsubSOFIInsuredAgentReportFormType.DIRECT_MEETING -> {
                    EsubSOFIInsuredAgentReportDirectMeetingFragment()
                }
                EsubSOFIInsuredAgentReportFormType.INCORRECT_ANSWER -> {
                    pageOf("incorrectanswer.EsubSOFIInsuredAgentReportIncorrectAnswerFragment")
                }
                EsubSOFIInsuredAgentReportFormType.CANCELLATION -> {
                    pageOf("cancellation.EsubSOFIInsuredAgentReportCancellationFragment")
                }
                EsubSOFIInsuredAgentReportFormType.EXAMINED_DATA -> {
                    pageOf("examineddata.EsubSOFIInsuredAgentReportExaminedDataFragment")
                }
                EsubSOFIInsuredAgentReportFormType.ADDITIONAL_EXPLAIN -> {
                    pageOf("additionalexplain.EsubSOFIInsuredAgentReportAdditionalExplainFragment")
                }
                EsubSOFIInsuredAgentReportFormType.IDENTITY_VALIDATE -> {
                    pageOf("identityvalidate.EsubSOFIInsuredAgentReportIdentityValidateFragment")
                }
                EsubSOFIInsuredAgentReportFormType.DOMICILE -> {
                    pageOf("domicile.EsubSOFIInsuredAgentReportDomicileFragment")
                }
            }
            // Every page gets the data as it was at launch, not the later updates stored in the
            // activity's esubSOFI.
            fragment.arguments = Bundle().apply {
                putParcelable(
                    "parcel_data",
                    EsubSOFIInsuredAgentReportFragmentParcelData(
                        esubSOFI = esubSOFI,
                        esubSOFIInsuredFormType = esubSOFIInsuredFormType,
                    )
                )
            }
            return fragment
        }

    }

    /** A page's fragment, found by its class name; an empty page stands in for one not found. */
    private fun pageOf(name: String): Fragment = try {
        // The name is appended to this package, and the class's no-argument constructor is used.
        // Only ClassNotFoundException is caught, so a class that is found but is not a Fragment
        // still fails at the cast.
        Class.forName("com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.$name").newInstance() as Fragment
    } catch (e: ClassNotFoundException) { Fragment() }

    /** The shown page checks its answers (resultLiveData), then hands the updated SOFI back (continueLiveData). */
    private fun continueCurrentPage() {
        // The current pager position picks the form type, so the page being shown is the one that
        // receives the request. Nothing is sent if no data is loaded.
        esubSOFI?.let { itemViewModel.resultLiveData.value = EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData(formTypeList[binding.viewPager.currentItem], it) }
    }

    companion object {
        /**
         * Back from this page index closes the screen instead of stepping back.
         */
        const val INITIAL_PAGE = 0
    }
}
