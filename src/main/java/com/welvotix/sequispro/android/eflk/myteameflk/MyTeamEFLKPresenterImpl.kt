/*
 * Drives the team forms screen. loadTeam wraps a MyTeamEFLKLoadFunction in a paging data source
 * and hands it to the activity, while one shared Callback handles PDF and row taps for every item.
 * A PDF tap opens a cached document or downloads it on the io scheduler, then writes the decoded
 * base64 content into cacheDir before previewing it. TeamAgentCombiner pairs a page of team forms
 * with an Agent, and TeamPageMapper turns that pair into MyTeamEFLKViewParam rows and a Paging
 * page. Every download subscription goes into the CompositeDisposable passed in, so whoever owns
 * that container controls cancellation.
 */
package com.welvotix.sequispro.android.eflk.myteameflk

import android.content.Intent
import android.util.Base64
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexParcelData
import timber.log.Timber
import com.welvotix.sequispro.android.MyTeamEFLKActivity
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.EFLKPositionStatus
import com.welvotix.sequispro.android.core.entity.GeneratePKDFLK
import com.welvotix.sequispro.android.core.entity.MyTeamEFLK
import com.welvotix.sequispro.android.core.entity.PreviewData
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.server.contract.MetaResponseInt
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.util.EFLKUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import okio.buffer
import okio.sink
import androidx.paging.PagingSource
import java.io.File

class MyTeamEFLKPresenterImpl(val myTeamEFLKView: MyTeamEFLKActivity,
                              val eflkUsecase: EFLKUsecase,
                              val agentUsecase: AgentUsecase,
                              val cacheDir: String,
                              val resourceUsecase: ResourceUsecase,
                              val disposable: CompositeDisposable
) : MyTeamEFLKPresenter {

    /**
     * Download results and their UI updates are delivered on the Android main thread, while the
     * requests themselves run on networkScheduler.
     */
    val mainScheduler = AndroidSchedulers.mainThread()
    val networkScheduler = Schedulers.io()

    /**
     * This single instance is handed to every row built by TeamPageMapper.
     */
    val callback = Callback(this)

    /**
     * Each call builds a fresh data source from the keyword and level and gives it to the activity
     * to collect.
     */
    override fun loadTeam(level: Long, keyword: String) {
        val loadFunc = MyTeamEFLKLoadFunction(this, keyword, level)
        val dataSource = SqproPagingDataSource(loadFunc)
        myTeamEFLKView.collectPagingData(dataSource)
    }

    class Callback(val presenter: MyTeamEFLKPresenterImpl) : MyTeamEFLKViewParam.Callback {

        /** Statuses 3 and 4 download the form's .pkd document, 5 its .flk one; a file already here opens as it is. */
        override fun onClickPdf(param: MyTeamEFLKViewParam) {
            // The early return means statuses other than 3, 4 and 5 do nothing: no file is checked
            // and nothing is subscribed.
            val (download, pdf) = when (param.statusId) {
                3L, 4L -> presenter.eflkUsecase.getEflkByRef(param.formId) to File(presenter.cacheDir, "${param.formId}.pkd")
                5L -> presenter.eflkUsecase.getEflkAttachments(param.formId) to File(presenter.cacheDir, "${param.formId}.flk")
                else -> return
            }
            // A file left in cacheDir by an earlier save is reused without any network call.
            if (pdf.exists()) {
                presenter.myTeamEFLKView.openPreview(PreviewData(pdf.absolutePath, PreviewData.Type.PDF))
                return
            }
            // Loading shows when the download is subscribed and hides in doFinally, which runs
            // after success, error or disposal.
            download.subscribeOn(presenter.networkScheduler)
                .observeOn(presenter.mainScheduler)
                .doOnSubscribe(PdfLoadingConsumer(presenter))
                .doFinally { presenter.myTeamEFLKView.showLoading(false) }
                .subscribe(PdfSaveConsumer(pdf, presenter), PdfErrorConsumer(presenter))
                .also { presenter.disposable.add(it) }
        }

        /** The team member's form opens in the EFLK index as the team's. */
        override fun onClickItem(param: MyTeamEFLKViewParam) {
            // Opens the index activity by class name with the MY_TEAM_EFLK owner type, so the
            // index treats the form as a team member's.
            val view = presenter.myTeamEFLKView
            view.startActivity(Intent().setClassName(view, "com.welvotix.sequispro.android.EFLKIndexActivity")
                .putExtra("parcel_data", EFLKIndexParcelData(EFLKOwnerType.MY_TEAM_EFLK, param.formId)))
        }

        internal class PdfLoadingConsumer(private val presenter: MyTeamEFLKPresenterImpl) : Consumer<Disposable> {
            override fun accept(t: Disposable) {
                presenter.myTeamEFLKView.showLoading(true)
            }
        }

        internal class PdfSaveConsumer(
            private val pdf: File,
            private val presenter: MyTeamEFLKPresenterImpl
        ) : Consumer<GeneratePKDFLK> {
            override fun accept(t: GeneratePKDFLK) {
                val base64 = t!!.base64
                // Flag 0 is Base64.DEFAULT.
                val bytes = Base64.decode(base64, 0)
                // Empty content writes nothing and opens no preview; doFinally still hides the
                // loading.
                if (bytes.isEmpty()) return

                try {
                    // sink() creates or overwrites the file, and use closes the buffered sink,
                    // which flushes every byte before the preview opens the path.
                    val pdfDoc = pdf.sink().buffer()
                    pdfDoc.use { it.write(bytes) }

                    val v = pdf.absolutePath
                    presenter.myTeamEFLKView.openPreview(PreviewData(v, PreviewData.Type.PDF))
                } catch (e: Exception) {
                    // a failed write removes the partial file and reports the error
                    pdf.delete()
                    PdfErrorConsumer(presenter).accept(e)
                }
            }
        }

        /**
         * Logs the throwable, turns it into a message with StringUtil and shows that message as a
         * snackbar.
         */
        internal class PdfErrorConsumer(private val presenter: MyTeamEFLKPresenterImpl) : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                Timber.e(t)
                val msg = StringUtil.getErrorMessage(t)
                presenter.myTeamEFLKView.showSnackBar(msg)
            }
        }
    }

    /**
     * Joins the list-and-pagination pair with the Agent into one value so TeamPageMapper gets
     * both.
     */
    internal object TeamAgentCombiner : BiFunction<Pair<List<MyTeamEFLK>, MetaResponseInt.Pagination>, Agent,
            Pair<Pair<List<MyTeamEFLK>, MetaResponseInt.Pagination>, Agent>> {
        override fun apply(
            t1: Pair<List<MyTeamEFLK>, MetaResponseInt.Pagination>,
            t2: Agent
        ): Pair<Pair<List<MyTeamEFLK>, MetaResponseInt.Pagination>, Agent> {
            return Pair(t1, t2)
        }
    }

    internal class TeamPageMapper(val presenter: MyTeamEFLKPresenterImpl)
        : Function<Pair<Pair<List<MyTeamEFLK>, MetaResponseInt.Pagination>, Agent>, PagingSource.LoadResult<Int, Any>> {
        override fun apply(t: Pair<Pair<List<MyTeamEFLK>, MetaResponseInt.Pagination>, Agent>): PagingSource.LoadResult<Int, Any> {
            val agent = t.second
            val pair = t.first
            val teams = pair.first
            val paging = pair.second
            // Example: npkRecruiter 123 with recruiterName "R" gives "123 - R"; an npkRecruiter of
            // 0 or less gives just "R". The leader text below follows the same rule.
            val paginatedList = teams.map { team ->
                val recruiterId: String = if (team.npkRecruiter > 0) {
                    "${team.npkRecruiter} - "
                } else {
                    ""
                }
                val recruiterInfo = "$recruiterId${team.recruiterName}"
                val leaderId: String = if (team.npkLeader > 0) {
                    "${team.npkLeader} - "
                } else {
                    ""
                }
                val leaderInfo = "$leaderId${team.leaderName}"
                val formId = team.formId
                // Example: agentCode "A1" becomes "NPK-A1", and an empty code stays empty.
                val npk = if (team.agentCode.isNotEmpty()) "NPK-${team.agentCode}" else ""
                val name = team.fullName
                // The pattern puts the day and month on one line and the time on the next.
                val date = DateUtil.formatDateTime(2, team.lastStatusDate, "dd MMM\nHH:mm")

                // The position text is filled only for a set status; UNSET gives an empty string.
                val position = if (team.positionStatus != EFLKPositionStatus.UNSET) {
                    val statusRes = EFLKUtil.getStatusTextRes(team.positionStatus)
                    presenter.resourceUsecase.getString(statusRes)
                } else {
                    ""
                }

                val lastStatusId = team.lastStatusId
                // statusText holds the result of EFLKUtil.getStatusDrawableRes for the form's last
                // status.
                val statusText = EFLKUtil.getStatusDrawableRes(team.lastStatusId)
                // bBishopLeadingBm is true only when the agent's groupId is the string "9", the
                // last status is 3, and rankId is one of the eight listed values.
                val bBishopLeadingBm = agent.groupId == "9" && team.lastStatusId == 3L && agent.rankId in listOf(40, 50, 60, 70, 80, 41, 42, 43)
                // bHargaManggaFlk is true for statuses 3, 4 and 5, the same set onClickPdf acts
                // on.
                val bHargaManggaFlk = team.lastStatusId == 3L || team.lastStatusId == 4L || team.lastStatusId == 5L
                MyTeamEFLKViewParam(formId, name, npk, recruiterInfo, leaderInfo, date, lastStatusId, position, statusText, bBishopLeadingBm, bHargaManggaFlk, presenter.callback)
            }
            val nextPage = paging.nextPage
            // A null previous key stops backward loading. The next key comes from the server's
            // pagination, and in Paging a null next key ends the list.
            return PagingSource.LoadResult.Page(paginatedList, null, nextPage)
        }
    }

}
