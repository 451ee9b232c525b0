/*
 * Lists the outcomes the detail screen can receive: loading, the initial list, a finished download
 * with its URL and name, a local File ready to share, an error message offering a retry, and
 * hiding that error.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import com.welvotix.sequispro.android.incomestatement.IncomeStatement
import java.io.File

sealed class IncomeStatementDetailResult {
    /**
     * isLoading defaults to true, so StartLoading() on its own signals that loading has begun.
     */
    data class StartLoading(val isLoading: Boolean = true) : IncomeStatementDetailResult()
    data class FinishInit(val listData: List<IncomeStatement>) :
        IncomeStatementDetailResult()

    data class FinishDownloadFile(
        val fileUrl: String, val fileName: String, val voucherType: String, val fileType: String?
    ) : IncomeStatementDetailResult()

    data class UpdateShareFile(
        val url: String, val file: File, val type: String, val voucherType: String
    ) : IncomeStatementDetailResult()

    data class ErrorRetry(val message: String) : IncomeStatementDetailResult()
    data object HideError : IncomeStatementDetailResult()

}
