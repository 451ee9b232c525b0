package com.welvotix.sequispro.android.incomestatement.detail

sealed class IncomeStatementDetailIntent {
    /**
     * listData is untyped, and its element type is not checked here.
     */
    data class Init(val listData: ArrayList<*>, val listType: String) :
        IncomeStatementDetailIntent()

    /**
     * Only fileType is optional.
     */
    data class DownloadFile(val voucherId: String, val voucherType: String, val fileType: String?) :
        IncomeStatementDetailIntent()

    data class ShareFile(
        val url: String, val type: String, val fileName: String, val voucherType: String
    ) : IncomeStatementDetailIntent()
}
