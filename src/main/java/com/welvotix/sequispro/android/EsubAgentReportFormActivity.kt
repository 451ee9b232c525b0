/*
 * Runs a multi-page agent report form for one esub record in a ViewPager2 that holds one fragment
 * per EsubAgentReportFormType value. Taps and back presses become intents dispatched to the view
 * model. The lists of states it emits then set the page, the button visibility, the title and the
 * saved record. A save first goes through the shared item view model: stateLiveData asks the shown
 * page to check itself, and its answer on continueLiveData is sent on as CurrentFormVerified. The
 * launching intent must carry "parcel_data", and a RESULT_OK result is set only after the view
 * model reports a save.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivityEsubAgentreportFormBinding
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormIntent
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormParcelData
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormState
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation.EsubAgentReportCancellationFragment
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting.EsubAgentReportDirectMeetingFragment
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata.EsubAgentReportExaminedDataFragment
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer.EsubAgentReportIncorrectAnswerFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.get

class EsubAgentReportFormActivity : BaseActivity() {
    lateinit var binding: ActivityEsubAgentreportFormBinding
    /**
     * The record being edited, replaced by SaveEsub and FinishWithResult states; while it is null,
     * the back and save actions dispatch nothing.
     */
    private var esub: Esub? = null
    /**
     * Set only by SaveEsub or FinishWithResult states, and it decides whether finishWithResult
     * returns a result.
     */
    private var esubSaved: Boolean = false
    /**
     * Resolved from Koin on first use, unlike itemViewModel, which is scoped to this activity by
     * viewModels so that its pages can reach the same instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EsubAgentReportFormViewModel>() }

    /**
     * Empty until onCreate fills it with every enum value in declaration order, so a pager index
     * is also an index into this list.
     */
    private var formTypes:List<EsubAgentReportFormType> = listOf()
    private val itemViewModel by viewModels<EsubAgentReportFormItemViewModel>()
    /**
     * Comes from the parcel's canSwitchPage; when false, back always closes the screen instead of
     * stepping to the previous page.
     */
    private var canGoBack: Boolean = true

    /**
     * Without a saved esub no result is set, so the caller gets the default RESULT_CANCELED.
     */
    private fun finishWithResult() {
        esub?.let { esub ->
            if (esubSaved) {
                val intent = Intent().apply {
                    putExtra("parcel_data", esub)
                }
                setResult(RESULT_OK, intent)
            }
        }

        finish()
    }

    override fun onBackPressed() {
        // Only a page after the first one, with switching allowed, goes back through the view
        // model; for example, on index 3 ClickBack carries 3, while on index 0 the screen closes.
        if (binding.viewPager.currentItem != defaultIndex && canGoBack) {
            esub?.let { esub ->
                viewModel.dispatch(
                    EsubAgentReportFormIntent.ClickBack(
                        esub,
                        formTypes,
                        binding.viewPager.currentItem,
                        canGoBack
                    )
                )
            }
        } else {
            finishWithResult()
        }
    }

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubAgentreportFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvClose.setOnClickListener { finishWithResult() }
        // Both save buttons run the same check-then-continue path; which one shows is decided by
        // ShowButton states.
        binding.btnSaveContinue.setOnClickListener { continueCurrentPage() }
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.btnSave.setOnClickListener { continueCurrentPage() }
        // A page answers here after passing its own check, and the view model then decides whether
        // to move on, save or finish.
        itemViewModel.continueLiveData.observe(this) { updatedEsub ->
            esub?.let { viewModel.dispatch(
                EsubAgentReportFormIntent.CurrentFormVerified(
                    it,
                    updatedEsub,
                    formTypes,
                    binding.viewPager.currentItem,
                    canGoBack
                )
            ) }
        }
        // Each emission is a list of states, rendered in order on the main thread; the
        // subscription is held in compositeDisposable.
        compositeDisposable.add(viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                states.forEach { state ->
                    Timber.tag("kos")
                    // Timber applies a tag only to the next log call, so this debug line is the
                    // one tagged.
                    Timber.d("render ${state.javaClass.simpleName}")
                    // Only a Loading state shows the loader and every other state hides it, so in
                    // a batch the last state decides.
                    showLoading(state is EsubAgentReportFormState.Loading)
                    when (state) {
                        is EsubAgentReportFormState.Error -> {
                            showSnackBar(state.error)
                        }
                        is EsubAgentReportFormState.SwipeToIndex -> {
                            binding.viewPager.setCurrentItem(state.index, state.animate)
                            binding.viewPager.adapter?.let { adapter ->
                                val text = when (state.index) {
                                    // The last page shows the plain save label; with nine pages,
                                    // index 8 reads save while 0 to 7 read save and continue.
                                    adapter.itemCount - 1 -> getString(R.string.save)
                                    else -> getString(R.string.save_continue)
                                }

                                binding.btnSaveContinue.text = text
                            }
                        }
                        is EsubAgentReportFormState.SaveEsub -> {
                            // Keeps the updated record and marks it saved, so that a later close
                            // or back press returns it.
                            esub = state.esub
                            esubSaved = true
                        }
                        is EsubAgentReportFormState.ShowButton -> {
                            binding.btnBack.visibility = when (state.back) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }

                            binding.btnSaveContinue.visibility = when (state.saveContinue) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }

                            binding.btnSave.visibility = when (state.save) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        }
                        is EsubAgentReportFormState.ShowTitle -> {
                            binding.tvTitle.text = state.title
                        }
                        is EsubAgentReportFormState.FinishWithResult -> {
                            // Same bookkeeping as SaveEsub, then the screen closes at once with
                            // RESULT_OK.
                            esub = state.esub
                            esubSaved = true
                            finishWithResult()
                        }
                        else -> {}
                    }
                }
            }, { error->
                showSnackBar(StringUtil.getErrorMessage(error))
            }))
        // finish runs only when there is no intent; a missing parcel, esub or form type leaves the
        // screen open with no pages.
        intent?.let {
            @Suppress("DEPRECATION")
            val parcelData: EsubAgentReportFormParcelData? = intent.getParcelableExtra("parcel_data")
            parcelData?.let { init ->
                canGoBack = init.canSwitchPage
                init.esub?.let { esub ->
                    this.esub = esub
                    // The given type only picks the starting page sent in Init; every enum value
                    // still becomes a page.
                    val type = init.esubAgentReportFormType
                    type?.let { t ->
                        formTypes = EsubAgentReportFormType.values().toList()
                        // Swiping is turned off, so only SwipeToIndex states move between pages.
                        binding.viewPager.isUserInputEnabled = false
                        val adapter = ScreenSlidePagerAdapter(this, formTypes, esub)
                        // A limit equal to the page count keeps every page alive, so answers on
                        // pages left behind are not rebuilt.
                        binding.viewPager.offscreenPageLimit = formTypes.size
                        binding.viewPager.adapter = adapter
                        viewModel.dispatch(
                            EsubAgentReportFormIntent.Init(
                                esub,
                                formTypes,
                                t,
                                canGoBack
                            )
                        )
                    }
                }
            }
        } ?: finish()
    }

    /**
     * Builds one page per form type, each given the same starting esub.
     */
    private inner class ScreenSlidePagerAdapter(activity: EsubAgentReportFormActivity, private val formTypeList: List<EsubAgentReportFormType>, private val esub: Esub) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = formTypeList.size

        override fun createFragment(position: Int): Fragment {
            // Looked up in the activity's formTypes, the same list onCreate passed in as
            // formTypeList, so both give the same type for a position.
            val fragment = when (formTypes[position]) {
                EsubAgentReportFormType.RELATION -> pageOf("relation.EsubAgentReportRelationFragment")
                EsubAgentReportFormType.MINDBODYHEALTHY -> pageOf("mindbodyhealth.EsubAgentReportMindBodyHealthFragment")
                EsubAgentReportFormType.DIRECT_MEETING -> EsubAgentReportDirectMeetingFragment()
                EsubAgentReportFormType.INCORRECT_ANSWER -> EsubAgentReportIncorrectAnswerFragment()
                EsubAgentReportFormType.CANCELLATION -> EsubAgentReportCancellationFragment()
                EsubAgentReportFormType.EXAMINED_DATA -> EsubAgentReportExaminedDataFragment()
                EsubAgentReportFormType.ADDITIONAL_EXPLAIN -> pageOf("additionalexplain.EsubAgentReportAdditionalExplainFragment")
                EsubAgentReportFormType.IDENTITY_VALIDATE -> pageOf("identityvalidate.EsubAgentReportIdentityValidateFragment")
                EsubAgentReportFormType.DOMICILE -> pageOf("domicile.EsubAgentReportDomicileFragment")
            }
            // Every page receives the record under the same "parcel_data" key that the activity
            // itself reads.
            val bundle = Bundle()
            bundle.putParcelable("parcel_data", esub)
            fragment.arguments = bundle
            return fragment
        }
    }

    /** A page's fragment, found by its class name; an empty page stands in for one not found. */
    private fun pageOf(name: String): Fragment = try {
        // The name is joined to the form package and created by its no-argument constructor.
        Class.forName("com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.$name").newInstance() as Fragment
    } catch (e: ClassNotFoundException) { Fragment() }

    /** The shown page checks its answers (stateLiveData), then hands the updated esub back (continueLiveData). */
    private fun continueCurrentPage() {
        // Builds ContinueData from the current page's form type and the esub held here; the page
        // replies through continueLiveData.
        esub?.let { itemViewModel.stateLiveData.value = EsubAgentReportFormItemViewModel.ContinueData(formTypes[binding.viewPager.currentItem], it) }
    }

    companion object {
        /**
         * The first page, where back closes the screen.
         */
        private const val defaultIndex = 0
    }
}
