/*
 * Shows an e-submission record as a list of form sections, with a premium summary, an error count
 * and a verify button, all drawn from states that EsubIndexViewModel emits. On create it reads the
 * apply number from the launching intent's "parcel_data" extra, finishing if there is none, and
 * sends a Reload intent. The view model answers with batches of states, which are rendered in
 * order on the main thread. Section screens and the error list open through typeLauncher, and the
 * review screen opens through reviewLauncher; a return from any of them reloads with the latest
 * esub. isReloading holds back screen-view tracking while a reload is in flight, so the log comes
 * from ReloadDone instead.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexIntent
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexParcelData
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexState
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex.EsubInsuredIndexParcelData
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewIndexParcelData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.get
import timber.log.Timber

class EsubIndexActivity : BaseActivity() {
    /**
     * Set in onCreate before any view is touched.
     */
    lateinit var binding: ActivityEsubIndexBinding
    /**
     * Resolved from Koin on first use, which is the listen() call in onCreate.
     */
    private val viewModel by lazy { get<EsubIndexViewModel>() }
    /**
     * True from sending a Reload until the ReloadDone state arrives. While it is true, onResume
     * skips logScreenView.
     */
    private var isReloading = false
    /**
     * The apply number from the launching intent; while it is null, reload() does nothing.
     */
    private var esubId: String? = null
    /**
     * The latest record. SaveEsubInfo states or a section screen's OK result replace it, and it
     * goes with every Reload and to every child screen.
     */
    private var esub: Esub? = null

    /**
     * Becomes true once the review screen has returned; from then on, back and up both finish with
     * RESULT_OK.
     */
    private var shouldSetResult = false

    /**
     * Any result code triggers a reload, but only RESULT_OK with a parcel replaces esub.
     */
    private val typeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // an OK result hands back the SPAJ the section saved, which the reload shows (ActivityResultListener's kind 0)
        if (it.resultCode == Activity.RESULT_OK) it.data?.getParcelableExtra<Esub>("parcel_data")?.let { saved -> esub = saved }
        // Activity results are delivered before onResume, so setting the flag here keeps onResume
        // from logging a second screen view.
        isReloading = true
        // Unlike reload(), this still sends when esubId is null, passing an empty string.
        viewModel.sendIntent(EsubIndexIntent.Reload(esubId.safe(), esub))
    }

    /**
     * Used only for the review screen; its result code and data are ignored.
     */
    private val reviewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any return from review marks this screen's own result as OK for when it closes.
        shouldSetResult = true
        isReloading = true
        viewModel.sendIntent(EsubIndexIntent.Reload(esubId.safe(), esub))
    }

    /**
     * Does nothing while esub is null; a missing form type or plan code is sent as an empty
     * string.
     */
    private fun logScreenView() {
        esub?.let { esub ->
            Timber.d("EsubIndexActivity logScreenView")
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-index",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "index",

                    TrackerParamKey.SPAJ_FORM_TYPE to esub.spajFormType.safe(),
                    TrackerParamKey.PLAN_CODE to esub.planCode.safe(),
                )
            )
        }
    }

    /**
     * Built during construction, before onCreate; the callback maps a row's formType to the screen
     * that edits that section.
     */
    private val adapter = EsubIndexAdapter(object : EsubIndexAdapter.Callback {
        override fun onItemClick(param: EsubIndexViewParam) {
            // Both sides are lowercased, so "insured" and "INSURED" both match. Some targets are
            // looked up by class name at runtime, and an unlisted type throws.
            val item = when (param.formType.lowercase()) {
                "POLICY_HOLDER".lowercase() -> EsubPolicyHolderIndexActivity::class.java
                "INSURED".lowercase() -> EsubInsuredIndexActivity::class.java
                "PAYER".lowercase() -> EsubPayerIndexActivity::class.java
                "BENEFICIARY".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubBeneficiaryListActivity")
                "INVESTMENT".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubInvestmentIndexActivity")
                "INSURANCE_INFO".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubInsuranceInfoIndexActivity")
                "MEDICAL".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubMedicalIndexActivity")
                "AGENT_REPORT".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubAgentReportIndexActivity")
                "ASSET".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubNewAssetListActivity")

                else -> throw Exception("Invalid type")
            }

            // Every section screen receives the same "parcel_data" key, whatever its payload type.
            val intent = Intent(this@EsubIndexActivity, item)

            // With no esub loaded yet, the intent carries no parcel at all.
            esub?.let {
                // The INSURED screen gets a wrapper that holds the record plus a title; every
                // other section gets the Esub itself.
                val parcelData: Parcelable =
                    when (param.formType.lowercase()) {
                        "INSURED".lowercase() -> {
                            EsubInsuredIndexParcelData(esub = it, title = getString(R.string.title_insured_info))
                        }
                        else -> it
                    }


                intent.putExtra(
                    "parcel_data",
                    parcelData
                )
            }

            // Launching through typeLauncher means returning from any section reloads this list.
            typeLauncher.launch(intent)
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.esubIndexToolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Three decorations stack in the order they are added; each takes this activity and
        // vertical orientation, with the remaining arguments passed as they stand.
        binding.esubIndexRecycler.apply {
            layoutManager = LinearLayoutManager(this@EsubIndexActivity)
            adapter = this@EsubIndexActivity.adapter

            addItemDecoration(
                DividerItem(
                    this@EsubIndexActivity,
                    RecyclerView.VERTICAL,
                    20,
                    2131100339,
                    1,
                    2131100302
                )
            )

            addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubIndexActivity,
                    RecyclerView.VERTICAL,
                    10,
                    2131100339
                )
            )

            addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubIndexActivity,
                    RecyclerView.VERTICAL,
                    10,
                    2131100339
                )
            )
        }

        // Manual retry of the same Reload that onCreate sends.
        binding.esubIndexReload.setOnClickListener {
            reload()
        }

        // Only sends the intent; navigation or an error dialog follows from whichever state comes
        // back.
        binding.esubIndexVerify.setOnClickListener {
            esub?.let { viewModel.sendIntent(EsubIndexIntent.ClickReviewEsub(it)) }
        }

        // The error list also goes through typeLauncher, so closing it refreshes the count.
        binding.esubIndexErrorInfo.setOnClickListener {
            esub?.let { typeLauncher.launch(Intent(this, EsubErrorListActivity::class.java).putExtra("parcel_data", it)) }
        }

        // Stays hidden until a ShowErrorInfo state arrives with a non-empty list.
        binding.esubIndexErrorInfo.visibility = View.GONE

        // Each emission is a list of states handled in order; the subscription is held in the
        // BaseActivity disposable container.
        compositeDisposable.add(
            viewModel
                .listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listStates ->
                    listStates.forEach { state ->
                        val clazz = state.javaClass.simpleName
                        Timber.d("render $clazz")
                        // Evaluated for every state, so only a Loading state keeps the spinner on.
                        // For a batch [Loading, ShowData], the spinner ends up hidden.
                        showLoading(state is EsubIndexState.Loading)
                        when (state) {
                            is EsubIndexState.Error -> {
                                showSnackBar(state.error)
                            }
                            is EsubIndexState.ShowData -> {
                                // The verify button first appears once section data has arrived.
                                binding.esubIndexVerify.visibility = View.VISIBLE
                                val listEsubIndexData = state.listEsubIndexData
                                adapter.submitList(listEsubIndexData)
                            }
                            is EsubIndexState.ShowErrorInfo -> {
                                val errorList = state.errorList
                                // With 3 errors, the panel shows and the count text is built with
                                // "3". With an empty list, the panel hides, though its text is
                                // still set to "0".
                                binding.esubIndexErrorInfo.visibility =
                                    if (errorList.isEmpty()) View.GONE else View.VISIBLE
                                binding.esubIndexErrorCount.text =
                                    getString(R.string.placeholder_error_data, errorList.size.toString())
                            }
                            is EsubIndexState.ShowPremiumInfo -> {
                                binding.esubIndexPremium.visibility = View.VISIBLE
                                binding.esubIndexPremiumError.visibility = View.GONE

                                binding.esubIndexPremiumTitle.text = state.title
                                binding.esubIndexPremiumText.text = state.premium

                                // Used as an expression, this when must cover every Currency
                                // value, so a new currency would need an icon here to compile; the
                                // same holds for ProductType below.
                                val icCurrency = when (state.currency) {
                                    Currency.IDR -> R.drawable.ic_currency_idr
                                    Currency.USD -> R.drawable.ic_currency_usd
                                }
                                binding.esubIndexCurrencyIcon.setImageResource(icCurrency)

                                val icType = when (state.productType) {
                                    ProductType.TRADITIONAL -> R.drawable.ic_product_traditional
                                    ProductType.UNIT_LINK -> R.drawable.ic_product_unitlink
                                }
                                binding.esubIndexProductIcon.setImageResource(icType)
                            }
                            EsubIndexState.ShowPremiumError -> {
                                binding.esubIndexPremium.visibility = View.GONE
                                binding.esubIndexPremiumError.visibility = View.VISIBLE
                            }
                            is EsubIndexState.SaveEsubInfo -> {
                                // Kept for later reloads, navigation and tracking; nothing is
                                // redrawn here.
                                esub = state.esub
                            }
                            EsubIndexState.GoToReview -> {
                                esub?.let {
                                    // The review screen is looked up by class name and receives
                                    // the record wrapped in its own parcel type.
                                    val intent = Intent(this, Class.forName("com.welvotix.sequispro.android.EsubReviewIndexActivity"))
                                    intent.putExtra(
                                        "parcel_data",
                                        EsubReviewIndexParcelData(esub = it)
                                    )
                                    reviewLauncher.launch(intent)
                                }
                            }
                            // The reload is sent before the dialog is shown; the dialog does not
                            // wait for it to finish.
                            EsubIndexState.ShowVerifyErrorAndReload -> {
                                reload()
                                val dialog = ConfirmDialog()
                                dialog.data = ConfirmDialogData(
                                    title = getString(R.string.esub_index_verify_esub_error_title),
                                    iconId = R.drawable.il_error,
                                    text = getString(R.string.esub_index_verify_esub_error_message),
                                    buttonString = getString(R.string.continue_confirm)
                                )
                                dialog.show(supportFragmentManager, "")
                            }
                            is EsubIndexState.ShowUnknownErrorList -> {
                                val listUnknownError = state.listUnknownError

                                // An empty list shows nothing; otherwise each entry goes on its
                                // own line of one snackbar.
                                if (listUnknownError.isNotEmpty()) {
                                    showSnackBar("Unknown Error List:\n${listUnknownError.joinToString("\n")}")
                                }
                            }
                            // Clears the flag and logs the screen view, which is the only tracking
                            // after a reload.
                            EsubIndexState.ReloadDone -> {
                                isReloading = false
                                logScreenView()
                            }
                            else -> {}
                        }
                    }
                }, {
                    // After onError, RxJava ends the subscription, so no later states are
                    // rendered.
                    showSnackBar(StringUtil.getErrorMessage(it))
                })
        )

        // A missing extra or a null apply number closes the screen at once.
        val data = intent?.getParcelableExtra<EsubIndexParcelData>("parcel_data")
        val applyNumber = data?.applyNumber
        if (applyNumber == null) {
            finish()
        } else {
            esubId = applyNumber
            reload()
        }

    }

    /**
     * On first launch, onCreate has already set isReloading through reload(), so the first screen
     * view is logged on ReloadDone instead.
     */
    override fun onResume() {
        super.onResume()
        if (!isReloading) {
            logScreenView()
        }
    }

    /**
     * Without a visit to review, the screen finishes with the default result, RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (shouldSetResult) setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The toolbar up arrow behaves exactly like back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                if (shouldSetResult) setResult(Activity.RESULT_OK)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Does nothing while esubId is null; the current esub is sent along with the apply number.
     */
    private fun reload() {
        esubId?.let {
            isReloading = true
            viewModel.sendIntent(EsubIndexIntent.Reload(applyNumber = it, esub = esub))
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}

/** An absent value as the empty string. */
private fun String?.safe(): String = orEmpty()
