/*
 * Shows an index of the sections of a SOFI e-submission and routes the user into each section's
 * screen, the review screen and the error list. onCreate sets up the toolbar, list and buttons and
 * subscribes to the view model's state stream. It then reads the apply number from the launching
 * intent and dispatches a reload, or finishes at once if that is missing. The view model answers
 * with batches of states that fill the list and the premium and error banners, store the latest
 * EsubSOFI in esubSofi, or open the review screen. hasChanges decides whether leaving reports
 * RESULT_OK to the caller.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubSofiIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexState
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexParcelData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.inject

import timber.log.Timber

import java.util.Locale

class EsubSOFIIndexActivity : BaseActivity() {
    companion object {
        const val initialFlag = 0
    }

    /**
     * Injected lazily through Koin. User actions reach it through dispatch, and its answers come
     * back through listen, which is subscribed in onCreate.
     */
    private val viewModel: EsubSOFIIndexViewModel by inject()

    /**
     * Holds the applyNumber taken from the launching extra. reloadData does nothing while it is
     * null.
     */
    internal var sectionType: String? = null
    /**
     * Stays null until the first SaveEsubInfo state arrives, and each later one replaces it. Until
     * then, clicks pass null extras and the review actions dispatch nothing.
     */
    internal var esubSofi: EsubSOFI? = null
    private lateinit var binding: ActivityEsubSofiIndexBinding
    /**
     * Set by the review and submit actions and read by onBackPressed. Only when it is true does
     * the caller receive RESULT_OK.
     */
    internal var hasChanges: Boolean = false

    /**
     * Launchers are created as property initializers because the Activity Result API requires
     * registration before the activity is started. Each one passes this activity and a different
     * index to the same handler class.
     */
    private val insuredResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EsubIndexActivityResultHandler(this, 0))

    private val otherResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EsubIndexActivityResultHandler(this, 1))

    private val reviewResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EsubIndexActivityResultHandler(this, 2))

    private val adapter = EsubIndexAdapter(object : EsubIndexAdapter.Callback {
        override fun onItemClick(esub: EsubIndexViewParam) {
            // Both sides of every comparison are lowercased with Locale.ROOT, so the match ignores
            // case and the device locale. For example, "Insured" and "INSURED" both select the
            // insured branch.
            val type: String = esub.formType.lowercase(Locale.ROOT)
            // Only the insured form uses the insured launcher. Every other section shares
            // otherLauncher.
            val launcher = if (type == "INSURED".lowercase(Locale.ROOT)) {
                insuredResultLauncher
            } else {
                otherResultLauncher
            }
            val className: Class<*> = when (type) {
                "POLICY_HOLDER".lowercase(Locale.ROOT) -> {
                    EsubPolicyHolderIndexActivity::class.java
                }
                "INSURED".lowercase(Locale.ROOT) -> {
                    EsubSOFIInsuredIndexActivity::class.java
                }
                "PAYER".lowercase(Locale.ROOT) -> {
                    EsubPayerIndexActivity::class.java
                }
                "BENEFICIARY".lowercase(Locale.ROOT) -> {
                    EsubBeneficiaryListActivity::class.java
                }
                "INVESTMENT".lowercase(Locale.ROOT) -> {
                    EsubInvestmentIndexActivity::class.java
                }
                "INSURANCE_INFO".lowercase(Locale.ROOT) -> {
                    // This class is resolved by name at runtime rather than by a class literal, so
                    // a missing class throws ClassNotFoundException only when the item is clicked.
                    Class.forName("com.welvotix.sequispro.android.EsubInsuranceInfoIndexActivity")
                }
                "MEDICAL".lowercase(Locale.ROOT) -> {
                    Class.forName("com.welvotix.sequispro.android.EsubMedicalIndexActivity")
                }
                "AGENT_REPORT".lowercase(Locale.ROOT) -> {
                    Class.forName("com.welvotix.sequispro.android.EsubAgentReportIndexActivity")
                }
                "ASSET".lowercase(Locale.ROOT) -> {
                    Class.forName("com.welvotix.sequispro.android.EsubNewAssetListActivity")
                }
                else -> {
                    // A formType that matches no branch throws from the click callback instead of
                    // being ignored.
                    throw Exception("Invalid type")
                }
            }

            val intent = Intent(this@EsubSOFIIndexActivity, className)
            // The insured screen receives the whole EsubSOFI, and every other section receives
            // only its esub. Both are null if no SaveEsubInfo has arrived yet.
            intent.putExtra(
                "parcel_data", when (type) {
                    "INSURED".lowercase(Locale.ROOT) -> esubSofi
                    else -> esubSofi?.esub
                }
            )
            launcher.launch(intent)
        }
    }
    )

    /**
     * Sends the apply number together with the current SOFI, so the view model can rebuild the
     * list from both. It is called on start and after a verify error.
     */
    internal fun reloadData() {
        sectionType?.let {
            viewModel.dispatch(
                EsubSOFIIndexIntent.Reload(
                    applyNumber = it,
                    esubSOFI = esubSofi
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated and set as content before anything else touches binding, which is
        // lateinit.
        binding = ActivityEsubSofiIndexBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.show()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubSOFIIndexActivity.adapter
            addItemDecoration(
                DividerItem(
                    this@EsubSOFIIndexActivity,
                    RecyclerView.VERTICAL,
                    20, R.color.color_ev_neutral_30, 1, R.color.color_ev_neutral_10
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubSOFIIndexActivity,
                    RecyclerView.VERTICAL,
                    10, R.color.color_ev_neutral_30
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubSOFIIndexActivity,
                    RecyclerView.VERTICAL,
                    10, R.color.color_ev_neutral_30
                )
            )
        }

        // hasChanges is set before dispatching, so even if esubSofi is still null and nothing is
        // sent, a later back press reports RESULT_OK.
        binding.reviewButton.setOnClickListener {
            hasChanges = true
            esubSofi?.let { viewModel.dispatch(EsubSOFIIndexIntent.ClickReviewEsub(it)) }
        }

        // Asks for confirmation first. Confirming does the same thing as the review button: it
        // marks changes and dispatches ClickReviewEsub.
        binding.actionButton.setOnClickListener {
            ConfirmDialog().apply {
                this.data = ConfirmDialogData(
                    title = getString(R.string.esub_cashvalue_confirm_submit_title),
                    iconId = R.drawable.ic_bottom_modal_check,
                    buttonString = getString(R.string.general_upper_submit),
                    text = ""
                )
            }.also {
                it.show(supportFragmentManager, "")
                // The callback is attached after show by replacing the dialog's data with a copy
                // that carries it.
                it.data = it.data?.copy(callback = object : ConfirmDialog.Callback {
                    override fun onConfirm() {
                        hasChanges = true
                        esubSofi?.let { viewModel.dispatch(EsubSOFIIndexIntent.ClickReviewEsub(it)) }
                    }
                })
            }
        }

        binding.errorLayout.setOnClickListener {
            // The error list comes back with the SOFI it was given, which reloads this index.
            insuredResultLauncher.launch(Intent(this, EsubSOFIErrorListActivity::class.java).putExtra("parcel_data", esubSofi))
        }
        // The banner stays hidden until a ShowErrorInfo state reports a non-empty list.
        binding.errorLayout.visibility = View.GONE

        // States are observed on the main thread because they change views. The subscription goes
        // into BaseActivity's compositeDisposable. If the stream errors, a snackbar shows the
        // message and, as RxJava ends a stream after onError, no further states are rendered.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                // Each emission carries a batch of states, rendered in order
                states.forEach { state ->
                    Timber.tag("kos").d("render ${state.javaClass.simpleName}")
                    // This runs for every state, so the loading indicator stays on only while the
                    // most recently rendered state is Loading. Any other state turns it off.
                    showLoading(state is EsubSOFIIndexState.Loading)
                    when (state) {
                        EsubSOFIIndexState.Loading, EsubSOFIIndexState.Nothing -> {}
                        is EsubSOFIIndexState.Error -> {
                            showSnackBar(state.error)
                        }
                        is EsubSOFIIndexState.ShowData -> {
                            binding.actionButton.visibility = View.VISIBLE
                            adapter.submitList(state.listEsubIndexData)
                        }
                        is EsubSOFIIndexState.ShowErrorInfo -> {
                            // The count text is updated even for an empty list, but the whole
                            // banner is hidden in that case.
                            binding.errorLayout.visibility = if (state.errorList.isEmpty()) View.GONE else View.VISIBLE
                            binding.errorCountText.text = getString(R.string.esub_form_error_message, state.errorList.size.toString())
                        }
                        is EsubSOFIIndexState.ShowPremiumInfo -> {
                            binding.premiumLayout.visibility = View.VISIBLE
                            binding.premiumErrorLayout.visibility = View.GONE
                            binding.premiumTitleText.text = state.title
                            binding.premiumText.text = state.premium
                            // These when expressions over enums must be exhaustive, so adding a
                            // currency or product type will not compile until a drawable branch is
                            // added here.
                            binding.currencyImage.setImageResource(
                                when (state.currency) {
                                    Currency.USD -> R.drawable.circle_currency_us
                                    Currency.IDR -> R.drawable.circle_currency_id
                                }
                            )
                            binding.productTypeImage.setImageResource(
                                when (state.productType) {
                                    ProductType.TRADITIONAL -> R.drawable.ic_traditional
                                    ProductType.UNIT_LINK -> R.drawable.ic_unit_link
                                }
                            )
                        }
                        EsubSOFIIndexState.ShowPremiumError -> {
                            binding.premiumLayout.visibility = View.GONE
                            binding.premiumErrorLayout.visibility = View.VISIBLE
                        }
                        is EsubSOFIIndexState.SaveEsubInfo -> {
                            // This only stores the SOFI and redraws nothing. Later clicks, reloads
                            // and the review screen use the stored value.
                            esubSofi = state.esubSOFI
                        }
                        // The current SOFI is wrapped in the review parcel and started through the
                        // review launcher. The state is ignored if no SOFI has been stored yet.
                        EsubSOFIIndexState.GoToReview -> {
                            esubSofi?.let {
                                val intent = Intent(this@EsubSOFIIndexActivity, Class.forName("com.welvotix.sequispro.android.EsubSOFIReviewIndexActivity"))
                                val parcelData = EsubSOFIReviewIndexParcelData(it)
                                intent.putExtra("parcel_data", parcelData)
                                reviewResultLauncher.launch(intent)
                            }
                        }
                        // The reload is dispatched first, so the dialog appears over a screen that
                        // is already refreshing.
                        EsubSOFIIndexState.ShowVerifyErrorAndReload -> {
                            reloadData()
                            ConfirmDialog().apply {
                                this.data = ConfirmDialogData(
                                    title = getString(2132019125),
                                    iconId = R.drawable.ic_bottom_modal_cross,
                                    buttonString = getString(R.string.general_upper_ok),
                                    text = getString(R.string.esub_cashvalue_confirm_submit_error)
                                )
                            }.show(supportFragmentManager, "")
                        }
                        is EsubSOFIIndexState.ShowUnknownErrorList -> {
                            val listUnknownError = state.listUnknownError
                            // A snackbar appears only for a non-empty list, with one unknown error
                            // per line.
                            if (listUnknownError.isNotEmpty()) {
                                showSnackBar("Unknown Error List:\n${state.listUnknownError.joinToString("\n")}")
                            }
                        }
                    }
                }

            }, { error -> showSnackBar(StringUtil.getErrorMessage(error)) }).also { compositeDisposable.add(it) }

        // A missing extra, or a null applyNumber inside it, finishes the activity without loading
        // anything. Otherwise the number is stored and the first reload is sent.
        intent?.getParcelableExtra<EsubIndexParcelData>("parcel_data")?.applyNumber?.let {
            this.sectionType = it
            reloadData()
        } ?: run {
            this.finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes through onBackPressed, so it reports the same result as
            // the back key.
            android.R.id.home -> {
                this.onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onBackPressed() {
        // Without hasChanges no result is set, so the caller receives Android's default
        // RESULT_CANCELED.
        if (hasChanges) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }
}
