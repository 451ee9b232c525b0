/*
 * Shows the sub-sections of one insured form in a list, opens the matching editor for a tapped
 * item, and hands the edited record back to the caller. onCreate reads a parcel holding the SOFI
 * record and form type, subscribes to the view model's state stream, and asks it to reload; each
 * emitted batch of states drives the loading indicator, error snackbars and the adapter list. An
 * editor that returns OK replaces the held record, sets changed and triggers another reload. Back
 * and up both go through finishWithResult, which returns the record only when changed is set.
 * onResume sends a screen-view event.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubSofiInsuredSubIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex.EsubSOFIInsuredSubIndexIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex.EsubSOFIInsuredSubIndexState
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex.EsubSOFIInsuredSubIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubSOFIInsuredSubIndexActivity : BaseActivity() {
    private lateinit var binding: ActivityEsubSofiInsuredSubIndexBinding
    /**
     * Stays null until onCreate reads the parcel, and is replaced whenever an editor returns a
     * record; every handler skips its work while this or formType is null.
     */
    private var sofi: EsubSOFI? = null
    private var formType: EsubSOFIInsuredFormType? = null
    /**
     * Set only by resultLauncher on an OK result, and never cleared, so one OK result from any
     * editor makes finishWithResult return RESULT_OK.
     */
    private var changed = false

    private val viewModel by inject<EsubSOFIInsuredSubIndexViewModel>()
    private val usecase by inject<EsubSOFIUsecase>()
    private val adapter = EsubIndexAdapter(
        object : EsubIndexAdapter.Callback {
            // The match ignores case, so "address" and "Address" both open the address screen; any
            // form type not listed throws when the item is tapped.
            override fun onItemClick(viewParam: EsubIndexViewParam) {
                sofi?.let { theSofi ->
                    formType?.let { theFormType ->
                        val activityClass = when (viewParam.formType.lowercase()) {
                            "SELF_DATA".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubSOFIInsuredSelfDataActivity")
                            "ADDRESS".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubSOFIInsuredAddressActivity")
                            "WORK".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubSOFIInsuredWorkActivity")
                            "MEDICAL".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubSOFIInsuredMedicalIndexActivity")
                            "AGENT_REPORT".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubSOFIInsuredAgentReportIndexActivity")
                            "ASSET".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubSOFIInsuredAssetListActivity")
                            "FAMILY_INFO".lowercase() -> Class.forName("com.welvotix.sequispro.android.EsubSOFIInsuredFamilyListActivity")
                            else -> throw Exception("Invalid type")
                        }
                        val intent = Intent(this@EsubSOFIInsuredSubIndexActivity, activityClass)
                        // The editor receives the record and the form type wrapped together, but
                        // resultLauncher reads back a bare EsubSOFI under the same key.
                        intent.putExtra("parcel_data", EsubSOFIParcelData(theSofi, theFormType))
                        resultLauncher.launch(intent)
                    }
                }
            }
        }
    )

    /**
     * Declared as a property initializer because registering for activity results is only allowed
     * before the activity reaches the started state.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            changed = true
            // The returned extra is read as an EsubSOFI, not as the EsubSOFIParcelData that was
            // sent.
            val theSofi: EsubSOFI? = it.data?.getParcelableExtra("parcel_data")
            theSofi?.let {
                viewModel.handleReload(EsubSOFIInsuredSubIndexIntent.Reload(it, formType!!))
            }
            // A result without a record leaves the previous record in place, yet changed has
            // already been set to true.
            this.sofi = theSofi ?: sofi
        }
    }

    /**
     * When changed is false or sofi is null, no result is set, so the caller receives the default
     * RESULT_CANCELED with no data.
     */
    private fun finishWithResult() {
        sofi?.let {
            if (changed) {
                val intent = Intent()
                intent.putExtra("parcel_data", it)
                setResult(Activity.RESULT_OK, intent)
            }
        }
        finish()
    }

    /**
     * Routes the back key through finishWithResult so the edited record reaches the caller.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubSofiInsuredSubIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val layoutManager = LinearLayoutManager(this)

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@EsubSOFIInsuredSubIndexActivity.adapter
            addItemDecoration(DividerItem(this@EsubSOFIInsuredSubIndexActivity, 1, 20, 2131100339, 1, 2131100302))
            addItemDecoration(StartOffsetDividerItem(this@EsubSOFIInsuredSubIndexActivity, 1, 10, 2131100339))
            addItemDecoration(EndOffsetDividerItem(this@EsubSOFIInsuredSubIndexActivity, 1, 10, 2131100339))
        }

        // Each emission carries a batch of states, rendered in order
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                for (state in states) {
                    Timber.tag("kos").d("render ${state::class.java.simpleName}")
                    // Runs for every state in the batch, so each non-Loading state hides the
                    // indicator and the last state in the batch decides whether it stays visible.
                    showLoading(state is EsubSOFIInsuredSubIndexState.Loading)
                    if (state is EsubSOFIInsuredSubIndexState.Error) {
                        showSnackBar(state.error, 0)
                    } else if (state is EsubSOFIInsuredSubIndexState.ShowData) {
                        // Each ShowData replaces the whole adapter list with the items from that
                        // state.
                        adapter.submitList(state.listEsubSOFIInsuredSubIndexData)
                    }
                }
            }, {
                // An error on the stream ends the subscription, so no state emitted after it is
                // rendered.
                showSnackBar(StringUtil.getErrorMessage(it), 0)
            }).also { compositeDisposable.add(it) }

        val parcelData = this.intent?.getParcelableExtra<EsubSOFIParcelData>("parcel_data")
        parcelData?.let {
            this.sofi = it.esubSOFI
            this.formType = it.esubSOFIInsuredFormType

            // The MAIN form shows a fixed insured title; any other form shows the product name of
            // its matching esub, or an empty title when getEsubForForm returns null.
            supportActionBar?.title = when (it.esubSOFIInsuredFormType) {
                EsubSOFIInsuredFormType.MAIN -> {
                    this.getString(R.string.spaj_insured)
                }

                else -> {
                    usecase.getEsubForForm(it.esubSOFI, it.esubSOFIInsuredFormType)?.productName ?: ""
                }
            }

            sofi?.let { sofi ->
                formType?.let { formType ->
                    viewModel.handleReload(
                        EsubSOFIInsuredSubIndexIntent.Reload(
                            sofi,
                            formType,
                        )
                    )
                }
            }
        }
        // A missing parcel closes the screen without setting a result, after the list and the
        // subscription have already been set up.
        if (parcelData == null) {
            finish()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow follows the same path as back, so it also returns the edited
            // record.
            android.R.id.home -> {
                finishWithResult()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Fires on every resume, including each return from an editor, and is skipped while the record
     * or form type is missing or no esub matches the form; a null form type or plan code is sent
     * as an empty string.
     */
    override fun onResume() {
        super.onResume()
        sofi?.let { sofi ->
            formType?.let { formType ->
                usecase.getEsubForForm(sofi, formType)?.let { esub ->
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW,
                        mapOf(
                            Pair(TrackerParamKey.SCREENNAME, "sales_spaj-insured-index"),
                            Pair(TrackerParamKey.SCREENCATEGORY, "sales_spaj"),
                            Pair(TrackerParamKey.SCREENSUBCATEGORY, "insured"),
                            Pair(TrackerParamKey.SPAJ_FORM_TYPE, esub.spajFormType ?: ""),
                            Pair(TrackerParamKey.PLAN_CODE, esub.planCode ?: ""),
                        )
                    )
                }
            }
        }
    }
}
