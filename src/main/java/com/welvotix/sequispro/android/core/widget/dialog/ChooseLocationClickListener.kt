/*
 * Handles clicks in the location picker by type code. Code 0 dismisses the dialog, and any other
 * code empties etSearch through the binding, which throws if the binding is null.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import android.view.View

class ChooseLocationClickListener(
    private val dialog: ChooseLocationDialog,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
              //CLOSE
            0 -> {
                dialog.dismiss()
            }
              //CLEAR
            else -> {
                val binding = dialog.binding!!

                binding.etSearch.setText("")
            }
        }
    }
}
