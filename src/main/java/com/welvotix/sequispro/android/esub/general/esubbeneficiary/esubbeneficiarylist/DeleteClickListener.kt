/*
 * Passes a clicked view's EsubBeneficiaryViewParam tag to the adapter listener's onClickMenu;
 * views tagged with anything else are ignored.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import android.view.View

class DeleteClickListener(private val adapter: EsubBeneficiaryListAdapter) : View.OnClickListener {
  override fun onClick(v: View) {
    if (v.tag is EsubBeneficiaryViewParam) {
      adapter.listener.onClickMenu(v.tag as EsubBeneficiaryViewParam)
    }
  }
}
