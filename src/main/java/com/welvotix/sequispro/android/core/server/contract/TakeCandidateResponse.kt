package com.welvotix.sequispro.android.core.server.contract

/**
 * The answer to taking a candidate; its body carries nothing the app reads, only success counts.
 */
class TakeCandidateResponse
