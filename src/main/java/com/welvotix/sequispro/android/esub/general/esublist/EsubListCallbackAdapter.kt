/*
 * Reloads the EsubListFragment on two callbacks: a() always reloads, and b() reloads only when the
 * result reports RESULT_OK.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import android.app.Activity
import R3.j
import f.a_2
import f.b_2

class EsubListCallbackAdapter(private val fragment: EsubListFragment) : b_2<a_2>, j {

    override fun a() {
        fragment.reload()
    }

    override fun b(result: a_2) {
        // Any other result code, such as a cancel, leaves the list unchanged.
        when (result.a) {
            Activity.RESULT_OK -> fragment.reload()
        }
    }
}
