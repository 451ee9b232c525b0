/*
 * Packs the two index responses into a Pair, in argument order: conversion first, journey second.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruiteeConversionResponse
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyResponse

import io.reactivex.rxjava3.functions.BiFunction

internal object ResponsePairZipper : BiFunction<
        ErecruitmentMonitoringGetRecruiteeConversionResponse,
        ErecruitmentMonitoringGetRecruitmentJourneyResponse,
        Pair<ErecruitmentMonitoringGetRecruiteeConversionResponse, ErecruitmentMonitoringGetRecruitmentJourneyResponse>
        > {
    /**
     * PairToFinishReloadIndexMapper reads first and second, so swapping t1 and t2 here would break
     * its typed mapping.
     */
    override fun apply(
        t1: ErecruitmentMonitoringGetRecruiteeConversionResponse,
        t2: ErecruitmentMonitoringGetRecruitmentJourneyResponse
    ): Pair<ErecruitmentMonitoringGetRecruiteeConversionResponse, ErecruitmentMonitoringGetRecruitmentJourneyResponse> {
        return Pair(t1, t2)
    }
}
