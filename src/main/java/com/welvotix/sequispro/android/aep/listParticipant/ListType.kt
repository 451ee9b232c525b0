package com.welvotix.sequispro.android.aep.listParticipant

/** How the participant picker lists the agents: grouped under their leaders or all by name. */
enum class ListType {
    BY_AZ,
    BY_ABP
}
