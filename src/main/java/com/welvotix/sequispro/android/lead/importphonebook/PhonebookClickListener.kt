/*
 * Forwards a tapped row's contact to the adapter's Callback. Rows whose tag is not a Phonebook,
 * such as unbound ones, are ignored.
 */
package com.welvotix.sequispro.android.lead.importphonebook

import android.view.View

import com.welvotix.sequispro.android.core.entity.Phonebook

class PhonebookClickListener(
    val adapter: PhonebookAdapter
): View.OnClickListener {
    override fun onClick(v: View) {
        if (v.tag is Phonebook) {
            val dbphonebook = v.tag as Phonebook
            adapter.listener.onSelectPhonebook(dbphonebook)
        }
    }
}
