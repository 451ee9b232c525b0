/*
 * Handles the clicks on the sales illustration detail screen, picking the action by the mode fixed
 * at construction. The four edit sections first log a click event and then open their editing
 * screen. Three of them go through the activity's resultLauncher with the current SIFormData, so
 * their results return to that launcher. The product-type screen is opened without a result
 * callback. Other modes open the product summary PDF, show the paydi agreement or language dialog,
 * or reload the screen through the view model.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.view.View
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData
import com.welvotix.sequispro.android.si.siindex.SIIndexIntent
import com.welvotix.sequispro.android.si.siindex.SIPaydiAgreementDialog

class SIIndexClickListener(
    val activity: SIIndexActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A mode outside the six declared constants falls to the else branch, which dispatches
        // Init again with the activity's siNumber and productType.
        when (mode) {
            MODE_PRODUCT_TYPE -> {
                // All four tracked modes share the same event category and screen fields; only the
                // event label changes per section.
                activity.trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "edit-product_type",
                        TrackerParamKey.EVENTCATEGORY to "sales_si-detail",
                        TrackerParamKey.SCREENCATEGORY to "sales_si",
                        TrackerParamKey.SCREENSUBCATEGORY to "detail"
                    )
                )
                // Started with plain startActivity, so unlike the other edit sections no result
                // reaches the resultLauncher callback.
                val newIntent = Intent(activity, SICurrencyProductTypeActivity::class.java)
                // The extra is a new SIFormData built from the listed fields of the current one;
                // planCode is read from siPlanResponse and is null when there is no plan response.
                newIntent.putExtra(
                    "parcel_data", SIFormData(
                        siPlanResponse = activity.siFormData.siPlanResponse,
                        currency = activity.siFormData.currency,
                        productType = activity.siFormData.productType,
                        siPolicyHolder = activity.siFormData.siPolicyHolder,
                        siInsured = activity.siFormData.siInsured,
                        siProductInfo = activity.siFormData.siProductInfo,
                        planCode = activity.siFormData.siPlanResponse?.planCode
                    )
                )
                activity.startActivity(newIntent)
            }

            MODE_INPUT_PRODUCT_INFO -> {
                activity.trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "edit-product_info",
                        TrackerParamKey.EVENTCATEGORY to "sales_si-detail",
                        TrackerParamKey.SCREENCATEGORY to "sales_si",
                        TrackerParamKey.SCREENSUBCATEGORY to "detail"
                    )
                )
                // Passes the whole current siFormData with the from_si_index flag set, and the
                // edited data comes back through the activity's result callback.
                activity.resultLauncher.launch(
                    Intent(
                        activity,
                        SIProductInfoActivity::class.java
                    ).apply {
                        putExtra("parcel_data", activity.siFormData)
                        putExtra("from_si_index", true)
                    }
                )
            }

            MODE_INPUT_PERSONAL_DATA -> {
                activity.trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "edit-policy_holder",
                        TrackerParamKey.EVENTCATEGORY to "sales_si-detail",
                        TrackerParamKey.SCREENCATEGORY to "sales_si",
                        TrackerParamKey.SCREENSUBCATEGORY to "detail"
                    )
                )
                // Same launch pattern as the product-info section, aimed at the policy holder
                // screen.
                activity.resultLauncher.launch(
                    Intent(
                        activity,
                        SIPolicyHolderActivity::class.java
                    ).apply {
                        putExtra("parcel_data", activity.siFormData)
                        putExtra("from_si_index", true)
                    }
                )
            }

            MODE_INPUT_INSURED_DATA -> {
                activity.trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "edit-insured",
                        TrackerParamKey.EVENTCATEGORY to "sales_si-detail",
                        TrackerParamKey.SCREENCATEGORY to "sales_si",
                        TrackerParamKey.SCREENSUBCATEGORY to "detail"
                    )
                )
                // Same launch pattern again, aimed at the insured screen.
                activity.resultLauncher.launch(
                    Intent(
                        activity,
                        SIInsuredActivity::class.java
                    ).apply {
                        putExtra("parcel_data", activity.siFormData)
                        putExtra("from_si_index", true)
                    }
                )
            }

            MODE_PRODUCT_REVIEW -> {
                // The PDF URL comes from the clicked view's tag; nothing happens when the view or
                // tag is null or the tag is not a String.
                v?.tag?.let {
                    if (it is String) {
                        val intent = Intent(activity, PdfPreviewActivity::class.java)
                        intent.putExtra(
                            "parcel_data",
                            PdfPreviewParcelData(
                                url = it,
                                title = activity.getString(R.string.title_sales_product_summary_pdf_preview),
                                isToolbarSupport = true,
                                toolbarType = PdfPreviewParcelData.ToolbarType.CANCEL,
                                screenViewParams = mapOf(
                                    TrackerParamKey.SCREENNAME to "sales_si-product-summary",
                                    TrackerParamKey.SCREENCATEGORY to "sales_si",
                                    TrackerParamKey.SCREENSUBCATEGORY to "product"
                                )
                            )
                        )
                        activity.startActivity(intent)
                    }
                }
            }

            MODE_PAYDI_AGREEMENT_DIALOG -> {
                // Only an explicit true opens the agreement dialog; false or a missing plan
                // response goes straight to the language dialog.
                if (activity.siFormData.siPlanResponse?.paydi == true) {
                    SIPaydiAgreementDialog().apply {
                        // The dialog's listener is given the activity, not this click listener.
                        listener = PaydiAgreementCallback(this@SIIndexClickListener.activity)
                    }.show(activity.supportFragmentManager, null)
                } else {
                    activity.showChooseLanguageDialog()
                }
            }

            else -> activity.viewModel.dispatch(SIIndexIntent.Init(activity.siNumber, activity.productType))
        }
    }

    /**
     * The reload branch has no constant of its own and runs for any other mode value.
     */
    companion object {
        const val MODE_PRODUCT_TYPE = 0
        const val MODE_INPUT_PRODUCT_INFO = 1
        const val MODE_INPUT_PERSONAL_DATA = 2
        const val MODE_INPUT_INSURED_DATA = 3
        const val MODE_PRODUCT_REVIEW = 4
        const val MODE_PAYDI_AGREEMENT_DIALOG = 5
    }

}
