/*
 * Opens the signature screen when a signature row is clicked. The clicked view's tag supplies the
 * row's view param. Its signature type selects which record of the activity's sofi is passed on.
 * launchProcessSoftBenefit wraps that param, plus tracking fields from the record, into a parcel.
 * It then starts the signature activity through the activity's result launcher.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex

import android.content.Intent
import android.view.View

import com.welvotix.sequispro.android.EsubSOFIReviewIndexActivity
import com.welvotix.sequispro.android.EsubSOFIReviewSignatureActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature.EsubSOFIReviewSignatureParcelData

import androidx.activity.result.ActivityResultLauncher

class EsubSOFIReviewSignatureClickListener(private val adapter: EsubSOFIReviewSignatureAdapter) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Views whose tag is not a signature view param are ignored, so the click does nothing.
        if (view.tag is EsubSOFIReviewSignatureViewParam) {
            val callback = adapter.listener
            val esubSOFIReviewSignatureViewParam = view.tag as EsubSOFIReviewSignatureViewParam
            // The enum ordinal plus one gives 1-based case numbers; for example, ordinal 3 becomes
            // 4 and selects sofiMother. A null type yields null and matches no branch. Ordinals of
            // 7 or more also match none, so nothing is launched.
            when (esubSOFIReviewSignatureViewParam.esubSOFIReviewSignatureType?.ordinal?.plus(1)) {
                1 -> {
                    // run makes the activity the receiver, so resultLauncher and sofi resolve
                    // against it. It also makes the extension function below callable on it.
                    callback.activity.run {
                        launchProcessSoftBenefit(resultLauncher, sofi?.esub, esubSOFIReviewSignatureViewParam)
                    }
                }
                2 -> {
                    callback.activity.run {
                        launchProcessSoftBenefit(resultLauncher, sofi?.esub, esubSOFIReviewSignatureViewParam)
                    }
                }
                3 -> {
                    callback.activity.run {
                        launchProcessSoftBenefit(resultLauncher, sofi?.esub, esubSOFIReviewSignatureViewParam)
                    }
                }
                4 -> {
                    callback.activity.run {
                        // Cases 4, 5 and 6 pass the mother, father and children records; cases 1,
                        // 2, 3 and 7 all pass sofi?.esub.
                        launchProcessSoftBenefit(resultLauncher, sofi?.sofiMother, esubSOFIReviewSignatureViewParam)
                    }
                }
                5 -> {
                    callback.activity.run {
                        launchProcessSoftBenefit(resultLauncher, sofi?.sofiFather, esubSOFIReviewSignatureViewParam)
                    }
                }
                6 -> {
                    callback.activity.run {
                        launchProcessSoftBenefit(resultLauncher, sofi?.sofiChildren, esubSOFIReviewSignatureViewParam)
                    }
                }
                7 -> {
                    callback.activity.run {
                        launchProcessSoftBenefit(resultLauncher, sofi?.esub, esubSOFIReviewSignatureViewParam)
                    }
                }
            }
        }
    }

    /**
     * Declared as an extension on the index activity inside this listener, so it can be called
     * only where the activity is the receiver, as in the run blocks above.
     */
    fun EsubSOFIReviewIndexActivity.launchProcessSoftBenefit(
        launcher: ActivityResultLauncher<Intent>,
        esub: Esub?,
        esubSOFIReviewSignatureViewParam: EsubSOFIReviewSignatureViewParam
    ) {
        // If sofi is null or the chosen record is null, no intent is built and the click has no
        // effect.
        if (esub != null) {
            val intent = Intent(this, EsubSOFIReviewSignatureActivity::class.java)
            intent.putExtra(
                "parcel_data",
                EsubSOFIReviewSignatureParcelData(
                    esubSOFIReviewSignatureViewParam,
                    EsubSOFIReviewSignatureParcelData.TrackerData(esub.spajFormType ?: "", esub.planCode ?: "")
                )
            )
            // The signature screen's result goes to whatever callback this launcher was registered
            // with.
            launcher.launch(intent)
        }
    }
}
