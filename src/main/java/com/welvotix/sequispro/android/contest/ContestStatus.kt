package com.welvotix.sequispro.android.contest

/** Which contests a list asks for: not started, running, or ended. */
enum class ContestStatus { UPCOMING, ON_GOING, FINISHED }
