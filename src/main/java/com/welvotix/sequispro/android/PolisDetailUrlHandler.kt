package com.welvotix.sequispro.android

import S.R1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each of the three entry points launches a coroutine in the given scope that calls the matching
 * open method on the activity with url and navigator. The suspend block uses the activity passed
 * as a parameter, which here is the same receiver.
 */
fun PolisDetailActivity.si(scope: CoroutineScope, navigator: R1_2, url: String) {
    scope.launch { PolisDetailSiClickedBlock(url, navigator, this@si) }
}

suspend fun PolisDetailActivity.PolisDetailSiClickedBlock(url: String, navigator: R1_2, activity: PolisDetailActivity) {
    activity.openPolisDetailSIActivity(url, navigator)
}

fun PolisDetailActivity.spaj(scope: CoroutineScope, navigator: R1_2, url: String) {
    scope.launch { PolisDetailSpajClickedBlock(url, navigator, this@spaj) }
}

suspend fun PolisDetailActivity.PolisDetailSpajClickedBlock(url: String, navigator: R1_2, activity: PolisDetailActivity) {
    activity.openPolisDetailSpajActivity(url, navigator)
}

/**
 * Same pattern as si and spaj, but it opens the choose-mother-maiden-name screen.
 */
fun PolisDetailActivity.motherMaidenName(scope: CoroutineScope, navigator: R1_2, url: String) {
    scope.launch { PolisDetailMotherMaidenNameBlock(url, navigator, this@motherMaidenName) }
}

suspend fun PolisDetailActivity.PolisDetailMotherMaidenNameBlock(url: String, navigator: R1_2, activity: PolisDetailActivity) {
    activity.openPolisDetailChooseMotherMaidenNameActivity(url, navigator)
}
