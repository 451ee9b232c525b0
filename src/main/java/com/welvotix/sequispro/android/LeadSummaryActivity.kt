/*
 * Shows a read-only preview of one lead and lets the user open its edit screens or delete it. The
 * lead id comes from the launching intent. onResume dispatches an Init intent for that id to
 * LeadDetailViewModel. The view model's state stream, subscribed once in onCreate, is rendered on
 * the main thread. The lead field stays null until a ShowData state arrives, and every action
 * handler returns early while it is null.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.databinding.ActivityLeadSummaryBinding
import com.welvotix.sequispro.android.lead.findLocaleName
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailBundleData
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailIntent
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailState
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.joda.time.LocalDate
import org.koin.android.ext.android.inject
import timber.log.Timber

class LeadSummaryActivity: BaseActivity() {
    /**
     * Set in onCreate before anything else uses it; render and the click listeners reach every
     * view through it.
     */
    lateinit var binding: ActivityLeadSummaryBinding

    companion object {
        const val REQUEST_CODE = 0
    }
    /**
     * Not private, because LeadDeleteCallback dispatches the delete intent through it.
     */
    val viewModel by inject<LeadDetailViewModel>()
    /**
     * The empty result handler means nothing is read back from launched screens; the preview
     * refreshes through onResume instead.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Last lead delivered by a ShowData state; null means no data yet, which disables every action
     * button.
     */
    private var lead: LeadContract? = null
    /**
     * Taken from the intent extra in onCreate; stays null when the extra is missing.
     */
    private var leadId: Long? = null

    /**
     * Runs on every resume, not only the first, so the lead reloads after each return from a child
     * screen and the screen-view event is sent each time.
     */
    override fun onResume() {
        super.onResume()

        initData()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_lead-preview",
                TrackerParamKey.SCREENCATEGORY to "sales_lead",
                TrackerParamKey.SCREENSUBCATEGORY to "preview"
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated first because the subscription, listeners and render all go through the
        // binding; the subscription is made here, before onResume dispatches Init.
        binding = ActivityLeadSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        (viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::render, ::handleRenderError)).autoDispose()

        binding.btnPersonalStatus.setOnClickListener {
            // The null check and the lead?.id with a 0L fallback are needed because lead is a
            // mutable property that Kotlin cannot smart-cast.
            if (lead == null) return@setOnClickListener
            resultLauncher.launch(
                LeadPersonalInfoActivity.getIntent(
                    context = this,
                    leadId = lead?.id ?: 0L
                )
            )
        }

        binding.btnLifeStatus.setOnClickListener {
            if (lead == null) return@setOnClickListener
            resultLauncher.launch(
                LeadLifeStatusActivity.getIntent(
                    context = this,
                    leadId = lead?.id ?: 0L
                )
            )
        }

        binding.btnProductSelection.setOnClickListener {
            if (lead == null) return@setOnClickListener
            resultLauncher.launch(
                LeadProductSummaryActivity.getIntent(
                    context = this,
                    leadId = lead?.id ?: 0L
                )
            )
        }

        // Passes the lead's channel as well as its id to the copy-link screen.
        binding.btnSendToBase64.setOnClickListener {
            if (lead == null) return@setOnClickListener
            resultLauncher.launch(
                LeadCopyLinkActivity.getIntent(
                    context = this,
                    channel = lead?.channel,
                    leadId = lead?.id ?: 0L
                )
            )
        }

        binding.btnDeleteLead.setOnClickListener { clickDelete() }

        // Without the extra the activity finishes, but the rest of onCreate still runs; leadId
        // stays null, so initData dispatches nothing.
        val args = intent?.getParcelableExtra<LeadDetailBundleData>("parcel_data")
        if (args != null) {
            leadId = args.id
        } else {
            finish()
        }
        // Both panels start hidden; only a ShowData or ShowServerError state reveals one of them.
        binding.previewLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
    }

    private fun initData() {
        // Skipped when leadId is null, so a screen opened without the extra never requests data.
        leadId?.let {
            viewModel.dispatch(LeadDetailIntent.Init(it))
        }
    }

    /**
     * Handles a batch of states in order. showLoading is called for each one, so the loading
     * indicator matches the last state in the list: [Loading, ShowData] leaves it hidden.
     */
    private fun render(states: List<LeadDetailState>) {
        states.forEach { state ->
            Timber.tag("kos").d("render ${state::class.java.simpleName}")
            showLoading(state is LeadDetailState.Loading)

            when (state) {
                is LeadDetailState.Error -> showSnackBarNotification(true, state.error, textColor = R.color.white)
                is LeadDetailState.ShowData ->
                    with(binding) {
                        previewLayout.visibility = View.VISIBLE
                        errorLayout.visibility = View.GONE

                        // Storing the lead here is what enables the action buttons and
                        // clickDelete.
                        lead = state.leadContract
                        name.text = state.leadContract.name

                        // Codes are looked up in the master data: a null code is looked up as an
                        // empty string, and a blank lookup result is shown as a dash.
                        val marriageStatus = findLocaleName(
                            state.leadContract.marriageStatusCode.orEmpty(),
                            state.listMasterData)
                            .ifBlank { "-" }
                        txtStatus.text = marriageStatus
                        // A blank hobby or dependants value becomes a dash; a null one is passed
                        // to orDash unchanged.
                        txtHobby.text = orDash(state.leadContract.hobby?.ifBlank { "-" })
                        txtDependence.text = orDash(state.leadContract.dependants?.ifBlank { "-" })
                        txtCategoryAnnualSalary.text = findLocaleName(
                            state.leadContract.yearlySpendingCode.orEmpty(),
                            state.listMasterData).ifBlank { "-" }

                        // Only the two known codes set an icon, while the visibility below depends
                        // only on whether the code is null or empty.
                        when(state.leadContract.genderCode) {
                            "male" -> imgGender.setImageResource(R.drawable.ic_lipis)
                            "female" -> imgGender.setImageResource(R.drawable.ic_perempuan)
                        }
                        imgGender.visibility =
                            if (state.leadContract.genderCode.isNullOrEmpty()) View.GONE else View.VISIBLE
                        val gender = when(state.leadContract.genderCode) {
                            "male" -> resources.getString(R.string.laki_laki)
                            "female" -> resources.getString(R.string.perempuan)
                            else -> ""
                        }
                        // Age is the whole years from birthday to today via DateUtil; a birthday
                        // that LocalDate cannot parse leaves the age empty instead of throwing out
                        // of render.
                        val age = when {
                            state.leadContract.birthday != null -> {
                                try {
                                    resources.getString(
                                        R.string.x_tahun,
                                        DateUtil.getYearsBetween(
                                            LocalDate.parse(state.leadContract.birthday),
                                            LocalDate.now()
                                        ).toString()
                                    )
                                } catch (e: Exception) {
                                    ""
                                }
                            }
                            else -> ""
                        }
                        // Joins gender and age with a separator only when both are present
                        txtGenderAge.text = when {
                            // For genderCode "male" with an unparsable birthday, age is empty and
                            // only the male label is shown.
                            gender.isNotEmpty() && age.isNotEmpty() -> "$gender - $age"
                            gender.isNotEmpty() -> gender
                            age.isNotEmpty() -> age
                            else -> ""
                        }

                        // Hidden only when gender code and birthday are both null or blank; either
                        // one alone keeps it visible.
                        binding.containerDeleteExisting.visibility = if (state.leadContract.genderCode.isNullOrBlank() && state.leadContract.birthday.isNullOrBlank()) View.GONE else View.VISIBLE
                    }
                is LeadDetailState.CloseScreen -> {
                    // Records the lead_deleted success event before closing.
                    trackerUsecase.trackEvent(
                        TrackerEvent.SUCCESS_PROCESS,
                        mapOf(
                            TrackerParamKey.EVENTLABEL to "lead_deleted",
                            TrackerParamKey.EVENTCATEGORY to "sales_lead-preview",
                            TrackerParamKey.SCREENCATEGORY to "sales_lead",
                            TrackerParamKey.SCREENSUBCATEGORY to "preview"
                        ),
                    )
                    // Hands RESULT_OK back to whoever started this activity for a result, then
                    // closes.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // Swaps the preview for the error layout; lead keeps whatever value it already
                // had, so the buttons stay usable if a lead was loaded earlier.
                LeadDetailState.ShowServerError -> {
                    binding.previewLayout.visibility = View.GONE
                    binding.errorLayout.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }

    /**
     * Called when the state stream itself fails; under RxJava's rules the subscription has then
     * ended, so later states are no longer rendered.
     */
    private fun handleRenderError(throwable: Throwable) {
        showSnackBarNotification(true, StringUtil.getErrorMessage(throwable), textColor = R.color.white)
    }

    /**
     * Does nothing until a lead has loaded. Confirming the dialog dispatches ClickDelete through
     * LeadDeleteCallback, and the CloseScreen branch of render is what closes the screen.
     */
    private fun clickDelete() {
        if (lead == null) return

        SimpleDialogFragment.showConfirmDialog(
            activity = this,
            title = "Hapus Lead",
            subTitle = "Apakah kamu yakin untuk menghapus lead?",
            callback = LeadDeleteCallback(activity = this, leadId = lead?.id ?: 0L)
        )
    }
}
