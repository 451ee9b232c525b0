/*
 * Shows the family members recorded for the insured on a SOFI e-submission form, and lets the user
 * add, edit and delete them. User actions are sent to a view model as intents, and the activity
 * subscribes to a stream of state batches that it renders in order on the main thread. The
 * esubSofi and formType fields are read from the launching intent in onCreate. They are then
 * shared by the initial Init dispatch, the launch of the create/edit screen, the reload after that
 * screen returns OK, and the screen-view tracking in onResume. A Saved state hands the SOFI back
 * to the caller and closes the screen.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialogData
import com.welvotix.sequispro.android.databinding.ActivityEsubFamilyListBinding
import com.welvotix.sequispro.android.esub.general.EsubFamilyListAdapter
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditParcelData
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListViewModel
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject

class EsubSOFIInsuredFamilyListActivity : BaseActivity(true) {

    val viewModel: EsubSOFIInsuredFamilyListViewModel by inject()

    private val esubSofiUsecase: EsubSOFIUsecase by inject()

    lateinit var binding: ActivityEsubFamilyListBinding

    /**
     * Both fields stay null when the launching intent carries no parcel_data extra. In that case
     * no Init is dispatched, and the form launch and the onResume tracking are skipped by their
     * null checks.
     */
    var esubSofi: EsubSOFI? = null
    var formType: EsubSOFIInsuredFormType? = null

    /**
     * Declared as a field initializer so the launcher is registered before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val parcelData =
                    IntentCompat.getParcelableExtra(
                        data!!,
                        "parcel_data",
                        EsubFamilyCreateEditParcelData::class.java
                    )
                // Any non-null parcel_data in the result triggers a reload; its contents are not
                // read here. The list is rebuilt by dispatching Init again rather than by patching
                // the adapter.
                if (parcelData != null) {
                    // Reuses the esubSofi and formType captured in onCreate, so this path depends
                    // on those having been set from the launching intent.
                    viewModel.dispatch(EsubSOFIInsuredFamilyListIntent.Init(esubSofi!!, formType!!))
                }
            }
        }

    /**
     * Built as a field so the same adapter instance is attached in onCreate and fed by ShowFamily
     * states. Tapping a row opens an edit/delete dialog for that row's item.
     */
    private val esubSOFIInsuredFamilyListAdapter = EsubFamilyListAdapter(object : EsubFamilyListAdapter.Callback {
        override fun onItemClick(param: EsubFamilyViewParam) {
            EditDeleteDialog().apply {
                data = EditDeleteDialogData(object : EditDeleteDialog.Callback {
                    override fun onDelete() {
                        // Delete goes through an extra confirmation dialog, whereas edit
                        // dispatches immediately.
                        ConfirmDialog().apply {
                            data = ConfirmDialogData(
                                this@EsubSOFIInsuredFamilyListActivity.getString(R.string.delete_confirmation),
                                R.drawable.ic_delete,
                                this@EsubSOFIInsuredFamilyListActivity.getString(R.string.are_you_sure_want_to_delete_this),
                                this@EsubSOFIInsuredFamilyListActivity.getString(R.string.delete),
                                object : ConfirmDialog.Callback {
                                    override fun onConfirm() {
                                        // The adapter's currentList is read at confirm time, so
                                        // the view model receives exactly the list on screen
                                        // together with the tapped item.
                                        val adapterList: List<EsubFamilyViewParam> =
                                            (this@EsubSOFIInsuredFamilyListActivity.binding.recyclerView.adapter as EsubFamilyListAdapter).currentList

                                        this@EsubSOFIInsuredFamilyListActivity.viewModel.dispatch(
                                            EsubSOFIInsuredFamilyListIntent.ClickDelete(
                                                adapterList,
                                                param
                                            )
                                        )
                                    }
                                }
                            )
                        }
                            .show(this@EsubSOFIInsuredFamilyListActivity.supportFragmentManager, "")
                    }

                    override fun onEdit() {
                        viewModel.dispatch(EsubSOFIInsuredFamilyListIntent.ClickEdit(param))
                    }
                })
            }
                .show(supportFragmentManager, "")
        }
    })

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEsubFamilyListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The subtitle, action button and add area all use the same listener type, told apart only
        // by the second argument 0, 1 or 2.
        binding.subtitleText.setOnClickListener(
            EsubSOFIInsuredFamilyClickListener(this, 0)
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = esubSOFIInsuredFamilyListAdapter
        }

        binding.actionButton.setOnClickListener(
            EsubSOFIInsuredFamilyClickListener(this, 1)
        )

        binding.constraintLayout.setOnClickListener(
            EsubSOFIInsuredFamilyClickListener(this, 2)
        )

        // Each emission is a list of states applied one after another. A later state in the same
        // batch can therefore overwrite what an earlier one set, such as a view's visibility.
        val disposable: Disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { states ->
                    states.forEach { state: EsubSOFIInsuredFamilyListState ->
                        timber.log.Timber.d("render ${state::class.java.simpleName}")

                        // Recomputed for every state, so any state other than Loading hides the
                        // loading indicator.
                        showLoading(state is EsubSOFIInsuredFamilyListState.Loading)

                        when {
                            state is EsubSOFIInsuredFamilyListState.Error -> {
                                showSnackBar(state.errorMessage)
                            }

                            state is EsubSOFIInsuredFamilyListState.ShowAdd -> {
                                binding.constraintLayout.isVisible = state.show
                                // Both counts are turned into strings before formatting, with the
                                // maximum passed first. For example, maxCount 4 and currentCount 1
                                // are passed as "4" then "1".
                                val maxCount = "${state.maxCount}"
                                val currentCount = "${state.currentCount}"
                                binding.textView.text = getString(
                                    R.string.sofi_insured_family_add_count,
                                    maxCount,
                                    currentCount
                                )
                            }

                            state is EsubSOFIInsuredFamilyListState.ShowFamily -> {
                                val list = state.families
                                esubSOFIInsuredFamilyListAdapter.submitList(
                                    list
                                )
                            }

                            state is EsubSOFIInsuredFamilyListState.ShowError -> {
                                binding.emptyText.apply {
                                    // The empty-state text is shown only for a non-empty message.
                                    // Both null and "" hide it.
                                    isVisible = !state.errorMessage.isNullOrEmpty()
                                    text = state.errorMessage
                                }
                            }

                            state is EsubSOFIInsuredFamilyListState.ShowEmpty -> {
                                binding.contentLayout.isVisible = state.show
                            }

                            state is EsubSOFIInsuredFamilyListState.GoToForm -> {
                                // The form opens only when esubSofi, formType and the use case's
                                // result are all non-null. Otherwise the GoToForm state is dropped
                                // without any message.
                                esubSofi?.let {
                                    formType?.let {
                                        esubSofiUsecase.getEsubForForm(esubSofi!!, formType!!)
                                            ?.let { esub ->
                                                val intent =
                                                    Intent(
                                                        this@EsubSOFIInsuredFamilyListActivity,
                                                        EsubFamilyCreateEditActivity::class.java
                                                    )
                                                // The parcel carries the family to edit, the full
                                                // list currently shown, and tracker data for the
                                                // insured role. A missing form type or plan code is
                                                // replaced with "".
                                                intent.putExtra(
                                                    "parcel_data",
                                                    EsubFamilyCreateEditParcelData(
                                                        state.family,
                                                        (binding.recyclerView.adapter as EsubFamilyListAdapter).currentList,
                                                        EsubFamilyCreateEditParcelData.TrackerData(
                                                            Role.INSURED,
                                                            esub.spajFormType ?: "",
                                                            esub.planCode ?: ""
                                                        )
                                                    )
                                                )
                                                // Launched through resultLauncher so that an OK
                                                // result reloads this list.
                                                resultLauncher.launch(intent)
                                            }
                                    }
                                }
                            }

                            // Returns the saved SOFI under the same "parcel_data" key that this
                            // screen reads its input from, then closes.
                            state is EsubSOFIInsuredFamilyListState.Saved -> {
                                val intent = Intent()
                                intent.putExtra("parcel_data", state.sofi)
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                        }
                    }
                },
                { error ->
                    val errorMessage = StringUtil.getErrorMessage(error)
                    // In RxJava an error terminates the subscription, so after this snackbar no
                    // further states from this stream are rendered.
                    showSnackBar(errorMessage)
                }
            )
        // Collected in the base activity's compositeDisposable rather than held in a field of its
        // own.
        compositeDisposable.add(disposable)

        // This runs after the subscription above is set up, so the states that Init produces
        // already have a subscriber in place.
        intent?.apply {
            val parcelSofi = getParcelableExtra<EsubSOFIParcelData>("parcel_data")

            if (parcelSofi != null) {
                esubSofi = parcelSofi.esubSOFI
                formType = parcelSofi.esubSOFIInsuredFormType

                // The non-null assertions assume the parcel always carries both an esubSOFI and a
                // form type.
                viewModel.dispatch(EsubSOFIInsuredFamilyListIntent.Init(esubSofi!!, formType!!))
            }
        }
    }

    /**
     * Fires on every resume, including the return from the create/edit screen. It is skipped under
     * the same null conditions as the form launch, and orEmpty turns a missing form type or plan
     * code into "".
     */
    public override fun onResume() {
        super.onResume()

        esubSofi?.let {
            formType?.let {
                esubSofiUsecase.getEsubForForm(esubSofi!!, formType!!)?.let { esub ->
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW,
                        mapOf(
                            TrackerParamKey.SCREENNAME to "sales_spaj-insured-family",
                            TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                            TrackerParamKey.SCREENSUBCATEGORY to "insured",
                            TrackerParamKey.SPAJ_FORM_TYPE to esub.spajFormType.orEmpty(),
                            TrackerParamKey.PLAN_CODE to esub.planCode.orEmpty()
                        )
                    )
                }
            }
        }
    }
}
