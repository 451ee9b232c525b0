/*
 * Reports a clicked row's country code to the adapter's dialog callback. Views whose tag is not a
 * ChoosePhoneCountryViewParam are ignored.
 */
package com.welvotix.sequispro.android.choosephonecountrycode

import android.view.View

class ChoosePhoneCountryItemClickListener(val adapter: ChoosePhoneCountryAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        val item = v.tag as? ChoosePhoneCountryViewParam ?: return
        adapter.dialogCallback.onCountrySelected(item.countryCode)
    }

}
