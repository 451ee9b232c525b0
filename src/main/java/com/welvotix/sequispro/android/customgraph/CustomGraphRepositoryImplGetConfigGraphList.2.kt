package com.welvotix.sequispro.android.customgraph

import com.google.gson.Gson
import com.welvotix.sequispro.android.core.server.contract.MetaResponseInt
import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponseDataOnly
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Keeps only graphs whose period type is known and whose every line periode fits that type, and
 * pairs them with the pagination from meta.
 */
private suspend fun CustomGraphRepositoryImpl.getConfigGraphList(periode: Int): NetworkResult<Pair<List<Graph>, MetaResponseInt.Pagination>> {
    return when (val result = networkApiCall {
        getConfigGraphListPage(periode)
    }) {
        is NetworkApiCallResult.Success -> {
            // Extract data and meta from the response
            val response =
                (result.body as NetworkBaseResponseDataOnly<GetConfigGraphListResponse?>)
            val data = response.data
            val meta = response.meta
            var pagination = MetaResponseInt.Pagination()

            // Validate graph lines against their period type
            val validGraphs = data?.graphs.orEmpty().filter { graph ->
                val periodType = CustomGraphPeriodType.entries.firstOrNull {
                    // A graph whose periodType matches no entry is dropped. One with null lines is
                    // dropped by the "?: false", while an empty lines list passes because all() is
                    // true on an empty list.
                    it.code == graph.periodType
                }

                // Ensure period type is known and all graph line data points are valid
                periodType != null && graph.lines?.all { line ->
                    when (periodType) {
                        CustomGraphPeriodType.Year -> {
                            val periodeYear = CustomGraphPeriodYear.entries.any {
                                it.code == line.periode
                            }
                            // Accepts a named year code or a plain year such as "2024".
                            periodeYear || line.periode.isDateTimeType("YYYY")
                        }

                        CustomGraphPeriodType.Month -> {
                            val periodeMonth = CustomGraphPeriodMonth.entries.any {
                                it.code == line.periode
                            }
                            // Accepts a named month code or a year-month such as "2024-03".
                            periodeMonth || line.periode.isDateTimeType("YYYY-MM")
                        }
                    }
                } ?: false
            }

            // Extract pagination info from meta response if available
            if (meta != null) {
                // Meta is turned into a JSON tree and read back as MetaResponseInt to get its
                // pagination. A missing pagination gets the same default as a null meta.
                val json = Gson().toJsonTree(meta).asJsonObject
                val metaResponse =
                    Gson().fromJson(json, MetaResponseInt::class.java)
                pagination = metaResponse.pagination ?: MetaResponseInt.Pagination()
            }

            NetworkResult.Success(Pair(validGraphs, pagination))
        }

        is NetworkApiCallResult.Error -> {
            NetworkResult.Error(result.exception)
        }
    }
}

// Whether the periode can be parsed with the given date pattern
private fun String?.isDateTimeType(pattern: String): Boolean = try {
    // Any exception from parsing, including on a null periode, counts as no match. The parsed
    // value is not used.
    DateTime.parse(this, DateTimeFormat.forPattern(pattern))
    true
} catch (e: Exception) {
    false
}
