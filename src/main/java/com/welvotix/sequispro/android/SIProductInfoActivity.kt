/*
 * Shows the product-info step of a form: a list of editable fields, a list of riders and an
 * investment-fund card, all driven by states from a view model. User actions are sent to the view
 * model as intents, each carrying the form data and the lists this screen last rendered. The view
 * model's answers come back as batches of states on the main thread, and each one updates the
 * views or the cached lists. Rider editing and the investment pass form open other screens through
 * result launchers, and their results are sent back as further intents. The screen ends either by
 * returning the form data to its caller or by reopening the index screen.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.base.BaseView
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivitySiProductinfoBinding
import com.welvotix.sequispro.android.esub.general.TrackingParcelData
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderBundle
import com.welvotix.sequispro.android.si.siindex.SIIndexParcel
import com.welvotix.sequispro.android.si.siproductinfo.SIProductInfoIntent
import com.welvotix.sequispro.android.si.siproductinfo.SIProductInfoInvestmentFundViewParam
import com.welvotix.sequispro.android.si.siproductinfo.SIProductInfoMandatoryRiderAdapter
import com.welvotix.sequispro.android.si.siproductinfo.SIProductInfoRiderViewParam
import com.welvotix.sequispro.android.si.siproductinfo.SIProductInfoState
import com.welvotix.sequispro.android.si.siproductinfo.SIProductInfoViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class SIProductInfoActivity : BaseActivity(), BaseView {
    private lateinit var binding: ActivitySiProductinfoBinding

    private val viewModel by inject<SIProductInfoViewModel>()
    /**
     * Set from the launching intent and replaced only by GoBack and CreateSIError states. Every
     * click and callback below reads it, so it must be set before the first user action.
     */
    private lateinit var latestSIFormData: SIFormData
    /**
     * Read from the "from_si_index" extra (false when absent) and passed only with ClickContinue.
     */
    private var fromSiIndex:Boolean = false

    /**
     * Holds the full field list from the last SubmitField, including fields the adapter hides
     * because they are disabled. The full list is what goes back to the view model.
     */
    private var currentFields:List<FieldViewParam> = listOf()
    /**
     * Last rider list from ShowRider. It is sent back with rider results, back and continue, and
     * the add-rider button searches it.
     */
    private var riderList:List<SIProductInfoRiderViewParam> = listOf()
    /**
     * Starts as a default value until the first ShowInvestmentFund replaces it. That default is
     * what gets sent if the user acts before that state arrives.
     */
    private var investmentFundParam:SIProductInfoInvestmentFundViewParam = SIProductInfoInvestmentFundViewParam()

    /**
     * A rider comes back only on RESULT_OK with a non-null "parcel_data" rider. Cancelling, or an
     * empty result, leaves the state unchanged and dispatches nothing.
     */
    private val createEditRiderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == Activity.RESULT_OK){
            val data: Intent? = it.data
            val siRider = data?.getParcelableExtra<SIFormData.SIRider>("parcel_data")
            if (siRider != null) viewModel.dispatch(
                SIProductInfoIntent.OnCreateEditRider(
                    siRider,
                    riderList
                )
            )
        }
    }

    private val investmentPassFormLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == Activity.RESULT_OK){
            val data: Intent? = it.data
            // The fund list must be non-empty for anything to be dispatched. Because the check
            // passes only when switcherData is non-null, switcherData.siPassForm can be read
            // without a null check below.
            val switcherData = data?.getParcelableExtra<SIInvestmentPassFormSwitcherParcelData>("parcel_data")
            val siInvestmentFund = switcherData?.listSIInvestmentFund
            if(siInvestmentFund?.isNotEmpty() == true){
                viewModel.dispatch(
                    SIProductInfoIntent.OnCreateEditInvestmentFund(
                        switcherData.siPassForm,
                        siInvestmentFund
                    )
                )
            }
        }
    }

    /**
     * The changed value itself is ignored. Only the view type is sent, together with the full
     * current field list, so the view model works out the change from its own inputs.
     */
    private val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback{
        override fun onValueChanged(viewType:Int, value: Any?) {
            viewModel.dispatch(
                SIProductInfoIntent.OnFieldContentChange(
                    latestSIFormData,
                    currentFields,
                    viewType
                )
            )
        }
    })

    /**
     * Tapping a rider row sends the same ClickRider intent as the add-rider button, with that
     * row's view param.
     */
    private val mandatoryRiderAdapter = SIProductInfoMandatoryRiderAdapter(object : SIProductInfoMandatoryRiderAdapter.Callback{
        override fun onClickRider(viewParam: SIProductInfoRiderViewParam) =
            viewModel.dispatch(SIProductInfoIntent.ClickRider(latestSIFormData, viewParam))
    })

    /**
     * super is not called, so back does not close the screen by itself. The screen finishes only
     * when the view model answers with GoBack.
     */
    override fun onBackPressed() {
        viewModel.dispatch(
            SIProductInfoIntent.ClickBack(
                latestSIFormData,
                currentFields,
                riderList,
                investmentFundParam
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySiProductinfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The field list gets three stacked decorations with the same resource id; the
        // mandatory-rider list below gets only the first kind.
        binding.rvField.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            addItemDecoration(
                DividerItem(
                    context = this@SIProductInfoActivity,
                    1,
                    16,
                    2131100339
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    context = this@SIProductInfoActivity,
                    1,
                    8,
                    2131100339
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    context = this@SIProductInfoActivity,
                    1,
                    8,
                    2131100339
                )
            )
        }

        binding.rvMandatoryRider.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mandatoryRiderAdapter
            addItemDecoration(
                DividerItem(
                    context = this@SIProductInfoActivity,
                    1,
                    16,
                    2131100339
                )
            )
        }

        // Continue sends every piece of cached screen state at once, plus whether the screen was
        // opened from the index.
        binding.btnContinue.setOnClickListener {
            viewModel.dispatch(SIProductInfoIntent.ClickContinue(latestSIFormData, currentFields, riderList, investmentFundParam, fromSiIndex))
        }

        // Add rider: the form of the first of the plan's riders not filled in yet
        binding.btnAddRider.setOnClickListener {
            // When every rider already has a filled-in siRider, firstOrNull gives null and the tap
            // does nothing.
            riderList.firstOrNull { it.siRider == null }?.let { viewModel.dispatch(SIProductInfoIntent.ClickRider(latestSIFormData, it)) }
        }

        binding.cardInvestmentFund.setOnClickListener {
            viewModel.dispatch(
                SIProductInfoIntent.ClickInvestmentFund(
                    latestSIFormData,
                    investmentFundParam
                )
            )
        }

        // The subscription is set up before Init is dispatched at the end of onCreate, so the
        // screen is already listening when the view model answers Init. States in a batch are
        // rendered in order.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listState ->
                listState.forEach { state ->
                    Timber.d("render ${state.javaClass.simpleName}")
                    // Runs for every state, so a later non-Loading state hides the spinner again.
                    // For example, a batch [Loading, SubmitField] shows it and then hides it.
                    showLoading(state is SIProductInfoState.Loading)
                    when (state) {
                        is SIProductInfoState.Error -> {
                            showSnackBar(state.error)
                        }
                        is SIProductInfoState.SubmitField -> {
                            currentFields = state.listFieldViewParam
                            // Only enabled fields are displayed, while currentFields keeps them
                            // all, so positions in the adapter can differ from positions in
                            // currentFields.
                            fieldAdapter.submitList(state.listFieldViewParam.filter { it.isEnabled })
                        }
                        is SIProductInfoState.GoToNextScreen -> {
                            // CLEAR_TOP brings an existing index screen forward with the new SI
                            // number and product type. The "finish_self" result then tells the
                            // caller to close as well.
                            val intentMain = Intent(this, SIIndexActivity::class.java)
                            intentMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            SIIndexParcel(
                                state.siNumber,
                                state.productType
                            ).also {
                                intentMain.putExtra("parcel_data", it)
                            }
                            startActivity(intentMain)
                            val returnIntent = Intent()
                            returnIntent.putExtra("finish_self", true)
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        }
                        is SIProductInfoState.ShowRider -> {
                            // The rider list is cached and submitted even when the section is
                            // hidden.
                            binding.layoutRider.visibility = if(state.show) View.VISIBLE else View.GONE
                            riderList = state.listSIProductInfoRiderViewParam
                            mandatoryRiderAdapter.submitList(riderList)
                        }
                        is SIProductInfoState.ShowInvestmentFund -> {
                            binding.layoutInvestmentFund.visibility = if(state.show) View.VISIBLE else View.GONE
                            state.siProductInfoInvestmentFundViewParam.also {
                                investmentFundParam = it
                                // Title, icon and background all depend on isComplete. A non-empty
                                // error overrides the card background with the error style and
                                // shows the error text.
                                binding.tvInvestmentFundTitle.text = getString(
                                    if(it.isComplete) R.string.label_investment_pass_form else R.string.label_investment_pass)
                                binding.tvInvestmentFundContent.text = it.content
                                binding.ivInvestmentFundStatus.setImageResource(if(it.isComplete) R.drawable.ic_check_circle_green else R.drawable.ic_alert_circle)
                                binding.cardInvestmentFund.setBackgroundResource(if(it.error.isNotEmpty()) R.drawable.bg_error_card else if(it.isComplete) R.drawable.bg_primary_card_border_green else R.drawable.bg_primary_card_border_orange)
                                binding.tvInvestmentFundError.visibility = if(it.error.isNotEmpty()) View.VISIBLE else View.GONE
                                binding.tvInvestmentFundError.text = it.error
                            }
                        }
                        is SIProductInfoState.GoToCreateEditRider -> {
                            // The target is given as a class name string, so it is resolved only
                            // at launch. Its result arrives in createEditRiderLauncher.
                            Intent().setClassName(this, "com.welvotix.sequispro.android.SICreateEditRiderActivity")
                                .apply {
                                    putExtra("parcel_data",
                                        SICreateEditRiderBundle(
                                            state.riderInfo,
                                            state.siRider,
                                            trackingParcelData = TrackingParcelData("sales_si-product-info-rider",
                                                "product")
                                        )
                                    )
                                }.also {
                                    createEditRiderLauncher.launch(it)
                                }
                        }
                        is SIProductInfoState.GoBack -> {
                            // The view model's form data is stored before being returned, and the
                            // result code comes from the state rather than being fixed.
                            latestSIFormData = state.siFormData
                            val returnIntent = Intent()
                            returnIntent.putExtra("parcel_data",latestSIFormData)
                            setResult(state.result,returnIntent)
                            finish()
                        }
                        is SIProductInfoState.GoToInvestmentPassFormSwitcher -> {
                            // When the form data has no plan response, a default SIPlanResponse is
                            // sent so the parcel always has one. The result arrives in
                            // investmentPassFormLauncher.
                            val intent = Intent().setClassName(this@SIProductInfoActivity, "com.welvotix.sequispro.android.SIInvestmentPassFormSwitcherActivity")
                            intent.putExtra(
                                "parcel_data",
                                SIInvestmentPassFormSwitcherParcelData(
                                    siPassForm = state.siPassForm,
                                    siPolicyHolder = state.siPolicyHolder,
                                    siPlanResponse = latestSIFormData.siPlanResponse ?: SIPlanResponse(),
                                    listSIInvestmentFund = state.listSIInvestmentFund,
                                    startPassForm = state.startPassForm
                                )
                            )
                            investmentPassFormLauncher.launch(intent)
                        }
                        is SIProductInfoState.CreateSIError -> {
                            // The form data from the failed attempt is kept, so a later continue
                            // or back sends that version.
                            latestSIFormData = state.siFormData
                            showSnackBar(state.error)
                        }
                        // CreateSISuccess is matched by equality rather than by type check, unlike
                        // the other states. It only records a tracking event and does not change
                        // the screen.
                        SIProductInfoState.CreateSISuccess -> {
                            trackerUsecase.trackEvent(
                                TrackerEvent.SUCCESS_PROCESS,mapOf(
                                Pair(TrackerParamKey.EVENTLABEL, "si_created"),
                                Pair(TrackerParamKey.EVENTCATEGORY, "sales_si-product-info"),
                                Pair(TrackerParamKey.SCREENCATEGORY, "sales_si"),
                                Pair(TrackerParamKey.SCREENSUBCATEGORY, "product"),
                                Pair(TrackerParamKey.TYPE_NAME,
                                    when(latestSIFormData.isFromOnlineLead){
                                        // Any value other than true, including false, is tracked
                                        // as offline leads.
                                        true -> "online_leads"
                                        else -> "offline_leads"
                                    }))
                            )
                        }
                        else -> {}
                    }
                }
            }, {
                // In RxJava an onError ends the subscription, so after this message no further
                // states from listen() are rendered on this screen.
                showSnackBar(StringUtil.getErrorMessage(it))
            }).let {
                // The subscription goes into the shared disposables that the field adapter also
                // receives.
                disposables.add(it)
            }

        // The launching intent must carry an SIFormData under "parcel_data". If it does not,
        // latestSIFormData stays uninitialized and reading it for Init throws.
        intent?.apply {
            getParcelableExtra<SIFormData>("parcel_data")?.also {
                latestSIFormData = it
            }

            fromSiIndex = getBooleanExtra("from_si_index",false)

            viewModel.dispatch(
                SIProductInfoIntent.Init(
                    latestSIFormData
                )
            )
        }
    }


    /**
     * The toolbar up arrow sends the same ClickBack intent as the back button, and it is consumed
     * here. Closing the screen is again left to the GoBack state.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.dispatch(
                    SIProductInfoIntent.ClickBack(
                        latestSIFormData,
                        currentFields,
                        riderList,
                        investmentFundParam
                    )
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A screen-view event is recorded on every resume. That includes returning from the rider and
     * pass-form screens, not only the first display.
     */
    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,mapOf(
            Pair(TrackerParamKey.SCREENNAME, "sales_si-product-info"),
            Pair(TrackerParamKey.SCREENCATEGORY, "sales_si"),
            Pair(TrackerParamKey.SCREENSUBCATEGORY, "product"))
        )
    }

    companion object{
        const val DEFAULT_INDEX: Int = 0
    }

}
