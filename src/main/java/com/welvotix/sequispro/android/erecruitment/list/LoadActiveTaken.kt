/*
 * Last step of the init chain. It calls loadList for the taken counts and copies them, through
 * ToCurrentTaken, into the UpdateInit built by LoadStreamPage, whose counts are 0.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.erecruitment.list.usecase.GetListERecruitment

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class LoadActiveTaken(private val recruitment: GetListERecruitment) : Function<ListResult.UpdateInit, Single<ListResult.UpdateInit>> {

    override fun apply(t: ListResult.UpdateInit): Single<ListResult.UpdateInit> {
        return recruitment.loadList().map(ToCurrentTaken(t))
    }
}
