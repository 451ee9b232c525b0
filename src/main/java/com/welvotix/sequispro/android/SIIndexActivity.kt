/*
 * Shows one SI as collapsible sections and sends the user to child screens that edit it or preview
 * its PDF. handleIntent takes the SI number and product type from the "parcel_data" extra and
 * dispatches Init to the view model. The view model's listen() stream emits lists of states, which
 * are rendered in order on the main thread. Rendering fills the section adapters, stores the
 * SIFormData that later launches need, and opens the PDF preview. A successful return from an edit
 * or optional-list screen sets resultSet and reloads the SI, so back or up reports RESULT_OK to
 * the caller.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Language
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLanguageDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLanguageDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.databinding.ActivitySiIndexBinding
import com.welvotix.sequispro.android.si.siindex.SIIndexIntent
import com.welvotix.sequispro.android.si.siindex.SIIndexOptionalViewParamItemAdapter
import com.welvotix.sequispro.android.si.siindex.SIIndexParcel
import com.welvotix.sequispro.android.si.siindex.SIIndexState
import com.welvotix.sequispro.android.si.siindex.SIIndexViewModel
import com.welvotix.sequispro.android.si.siindex.SIIndexViewParam
import com.welvotix.sequispro.android.si.siindex.SIIndexViewParamItemAdapter
import com.welvotix.sequispro.android.si.siindex.SIPaydiAgreementDialog
import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewBundleData
import com.welvotix.sequispro.android.si.siriderlist.SIRiderListBundle
import com.welvotix.sequispro.android.si.siunscheduledtopuplist.SIUnscheduledTopUpBundle
import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalBundle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class SIIndexActivity : BaseActivity() {

    /**
     * Injected through Koin on first use. Its listen() stream drives every view change, and
     * dispatch() is the only way this screen asks it for work.
     */
    val viewModel by inject<SIIndexViewModel>()

    private lateinit var binding: ActivitySiIndexBinding
    /**
     * Set only in handleIntent. If the first intent lacks a parcel, SI number or product type, any
     * click or result that reads it throws UninitializedPropertyAccessException.
     */
    lateinit var siNumber: String
    lateinit var productType: ProductType
    /**
     * Filled only by a SetSIFormData state. openOptional and the ShowPdf branch read it, so they
     * need that state to have arrived first.
     */
    lateinit var siFormData: SIFormData
    /**
     * Once true it is never reset, so a later cancelled child screen still lets back or up return
     * RESULT_OK.
     */
    private var resultSet = false

    /**
     * Four adapters of the same type, one per fixed section, each fed by the matching view param
     * in ShowData.
     */
    private val productInsuranceAdapter = SIIndexViewParamItemAdapter()

    private val productInfoAdapter = SIIndexViewParamItemAdapter()

    private val policyHolderAdapter = SIIndexViewParamItemAdapter()

    private val insuredAdapter = SIIndexViewParamItemAdapter()

    /**
     * Rows of the optional section route their taps to openOptional.
     */
    private val optionalAdapter =
        SIIndexOptionalViewParamItemAdapter(object : SIIndexOptionalViewParamItemAdapter.Callback {
            override fun onClick(item: SIIndexViewParam.OptionalViewParam.OptionalViewParamItem) = openOptional(item)
        })

    /** An optional part's row opens its list (top-ups, withdrawals, riders); a change there reloads the SI. */
    private fun openOptional(item: SIIndexViewParam.OptionalViewParam.OptionalViewParamItem) {
        // May be null. It is passed on unchanged to every bundle.
        val plan = siFormData.siPlanResponse
        // The when covers each Type, so launch always gets an Intent. Adding a Type requires a new
        // branch here.
        resultLauncher.launch(when (item.type) {
            SIIndexViewParam.OptionalViewParam.Type.RIDER -> Intent(this, SIRiderListActivity::class.java)
                .putExtra("parcel_data", SIRiderListBundle(productType, plan, siNumber))
            SIIndexViewParam.OptionalViewParam.Type.UNSCHEDULED_TOP_UP -> Intent(this, SIUnscheduledTopUpActivity::class.java)
                .putExtra("parcel_data", SIUnscheduledTopUpBundle(siNumber, plan))
            SIIndexViewParam.OptionalViewParam.Type.WITHDRAWAL -> Intent(this, SIWithdrawalActivity::class.java)
                .putExtra("parcel_data", SIWithdrawalBundle(siNumber, plan))
        })
    }

    /** Also the section edits' (`SIIndexClickListener`): a saved edit reloads the SI. */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result code, such as a cancel, neither reloads nor marks the screen as
            // changed.
            if (it.resultCode == RESULT_OK) {
                resultSet = true
                viewModel.dispatch(SIIndexIntent.Init(siNumber, productType))
            }
        }

    /**
     * Ends this screen with RESULT_OK once its child screen reports success. Like the other
     * launchers it is registered as a property, because registerForActivityResult must run before
     * the activity is STARTED.
     */
    private val firstResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    private val pdfPreviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // After a successful preview, the language dialog is offered again.
            if (it.resultCode == RESULT_OK) {
                showChooseLanguageDialog()
            }
        }

    /**
     * Reports RESULT_OK only if some child screen saved a change.
     */
    override fun onBackPressed() {
        if (resultSet) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and then set as the content view, so the layout's root params
        // come from the window.
        binding = ActivitySiIndexBinding.inflate(layoutInflater, null, false).also {
            setContentView(it.root)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        FileUtil.clearCache(this)

        // Each emission is a list of states applied one after another, observed on the main thread
        // because every branch touches views.
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                states.forEach { state ->
                    timber.log.Timber.d("render " + state::class.java.simpleName)
                    // Each state first resets the spinner and hides retry. For the list [Loading,
                    // ErrorRetry], the spinner ends off and retry ends visible.
                    showLoading(state is SIIndexState.Loading)
                    binding.btvRetry.isVisible = false

                    when (state) {
                        is SIIndexState.Error -> {
                            showSnackBar(state.error)
                        }

                        is SIIndexState.ShowData -> {
                            // Cleared on every ShowData so a tag from an earlier render does not
                            // linger. With no tag, the click listener at the clProductInsurance
                            // handler shows nothing.
                            binding.clProductInsurance.tag = null
                            // Sections are only made visible here. Hiding them depends on a
                            // HideAll state arriving earlier in the stream.
                            binding.cvMain.isVisible = true
                            state.viewParams.forEach {
                                when (it) {
                                    is SIIndexViewParam.ProductInsuranceViewParam -> {
                                        binding.llProductInsurance.isVisible = true
                                        if (it.tag.isNotEmpty()) {
                                            binding.clProductInsurance.tag = it.tag
                                        }
                                        productInsuranceAdapter.submitList(it.items)
                                    }
                                    is SIIndexViewParam.ProductInfoViewParam -> {
                                        binding.clProductInfo.isVisible = true
                                        productInfoAdapter.submitList(it.items)
                                        binding.tvProductInfo.text = it.title
                                        // A null or empty title hides the heading.
                                        binding.tvProductInfo.isVisible = it.title.orEmpty().isNotEmpty()
                                    }
                                    is SIIndexViewParam.PolicyHolderViewParam -> {
                                        binding.clPolicyHolder.isVisible = true
                                        policyHolderAdapter.submitList(it.items)
                                    }
                                    is SIIndexViewParam.InsuredViewParam -> {
                                        binding.clInsured.isVisible = true
                                        insuredAdapter.submitList(it.items)
                                    }
                                    is SIIndexViewParam.OptionalViewParam -> {
                                        // With no optional items the whole section is hidden, but
                                        // the adapter is still updated.
                                        binding.clOptional.isVisible = it.items.isNotEmpty()
                                        optionalAdapter.submitList(it.items)
                                    }
                                }
                            }
                        }

                        is SIIndexState.SetSIFormData -> {
                            // Kept for openOptional and the PDF preview bundle.
                            siFormData = state.siFormData
                        }

                        SIIndexState.HideAll -> {
                            binding.cvMain.isVisible = false
                            binding.llProductInsurance.isVisible = false
                            binding.clProductInfo.isVisible = false
                            binding.clPolicyHolder.isVisible = false
                            binding.clInsured.isVisible = false
                            binding.clOptional.isVisible = false
                        }

                        is SIIndexState.ShowPdf -> {
                            pdfPreviewLauncher.launch(Intent(this, SIPdfPreviewActivity::class.java).apply {
                                // planCode is null when the form data has no plan response.
                                putExtra("parcel_data", SIPdfPreviewBundleData(state.pdfUrl, siNumber, productType, siFormData.siPlanResponse?.planCode))
                            })
                        }

                        SIIndexState.ErrorRetry -> {
                            binding.btvRetry.isVisible = true
                        }

                        SIIndexState.Loading -> Unit
                    }
                }
            }, {
                // Runs on a stream error. RxJava then ends the subscription, so no later state
                // renders on this screen instance.
                showSnackBar(StringUtil.getErrorMessage(it))
            })
        // Held in the base class's compositeDisposable.
        compositeDisposable.add(disposable)

        with(binding) {
            // Each section header action toggles only its own list and leaves the header visible.
            tvProductInsuranceAction.setOnClickListener {
                rvProductInsurance.isVisible = !rvProductInsurance.isVisible
            }

            tvProductInfoAction.setOnClickListener {
                rvProductInfo.isVisible = !rvProductInfo.isVisible
            }

            tvPolicyHolderAction.setOnClickListener {
                rvPolicyHolder.isVisible = !rvPolicyHolder.isVisible
            }

            tvInsuredAction.setOnClickListener {
                rvInsured.isVisible = !rvInsured.isVisible
            }

            // The safe cast ignores tags that are not strings.
            clProductInsurance.setOnClickListener { view ->
                (view.tag as? String)?.let { showSnackBar(it) }
            }

            // Tapping the main card opens language selection, whose choice dispatches
            // ClickContinue.
            cvMain.setOnClickListener {
                showChooseLanguageDialog()
            }

            btvRetry.setOnClickListener {
                // Retry repeats Init with the stored SI number and product type.
                viewModel.dispatch(SIIndexIntent.Init(siNumber, productType))
            }

            // Each edit link shares one listener class, with a mode constant choosing which
            // section to edit.
            tvProductTypeEdit.setOnClickListener(SIIndexClickListener(this@SIIndexActivity, SIIndexClickListener.MODE_PRODUCT_TYPE))
            tvProductInfoEdit.setOnClickListener(SIIndexClickListener(this@SIIndexActivity, SIIndexClickListener.MODE_INPUT_PRODUCT_INFO))
            tvPolicyHolderEdit.setOnClickListener(SIIndexClickListener(this@SIIndexActivity, SIIndexClickListener.MODE_INPUT_PERSONAL_DATA))
            tvInsuredEdit.setOnClickListener(SIIndexClickListener(this@SIIndexActivity, SIIndexClickListener.MODE_INPUT_INSURED_DATA))

            btvAgreementOrPayment.setOnClickListener {
                // A new agreement dialog is created on every tap.
                SIPaydiAgreementDialog().show(supportFragmentManager, "")
            }

            // All five lists use the same vertical layout and identical divider arguments.
            rvProductInsurance.apply {
                layoutManager = LinearLayoutManager(this@SIIndexActivity, RecyclerView.VERTICAL, false)
                adapter = productInsuranceAdapter
                addItemDecoration(DividerItem(this@SIIndexActivity, 1, 1, 2131100302))
            }

            rvProductInfo.apply {
                layoutManager = LinearLayoutManager(this@SIIndexActivity, RecyclerView.VERTICAL, false)
                adapter = productInfoAdapter
                addItemDecoration(DividerItem(this@SIIndexActivity, 1, 1, 2131100302))
            }

            rvPolicyHolder.apply {
                layoutManager = LinearLayoutManager(this@SIIndexActivity, RecyclerView.VERTICAL, false)
                adapter = policyHolderAdapter
                addItemDecoration(DividerItem(this@SIIndexActivity, 1, 1, 2131100302))
            }

            rvInsured.apply {
                layoutManager = LinearLayoutManager(this@SIIndexActivity, RecyclerView.VERTICAL, false)
                adapter = insuredAdapter
                addItemDecoration(DividerItem(this@SIIndexActivity, 1, 1, 2131100302))
            }

            rvOptional.apply {
                layoutManager = LinearLayoutManager(this@SIIndexActivity, RecyclerView.VERTICAL, false)
                adapter = optionalAdapter
                addItemDecoration(DividerItem(this@SIIndexActivity, 1, 1, 2131100302))
            }
        }

        // Called last, so the subscription and the adapters already exist when the first states
        // arrive.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new parcel replaces the stored SI number and product type and reloads the screen.
        handleIntent(intent)
    }

    /**
     * The toolbar up arrow follows the same result rule as onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (resultSet) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, including each return from a child screen.
        trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "sales_si-detail",
                TrackerParamKey.SCREENCATEGORY to "sales_si",
                TrackerParamKey.SCREENSUBCATEGORY to "detail"
        ))
    }

    /**
     * Any missing piece makes it return without changes. The previous SI number and product type
     * and the loaded data then stay in place.
     */
    fun handleIntent(intent: Intent?) {
        intent ?: return
        val parcelData = intent.getParcelableExtra<SIIndexParcel>("parcel_data") ?: return
        val siNumber = parcelData.siNumber ?: return
        val productType = parcelData.productType ?: return

        this.siNumber = siNumber
        this.productType = productType

        viewModel.dispatch(SIIndexIntent.Init(siNumber, productType))
    }

    fun showChooseLanguageDialog() {
        // The callback is set through data before show, so the dialog has it when a language is
        // tapped.
        ChooseLanguageDialog().apply {
            data = ChooseLanguageDialogData(object : ChooseLanguageDialog.Callback {
                override fun onSelectLanguage(language: Language) {
                    // The event label depends on the chosen language.
                    trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, mapOf(
                            TrackerParamKey.EVENTLABEL to when (language) {
                                Language.ID -> {
                                    TrackerParamValue.BOARDING
                                    "language-indonesia"
                                }

                                Language.EN -> {
                                    TrackerParamValue.BOARDING
                                    "language-english"
                                }
                            },
                            TrackerParamKey.EVENTCATEGORY to "sales_si-detail",
                            TrackerParamKey.SCREENCATEGORY to "sales_si",
                            TrackerParamKey.SCREENSUBCATEGORY to "detail"
                    ))
                    // The request to continue carries the chosen language along with the stored SI
                    // number and product type.
                    viewModel.dispatch(SIIndexIntent.ClickContinue(siNumber, productType, language))
                }
            })
        }.show(supportFragmentManager, "")
    }

    companion object {
        @JvmField
        val DEFAULT_ZERO = 0
    }
}
