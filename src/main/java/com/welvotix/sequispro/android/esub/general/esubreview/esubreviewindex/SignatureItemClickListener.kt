/*
 * Opens the signature screen for the clicked signature row, passing the row's view param together
 * with tracker data read from the adapter's callback activity.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex

import android.content.Intent
import android.view.View
import com.welvotix.sequispro.android.EsubReviewSignatureActivity
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature.EsubReviewSignatureParcelData

class SignatureItemClickListener(private val adapter: EsubReviewSignatureAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        // The row's view param is read from the view tag, and clicks on views with any other tag
        // do nothing.
        if (v.tag is EsubReviewSignatureViewParam) {
            with(adapter.callback.activity) {
                locationLauncher.launch(
                    Intent( this@with, EsubReviewSignatureActivity::class.java).apply {
                        // The data is stored under parcel_data, and a missing esub or null field
                        // becomes an empty string, so TrackerData always gets non-null values.
                        putExtra(
                            "parcel_data",
                            EsubReviewSignatureParcelData(
                                v.tag as EsubReviewSignatureViewParam,
                                EsubReviewSignatureParcelData.TrackerData(
                                    esub?.spajFormType ?: "",
                                    esub?.planCode ?: ""
                                )
                            )
                        )
                    }
                )
            }
        }
    }
}
