/*
 * Turns one page of MyEFLK records, plus the server's pagination info, into a paging page of
 * MyEFLKViewParam rows. Recruiter and leader names get their npk numbers as a prefix, and the last
 * status date is formatted through DateUtil. Status text and drawable are looked up through
 * EFLKUtil, and the text is resolved by the presenter's resourceUsecase. Every row gets the
 * presenter's one shared callback object.
 */
package com.welvotix.sequispro.android.eflk.myeflk

import com.welvotix.sequispro.android.core.entity.EFLKPositionStatus
import com.welvotix.sequispro.android.core.entity.MyEFLK
import com.welvotix.sequispro.android.core.server.contract.MetaResponseInt
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.util.EFLKUtil
import io.reactivex.rxjava3.functions.Function
import androidx.paging.PagingSource

class MyEFLKMapper(private val presenter: MyEFLKPresenterImpl) :
    Function<Pair<List<MyEFLK>, MetaResponseInt.Pagination>, PagingSource.LoadResult<Int, Any>> {

    override fun apply(pair: Pair<List<MyEFLK>, MetaResponseInt.Pagination>): PagingSource.LoadResult<Int, Any> {
        val response = pair.first
        val pagination = pair.second
        val eflks = mutableListOf<MyEFLKViewParam>()
        response.forEach { myEFLK ->
            val npkRecruiter = myEFLK.npkRecruiter
            // A zero or negative npkRecruiter drops the prefix: 123 with name X gives "123 - X",
            // while 0 gives just "X".
            val npkRecruiterStr = if (npkRecruiter > 0) "$npkRecruiter - " else ""

            val recruiterName = "$npkRecruiterStr${myEFLK.recruiterName}"

            val npkLeader = myEFLK.npkLeader
            // Same rule as for the recruiter, applied to npkLeader and leaderName.
            val npkLeaderStr = if (npkLeader > 0) "$npkLeader - " else ""
            val leaderName = "$npkLeaderStr${myEFLK.leaderName}"

            // npk becomes "NPK-" plus agentCode, or empty when agentCode is empty. showPDF is true
            // only for lastStatusId 3, 4 or 5, and statusColorId follows lastStatusId, not
            // positionStatus.
            val viewParam = MyEFLKViewParam(
                formId = myEFLK.formId,
                name = myEFLK.fullName,
                npk = if (myEFLK.agentCode.isNotEmpty()) "NPK-${myEFLK.agentCode}" else "",
                recruiterInfo = recruiterName,
                leaderInfo = leaderName,
                datetime = DateUtil.formatDateTime(
                    2,
                    myEFLK.lastStatusDate,
                    "dd MMM\n HH:mm"
                ),
                status = if (myEFLK.positionStatus != EFLKPositionStatus.UNSET) {
                    // This runs only when positionStatus is not UNSET. EFLKUtil picks a string
                    // resource for it and resourceUsecase resolves it, while UNSET gives an empty
                    // status.
                    presenter.resourceUsecase.getString(
                        EFLKUtil.getStatusTextRes(
                            myEFLK.positionStatus
                        )
                    )
                } else {
                    ""
                },
                statusId = myEFLK.lastStatusId,
                statusColorId = EFLKUtil.getStatusDrawableRes(myEFLK.lastStatusId),
                showPDF = myEFLK.lastStatusId == 3L || myEFLK.lastStatusId == 4L || myEFLK.lastStatusId == 5L,
                callback = presenter.callback,
                eflkPositionStatus = myEFLK.positionStatus
            )

            eflks.add(viewParam)
        }

        // prevKey is null, so the list only loads forward. nextKey comes straight from
        // pagination.nextPage, and a null value there tells the pager the list has ended.
        return PagingSource.LoadResult.Page(eflks, null, pagination.nextPage)
    }
}
