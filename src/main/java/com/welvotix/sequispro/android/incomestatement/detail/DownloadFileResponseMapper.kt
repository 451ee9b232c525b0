/*
 * Builds a finished-download result from the PDF response, taking the file URL and name from the
 * response body and the voucher and file type from the intent that asked for it.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import com.welvotix.sequispro.android.incomestatement.IncomeStatementPdfResponse
import io.reactivex.rxjava3.functions.Function

internal class DownloadFileResponseMapper(
    private val downloadFile: IncomeStatementDetailIntent.DownloadFile
) : Function<IncomeStatementPdfResponse, IncomeStatementDetailResult> {
    override fun apply(apiResponse: IncomeStatementPdfResponse) = IncomeStatementDetailResult.FinishDownloadFile(
        fileUrl = apiResponse.data.gsUrl,
        fileName = apiResponse.data.fileName,
        voucherType = downloadFile.voucherType,
        fileType = downloadFile.fileType
    )
}
