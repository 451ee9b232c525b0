/*
 * Holds everything the income statement detail screen renders; the view model's reducer copies it
 * for each result, so fields not named in a branch keep their earlier values.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import com.welvotix.sequispro.android.incomestatement.IncomeStatement
import java.io.File

data class IncomeStatementDetailState(

    val isLoading: Boolean = false,
    val showErrorRetry: Boolean = false,
    val snackBarError: String = "",
    val showEmpty: Boolean = false,
    val fileUrl: String = "",
    val fileName: String = "",
    val voucherType: String = "",
    val fileType: String = "",
    val shareFile: File? = null,
    val listDataResult: List<IncomeStatement> = emptyList(),
    val lastIncomeStatementDetailResult: IncomeStatementDetailResult? = null
)
