/*
 * Pairs the downloaded file with the URL, file type and voucher type carried by the share intent,
 * producing the update-share-file result that the reducer stores.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import io.reactivex.rxjava3.functions.Function
import java.io.File

internal class ShareFileResponseMapper(
    private val shareFile: IncomeStatementDetailIntent.ShareFile
) : Function<File, IncomeStatementDetailResult> {
    override fun apply(file: File) = IncomeStatementDetailResult.UpdateShareFile(
        url = shareFile.url,
        file = file,
        type = shareFile.type,
        voucherType = shareFile.voucherType,
    )
}
