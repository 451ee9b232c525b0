/*
 * Shows an EFLK screen, tracked as my_eflk/expired, where the user can ask for the email to be
 * sent again. The form id comes from the formid intent extra. Pressing resend opens an
 * InputDialog, whose EFLKResendEmailSubmitCallback shows a ConfirmDialog. That dialog's
 * EFLKResendEmailConfirmCallback then calls presenter.resendVerification with formId and the
 * entered text, and onSuccessResendEmail redirects through ActivityUtil. presenter and formId are
 * not private because those callbacks read them from the activity.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.widget.dialog.InputDialog
import com.welvotix.sequispro.android.core.widget.dialog.InputDialogData
import com.welvotix.sequispro.android.databinding.ActivityEflkResendEmailBinding
import com.welvotix.sequispro.android.eflk.eflkindex.resendemail.EFLKResendEmailPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.resendemail.EFLKResendEmailView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKResendEmailActivity : BaseActivity(), EFLKResendEmailView {

    lateinit var binding: ActivityEflkResendEmailBinding
    val presenter: EFLKResendEmailPresenter by inject() { parametersOf(this) }
    lateinit var formId: String

    fun onSuccessResendEmail() {
        ActivityUtil.redirectToEflkWithMessage(this, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEflkResendEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // A null intent and an absent formid extra both end in finish(). The outer run handles the
        // first case and the inner run handles the second.
        intent?.let {
            it.getStringExtra("formid")?.let {
                formId = it
            } ?: run {
                finish()
            }
        } ?: run {
            finish()
        }

        binding.resendBtn.setOnClickListener {
            val cb =
                EFLKResendEmailSubmitCallback(this)
            val dialogData = InputDialogData(getString(R.string.commons_email), getString(R.string.eflk_email_resend_title),
                getString(R.string.eflk_email_resend_email_hint), getString(R.string.commons_invalid_format_mobile_number,
                    getString(R.string.eflk_forgot_password_mobile_number_invalid_format)), getString(R.string.commons_yes), cb)
            InputDialog().apply {
                data = dialogData
                show(supportFragmentManager, "")
            }
        }

        binding.okBtn.setOnClickListener  {
            onBackPressed()
        }
    }

    companion object {

    }

    override fun onResume() {
        super.onResume()
        // A screen view is logged on every resume, so returning to this screen logs it again. The
        // name joins the category and subcategory as my_eflk-expired.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
            TrackerParamKey.SCREENNAME to "my_eflk" + "-" + "expired",
                TrackerParamKey.SCREENCATEGORY to "my_eflk",
                TrackerParamKey.SCREENSUBCATEGORY to "expired",
            )
        )
    }
}
