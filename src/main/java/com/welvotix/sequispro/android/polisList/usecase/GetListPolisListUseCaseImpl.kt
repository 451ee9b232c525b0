/*
 * Fetches invoice records through PolisApi.getInvoices and turns each reply into a
 * ListPolisResponse of PolisItem rows plus current and next page numbers. The three public methods
 * differ only in the arguments they send: the agent, all empty strings, or a keyword and page. The
 * mapping after the call is the same in each. No state is kept between calls, and each returns a
 * Single that makes the request when subscribed.
 */
package com.welvotix.sequispro.android.polisList.usecase

import com.welvotix.sequispro.android.core.server.PolisApi
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.polisList.PolisItem
import io.reactivex.rxjava3.core.Single

class GetListPolisListUseCaseImpl constructor(
    private val polisApi: PolisApi
) : GetListPolisUseCase {
    /**
     * Sends the agent as the first getInvoices argument and leaves the other two empty.
     */
    override fun getPolisListByAgent(agent: String): Single<ListPolisResponse> {
        return polisApi.getInvoices(agent, "", "").map {response ->
            val posListResponse = response.data
            // Any null attribute becomes an empty string, so a PolisItem never holds null.
            // createdAt is reformatted by DateUtil.formatDateTime, which is given 2 and the
            // pattern "dd MMM".
            val polisList = posListResponse.map { polisResponse ->
                PolisItem(
                    statusPolis = polisResponse.attributes.policyStatus.orEmpty(),
                    date = DateUtil.formatDateTime(2, polisResponse.attributes.createdAt.orEmpty(), "dd MMM"),
                    holderName = polisResponse.attributes.policyHolderName.orEmpty(),
                    policyCode = polisResponse.attributes.policyCode.orEmpty(),
                    policyType = polisResponse.attributes.productName.orEmpty(),
                    invCode = polisResponse.attributes.invoiceCode.orEmpty(),
                    invStatus = polisResponse.attributes.invoiceStatus.orEmpty(),
                )
            }
            // A missing pagination block or a null currentPage gives 0, and so does a toInt that
            // throws. For example, null gives 0 rather than failing the whole Single.
            val currentPage = try {
                response.meta.pagination?.currentPage?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
            // Same fallback as currentPage: a missing or unconvertible nextPage is reported as 0.
            val nextPage = try {
                response.meta.pagination?.nextPage?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
            // Wraps the mapped rows in a new ArrayList before building the result.
            ListPolisResponse(ArrayList(polisList), currentPage, nextPage)
        }
    }

    /**
     * Sends empty strings for all three arguments, so neither an agent nor a keyword is passed.
     */
    override fun getPolisListAll(): Single<ListPolisResponse> {
        return polisApi.getInvoices("", "", "").map {response ->
            val posListResponse = response.data
            val polisList = posListResponse.map { polisResponse ->
                PolisItem(
                    statusPolis = polisResponse.attributes.policyStatus.orEmpty(),
                    date = DateUtil.formatDateTime(2, polisResponse.attributes.createdAt.orEmpty(), "dd MMM"),
                    holderName = polisResponse.attributes.policyHolderName.orEmpty(),
                    policyCode = polisResponse.attributes.policyCode.orEmpty(),
                    policyType = polisResponse.attributes.productName.orEmpty(),
                    invCode = polisResponse.attributes.invoiceCode.orEmpty(),
                    invStatus = polisResponse.attributes.invoiceStatus.orEmpty(),
                )
            }
            val currentPage = try {
                response.meta.pagination?.currentPage?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
            val nextPage = try {
                response.meta.pagination?.nextPage?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
            ListPolisResponse(ArrayList(polisList), currentPage, nextPage)
        }
    }

    /**
     * Sends the keyword as the first argument and the page as the second; the third stays empty.
     */
    override fun getPolisListByRange(keyword: String, page: String): Single<ListPolisResponse> {
        return polisApi.getInvoices(keyword, page, "").map {response ->
            val posListResponse = response.data
            val polisList = posListResponse.map { polisResponse ->
                PolisItem(
                    statusPolis = polisResponse.attributes.policyStatus.orEmpty(),
                    date = DateUtil.formatDateTime(2, polisResponse.attributes.createdAt.orEmpty(), "dd MMM"),
                    holderName = polisResponse.attributes.policyHolderName.orEmpty(),
                    policyCode = polisResponse.attributes.policyCode.orEmpty(),
                    policyType = polisResponse.attributes.productName.orEmpty(),
                    invCode = polisResponse.attributes.invoiceCode.orEmpty(),
                    invStatus = polisResponse.attributes.invoiceStatus.orEmpty(),
                )
            }
            val currentPage = try {
                response.meta.pagination?.currentPage?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
            val nextPage = try {
                response.meta.pagination?.nextPage?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
            ListPolisResponse(ArrayList(polisList), currentPage, nextPage)
        }
    }
}
