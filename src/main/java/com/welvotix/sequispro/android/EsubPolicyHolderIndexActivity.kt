/*
 * Shows the policy-holder form sections for one Esub record as a list, opens the form for a tapped
 * section, and hands the updated Esub back to the caller. The Esub comes in the start intent under
 * "parcel_data" and is passed to the view model's reload. The states that the view model emits
 * drive the loading indicator, the snackbar and the adapter list. Each form result can replace
 * esub, sets resultChanged and reloads the list. Up and back share one exit path, which returns
 * esub only after some form has reported back.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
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
import com.welvotix.sequispro.android.databinding.ActivityEsubPolicyholderIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex.EsubPolicyHolderIndexIntent
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex.EsubPolicyHolderIndexState
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex.EsubPolicyHolderIndexViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.Locale

class EsubPolicyHolderIndexActivity: BaseActivity() {

    private val viewModel: EsubPolicyHolderIndexViewModel by inject()
    /**
     * Both formType and each label are lowercased with Locale.ROOT, so "self_data" and "SELF_DATA"
     * pick the same activity. Any other type throws. While esub is still null, a tap does nothing.
     */
    private val adapter = EsubIndexAdapter(object : EsubIndexAdapter.Callback {
        override fun onItemClick(param: EsubIndexViewParam) {
            esub?.let {
                val classNew = when(param.formType.lowercase(Locale.ROOT)) {
                    "SELF_DATA".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderSelfDataActivity")
                    "ADDRESS".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderAddressActivity")
                    "WORK".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderWorkActivity")
                    "TAX".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderTaxActivity")
                    "BANK".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderBankActivity")
                    "FAMILY_INFO".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderFamilyListActivity")
                    "OTHER".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPolicyHolderOtherActivity")
                    else -> throw Exception("Invalid type")
                }
                // Launching through formLauncher sends the form's result to its callback. The
                // current esub goes along under the same "parcel_data" key that the callback reads
                // back.
                formLauncher.launch(Intent(this@EsubPolicyHolderIndexActivity, classNew).apply {
                    putExtra("parcel_data", it)
                })
            }
        }
    })
    /**
     * Stays null until onCreate reads the start intent. While it is null, taps, screen tracking
     * and reloads after a form are all skipped.
     */
    private var esub: Esub? = null
    /**
     * Set by any form result, even one with no data, and checked by finishWithResult before it
     * sets RESULT_OK.
     */
    private var resultChanged = false

    /**
     * Registered as a property initializer, so it is in place before the activity starts, as the
     * Activity Result API requires.
     */
    private val formLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        resultChanged = true
        // esub is replaced only when the result carries a parcel. Otherwise the earlier record is
        // reloaded.
        it.data?.getParcelableExtra<Esub>("parcel_data")?.let { received -> esub = received }
        // If esub is still null, the elvis returns from the callback and no reload is requested.
        viewModel.handleReload(EsubPolicyHolderIndexIntent.Reload(esub = esub ?: return@registerForActivityResult))
    }

    private lateinit var binding: ActivityEsubPolicyholderIndexBinding

    /**
     * Runs after onCreate, so esub is already set on the first resume, and it runs again on each
     * return from a form. A missing form type or plan code is sent as an empty string.
     */
    override fun onResume() {
        super.onResume()
        esub?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-policy_holder-index",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "policy_holder",
                    TrackerParamKey.SPAJ_FORM_TYPE to it.spajFormType.orEmpty(),
                    TrackerParamKey.PLAN_CODE to it.planCode.orEmpty()
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEsubPolicyholderIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(this@EsubPolicyHolderIndexActivity, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                DividerItem(
                    this@EsubPolicyHolderIndexActivity,
                    1,
                    20,
                    R.color.neutral_grey_03,
                    1,
                    R.color.neutral_grey_06
                ))
            recyclerView.addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubPolicyHolderIndexActivity,
                    1,
                    10,
                    R.color.neutral_grey_03))
            recyclerView.addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubPolicyHolderIndexActivity,
                    1,
                    10,
                    R.color.neutral_grey_03))
        }

        // Subscribed before the first handleReload call below. Only the Loading state shows the
        // loading indicator. Error shows its message, ShowData replaces the list, and any stream
        // failure is shown as a snackbar.
        viewModel.listen().observeOn(AndroidSchedulers.mainThread()).subscribe({ listState ->
            listOf(listState).forEach { state ->
                Timber.tag("kos").d("render " + state.javaClass.simpleName)
                showLoading(state is EsubPolicyHolderIndexState.Loading)
                when (state) {
                    is EsubPolicyHolderIndexState.Error -> showSnackBar(message = state.error)
                    is EsubPolicyHolderIndexState.ShowData -> adapter.submitList(state.listEsubPolicyHolderIndexData)
                    else -> {}
                }
            }
        }, { showSnackBar(StringUtil.getErrorMessage(it)) }).autoDispose()

        val startIntent = intent
        // If the intent has no "parcel_data" extra, the screen stays open with an empty list and
        // no reload.
        if (startIntent != null) {
            esub = startIntent.getParcelableExtra("parcel_data")
            esub?.let {
                viewModel.handleReload(EsubPolicyHolderIndexIntent.Reload(esub = it))
            }
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up arrow takes the same exit path as back, so both return the same result.
        return if (item.itemId == android.R.id.home) {
            finishWithResult()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun finishWithResult() {
        // Example: open a form and come back, then press back, and the caller gets RESULT_OK with
        // the latest esub. If no form was opened, no result is set and the caller sees Android's
        // default RESULT_CANCELED.
        if (esub != null && resultChanged) {
            setResult(RESULT_OK, Intent().apply { putExtra("parcel_data", esub) })
        }
        finish()
    }

    /**
     * super is not called, so finishing is left entirely to finishWithResult.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
