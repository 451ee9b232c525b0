/*
 * Opens the polis detail screen for a tapped polis item. It builds an intent by class name,
 * attaches PolisDetailParcelData under "parcel_data" with the response's invoice code (the
 * fallback when that code is null), and launches it so the result returns to the launcher's owner.
 * Nothing happens while activity is null.
 */
package com.welvotix.sequispro.android.newmain.newsales

import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import com.welvotix.sequispro.android.PolisDetailParcelData
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.server.PolisResponse

class PolisItemClickAction(
    val activity: BaseActivity?,
    val launcher: ActivityResultLauncher<Intent>,
    val response: PolisResponse
) : Function0<Unit> {

    override fun invoke() {
        val activity = this.activity
        if (activity != null) {
            val intent = Intent().setClassName(activity, "com.welvotix.sequispro.android.PolisDetailActivity")
            val parcelData = PolisDetailParcelData(response.attributes.invoiceCode ?: "")
            intent.putExtra("parcel_data", parcelData)
            launcher.launch(intent)
        }
    }
}
