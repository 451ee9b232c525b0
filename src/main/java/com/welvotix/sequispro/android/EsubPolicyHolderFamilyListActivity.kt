/*
 * Shows an Esub policy holder's family members and lets the user add, edit and delete them, then
 * hands the updated Esub back to the calling screen. onCreate wires the views, subscribes to the
 * view model's state stream on the main thread, and then sends Init with the Esub read from the
 * launch intent. Dialog choices and form results go back to the view model as intents, and most of
 * them carry the adapter's current list. Each emission is a batch of states rendered in order.
 * GoToForm opens the create/edit screen, whose result comes back as FinishAddEdit, and Saved
 * returns the Esub and closes the screen.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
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
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist.EsubPolicyHolderFamilyListIntent
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist.EsubPolicyHolderFamilyListState
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist.EsubPolicyHolderFamilyListViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubPolicyHolderFamilyListActivity : BaseActivity(true) {
    lateinit var binding: ActivityEsubFamilyListBinding
    val viewModel by inject<EsubPolicyHolderFamilyListViewModel>()

    /**
     * Stays null until onCreate finds a "parcel_data" extra. While it is null, no Init is sent,
     * GoToForm launches nothing and onResume records no screen view.
     */
    var esub: Esub? = null

    /**
     * Registered as a property initializer because AndroidX requires launchers to be registered
     * before the activity reaches STARTED. On RESULT_OK it expects the form to return its data
     * under "parcel_data". It pairs that data with the list as currently displayed so the view
     * model can merge the add or edit.
     */
    private val formLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.handleIntent(
                    EsubPolicyHolderFamilyListIntent.FinishAddEdit(
                        (binding.recyclerView.adapter as EsubFamilyListAdapter).currentList, it.data!!.getParcelableExtra("parcel_data")!!
                    )
                )
            }
        }

    /**
     * Each row tap opens an edit/delete chooser. Edit goes straight to the view model, but delete
     * needs a second confirmation first.
     */
    private val familyAdapter = EsubFamilyListAdapter(object : EsubFamilyListAdapter.Callback {
        override fun onItemClick(param: EsubFamilyViewParam) {
            val dialog = EditDeleteDialog()
            val fragmentManager = supportFragmentManager
            dialog.data = EditDeleteDialogData(object : EditDeleteDialog.Callback {
                override fun onEdit() {
                    viewModel.handleIntent(
                        EsubPolicyHolderFamilyListIntent.ClickEdit(param)
                    )
                }

                override fun onDelete() {
                    val confirmDialog = ConfirmDialog()
                    val fragmentManager = supportFragmentManager
                    confirmDialog.data = ConfirmDialogData(
                        title = getString(R.string.general_delete),
                        iconId = R.drawable.img_remove,
                        text = getString(R.string.boarding_family_confirm_delete),
                        buttonString = getString(R.string.boarding_family_confirm_delete_yes),
                        callback = object : ConfirmDialog.Callback {
                            // The current list is read when the user confirms, not when the row
                            // was tapped, so the view model gets whatever is displayed at that
                            // moment.
                            override fun onConfirm() {
                                viewModel.handleIntent(
                                    EsubPolicyHolderFamilyListIntent.ClickDelete(
                                        (binding.recyclerView.adapter as EsubFamilyListAdapter).currentList,
                                        param
                                    )
                                )
                            }
                        }
                    )
                    confirmDialog.show(fragmentManager, "")
                }
            })
            dialog.show(fragmentManager, "")
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubFamilyListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.subtitleText.setOnClickListener { finish() }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = familyAdapter
        }
        binding.actionButton.setOnClickListener(EsubFamilyListClickListener(this, EsubFamilyListClickListener.MODE_SAVE))
        binding.constraintLayout.setOnClickListener(EsubFamilyListClickListener(this, EsubFamilyListClickListener.MODE_ADD))

        // The subscription is made before Init is sent at the end of onCreate. This means states
        // produced by Init reach this renderer even if the stream only delivers to current
        // subscribers.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (it as List<EsubPolicyHolderFamilyListState>).forEach {
                    Timber.d("render ${it::class.java.simpleName}")
                    // This runs for every state in a batch, so the last state in the batch decides
                    // whether the loading indicator stays visible.
                    showLoading(it is EsubPolicyHolderFamilyListState.Loading)

                    when (it) {
                        is EsubPolicyHolderFamilyListState.Error -> {
                            showSnackBar(it.error)
                        }
                        is EsubPolicyHolderFamilyListState.ShowAdd -> {
                            // The add row shows only while the view model allows more members. Its
                            // label is filled from the counts as strings, so currentCount 2 and
                            // maxCount 5 are passed as "2" and "5".
                            binding.constraintLayout.visibility =
                                if (it.show) View.VISIBLE else View.GONE
                            binding.textView.text = getString(
                                R.string.boarding_family_add_member,
                                it.currentCount.toString(),
                                it.maxCount.toString()
                            )
                        }
                        is EsubPolicyHolderFamilyListState.ShowFamily -> {
                            familyAdapter.submitList(it.families)
                        }
                        is EsubPolicyHolderFamilyListState.ShowError -> {
                            // A null or empty error hides the text, and any other value is shown
                            // as given.
                            binding.emptyText.isVisible = !it.error.isNullOrEmpty()
                            binding.emptyText.text = it.error
                        }
                        is EsubPolicyHolderFamilyListState.ShowEmpty -> {
                            binding.contentLayout.isVisible = it.show
                        }
                        is EsubPolicyHolderFamilyListState.GoToForm -> {
                            // The target screen is resolved by class name at runtime, so
                            // Class.forName throws ClassNotFoundException if that class is absent.
                            // It receives the family entry from the state, the full displayed
                            // list, and tracking data fixed to the policy-holder role. Null form
                            // type or plan code becomes an empty string.
                            esub?.let { currentEsub ->
                                formLauncher.launch(Intent(
                                    this,
                                    Class.forName("com.welvotix.sequispro.android.EsubFamilyCreateEditActivity")
                                ).apply {
                                    putExtra(
                                        "parcel_data",
                                        EsubFamilyCreateEditParcelData(
                                            esubFamilyViewParam = it.family,
                                            listEsubFamilyViewParam = (binding.recyclerView.adapter as EsubFamilyListAdapter).currentList,
                                            trackerData = EsubFamilyCreateEditParcelData.TrackerData(
                                                role = Role.POLICY_HOLDER,
                                                spajFormType = currentEsub.spajFormType.orEmpty(),
                                                planCode = currentEsub.planCode.orEmpty()
                                            )
                                        )
                                    )
                                })
                            }
                        }
                        // Loading needs no extra rendering because showLoading above already
                        // handled it.
                        EsubPolicyHolderFamilyListState.Loading -> {}
                        is EsubPolicyHolderFamilyListState.Saved -> {
                            // The Esub is returned under the same "parcel_data" key this screen
                            // was launched with, so the caller can read it the same way.
                            setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra("parcel_data", it.esub)
                            })
                            finish()
                        }
                    }
                }
            }, {
                // This only handles failures of the stream itself. In RxJava an onError ends the
                // subscription, so no later states are rendered after this point.
                showSnackBar(StringUtil.getErrorMessage(it as Throwable))
            })
            .autoDispose()

        // data
        intent?.let {
            // Without this extra, the screen stays unpopulated because nothing triggers the view
            // model.
            if (intent.hasExtra("parcel_data")) {
                esub = intent.getParcelableExtra("parcel_data")
                esub?.let {
                    viewModel.handleIntent(EsubPolicyHolderFamilyListIntent.Init(esub!!))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        esub?.let {
            // This runs on every resume, including the return from the family form, so each return
            // records another screen view. The form type and plan code fall back to empty strings
            // when null.
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-policy_holder-family",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "policy_holder",
                    TrackerParamKey.SPAJ_FORM_TYPE to it.spajFormType.orEmpty(),
                    TrackerParamKey.PLAN_CODE to it.planCode.orEmpty()
                )
            )
        }
    }
}
