/*
 * Shows and edits the beneficiaries of an Esub passed in the launching intent, using a one-way
 * loop: button and row events become EsubBeneficiaryListIntent values sent to the view model, and
 * each EsubBeneficiaryListState it emits is rendered on the main thread. Adding and editing happen
 * in EsubBeneficiaryAddNewActivity, launched through resultLauncher, and the item it returns is
 * sent back with the displayed list. Deletion goes through DeleteDialog and then
 * DeleteMenuCallback. When the view model reports Saved, the updated Esub is returned to the
 * caller and the screen closes.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialogData
import com.welvotix.sequispro.android.databinding.ActivityEsubBeneficiaryListBinding
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew.EsubBeneficiaryAddNewParcelData
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListAdapter
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListIntent
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListState
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListViewModel
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubBeneficiaryListActivity : BaseActivity() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Public so DeleteMenuCallback can reach the recycler. It is assigned in onCreate before
     * anything reads it.
     */
    lateinit var binding: ActivityEsubBeneficiaryListBinding
    /**
     * Stays null unless the launching intent carried "parcel_data". While it is null, GoToForm and
     * screen tracking do nothing.
     */
    var esub: Esub? = null

    val viewModel: EsubBeneficiaryListViewModel by inject()

    /**
     * Registered at construction, as the activity result API requires registration before the
     * activity starts.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK result that carries a parcel reaches the view model. A cancelled
            // form changes nothing. The returned item is sent together with the list currently on
            // screen.
            result.data?.getParcelableExtra<EsubBeneficiaryViewParam>("parcel_data")?.let { viewModel.processIntent(EsubBeneficiaryListIntent.FinishAddEdit(esubBeneficiaryListAdapter.currentList, it)) }
        }
    }

    /**
     * Turns row events into view-model intents. Deletion is not sent directly: it first passes
     * through the delete dialog and then the confirmation dialog.
     */
    internal val esubBeneficiaryListAdapter: EsubBeneficiaryListAdapter = EsubBeneficiaryListAdapter(object : EsubBeneficiaryListAdapter.Callback {
        override fun onDeleteClicked(viewParam: EsubBeneficiaryViewParam, currentList: List<EsubBeneficiaryViewParam>) {
            val callback = DeleteMenuCallback(
                activity = this@EsubBeneficiaryListActivity,
                viewParam = viewParam
            )
            DeleteDialog().apply { data = DeleteDialogData(callback) }.show(supportFragmentManager, "")
        }

        override fun onPercentageChanged(newPercentage: Int, id: Long) {
            // Each percentage edit is sent with the item id and the whole current list, which lets
            // the view model recompute totals across all rows.
            viewModel.processIntent(EsubBeneficiaryListIntent.OnPercentageChange(newPercentage, id, esubBeneficiaryListAdapter.currentList))
        }

        override fun onItemClick(viewParam: EsubBeneficiaryViewParam) {
            viewModel.processIntent(EsubBeneficiaryListIntent.ClickEdit(viewParam))
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubBeneficiaryListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // All four buttons share one listener class and are told apart only by the type code: back
        // is 0, save is 1, add is 2 and average is 3.
        binding.esubBeneficiaryListBack.setOnClickListener(EsubBeneficiaryListClickListener(activity = this, type = 0))

        binding.esubBeneficiaryListRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = esubBeneficiaryListAdapter
        }

        binding.esubBeneficiaryListSave.setOnClickListener(EsubBeneficiaryListClickListener(activity = this, type = 1))
        binding.esubBeneficiaryListAdd.setOnClickListener(EsubBeneficiaryListClickListener(activity = this, type = 2))
        binding.esubBeneficiaryListAverage.setOnClickListener(EsubBeneficiaryListClickListener(activity = this, type = 3))

        // region render
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    listOf(result).forEach { state ->
                        Timber.d("render ${state::class.java.simpleName}")
                        // Runs for every state, so any state other than Loading hides the loader.
                        showLoading(show = state is EsubBeneficiaryListState.Loading)

                        when (state) {
                            is EsubBeneficiaryListState.Error -> {
                                showSnackBar(state.message)
                            }
                            is EsubBeneficiaryListState.ShowAdd -> {
                                binding.esubBeneficiaryListAdd.isVisible = state.show
                                binding.esubBeneficiaryListCount.text = getString(
                                    R.string.esub_beneficiary_count,
                                    state.currentCount.toString(),
                                    state.maxCount.toString()
                                )
                            }
                            is EsubBeneficiaryListState.ShowBeneficiary -> {
                                // The adapter's currentList is what later intents send, so the
                                // rows shown here become the input to the next edit, delete or
                                // add.
                                esubBeneficiaryListAdapter.submitList(state.beneficiaries)
                            }
                            is EsubBeneficiaryListState.ShowError -> {
                                // Visible only for a non-empty message. The text is still assigned
                                // when the message is null, which clears it.
                                binding.esubBeneficiaryListError.isVisible = !state.error.isNullOrEmpty()
                                binding.esubBeneficiaryListError.text = state.error
                            }
                            is EsubBeneficiaryListState.ShowRemaining -> {
                                binding.esubBeneficiaryListRemaining.text = getString(
                                    R.string.esub_beneficiary_remaining,
                                    state.remainingPercentage.toString()
                                )
                            }
                            is EsubBeneficiaryListState.ShowEmpty -> {
                                binding.esubBeneficiaryListEmpty.isVisible = state.show
                            }
                            is EsubBeneficiaryListState.GoToForm -> {
                                // Nothing happens when esub is null, because the form needs the
                                // Esub and its tracking fields.
                                esub?.let { esub ->
                                    val intent = Intent(
                                        this@EsubBeneficiaryListActivity,
                                        EsubBeneficiaryAddNewActivity::class.java
                                    )
                                    // This is the same adapter object as
                                    // esubBeneficiaryListAdapter. Its list goes to the form so the
                                    // form can see the existing beneficiaries.
                                    val adapter = binding.esubBeneficiaryListRecycler.adapter as EsubBeneficiaryListAdapter
                                    val previousList = adapter.currentList
                                    val parcel = EsubBeneficiaryAddNewParcelData(
                                        esubBeneficiaryViewParam = state.beneficiary,
                                        esub = esub,
                                        listEsubBeneficiaryViewParam = previousList,
                                        trackerData = EsubBeneficiaryAddNewParcelData.TrackerData(
                                            spajFormType = esub.spajFormType.orEmpty(),
                                            planCode = esub.planCode.orEmpty()
                                        )
                                    )
                                    // The form receives its data under the same "parcel_data" key
                                    // that this screen reads from its own intent and from results.
                                    intent.putExtra("parcel_data", parcel)
                                    resultLauncher.launch(intent)
                                }
                            }
                            is EsubBeneficiaryListState.Saved -> {
                                // The saved Esub is returned under "parcel_data" with RESULT_OK,
                                // and the activity finishes in the same step.
                                val intent = Intent()
                                intent.putExtra("parcel_data", state.esub)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }
                    }

                },
                { error ->
                    val errorMessage = StringUtil.getErrorMessage(error as Throwable)
                    // A stream error reaches this handler, which shows a snackbar. In RxJava, an
                    // error also ends the subscription, so no further states are rendered after
                    // it.
                    showSnackBar(errorMessage)
                }
            )
        // The subscription is held in the base class's compositeDisposable.
        compositeDisposable.add(disposable)
        // endregion

        // region data
        val bundle = intent
        // The subscription above already exists when Init is sent here, so the states produced by
        // Init have a subscriber. Without the extra, Init is never sent and the list stays
        // unloaded.
        if (bundle != null && bundle.hasExtra("parcel_data")) {
            esub = bundle.getParcelableExtra("parcel_data")
            esub?.let { esub ->
                viewModel.processIntent(EsubBeneficiaryListIntent.Init(esub))
            }
        }
        // endregion
    }

    override fun onResume() {
        super.onResume()

        // A screen view is tracked on every resume, including the first one after onCreate. It is
        // skipped while esub is null.
        esub?.let { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-beneficiary-index",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "beneficiary",
                    TrackerParamKey.SPAJ_FORM_TYPE to esub.spajFormType.orEmpty(),
                    TrackerParamKey.PLAN_CODE to esub.planCode.orEmpty()
                )
            )
        }
    }
}
