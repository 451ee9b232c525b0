/*
 * Holds one phonebook entry's name, phone number, birthdate and email, each nullable.
 */
package com.welvotix.sequispro.android.core.entity

data class Phonebook(
    val name: String? = null,
    val phoneNumber: String? = null,
    val birthdate: String? = null,
    val email: String? = null,
)
