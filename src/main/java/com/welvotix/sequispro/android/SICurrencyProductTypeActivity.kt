/*
 * Screen where the user picks a currency (IDR or USD) and a product type (traditional or unit
 * link) for a form that travels between screens as the "parcel_data" extra. Clicks, the toolbar
 * arrow and back presses become intents dispatched to an injected view model, which answers
 * through a stream of state lists that this activity renders in order on the main thread. The
 * local formData copy is replaced whenever an UpdateSelected or GoBack state arrives, and every
 * dispatch sends the copy held at that moment. Continuing launches the plan screen for a result
 * and finishes this one only when that screen returns RESULT_OK.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.base.BaseView
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.tracker.TrackerEvent.SCREENVIEW
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.SCREENCATEGORY
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.SCREENNAME
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.SCREENSUBCATEGORY
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.databinding.ActivitySiCurrencyproducttypeBinding
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeIntent
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeState.CloseScreen
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeState.ContinueNextScreen
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeState.CurrencyError
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeState.Error
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeState.GoBack
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeState.ProductTypeError
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeState.UpdateSelected
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeState.WarningCloseScreen
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.inject

class SICurrencyProductTypeActivity : BaseActivity(), BaseView {
    private val viewModel by inject<SICurrencyProductTypeViewModel>()

    lateinit var binding: ActivitySiCurrencyproducttypeBinding

    /**
     * Starts as an empty SIFormData; onCreate replaces it with the incoming extra when one is
     * present, and later UpdateSelected or GoBack states replace it again.
     */
    private var formData = SIFormData()

    /**
     * Registered in a field initializer, so the registration happens while the activity is being
     * constructed, before it reaches STARTED, as the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only RESULT_OK from the plan screen closes this screen as well; any other result
                // code leaves it open so the user can change the selections.
                finish()
            }
        }

    /**
     * super is not called, so the system never closes the screen directly; the view model decides,
     * and its answer arrives as GoBack, WarningCloseScreen or CloseScreen.
     */
    override fun onBackPressed() {
        viewModel.dispatch(SICurrencyProductTypeIntent.ClickBack(formData))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySiCurrencyproducttypeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // If the extra is missing or null, formData keeps its empty default and Init is dispatched
        // with that.
        intent?.getParcelableExtra<SIFormData?>("parcel_data")?.let {
            formData = it
        }

        // The subscription is made before the Init dispatch at the end of onCreate, so the render
        // loop is already listening when the first states are emitted; its Disposable goes into
        // the base class's disposables.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    list.asIterable().forEach {
                        Timber.d("render ${it::class.java.simpleName}")

                        when (it) {
                            is ContinueNextScreen -> {
                                // Sends the current local formData onward, not the copy carried by
                                // the state, so it has to be up to date from earlier
                                // UpdateSelected states.
                                val intent = Intent(this, SIChoosePlanActivity::class.java)
                                intent.putExtra("parcel_data", formData)
                                resultLauncher.launch(intent)
                            }

                            is Error -> {
                                showSnackBar(it.error)
                            }

                            is UpdateSelected -> {
                                // Each group is repainted from scratch. Both options are first
                                // reset to the unselected background with their icons hidden, then
                                // only the matching one is highlighted. Example: productType
                                // TRADITIONAL gives traditionalLayout the selected background,
                                // shows its icon and hides productTypeError, while unitLinkLayout
                                // stays unselected.
                                formData = it.siFormData

                                binding.traditionalLayout
                                    .setBackgroundResource(
                                        (R.drawable.bg_item_unselected)
                                    )
                                binding.unitLinkLayout
                                    .setBackgroundResource(
                                        (R.drawable.bg_item_unselected)
                                    )

                                binding.traditionalSelectedIcon.visibility = View.GONE
                                binding.unitLinkSelectedIcon.visibility = View.GONE
                                // Any other product type value, such as no choice yet, leaves both
                                // options unselected and leaves productTypeError as it was.
                                when (it.siFormData.productType) {
                                    ProductType.TRADITIONAL -> {
                                        binding.traditionalLayout
                                            .setBackgroundResource(
                                                (R.drawable.bg_customer_details_selected)
                                            )

                                        binding.traditionalSelectedIcon.visibility = View.VISIBLE
                                        binding.productTypeError.visibility = View.GONE
                                    }

                                    ProductType.UNIT_LINK -> {
                                        binding.unitLinkLayout
                                            .setBackgroundResource(
                                                (R.drawable.bg_customer_details_selected)
                                            )

                                        binding.unitLinkSelectedIcon.visibility = View.VISIBLE
                                        binding.productTypeError.visibility = View.GONE
                                    }

                                    else -> {
                                    }
                                }

                                binding.idrLayout
                                    .setBackgroundResource(
                                        (R.drawable.bg_item_unselected)
                                    )
                                binding.usdLayout
                                    .setBackgroundResource(
                                        (R.drawable.bg_item_unselected)
                                    )

                                binding.idrSelectedIcon.visibility = View.GONE
                                binding.usdSelectedIcon.visibility = View.GONE
                                // Same reset-then-highlight pattern for currency; a value that is
                                // neither IDR nor USD leaves both unselected and leaves
                                // currencyError unchanged.
                                when (it.siFormData.currency) {
                                    Currency.IDR -> {
                                        binding.idrLayout
                                            .setBackgroundResource(
                                                (R.drawable.bg_customer_details_selected)
                                            )

                                        binding.idrSelectedIcon.visibility = View.VISIBLE
                                        binding.currencyError.visibility = View.GONE
                                    }

                                    Currency.USD -> {
                                        binding.usdLayout
                                            .setBackgroundResource(
                                                (R.drawable.bg_customer_details_selected)
                                            )

                                        binding.usdSelectedIcon.visibility = View.VISIBLE
                                        binding.currencyError.visibility = View.GONE
                                    }

                                    else -> {
                                    }
                                }
                            }

                            is ProductTypeError -> {
                                // The label stays visible until an UpdateSelected state with a
                                // product type hides it again.
                                binding.productTypeError.visibility = View.VISIBLE
                                binding.productTypeError.text = it.error
                            }

                            is CurrencyError -> {
                                // Hidden again only when an UpdateSelected state carries IDR or
                                // USD.
                                binding.currencyError.visibility = View.VISIBLE
                                binding.currencyError.text = it.error
                            }

                            is CloseScreen -> {
                                finish()
                            }

                            is WarningCloseScreen -> {
                                // Confirming finishes the screen without calling setResult, unlike
                                // the GoBack path, so the caller does not get the updated form
                                // data back this way.
                                ConfirmDialog().apply {
                                    data =
                                        ConfirmDialogData(
                                            this@SICurrencyProductTypeActivity.getString(R.string.warningBack),
                                            R.drawable.icon_warning_dialog,
                                            this@SICurrencyProductTypeActivity.getString(R.string.exitSiWarning),
                                            this@SICurrencyProductTypeActivity.getString(R.string.exitEndorsement),
                                            object : ConfirmDialog.Callback {
                                                override fun onConfirm() {
                                                    finish()
                                                }
                                            }
                                        )
                                }.show(supportFragmentManager, "")
                            }

                            is GoBack -> {
                                // The state's form data is stored and then returned to the caller
                                // as a RESULT_CANCELED result, so the previous screen can pick up
                                // the current selections even though the user backed out.
                                formData = it.siFormData
                                setResult(
                                    RESULT_CANCELED,
                                    Intent().apply {
                                        putExtra("parcel_data", formData)
                                    }
                                )

                                finish()
                            }
                        }
                    }
                },
                {
                    // A stream error shows a snackbar; under RxJava rules the observer then
                    // receives no further states, so later dispatches will not change this screen.
                    showSnackBar(StringUtil.getErrorMessage(it))
                }
            ).also { disposables.add(it) }

        // Each listener reads formData when the click happens, not when the listener is set, so it
        // always passes the latest selection to the view model.
        binding.idrLayout.setOnClickListener {
            viewModel.dispatch(SICurrencyProductTypeIntent.SelectCurrency(Currency.IDR, formData))
        }
        binding.usdLayout.setOnClickListener {
            viewModel.dispatch(SICurrencyProductTypeIntent.SelectCurrency(Currency.USD, formData))
        }
        binding.traditionalLayout.setOnClickListener {
            viewModel.dispatch(SICurrencyProductTypeIntent.SelectProductType(ProductType.TRADITIONAL, formData))
        }
        binding.unitLinkLayout.setOnClickListener {
            viewModel.dispatch(SICurrencyProductTypeIntent.SelectProductType(ProductType.UNIT_LINK, formData))
        }
        binding.nextButton.setOnClickListener {
            viewModel.dispatch(SICurrencyProductTypeIntent.Continue(formData))
        }

        // Dispatched last, after the subscription and the listeners are in place, so the initial
        // state can paint the existing selections.
        viewModel.dispatch(SICurrencyProductTypeIntent.Init(formData))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow goes through the same ClickBack intent as the system back
            // button, so both follow the view model's decision.
            android.R.id.home -> {
                viewModel.dispatch(SICurrencyProductTypeIntent.ClickBack(formData))

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on every resume, so coming back from the plan screen logs another screen view.
     */
    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            SCREENVIEW,
            mapOf(
                SCREENNAME to "sales_si-product-type",
                SCREENCATEGORY to "sales_si",
                SCREENSUBCATEGORY to "product"
            )
        )
    }
}
