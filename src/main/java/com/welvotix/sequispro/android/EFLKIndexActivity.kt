/*
 * Shows one EFLK form as a list of sections, opens a section's own screen when a row is tapped,
 * and takes the edited form back when that screen returns. The presenter is injected with this
 * activity as its view. It drives the screen through the EFLKIndexView overrides and the public
 * getters and setters, so the activity holds state and the presenter holds the rules. eflkForm is
 * shared between the adapter taps, the footer buttons, the confirm-dialog callbacks and section
 * results, and it must be set before any of them read it. The dialog callback classes in the other
 * files reach back into presenter and eflkForm here.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.entity.EFLKPositionStatus
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkIndexBinding
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexParcelData
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexView
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexViewParam
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKIndexActivity : BaseActivity(), EFLKIndexView {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Koin resolves the presenter lazily on first access and passes this activity as its
     * parameter; it is public so the confirm callbacks can call it.
     */
    val presenter: EFLKIndexPresenter by inject { parametersOf(this) }

    lateinit var binding: ActivityEflkIndexBinding
    /**
     * Set only in onCreate from the launch parcel, then read by tracking, the history menu and
     * every section launch.
     */
    private lateinit var eflkOwnerType: EFLKOwnerType
    /**
     * Filled by setEFLKForm, onNewEFLKForm or a section result; reading it before any of these
     * throws UninitializedPropertyAccessException.
     */
    lateinit var eflkForm: EFLKForm
    /**
     * Consulted only when a section screen returns without RESULT_OK.
     */
    private var needsValidation: Boolean = true

    /**
     * Each code pairs with one section type, both in openSection and in onActivityResult; a new
     * section needs its code in the array and in both whens.
     */
    private val requestGeneralInfo = 100
    private val requestIdentity = 101
    private val requestFamily = 102
    private val requestContact = 103
    private val requestAddress = 104
    private val requestBank = 105
    private val requestWorkHistory = 106
    private val requestAttachment = 108

    /**
     * Holds whatever the presenter passes to setAgent; this class only stores it.
     */
    private var agent: Agent = Agent()
    /**
     * Created with the activity, so row taps work before onCreate has loaded anything; each tap
     * goes to openSection.
     */
    private val adapter: EFLKIndexAdapter = EFLKIndexAdapter(object : EFLKIndexAdapter.Callback {
        override fun onClickItem(param: EFLKIndexViewParam) = openSection(param)
    })
    /**
     * Stored for the presenter; this class never pushes it into the adapter itself.
     */
    private var indexItems: List<EFLKIndexViewParam> = listOf()
    private var formId: String = ""
    /**
     * Starts as UNSET and changes only through setPositionStatus.
     */
    private var positionStatus: EFLKPositionStatus = EFLKPositionStatus.UNSET

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEflkIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar must become the action bar before supportActionBar is non-null for the
        // up-button calls.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        // Decorations apply in the order added: an offset of 10 before the first row, dividers
        // between rows, then an offset of 10 after the last.
        binding.recyclerView.addItemDecoration(
            StartOffsetDividerItem(
                context = this,
                orientation = LinearLayoutManager.VERTICAL,
                thickness = 10
            )
        )
        binding.recyclerView.addItemDecoration(
            DividerItem(
                context = this,
                orientation = LinearLayoutManager.VERTICAL,
                thickness = 1,
                color = R.color.dark_gray,
                secondaryThickness = 1,
                secondaryColor = 2131100302
            )
        )
        binding.recyclerView.addItemDecoration(
            EndOffsetDividerItem(
                context = this,
                orientation = LinearLayoutManager.VERTICAL,
                thickness = 10
            )
        )

        // All four buttons share one listener class and differ only in the number passed;
        // onNewEFLKForm reuses the same class with 2 and no button.
        binding.submit.setOnClickListener(EFLKIndexClickListener(this, 0))
        binding.savedraft.setOnClickListener(EFLKIndexClickListener(this, 1))
        binding.needcorrection.setOnClickListener(EFLKIndexClickListener(this, 3))
        // Unlike the confirm-dialog route in OpenFormConfirmCallback, the footer calls openForm at
        // once, reading eflkForm at click time.
        binding.footerButton.setOnClickListener { presenter.openForm(eflkForm) }
        binding.submittocad.setOnClickListener(EFLKIndexClickListener(this, 4))

        // Launching this screen requires "parcel_data". If the parcel is missing or its formId is
        // empty, the activity finishes. A parcel without an owner type opens as MY_EFLK.
        intent?.getParcelableExtra<EFLKIndexParcelData>("parcel_data")?.let {
            eflkOwnerType = it.eflkOwnerType ?: EFLKOwnerType.MY_EFLK
            formId = it.formId

            // Only the formId from the parcel reaches the presenter; the form itself is not taken
            // from this parcel.
            if (formId.isNotEmpty()) presenter.showError(formId)
            else finish()
        } ?: finish()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_eflk_index, menu)
        return true
    }

    /**
     * History gets the formId and the owner type as its enum name string; returning true marks the
     * item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.history -> {
                val intent = Intent(this, EFLKHistoryActivity::class.java)
                intent.putExtra("form_id", formId)
                intent.putExtra("eflk_owner_type", eflkOwnerType.name)
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on every return to the foreground, including after each section screen. MY_TEAM_EFLK
     * selects the team names; any other type, MY_EFLK included, is tracked as my_eflk.
     */
    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                Pair(
                    TrackerParamKey.SCREENNAME,
                    if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK) "team_eflk-data_eflk-index"
                    else "my_eflk-data_eflk-index"
                ),
                Pair(
                    TrackerParamKey.SCREENCATEGORY,
                    if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK) "team_eflk"
                    else "my_eflk"
                ),
                Pair(TrackerParamKey.SCREENSUBCATEGORY, "data_eflk")
            )
        )
    }

    /**
     * Redirects to the team list for both owner types.
     */
    override fun showMessage(message: String) {
        ActivityUtil.redirectToTeamEflkWithMessage(activity = this, message = message)
    }

    override fun trackSuccessProcess(
        eventCategory: String,
        eventLabel: String,
        screenCategory: String
    ) {
        trackerUsecase.trackEvent(
            TrackerEvent.SUCCESS_PROCESS, mapOf(
                Pair(TrackerParamKey.EVENTLABEL, eventLabel),
                Pair(TrackerParamKey.EVENTCATEGORY, eventCategory),
                Pair(TrackerParamKey.SCREENCATEGORY, screenCategory),
                Pair(TrackerParamKey.SCREENSUBCATEGORY, "data_eflk")
            )
        )
    }

    override fun setNeedCorrectionVisible(visible: Boolean) {
        binding.needcorrection.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Re-enables the button even when hiding it, so a button disabled elsewhere becomes usable
     * again once shown.
     */
    override fun setSaveDraftVisible(visible: Boolean) {
        binding.savedraft.isEnabled = true
        binding.savedraft.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSubmitVisible(visible: Boolean) {
        binding.submit.isEnabled = true
        binding.submit.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSubmitToCadVisible(visible: Boolean) {
        binding.submittocad.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * No shown method makes the footer visible again once hidden.
     */
    override fun hideFooterButton() {
        binding.footerButton.visibility = View.GONE
    }

    /**
     * Codes outside the eight section codes go to the superclass. Example: the bank screen is
     * cancelled while needsValidation is true and the form is complete, so the early return is
     * skipped and applyViewParam(form, BANK, false) refreshes the row with the form held before.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (arrayOf(
                requestGeneralInfo,
                requestIdentity,
                requestFamily,
                requestContact,
                requestAddress,
                requestBank,
                requestWorkHistory,
                requestAttachment
            ).contains(requestCode)
        ) {
            if (resultCode == RESULT_OK) {
                // An OK result without data ends here without refreshing; with data but no parcel,
                // the old form is kept and still applied.
                data ?: return

                data.getParcelableExtra<EFLKForm>("parcel_data")?.let {
                    eflkForm = it
                }

            } else if (needsValidation && !presenter.isComplete(eflkForm) && !presenter.isEditable(eflkForm)) return

            // Maps the request code back to its section type; the else branch can't be reached
            // after the array check.
            presenter.applyViewParam(
                eflkForm, when (requestCode) {
                    requestGeneralInfo -> EFLKIndexViewParam.Type.GENERAL_INFO
                    requestIdentity -> EFLKIndexViewParam.Type.IDENTITY
                    requestFamily -> EFLKIndexViewParam.Type.FAMILY
                    requestContact -> EFLKIndexViewParam.Type.CONTACT
                    requestAddress -> EFLKIndexViewParam.Type.ADDRESS
                    requestBank -> EFLKIndexViewParam.Type.BANK
                    requestWorkHistory -> EFLKIndexViewParam.Type.WORK_HISTORY
                    requestAttachment -> EFLKIndexViewParam.Type.ATTACHMENT
                    else -> EFLKIndexViewParam.Type.UNSET
                },
                false
            )
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens the section screen of a tapped index row with the form, read-only as the row says; its result comes back
     * to onActivityResult under the section's request code.
     */
    private fun openSection(param: EFLKIndexViewParam) {
        // An UNSET row opens nothing.
        val (screen, requestCode) = when (param.type) {
            EFLKIndexViewParam.Type.GENERAL_INFO -> "EFLKGeneralInfoActivity" to requestGeneralInfo
            EFLKIndexViewParam.Type.IDENTITY -> "EFLKIdentityActivity" to requestIdentity
            EFLKIndexViewParam.Type.CONTACT -> "EFLKContactActivity" to requestContact
            EFLKIndexViewParam.Type.FAMILY -> "EFLKFamilyActivity" to requestFamily
            EFLKIndexViewParam.Type.ADDRESS -> "EFLKAddressActivity" to requestAddress
            EFLKIndexViewParam.Type.BANK -> "EFLKBankActivity" to requestBank
            EFLKIndexViewParam.Type.WORK_HISTORY -> "EFLKWorkActivity" to requestWorkHistory
            EFLKIndexViewParam.Type.ATTACHMENT -> "EFLKAttachmentActivity" to requestAttachment
            EFLKIndexViewParam.Type.UNSET -> return
        }
        // The screen is resolved by class-name string at runtime, so a name that doesn't match a
        // declared activity in this package makes the launch throw.
        val intent = Intent().setClassName(this, "com.welvotix.sequispro.android.$screen")
            .putExtra("parcel_data", eflkForm)
            .putExtra("is_read_only", param.readOnly)
            .putExtra("eflk_owner_type", eflkOwnerType.name)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    /**
     * Delegates to BaseActivity's loading indicator.
     */
    fun dismissLoading() = showLoading(false)

    override fun showSnackBar(message: String, colorRes: Int) = showSnackBarNotification(true, message, true, colorRes, R.color.white)

    /**
     * These accessors let the presenter read and replace the activity's state; the setters only
     * store values and never refresh the views.
     */
    fun getAgent(): Agent = agent

    fun setAgent(agent: Agent) {
        this.agent = agent
    }

    fun getEflkOwnerType(): EFLKOwnerType = eflkOwnerType

    fun getPositionStatus(): EFLKPositionStatus = positionStatus

    fun setPositionStatus(status: EFLKPositionStatus) {
        positionStatus = status
    }

    fun setEFLKForm(form: EFLKForm) {
        eflkForm = form
    }

    fun setNeedsValidation(needsValidation: Boolean) {
        this.needsValidation = needsValidation
    }

    fun getIndexItems(): List<EFLKIndexViewParam> = indexItems

    fun setIndexItems(items: List<EFLKIndexViewParam>) {
        indexItems = items
    }

    fun getAdapter(): EFLKIndexAdapter = adapter

    /** The form was saved for sending: the candidate's OTP is asked for (it finishes the submit). */
    fun onNewEFLKForm(form: EFLKForm) {
        eflkForm = form
        // Calls the shared listener directly with a null View, as if action 2 had been tapped.
        EFLKIndexClickListener(this, 2).onClick(null)
    }

    /** The OTP was accepted and the form sent: the success screen replaces this one. */
    fun onSubmitted() {
        // The owner type travels as its enum name; finish() removes the index so Back doesn't
        // return to a sent form.
        val intent = Intent(this, SubmitEFLKSuccessActivity::class.java)
        intent.putExtra("type", eflkOwnerType.name)
        intent.putExtra("info", getString(R.string.eflk_index_submitted))
        startActivity(intent)
        finish()
    }

    /** The leader sent the form on to CAD: back to the team's list with the message. */
    fun postDelete() {
        // Tracked before the redirect; the two leader actions differ only in event label and share
        // the same message.
        trackSuccessProcess("team_eflk-data_eflk-index", "submit_to_cad-eflk", "team_eflk")
        showMessage(getString(R.string.eflk_index_form_sent))
    }

    /** The leader sent the form back for correction: back to the team's list with the message. */
    fun resetValidation() {
        trackSuccessProcess("team_eflk-data_eflk-index", "revision-eflk", "team_eflk")
        showMessage(getString(R.string.eflk_index_form_sent))
    }
}
