/*
 * Builds the full esub detail from the esub and SI detail responses in two stages. It first checks
 * the internal id, currency and product type, failing the Single on any miss. It then zips nine
 * sources: three optional nearest ages, the SI plan, investments, riders and three esub gateway
 * calls. The zipped EsubDetailLocalData flows into EsubDetailAssetsFetch, which adds the asset
 * list, and EsubDetailResultCombiner hands everything to the object converter. Age, plan,
 * investment and rider sources fall back to empty values on error, while an error in any gateway
 * call fails the whole result.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Esub as EsubDetail
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.server.contract.GetEsubDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import org.joda.time.LocalDate

class EsubDetailFetch constructor(
    private val usecase: EsubGeneralUsecaseImpl,
    private val esubNumber: String
) : Function<Pair<GetEsubDetailResponse, SIDetailResponse>, Single<EsubDetail>> {

    override fun apply(
        pair: Pair<GetEsubDetailResponse, SIDetailResponse>
    ): Single<EsubDetail> {
        val esubDetail = pair.first
        val siDetail = pair.second
        // A missing internal id fails the load early, since every age lookup and the plan request
        // are keyed by it.
        val internalId = esubDetail.internalId ?: return Single.error(Throwable("Internal Id should not null"))

        // A birthday that is absent or rejected by LocalDate.parse becomes null, which later skips
        // that person's age lookup instead of failing the load.
        val phBirthday = try {
            esubDetail.policyHolder?.data?.attributes?.birthday?.let { LocalDate.parse(it) }
        } catch (e: Exception){
            null
        }
        val insuredBirthday = try {
            esubDetail.lifeInsured?.data?.attributes?.birthday?.let { LocalDate.parse(it) }
        } catch (e: Exception){
            null
        }
        val payerBirthday = try {
            esubDetail.payer?.data?.attributes?.birthday?.let { LocalDate.parse(it) }
        } catch (e: Exception){
            null
        }
        val currency: Currency

        // Only the exact codes IDR and USD are accepted; any other value, null included, returns
        // an error before any source is built.
        when (siDetail.currency) {
            "IDR" -> Currency.IDR;
            "USD" -> Currency.USD;
            else -> return Single.error(Throwable("Invalid currency"))
        }.let {
            currency = it
        }

        val productType: ProductType
        // Product type must be exactly tl or ul; it selects the plan query and decides whether
        // investments are requested at all.
        when (esubDetail.productType) {
            "tl" -> ProductType.TRADITIONAL;
            "ul" -> ProductType.UNIT_LINK;
            else -> return Single.error(Throwable("Invalid product type"))
        }.let {
            productType = it
        }
        // A null SI number is passed on as an empty string to the investment and rider lookups.
        val siNumber = esubDetail.siNumber.orEmpty()

        // With a parsed birthday the nearest age is fetched and any failure becomes
        // EsubDetailAge(null); without one no request is made and the null age is emitted at once,
        // so age sources never fail the zip.
        val phAgeSingle: Single<EsubDetailAge> =
            phBirthday
                ?.let {
                    usecase
                        .nearestAgeUsecase
                        .getNearestAge(internalId, it)
                        .map(EsubDetailPolicyHolderAgeMapper)
                        .onErrorReturnItem(EsubDetailAge(null))
                }
                ?: Single.just(EsubDetailAge(null))

        val insuredAgeSingle =
            insuredBirthday
                ?.let {
                    usecase
                        .nearestAgeUsecase
                        .getNearestAge(internalId, it)
                        .map(EsubDetailInsuredAgeMapper)
                        .onErrorReturnItem(EsubDetailAge(null))
                }
                ?: Single.just(EsubDetailAge(null))

        val payerAgeSingle =
            payerBirthday
                ?.let {
                    usecase
                        .nearestAgeUsecase
                        .getNearestAge(internalId, it)
                        .map(EsubDetailPayerAgeMapper)
                        .onErrorReturnItem(EsubDetailAge(null))
                }
                ?: Single.just(EsubDetailAge(null))

        // The mapper runs before the fallback, so a failed plan request yields
        // EsubDetailPlan(null) instead of an error.
        val planResponse =
            usecase
                .siUsecase
                .getSIPlan(internalId, productType, currency)
                .map(EsubDetailPlanMapper)
                .onErrorReturnItem(EsubDetailPlan(null))

        // Traditional products skip the request and use an empty list. The fallback sits before
        // the mapper, so an error also becomes an empty list, which EsubDetailInvestmentsMapper
        // turns into null.
        val investmentsResponse =
            usecase
                .run {
                    when (productType) {
                        ProductType.TRADITIONAL -> {
                            Single.just(listOf())
                        }
                        ProductType.UNIT_LINK -> {
                            siUsecase.getSIInvestments(siNumber)
                        }
                    }
                }
                .onErrorReturnItem(listOf())
                .map(EsubDetailInvestmentsMapper)

        // Same order as investments: a failed rider request gives an empty list, which the mapper
        // turns into null.
        val ridersResponse =
            usecase
                .siUsecase
                .getSIRiders(siNumber, productType)
                .onErrorReturnItem(listOf())
                .map(EsubDetailRidersMapper)

        // Sources must stay in the order of EsubDetailLocalDataCombiner's nine parameters. The
        // three gateway calls have no fallback, so an error in any of them fails the zip and the
        // whole detail.
        val other = Single.zip(
            phAgeSingle,
            insuredAgeSingle,
            payerAgeSingle,
            planResponse,
            investmentsResponse,
            ridersResponse,
            usecase
                .apiGateway
                .getEsubUWDetail(esubNumber),
            usecase
                .apiGateway
                .getEsubAgentReportDetail(esubNumber),
            usecase
                .apiGateway
                .getEsubAssetMedias(esubNumber),
            EsubDetailLocalDataCombiner
        );

        // The final combiner keeps the raw esub and SI responses given to this call and merges
        // them with the zipped data and assets.
        return other
            .flatMap(EsubDetailAssetsFetch(
                usecase = usecase,
                esubNumber = esubNumber
            ))
            .map(EsubDetailResultCombiner(
                usecase = usecase,
                detailResponse = esubDetail,
                siDetail = siDetail
            ))
    }
}
