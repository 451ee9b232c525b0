/*
 * Second step of the init chain. Given the listPaged result, it requests page 1 with listByPage
 * and combines both through ToInitResult: the first becomes the stream list and page 1 becomes the
 * active list.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.erecruitment.list.usecase.GetListERecruitment
import com.welvotix.sequispro.android.erecruitment.list.usecase.ListErecruitment

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class LoadStreamPage(private val recruitment: GetListERecruitment) : Function<ListErecruitment, SingleSource<ListResult.UpdateInit>> {
    override fun apply(t: ListErecruitment): SingleSource<ListResult.UpdateInit> {
        return recruitment.listByPage(1).map(ToInitResult(t))
    }
}
