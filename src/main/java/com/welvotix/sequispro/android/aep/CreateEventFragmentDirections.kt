/*
 * Describes navigation to the participant list. ToParticipantList supplies the action id and packs
 * its three values into a Bundle under fixed keys, which the receiving screen must read with the
 * same names.
 */
package com.welvotix.sequispro.android.aep

import android.os.Bundle

import com.welvotix.sequispro.android.R

import androidx.navigation.NavDirections

class CreateEventFragmentDirections {
    companion object {

    }

    data class ToParticipantList(
        val participants: Array<String>,
        val trackerPurpose: String,
        val branchCode: String,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.toParticipantList
        override val arguments: Bundle
            get() {
                // Builds a new Bundle on every read of arguments.
                val result = Bundle()
                result.putStringArray("participants", this.participants)
                result.putString("trackerPurpose", this.trackerPurpose)
                result.putString("branchCode", this.branchCode)
                return result
            }
    }
}
