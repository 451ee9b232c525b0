/*
 * Shows the withdrawal list of one SI as an intent/state loop: user actions become
 * SIWithdrawalIntent dispatches to the injected view model, and each emitted list of
 * SIWithdrawalState values is rendered in order on the main thread. In onCreate, the subscription
 * is set up before Init is dispatched. Add and edit both open SIWithdrawalCreateActivity through
 * one shared result launcher, and a RESULT_OK return dispatches Reload. Back and up navigation are
 * routed through the view model, which closes the screen by emitting GoBack.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateBundle
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.SIWithdrawal
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.databinding.ActivitySiWithdrawalBinding
import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalAdapter
import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalBundle
import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalIntent
import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalState
import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers


import org.koin.android.ext.android.inject

class SIWithdrawalActivity : BaseActivity() {

    val viewModel: SIWithdrawalViewModel by inject()
    private lateinit var binding: ActivitySiWithdrawalBinding
    /**
     * Holds the snapshot from SetOriginalData; it is only handed back to the view model, together
     * with the currently shown list, on back navigation.
     */
    private var originalData: List<SIWithdrawal> = listOf()
    /**
     * Set only from the intent bundle in onCreate; reading it before then throws
     * UninitializedPropertyAccessException, and getSiNumber depends on it.
     */
    private lateinit var siNumber: String
    lateinit var siPlanResponse: SIPlanResponse
    /**
     * Each option tap builds a fresh dialog whose callback is bound to the tapped row.
     */
    private val adapter = SIWithdrawalAdapter(object : SIWithdrawalAdapter.Callback {
        override fun onClickOption(siWithdrawal: SIWithdrawal) =
            EditDeleteDialog().apply { callback = ClickOptionCallback(this@SIWithdrawalActivity, siWithdrawal) }.show(supportFragmentManager, null)
    })
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; the add button and ClickOptionCallback share it.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            // reload the list after a withdrawal was saved
            if (result.resultCode == RESULT_OK) {
                viewModel.dispatch(SIWithdrawalIntent.Reload(getSiNumber()))
            }
        }

    fun getSiNumber() = siNumber

    /**
     * Reads the list the adapter currently holds, skipping rows with a null year and keeping
     * duplicates in list order; an empty list gives an empty result. The add screen gets this
     * whole list, while the edit path removes the edited row's year first.
     */
    fun getPolicyYears(): ArrayList<Int> {

        val listOfPolicy = arrayListOf<Int>()

        adapter.currentList.forEach {
            it.policyYear?.let { year -> listOfPolicy.add(year) }
        }

        return listOfPolicy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySiWithdrawalBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SIWithdrawalActivity.adapter

            // 2131100315 is the divider colour resource
            addItemDecoration(
                DividerItem(
                    this@SIWithdrawalActivity,
                    LinearLayoutManager.VERTICAL,
                    7,
                    2131100315
                )
            )
        }

        binding.tvAdd.setOnClickListener {
            activityLauncher.launch(Intent(this, SIWithdrawalCreateActivity::class.java)
                .putExtra("parcel_data", SIWithdrawalCreateBundle(siNumber, siPlanResponse, null, getPolicyYears())))
        }

        // Each emission is a list of states rendered one after another; a stream error shows a
        // snackbar and, as in RxJava, ends this subscription.
        compositeDisposable.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { states -> states.forEach { state -> render(state) } },
                    { error -> showSnackBar(StringUtil.getErrorMessage(error), 0) }
                )
        )

        // The fields are set and Init is dispatched only when the bundle has a non-empty siNumber
        // and a plan response; if either is missing, the activity finishes. If there is no bundle
        // at all, the block is skipped.
        intent?.getParcelableExtra<SIWithdrawalBundle>("parcel_data")
            ?.let {
                val siNumber = it.siNumber
                val siPlanRes = it.siPlanResponse
                if (siNumber.isNullOrEmpty() || siPlanRes == null) {
                    finish()
                    return
                }

                this.siNumber = siNumber
                siPlanResponse = siPlanRes

                // Matches the upper-cased currency to a Currency enum name, e.g. "idr" gives IDR.
                // A null currency becomes an empty name, and like any unknown value it makes
                // valueOf throw, which falls back to IDR.
                adapter.currency = try {
                    Currency.valueOf(siPlanRes.currency?.uppercase() ?: "")
                } catch (e: Exception) {
                    Currency.IDR
                }

                viewModel.dispatch(SIWithdrawalIntent.Init(getSiNumber()))
            }
    }

    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_si-detail-optional-withdrawal-list",
                TrackerParamKey.SCREENCATEGORY to "sales_si",
                TrackerParamKey.SCREENSUBCATEGORY to "detail"
            )
        )
    }

    private fun render(state: SIWithdrawalState) {
        timber.log.Timber.i("render ${state::class.java.simpleName}")

        // Runs for every state, so any state other than Loading hides the loader.
        showLoading(state is SIWithdrawalState.Loading)

        when (state) {

            is SIWithdrawalState.Error -> showSnackBar(state.error, 0)

            is SIWithdrawalState.GoBack -> {
                val output = Intent()
                // The result code comes from the view model, and the empty Intent carries no
                // extras.
                setResult(state.result, output)
                finish()
            }

            is SIWithdrawalState.SetOriginalData -> {
                originalData = state.listSIWithdrawal
            }

            is SIWithdrawalState.ShowData -> {
                binding.tvEmpty.visibility = View.GONE

                adapter.submitList(state.listSIWithdrawal)
            }

            // Only shows the empty label; the adapter keeps whatever list it last received.
            SIWithdrawalState.ShowEmpty -> {

                binding.tvEmpty.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Does not call super, so back never closes the screen directly; the screen closes only when
     * the view model answers with GoBack.
     */
    override fun onBackPressed() {
        viewModel.dispatch(SIWithdrawalIntent.OnClickBack(originalData, adapter.currentList))
    }

    /**
     * The toolbar up button takes the same route as back, and other items get the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            viewModel.dispatch(SIWithdrawalIntent.OnClickBack(originalData, adapter.currentList))
            true
        } else super.onOptionsItemSelected(item)
}
