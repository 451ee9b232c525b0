package com.welvotix.sequispro.android

import android.graphics.Bitmap
import android.view.View
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature.EsubReviewSignatureIntent
import java.io.ByteArrayOutputStream

/**
 * The signature screen's clicks: 0 closes it, 1 saves the name and the drawn signature (none while the pad is blank,
 * that is while its clear button is hidden), 2 clears the pad.
 */
class EsubReviewSignatureClickListener(
    private val activity: EsubReviewSignatureActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = activity.binding
        when (action) {
            0 -> activity.finish()
            1 -> activity.parcelData?.esubReviewSignatureViewParam?.let { viewParam ->
                val signature = if (binding.clear.visibility == View.VISIBLE) {
                    ByteArrayOutputStream().also { binding.signatureView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
                } else byteArrayOf()
                activity.viewModel.handleIntent(
                    EsubReviewSignatureIntent.ClickSave(viewParam, binding.inputField.text.toString(), signature)
                )
            }
            else -> {
                binding.signatureView.recreateBitmap()
                binding.signatureView.invalidate()
                binding.clear.visibility = View.GONE
                binding.signHere.visibility = View.VISIBLE
            }
        }
    }
}
