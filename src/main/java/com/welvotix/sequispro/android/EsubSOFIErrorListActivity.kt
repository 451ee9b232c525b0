/*
 * Shows the error list for an EsubSOFI received through the "parcel_data" intent extra and hands a
 * changed copy back to the caller. onCreate reads the extra into both originalSofi and editedSofi,
 * subscribes to the view model's state stream and dispatches Reload with that object. Emitted
 * states drive the loading indicator, error snackbars and the adapter's list. Leaving through back
 * or the text view goes through finishWithResult, which returns editedSofi only when it no longer
 * equals originalSofi.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import com.welvotix.sequispro.android.databinding.ActivityEsubErrorlistBinding
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.EsubSOFIErrorListAdapter
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.EsubSOFIErrorListIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.EsubSOFIErrorListState
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.EsubSOFIErrorListViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.get
import timber.log.Timber

class EsubSOFIErrorListActivity : BaseActivity() {

    private lateinit var binding: ActivityEsubErrorlistBinding

    /**
     * Both fields start as the same instance, so the comparison in finishWithResult stays equal
     * until editedSofi is reassigned.
     */
    internal var originalSofi: EsubSOFI? = null
    internal var editedSofi: EsubSOFI? = null

    /**
     * Resolved from Koin on first use, which is the subscription in onCreate.
     */
    internal val viewModel: EsubSOFIErrorListViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EsubSOFIErrorListViewModel>()
    }

    // region startActivityForResult

    private val resultLauncherFirst = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), EsubSOFIErrorListResultHandler(this, 0)
    )

    private val resultLauncherSecond = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), EsubSOFIErrorListResultHandler(this, 1)
    )

    // endregion startActivityForResult

    private val adapter = EsubSOFIErrorListAdapter(object : EsubSOFIErrorListAdapter.Callback {

    })

    /**
     * Compares with equals, so two nulls count as unchanged and no result is set. A changed but
     * null editedSofi also sets no result. In both cases the caller receives the default canceled
     * result.
     */
    internal fun finishWithResult() {
        if (originalSofi != editedSofi) {
            editedSofi?.let { sofi ->
                val data = Intent()
                data.putExtra("parcel_data", sofi)
                setResult(Activity.RESULT_OK, data)
            }
        }
        finish()
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubErrorlistBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.textView.setOnClickListener({ finishWithResult() })

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubSOFIErrorListActivity.adapter

            addItemDecoration(DividerItem(this@EsubSOFIErrorListActivity, 1, 20, R.color.style_grey_border_cell, 1, 2131100302))
            addItemDecoration(StartOffsetDividerItem(this@EsubSOFIErrorListActivity, 1, 10, R.color.style_grey_border_cell))
            addItemDecoration(EndOffsetDividerItem(this@EsubSOFIErrorListActivity, 1, 10, R.color.style_grey_border_cell))
        }

        // Each emission is a list of states, rendered in order. For [Loading, ShowData], the
        // loader is shown, then hidden, and the list is submitted.
        compositeDisposable.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list: List<EsubSOFIErrorListState> ->
                        list.forEach { state ->
                            Timber.d("render ${state.javaClass.simpleName}")
                            // Called for every state, so any state other than Loading hides the
                            // indicator.
                            showLoading(state is EsubSOFIErrorListState.Loading)
                            if (state is EsubSOFIErrorListState.Error) {
                                showSnackBar(state.error, 0)
                            } else if (state is EsubSOFIErrorListState.ShowData) {
                                adapter.submitList(state.listEsubSOFIErrorList)
                            }
                        }
                    }, { error ->
                        showSnackBar(StringUtil.getErrorMessage(error), 0)
                    })
        )

        // If the extra is absent, nothing is loaded and both fields stay null. Closing then
        // returns no data, and onResume sends no tracking event.
        val sofi = intent?.getParcelableExtra<EsubSOFI>("parcel_data")

        sofi?.let {
            originalSofi = sofi
            editedSofi = sofi

            viewModel.dispatch(EsubSOFIErrorListIntent.Reload(sofi))
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked only once a SOFI is held. Missing esub values are sent as
        // empty strings.
        editedSofi?.let { sofi ->
            Timber.tag("kos")
            Timber.d("EsubSOFIErrorListActivity logScreenView")

            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
                Pair(TrackerParamKey.SCREENNAME, "sales_spaj-index-error_list"),
                Pair(TrackerParamKey.SCREENCATEGORY, "sales_spaj"),
                Pair(TrackerParamKey.SCREENSUBCATEGORY, "index"),
                Pair(TrackerParamKey.SPAJ_FORM_TYPE, sofi.esub?.spajFormType.orEmpty()),
                Pair(TrackerParamKey.PLAN_CODE, sofi.esub?.planCode.orEmpty()))
            )
        }
    }

}
