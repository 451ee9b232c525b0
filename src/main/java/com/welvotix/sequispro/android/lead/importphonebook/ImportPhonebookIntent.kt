/*
 * The only user intent here: a chosen contact sent through the relay.
 */
package com.welvotix.sequispro.android.lead.importphonebook

import com.welvotix.sequispro.android.core.entity.Phonebook

sealed class ImportPhonebookIntent {
    data class OnSelectPhonebook(val phonebook: Phonebook): ImportPhonebookIntent()
}
