/*
 * Lists the actions the detail screen sends: opening with a list of statements and its list type,
 * downloading a voucher's file (its file type may be null), and sharing a downloaded file.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import com.welvotix.sequispro.android.incomestatement.IncomeStatement

sealed class IncomeStatementDetailIntent {
    data class Init(val listData: ArrayList<IncomeStatement>, val listType: String) :
        IncomeStatementDetailIntent()

    data class DownloadFile(val voucherId: String, val voucherType: String, val fileType: String?) :
        IncomeStatementDetailIntent()

    data class ShareFile(
        val url: String, val type: String, val fileName: String, val voucherType: String
    ) : IncomeStatementDetailIntent()
}
