/*
 * Hosts the form screen for creating an EFLK entry. On creation it reads optional parcel data from
 * the launching intent, sets up the toolbar and a vertical list with three stacked decorations,
 * disables the check button and asks the injected presenter to load the form for that data. The
 * presenter then calls back through the CreateEFLKView methods to redirect with a message, log a
 * success event or show a confirmation dialog. A click on the check button hands the same bundle
 * data to the presenter's saveDraft.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseFormActivity
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityCreateEflkBinding
import com.welvotix.sequispro.android.eflk.createeflk.CreateEFLKPresenter
import com.welvotix.sequispro.android.eflk.createeflk.CreateEFLKView
import com.welvotix.sequispro.android.eflk.createeflk.EFLKCreateBundleData
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CreateEFLKActivity : BaseFormActivity(false), CreateEFLKView {
    lateinit var binding: ActivityCreateEflkBinding
    /**
     * Stays null when the intent has no "parcel_data" extra, and is then passed as null to both
     * getForm and saveDraft.
     */
    var bundleData: EFLKCreateBundleData? = null

    /**
     * Koin builds the presenter lazily with this activity as its parameter, which is how it
     * reaches the view callbacks below; because getPresenter exposes it only as BaseFormPresenter,
     * the calls in onCreate cast it back to CreateEFLKPresenter.
     */
    private val presenterLazy: BaseFormPresenter by inject<CreateEFLKPresenter> { parametersOf(this) }
    override fun getPresenter(): BaseFormPresenter = presenterLazy

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to exist before setContentView and before any view in it is touched
        // below.
        binding = ActivityCreateEflkBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.tbEflkCreate)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // The extras are read before the click listener and getForm, since both depend on
        // bundleData.
        intent?.let {
            if (it.hasExtra("parcel_data")) {
                bundleData = it.getParcelableExtra("parcel_data")
            }
        }

        // bundleData is read when the click happens, not when the listener is set up.
        binding.btnEflkCheck.setOnClickListener {
            (presenter as CreateEFLKPresenter).saveDraft(bundleData)
        }

        // setup adapter
        binding.rvEflkCreate.apply {
            layoutManager =
                LinearLayoutManager(
                    this@CreateEFLKActivity,
                    RecyclerView.VERTICAL,
                    false,
                )
            adapter = this@CreateEFLKActivity.adapter
            // Decorations are applied in the order added, all in the tertiary background colour;
            // DividerItem gets 16 and the start and end offset items get 6 each.
            addItemDecoration(
                DividerItem(
                    this@CreateEFLKActivity,
                    RecyclerView.VERTICAL,
                    16,
                    R.color.seq_background_tertiary,
                ),
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@CreateEFLKActivity,
                    RecyclerView.VERTICAL,
                    6,
                    R.color.seq_background_tertiary,
                ),
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@CreateEFLKActivity,
                    RecyclerView.VERTICAL,
                    6,
                    R.color.seq_background_tertiary,
                ),
            )
        }

        // The button starts disabled before the form is requested, so saveDraft cannot run until
        // something enables it again.
        binding.btnEflkCheck.isEnabled = false

        (presenter as CreateEFLKPresenter).getForm(bundleData)
    }

    override fun onResume() {
        super.onResume()

        val screenValue = TrackerParamValue.BOARDING
        // Runs on every resume, so coming back to this screen logs another screen view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "my_eflk-create_form",
                TrackerParamKey.SCREENCATEGORY to "my_eflk",
                TrackerParamKey.SCREENSUBCATEGORY to "create_form",
            ),
        )
    }

    /**
     * The presenter's message is passed straight to ActivityUtil, which does the redirect.
     */
    override fun navigateToEFLKPage(message: String) {
        ActivityUtil.redirectToEflkWithMessage(this, message)
    }

    override fun sendEFLKTracking(
        eventAction: String?,
        referrerUrl: String?,
        eventValue: String?,
    ) {
        // Only referrerUrl is taken from the arguments, as the event label; the category values
        // are fixed strings.
        trackerUsecase.trackEvent(
            TrackerEvent.SUCCESS_PROCESS,
            mapOf(
                TrackerParamKey.EVENTLABEL to referrerUrl,
                TrackerParamKey.EVENTCATEGORY to "my_eflk-create_form",
                TrackerParamKey.SCREENCATEGORY to "my_eflk",
                TrackerParamKey.SCREENSUBCATEGORY to "create_form",
            ),
        )
    }

    override fun showConfirmDialog(
        title: String,
        iconId: Int,
        message: String,
        buttonString: String,
        callback: ConfirmDialog.Callback?,
    ) {
        (
            ConfirmDialog().apply {
                // The data is set before show, so the dialog has its title, icon, text, button
                // label and optional callback when it appears.
                data =
                    ConfirmDialogData(
                        title = title,
                        iconId = iconId,
                        text = message,
                        buttonString = buttonString,
                        callback = callback,
                    )
            }
        ).run {
            // Shown through this activity's supportFragmentManager.
            show(this@CreateEFLKActivity.supportFragmentManager, "")
        }
    }
}
