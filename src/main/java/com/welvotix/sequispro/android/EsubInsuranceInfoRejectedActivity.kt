/*
 * Shows the insurance entries of an Esub and lets the user add, edit, delete and save them. Every
 * user action becomes an intent sent to the view model, and the view model answers with lists of
 * states that renderState applies in order. The Esub arrives under PARCEL_DATA, and every action
 * is skipped while the esub field is null. A GoToForm state opens the create/edit screen, and the
 * entry it returns is sent back as FinishAddEdit. A Saved state hands the updated Esub back to the
 * caller and closes the screen.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.databinding.ActivityEsubInsuranceinfoAppliedrejectedBinding
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedAdapter
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedIntent
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedViewModel
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditParcelData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubInsuranceInfoRejectedActivity : BaseActivity(true) {
    companion object {
        /**
         * The same key carries four things: the incoming Esub, the data sent to the form, the
         * entry the form returns, and the Esub returned on save.
         */
        const val PARCEL_DATA = "parcel_data"
    }

    val viewModel: EsubInsuranceInfoRejectedViewModel by inject()
    lateinit var binding: ActivityEsubInsuranceinfoAppliedrejectedBinding
    /**
     * This stays null when the screen is launched without the extra. In that case add, edit and
     * save do nothing, and no screen view is tracked.
     */
    var esub: Esub? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubInsuranceinfoAppliedrejectedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.footerText.text = getString(R.string.cf_rejected_4)
        binding.noteText.text = getString(R.string.pro_2_1_note)
        binding.subtitleText.setOnClickListener {
            val details = EsubInsuranceInfoRejectedTextDialog()
            details.data = TextDialogData(
                title = getString(R.string.cf_rejected_title_3),
                text = getString(R.string.disable_currency_disclaimer)
            )
            details.show(supportFragmentManager, "")
        }
        binding.itemsList.layoutManager = LinearLayoutManager(binding.itemsList.context)
        // The adapter is a property initializer, so it already exists here even though it is
        // declared further down.
        binding.itemsList.adapter = esubInsuranceInfoRejectedAdapter
        binding.primaryButton.setOnClickListener {
            val confirmDialog = ConfirmDialog()
            confirmDialog.data = ConfirmDialogData(
                title = getString(R.string.conf_sub_dialog_title),
                iconId = R.drawable.ic_confirm,
                text = getString(R.string.conf_sub_dialog_body),
                buttonString = getString(R.string.rl_ro_submit_button),
                callback = object : ConfirmDialog.Callback {
                    override fun onConfirm() {
                        // Saving happens only after the user confirms. The adapter's current list
                        // is what gets sent, so exactly the rows on screen are saved.
                        esub?.let { viewModel.sendIntent(EsubInsuranceInfoRejectedIntent.ClickSave(esubInsuranceInfoRejectedAdapter.currentList, it)) }
                    }
                }
            )
            confirmDialog.show(supportFragmentManager, "")
        }
        binding.secondaryButton.setOnClickListener {
            finish()
        }
        binding.headerLayout.setOnClickListener {
            esub?.let { viewModel.sendIntent(EsubInsuranceInfoRejectedIntent.ClickAdd(esubInsuranceInfoRejectedAdapter.currentList, it)) }
        }
        // States are observed on the main thread because renderState touches views. Any error on
        // the stream is shown as a snackbar.
        compositeDisposable.add(
            viewModel.listen().observeOn(AndroidSchedulers.mainThread()).subscribe(
                { renderState(it) },
                { throwable ->
                    StringUtil.getErrorMessage(throwable).let {
                        showSnackBar(this, it)
                    }
                }
            )
        )

        // Init is sent after the subscription above is in place, so states emitted in answer to it
        // can reach renderState.
        if (intent?.hasExtra(PARCEL_DATA) == true) {
            esub = intent?.getParcelableExtra(PARCEL_DATA)
            esub?.let {
                viewModel.sendIntent(EsubInsuranceInfoRejectedIntent.Init(it))
            }
        }
    }

    /**
     * This is registered as a property initializer because the Activity Result API requires
     * registration before the activity is started. Only an OK result that carries PARCEL_DATA is
     * used.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK && it.data?.hasExtra(PARCEL_DATA) == true) {
            val esubInsuranceInfoRejectedViewParam = it.data?.getParcelableExtra<EsubInsuranceInfoRejectedViewParam>(
                PARCEL_DATA
            )
            esubInsuranceInfoRejectedViewParam?.let { viewParam ->
                binding.itemsList.postDelayed({
                    viewModel.sendIntent(EsubInsuranceInfoRejectedIntent.FinishAddEdit(esubInsuranceInfoRejectedAdapter.currentList, viewParam))
                }, 200)
            }
        }
    }

    /**
     * Each row's menu opens an edit/delete dialog. Edit asks the view model, which replies with
     * GoToForm. Delete needs a second confirmation first.
     */
    private val esubInsuranceInfoRejectedAdapter =
        EsubInsuranceInfoRejectedAdapter(
            object : EsubInsuranceInfoRejectedAdapter.Callback {
                override fun onClickMenu(viewParam: EsubInsuranceInfoRejectedViewParam) {
                    val dialog = EditDeleteDialog()
                    dialog.callback = object : EditDeleteDialog.Callback {
                        override fun onEdit() {
                            esub?.let {
                                viewModel.sendIntent(EsubInsuranceInfoRejectedIntent.ClickEdit(it, viewParam))
                            }
                        }

                        override fun onDelete() {
                            val confirmDialog = ConfirmDialog()
                            confirmDialog.data = ConfirmDialogData(
                                title = getString(R.string.delete_title_1),
                                iconId = R.drawable.ic_delete,
                                text = getString(R.string.delete_body_1),
                                buttonString = getString(R.string.delete_delete),
                                callback = object : ConfirmDialog.Callback {
                                    override fun onConfirm() {
                                        viewModel.sendIntent(
                                            EsubInsuranceInfoRejectedIntent.ClickDelete(
                                                viewParam,
                                                (binding.itemsList.adapter as EsubInsuranceInfoRejectedAdapter).currentList
                                            )
                                        )
                                    }
                                }
                            )
                            confirmDialog.show(supportFragmentManager, "")
                        }
                    }

                    dialog.show(supportFragmentManager, "")
                }
            }
        )

    /**
     * Each emission is applied state by state. showLoading runs for every state, so the last state
     * in the list decides the spinner. For example, [Loading, ShowData] shows it and then hides
     * it.
     */
    private fun renderState(ls: List<EsubInsuranceInfoRejectedState>) = ls.forEach { state ->
        Timber.d("render ${state::class.java.simpleName}")
        showLoading(state is EsubInsuranceInfoRejectedState.Loading)
        when (state) {
            is EsubInsuranceInfoRejectedState.Error -> showSnackBar(this, state.error)

            is EsubInsuranceInfoRejectedState.ShowAdd -> {
                binding.headerLayout.isVisible = state.show
                // The counts are passed as strings to the format resource. A current count of 2
                // with a max of 5 fills it with "2" and "5".
                val count = getString(
                    R.string.general_text_1,
                    state.currentCount.toString(), state.maxCount.toString()
                )
                binding.headerText.text = count
            }
            is EsubInsuranceInfoRejectedState.ShowData -> {
                esubInsuranceInfoRejectedAdapter.submitList(state.list)
            }
            is EsubInsuranceInfoRejectedState.ShowError -> {
                // The label is hidden when the error is null or empty, and shown with that text
                // otherwise.
                binding.valueText.isVisible = !state.error.isNullOrEmpty()
                binding.valueText.text = state.error
            }

            is EsubInsuranceInfoRejectedState.GoToForm -> {
                esub?.let {
                    val intent = Intent(this, EsubInsuranceInfoRejectedCreateEditActivity::class.java)
                    // A null form type or plan code is replaced by an empty string for the tracker
                    // data.
                    val dataModel = EsubInsuranceInfoRejectedCreateEditParcelData.TrackerData(
                        it.spajFormType.orEmpty(), it.planCode.orEmpty()
                    )
                    intent.putExtra(PARCEL_DATA, EsubInsuranceInfoRejectedCreateEditParcelData(state.viewParam, state.listRole, it.currency, dataModel))
                    // The edited or new entry comes back through resultLauncher.
                    resultLauncher.launch(intent)
                }
            }

            is EsubInsuranceInfoRejectedState.Saved -> {
                val returnIntent = Intent()
                // The Esub returned here is the one carried by the state, not the esub field.
                returnIntent.putExtra(PARCEL_DATA, state.esub)
                setResult(RESULT_OK, returnIntent)
                finish()
            }
            is EsubInsuranceInfoRejectedState.ShowEmptyHint -> {
                binding.detailsLayout.isVisible = state.show
            }
            is EsubInsuranceInfoRejectedState.ShowSave -> {
                binding.primaryButton.isVisible = state.show
            }
            // Loading has no work of its own here, because showLoading above already covers it.
            EsubInsuranceInfoRejectedState.Loading -> {}
        }
    }

    /**
     * A screen view is tracked on every resume while esub is set. This includes the first resume
     * after onCreate and each return from the create/edit screen.
     */
    override fun onResume() {
        super.onResume()
        esub?.let {
            val params = mutableMapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-statement-rejection",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "statement",
                TrackerParamKey.SPAJ_FORM_TYPE to it.spajFormType.orEmpty(),
                TrackerParamKey.PLAN_CODE to it.planCode.orEmpty()
            )
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, params)
        }
    }
}
