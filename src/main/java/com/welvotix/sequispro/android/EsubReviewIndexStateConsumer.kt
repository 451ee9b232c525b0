/*
 * Renders the view model's states onto the review activity. Each emitted list is walked in order,
 * and every state first sets the loading indicator, then updates views, adapters or activity
 * fields, or starts another screen. ShowData refreshes the whole form from one view param.
 * GoToPreviewPdf and ReviewDone launch activities through the activity's launchers, and
 * ShowLicenseState may show a confirm dialog.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent

import androidx.core.view.isVisible

import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.AgentLicenseState
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewIndexState
import com.welvotix.sequispro.android.esub.general.esubsuccess.EsubSuccessParcelData
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class EsubReviewIndexStateConsumer(private val activity: EsubReviewIndexActivity) :
    Consumer<List<EsubReviewIndexState>> {
    override fun accept(it: List<EsubReviewIndexState>) {
        // States in one list are applied in sequence, so later ones override earlier ones; for
        // example, [Loading, ShowData] ends with loading hidden.
        for (state in it) {
            // Timber.tag applies only to the next log call on this thread, so it must stay
            // directly before Timber.d.
            Timber.tag("kos")
            Timber.d("render ${state::class.java.simpleName}")

            // Every state sets the indicator, not just Loading, so any other state hides it.
            activity.showLoading(state is EsubReviewIndexState.Loading)

            when (state) {
                is EsubReviewIndexState.Error -> {
                    activity.showSnackBar(state.error, 0)

                }

                is EsubReviewIndexState.ShowData -> {
                    // Stored on the activity so later clicks and results can send this view param
                    // back with their intents.
                    activity.viewParam = state.esubReviewViewParam

                    activity.pdfAdapter.submitList(state.esubReviewViewParam.listPDFViewParam)
                    activity.binding.let {
                        val selectedSimpleLocation =
                            state.esubReviewViewParam.selectedSimpleLocation?.name
                        it.summaryText.text = selectedSimpleLocation
                        // An empty locationError gives a blue background and hides the detail
                        // text; any message turns the field red and shows that message.
                        it.summaryText.setBackgroundResource(
                            if (state.esubReviewViewParam.locationError.isNotEmpty()) R.drawable.bg_text_red else R.drawable.bg_text_blue
                        )
                        it.detailText.isVisible =
                            state.esubReviewViewParam.locationError.isNotEmpty()
                        it.detailText.text = state.esubReviewViewParam.locationError
                    }

                    activity.binding.let {
                        val isAgree = state.esubReviewViewParam.isAgree
                        // Both the selected flag and the icon follow isAgree, so they cannot
                        // disagree after a render.
                        it.iconImage.isSelected = isAgree
                        it.iconImage.setImageResource(if (isAgree) R.drawable.ic_circle_filled else R.drawable.ic_circle_outline)
                    }

                    activity.binding.let {
                        val isAgreeError = state.esubReviewViewParam.isAgreeError
                        // The error fields are strings whose visibility follows non-emptiness, the
                        // same rule used for the location and signature errors.
                        it.titleText.isVisible = isAgreeError.isNotEmpty()
                        it.titleText.text = isAgreeError
                    }

                    // The signature list and its error text are refreshed together from the same
                    // view param.
                    activity.signatureAdapter.submitList(state.esubReviewViewParam.listEsubReviewSignatureViewParam)
                    activity.binding.let {
                        val signatureError = state.esubReviewViewParam.signatureError
                        it.statusText.isVisible = signatureError.isNotEmpty()
                        it.statusText.text = signatureError
                    }
                }

                is EsubReviewIndexState.GoToPreviewPdf -> {
                    // The preview receives the PDF's title, its url as pdfId, and the screen-view
                    // parameters to log; a null esub or null field falls back to an empty string.
                    val intent = Intent(activity, PdfPreviewActivity::class.java)

                    val data = PdfPreviewParcelData(
                        title = state.pdfViewParam.title,
                        pdfId = state.pdfViewParam.url,
                        isToolbarSupport = true,
                        showMenu = true,
                        toolbarType = PdfPreviewParcelData.ToolbarType.BACK,
                        screenViewParams = mapOf(
                            TrackerParamKey.SCREENNAME to when (state.pdfViewParam.type) {
                                // This when has no else branch, so adding a value to
                                // EsubPDFViewParam.Type requires a screen name here before it
                                // compiles.
                                EsubPDFViewParam.Type.SPAJ -> "sales_spaj-review-spaj-pdf"
                                EsubPDFViewParam.Type.SI -> "sales_spaj-review-illustration-pdf"
                                EsubPDFViewParam.Type.MOTHER_MAIDEN_NAME -> "sales_spaj-review-mother_maiden_name-pdf"
                            },
                            TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                            TrackerParamKey.SCREENSUBCATEGORY to "review",
                            TrackerParamKey.SPAJ_FORM_TYPE to (activity.esub?.spajFormType ?: ""),
                            TrackerParamKey.PLAN_CODE to (activity.esub?.planCode ?: "")
                        )
                    )

                    intent.putExtra("parcel_data", data)
                    activity.pdfPreviewLauncher.launch(intent)
                }

                // The result is set and finish is called before the success screen is launched
                // from this activity. esubType comes from spajFormType and esubNumber from
                // planCode, each empty when null.
                EsubReviewIndexState.ReviewDone -> {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()

                    val intent = Intent(activity, EsubSuccessActivity::class.java)
                    intent.putExtra(
                        "parcel_data", EsubSuccessParcelData(
                            esubType = activity.esub?.spajFormType ?: "",
                            esubNumber = activity.esub?.planCode ?: ""
                        )
                    )
                    activity.successLauncher.launch(intent)
                }

                is EsubReviewIndexState.ShowLicenseState -> {
                    // Only ACTIVE maps to an empty string; NEED_FIRST_EDUCATION, the two renewal
                    // states sharing one message, and all other values through else each yield an
                    // alert. For example, EXPIRED_IN_30_DAYS shows the renew warning.
                    val alertLicenseString = when (state.agentLicenseState) {
                        AgentLicenseState.ACTIVE -> ""
                        AgentLicenseState.NEED_FIRST_EDUCATION -> activity.getString(R.string.alert_license_need_first_education)
                        AgentLicenseState.WARNING_TO_RENEW, AgentLicenseState.EXPIRED_IN_30_DAYS -> activity.getString(R.string.alert_license_warning_to_renew)
                        else -> activity.getString(R.string.alert_license_deactivated)
                    }

                    // An empty message means no dialog; the dialog's button is handled by
                    // ReviewLicenseConfirmCallback.
                    if (alertLicenseString.isNotEmpty()) {
                        val dialog = ConfirmDialog()
                        dialog.data = ConfirmDialogData(
                            title = activity.getString(R.string.title_info),
                            iconId = R.drawable.ic_info_blue,
                            text = alertLicenseString,
                            buttonString = activity.getString(R.string.button_ok),
                            callback = ReviewLicenseConfirmCallback(activity = activity)
                        )
                        dialog.show(activity.supportFragmentManager, "")
                    }
                }

                else -> {}
            }
        }
    }
}
