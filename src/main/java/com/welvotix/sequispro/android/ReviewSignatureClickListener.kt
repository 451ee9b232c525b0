/*
 * Handles the back, save and clear buttons of the SOFI review signature screen, and each button
 * gets its own listener with a fixed action code. Save collects the typed name and the drawn
 * signature into a ClickSave intent for the view model. Clear resets the drawing state that save
 * later checks.
 */
package com.welvotix.sequispro.android

import android.graphics.Bitmap
import android.view.View
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature.EsubSOFIReviewSignatureIntent
import java.io.ByteArrayOutputStream

class ReviewSignatureClickListener(
    private val activity: EsubSOFIReviewSignatureActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ACTION_BACK -> activity.finish()
            ACTION_SAVE -> {
                // Without parcel data or its view param, the click does nothing.
                val viewParam = activity.parcelData?.esubSOFIReviewSignatureViewParam ?: return
                // The clear button is only shown once something has been drawn
                val hasSignature = activity.binding.clear.visibility == View.VISIBLE
                val viewModel = activity.viewModel
                val name = activity.binding.inputField.text.toString()
                val signature = if (hasSignature) {
                    val bitmap = activity.binding.signatureView.getBitmap()
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.toByteArray()
                } else {
                    // An empty array, not null, is sent when no signature was drawn.
                    ByteArray(0)
                }
                viewModel.sendIntent(
                    EsubSOFIReviewSignatureIntent.ClickSave(viewParam, name, signature)
                )
            }
            else -> {
                // ACTION_CLEAR and any other value reach here. Hiding the clear button matters,
                // because save uses its visibility to decide whether a signature exists.
                activity.binding.signatureView.recreateBitmap()
                // invalidate forces a redraw, so the wiped bitmap shows at once.
                activity.binding.signatureView.invalidate()
                activity.binding.clear.visibility = View.GONE
                activity.binding.signHere.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val ACTION_BACK = 0
        const val ACTION_SAVE = 1
        const val ACTION_CLEAR = 2
    }
}
