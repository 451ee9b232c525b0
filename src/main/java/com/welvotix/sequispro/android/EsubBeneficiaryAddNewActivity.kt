/*
 * Lets the user pick one beneficiary from a list and returns the pick to the launching screen.
 * onCreate sets up a vertical list backed by the adapter, subscribes to the view model's states
 * and then sends Init with the parcel from the launching intent. ShowData hides the error panel
 * and hands the items to the adapter, and ShowEmpty shows that panel, whose action closes the
 * screen. A tap on a row finishes with RESULT_OK and the chosen item. onResume reports a screen
 * view using the parcel's tracker data.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivityEsubBeneficiaryAddnewBinding
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew.EsubBeneficiaryAddNewAdapter
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew.EsubBeneficiaryAddNewIntent
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew.EsubBeneficiaryAddNewParcelData
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew.EsubBeneficiaryAddNewState
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew.EsubBeneficiaryAddNewViewModel
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubBeneficiaryAddNewActivity : BaseActivity(true) {

    private val viewModel: EsubBeneficiaryAddNewViewModel by inject()

    private lateinit var binding: ActivityEsubBeneficiaryAddnewBinding

    /**
     * Built at construction time; its callback uses the activity itself, so a selection both sets
     * the result and closes this screen.
     */
    private val adapter = EsubBeneficiaryAddNewAdapter(
        object : EsubBeneficiaryAddNewAdapter.Callback {
            // The picked member goes back to the list under "parcel_data", where it is added or replaces the edited one.
            override fun onItemSelected(viewParam: EsubBeneficiaryViewParam) {
                setResult(Activity.RESULT_OK, Intent().putExtra("parcel_data", viewParam))
                finish()
            }
        }
    )

    /**
     * Null when the intent lacks "parcel_data"; then Init is never sent and the list stays empty.
     */
    private var parcelData: EsubBeneficiaryAddNewParcelData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEsubBeneficiaryAddnewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rlMainErrorAction.setOnClickListener {
            finish()
        }

        binding.rvList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The qualified this points at the activity's adapter field, not the RecyclerView's
            // own adapter property being set.
            adapter = this@EsubBeneficiaryAddNewActivity.adapter
        }

        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stateList ->
                listOf(stateList).forEach { state ->
                    Timber.d("render ${state.javaClass.simpleName}")

                    // Shown only while the current state is Loading; any other state hides it.
                    this.showLoading(state is EsubBeneficiaryAddNewState.Loading)

                    when (state) {
                        is EsubBeneficiaryAddNewState.ShowData -> {
                            binding.llMainError.visibility = View.GONE
                            // submitList hands the new items to the adapter, which updates the
                            // rows shown.
                            adapter.submitList(state.items)
                        }
                        EsubBeneficiaryAddNewState.ShowEmpty -> {
                            // The error panel's action button closes the screen, so an empty
                            // result leaves the user only the option to go back.
                            binding.llMainError.visibility = View.VISIBLE
                        }
                        is EsubBeneficiaryAddNewState.Error -> {
                            showSnackBar(state.error)
                        }
                        else -> {}
                    }
                }
            }, { error ->
                showSnackBar(StringUtil.getErrorMessage(error as Throwable))
            }).apply { compositeDisposable.add(this) }

        // Reads the parcel only when the extra exists, so a missing extra leaves parcelData null
        // instead of failing.
        intent.takeIf { it != null && it.hasExtra("parcel_data") }?.run {
            parcelData = getParcelableExtra<EsubBeneficiaryAddNewParcelData>("parcel_data")
            parcelData?.let {
                viewModel.processIntent(EsubBeneficiaryAddNewIntent.Init(it))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        parcelData?.run {
            // Unlike the asset screen, tracker data is read here without a null check.
            val spajFormType = this.trackerData.spajFormType
            val planCode = this.trackerData.planCode
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-beneficiary-list",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "beneficiary",
                    TrackerParamKey.SPAJ_FORM_TYPE to spajFormType,
                    TrackerParamKey.PLAN_CODE to planCode
                )
            )
        }
    }

}
