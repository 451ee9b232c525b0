/*
 * Shows the list of applied insurance entries and relays user actions to the ViewModel as intents.
 * onCreate binds the layout, wires the buttons and adapter, subscribes to the ViewModel's state
 * stream on the main thread, and only then sends Init with the Esub from the launch Intent. Row
 * menus open an edit/delete dialog whose callbacks post further intents. The add/edit form is
 * launched through resultLauncher, and its result returns as FinishAddEdit with the list as shown.
 * The callback and consumer classes reach binding, esub, viewModel, resultLauncher and the adapter
 * through this activity instance.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.databinding.ActivityEsubInsuranceinfoAppliedrejectedBinding
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedAdapter
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedIntent
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class EsubInsuranceInfoAppliedActivity : BaseActivity(true) {

    /**
     * Set in onCreate; the callbacks and the state consumer read it, so it must not be touched
     * before onCreate runs.
     */
    lateinit var binding: ActivityEsubInsuranceinfoAppliedrejectedBinding

    /**
     * Stays null when the launch Intent has no parcel_data. In that case Init is not sent, edit
     * does nothing, GoToForm opens no form and no screen view is tracked.
     */
    var esub: Esub? = null

    val viewModel: EsubInsuranceInfoAppliedViewModel by inject()

    /**
     * Registered as a property initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. The form hands back the added or edited entry,
     * which joins the list as shown; the list is saved by the save button.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data
        if (it.resultCode == Activity.RESULT_OK && data != null) {
            val viewParam = data.getParcelableExtra<EsubInsuranceInfoAppliedViewParam>("parcel_data")
            if (viewParam != null) {
                // The adapter is declared below this launcher, but the lambda runs only when a
                // result arrives, after both properties are initialized.
                viewModel.sendIntent(EsubInsuranceInfoAppliedIntent.FinishAddEdit(esubInsuranceInfoAppliedAdapter.currentList, viewParam))
            }
        }
    }

    /**
     * Each row's menu button opens an EditDeleteDialog bound to that row; the adapter is attached
     * to itemsList in onCreate.
     */
    val esubInsuranceInfoAppliedAdapter = EsubInsuranceInfoAppliedAdapter(
        listener = object : EsubInsuranceInfoAppliedAdapter.Callback {

            override fun onClickMenu(viewParam: EsubInsuranceInfoAppliedViewParam) {
                val editDeleteDialog = EditDeleteDialog()
                editDeleteDialog.callback = EditDeleteCallback(this@EsubInsuranceInfoAppliedActivity, viewParam)
                editDeleteDialog.show(supportFragmentManager, "")
            }

        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEsubInsuranceinfoAppliedrejectedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.footerText.text = getString(R.string.esub_insuranceinfo_applied_footer)
        binding.noteText.text = getString(R.string.esubinsuranceinfo_form_title_applied_note)
        binding.subtitleText.setOnClickListener{
            val dialog = InsuranceInfoBottomSheetFragment()
            dialog.viewParam = EsubInsuranceInfoAppliedViewParamCreator.get(this)
            dialog.show(supportFragmentManager, "")
        }
        with(binding.itemsList) {
            layoutManager = LinearLayoutManager(context)
            adapter = esubInsuranceInfoAppliedAdapter
        }
        // Saving goes through the ViewModel with the list as shown. The screen closes only when a
        // Saved state arrives.
        binding.primaryButton.setOnClickListener(InsuranceInfoClickListener(this, InsuranceInfoClickListener.ACTION_SKIP))
        // Opens the form for a new entry, whose id the ViewModel picks (GoToForm).
        binding.secondaryButton.setOnClickListener(InsuranceInfoClickListener(this, InsuranceInfoClickListener.ACTION_ADD))
        binding.headerLayout.setOnClickListener(InsuranceInfoClickListener(this, InsuranceInfoClickListener.ACTION_ADD))

        // States are handled on the main thread because the consumer writes to views; errors from
        // the stream go to a snackbar.
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                EsubInsuranceInfoAppliedStateConsumer(this@EsubInsuranceInfoAppliedActivity),
                ErrorConsumer(this@EsubInsuranceInfoAppliedActivity)
            )
        disposables.add(disposable)

        // The subscription above is made before Init is sent, so the consumer is already attached
        // when the ViewModel answers Init.
        if (intent?.hasExtra("parcel_data") == true) {
            esub = intent.getParcelableExtra("parcel_data")
            esub?.let {
                val intent = EsubInsuranceInfoAppliedIntent.Init(it)
                viewModel.sendIntent(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Logs a screen view on each resume, including returns from the form; a null form type or
        // plan code is sent as an empty string.
        esub?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-statement-request",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "statement",
                    TrackerParamKey.SPAJ_FORM_TYPE to it.spajFormType.orEmpty(),
                    TrackerParamKey.PLAN_CODE to it.planCode.orEmpty()
                )
            )
        }
    }
}
