/*
 * Pairs a Joda DateTime of expiry with a hint string, compared by value.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import org.joda.time.DateTime

data class ExpiredDialogData(val expiredDateTime: DateTime, val hint: String)
