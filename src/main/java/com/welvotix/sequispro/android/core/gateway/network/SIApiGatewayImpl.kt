/*
 * Adapts the SIApi server calls to the SIApiGateway contract for two parallel families of SI
 * records, the Ul and Tl prefixed ones, together with their riders, withdrawals, unscheduled
 * top-ups, investments, pass forms, plans and paged lists. Outgoing form data goes through
 * ObjectConverterUsecase or is packed directly into request contracts, and each response is
 * unwrapped from its data/attributes envelope inside an Rx map. When a required envelope part is
 * missing, the code throws KotlinNullPointerException, which RxJava delivers to subscribers as an
 * error signal. Some list, plan, paging and age calls fall back to empty or default values
 * instead. Apart from the two injected collaborators the class keeps no state, so its calls need
 * no particular order.
 */
package com.welvotix.sequispro.android.core.gateway.network

import com.google.gson.Gson
import com.welvotix.sequispro.android.core.entity.GetSIInvestmentResponse
import com.welvotix.sequispro.android.core.entity.GetSIListResponse
import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse
import com.welvotix.sequispro.android.core.entity.GetSIUnscheduledTopUpResponse
import com.welvotix.sequispro.android.core.entity.GetSIWithdrawalResponse
import com.welvotix.sequispro.android.core.entity.Language
import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.SIApi
import com.welvotix.sequispro.android.core.server.contract.CalculateSIRequest
import com.welvotix.sequispro.android.core.server.contract.CreatePassFormRequest
import com.welvotix.sequispro.android.core.server.contract.CreateSIInProgressRequest
import com.welvotix.sequispro.android.core.server.contract.CreateSIInProgressResponse
import com.welvotix.sequispro.android.core.server.contract.CreateSIInvestmentFundRequest
import com.welvotix.sequispro.android.core.server.contract.CreateSIResponse
import com.welvotix.sequispro.android.core.server.contract.CreateSIUnscheduledTopUpRequest
import com.welvotix.sequispro.android.core.server.contract.CreateSIWithdrawalRequest
import com.welvotix.sequispro.android.core.server.contract.GetNearestAgeRequest
import com.welvotix.sequispro.android.core.server.contract.GetSILatestResponse
import com.welvotix.sequispro.android.core.server.contract.MetaResponse
import com.welvotix.sequispro.android.core.server.contract.PassFormResponse
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import org.joda.time.LocalDate

class SIApiGatewayImpl(
    private val api: SIApi,
    private val converter: ObjectConverterUsecase
) : SIApiGateway {

    /**
     * Converts the whole form with toCreateSIRequest and sends it under the existing siNumber; the
     * same pattern is used by createUlSi, createTlSi and updateTlSi.
     */
    override fun updateUlSi(
        data: SIFormData,
        siNumber: String
    ): Single<CreateSIResponse> =
        api.updateUlSi(siNumber, converter.toCreateSIRequest(data))
            .map {
                // An exception thrown inside an Rx map callback ends the Single with onError, so a
                // response without data or attributes fails the stream instead of emitting null.
                it.data?.attributes
                    ?: throw KotlinNullPointerException()
            }

    /**
     * The id is nullable and passed to the API unchanged, while the seven answers must stay in the
     * CreatePassFormRequest constructor's parameter order, because they are positional.
     */
    override fun updateUlPassForm(
        id: Long?,
        maritalStatus: String,
        educationLevel: String,
        yearlyIncomeRange: String,
        housingStatus: String,
        reinvestmentProposition: String,
        insuranceExperience: String,
        lumpSumBudget: String
    ): Single<SIFormData.SIPassForm.Result> =
        api.updateUlPassForm(
            id,
            CreatePassFormRequest(
                maritalStatus,
                educationLevel,
                yearlyIncomeRange,
                housingStatus,
                reinvestmentProposition,
                insuranceExperience,
                lumpSumBudget
            )
        )
            .map {
                // Every Result field is built with safe calls and nothing is thrown, so an empty
                // response still emits a Result whose fields are null.
                SIFormData.SIPassForm.Result(
                    it.data?.id?.toLong(),
                    it.data?.attributes?.conclusion,
                    it.data?.attributes?.score
                )
            }

    /**
     * Returns the API Completable untouched; no response body is read.
     */
    override fun deleteUlSi(
        siNumber: String
    ): Completable =
        api.deleteUlSi(siNumber)

    override fun createTlSi(
        data: SIFormData
    ): Single<CreateSIResponse> =
        api.createTlSi(converter.toCreateSIRequest(data))
            .map {
                it.data?.attributes
                    ?: throw KotlinNullPointerException()
            }

    /**
     * Emits only the withdrawals list; a null at the data, attributes or withdrawals level fails
     * the Single.
     */
    override fun getUlSiWithdrawal(siNumber: String):
            Single<List<GetSIWithdrawalResponse.Withdrawal>> =
        api.getUlSiWithdrawal(siNumber)
            .map {
                it.data?.attributes?.withdrawals
                    ?: throw KotlinNullPointerException()
            }

    /**
     * Only a missing data array is an error here; individual entries are kept even when they lack
     * attributes.
     */
    override fun getTlSiRiders(siNumber: String):
            Single<List<GetSIRiderResponse>> =
        api.getTlSiRiders(siNumber)
            .map {
                (it.data ?: throw KotlinNullPointerException()).map {
                    // An entry without attributes becomes a default GetSIRiderResponse, so the
                    // emitted list always has the same length as the server's data array.
                    it.attributes ?: GetSIRiderResponse()
                }
            }

    override fun getTlSiRider(siNumber: String, riderCode: String):
            Single<RiderInfo> =
        api.getTlSiRider(siNumber, riderCode)
            .map {
                // Unlike the detail calls, this one emits the data object itself as RiderInfo
                // rather than its attributes.
                it.data
                    ?: throw KotlinNullPointerException()
            }

    /**
     * Completable.fromSingle drops the Single's value and keeps only success or error; note that
     * the request takes index before value, the reverse of this method's parameters.
     */
    override fun createUlSiWithdrawal(siNumber: String, value: Double, index: Int) =
        Completable.fromSingle(
            api.createUlSiWithdrawal(siNumber, CreateSIWithdrawalRequest(index, value))
        )

    /**
     * Only the language's name travels to the server, wrapped in CalculateSIRequest; the
     * calculation result is discarded by fromSingle.
     */
    override fun calculateUlSi(siNumber: String, language: Language) =
        Completable.fromSingle(
            api.calculateUlSi(siNumber, CalculateSIRequest(language.name))
        )

    override fun calculateTlSi(siNumber: String, language: Language) =
        Completable.fromSingle(
            api.calculateTlSi(siNumber, CalculateSIRequest(language.name))
        )

    override fun createUlPassForm(
        maritalStatus: String,
        educationLevel: String,
        yearlyIncomeRange: String,
        housingStatus: String,
        reinvestmentProposition: String,
        insuranceExperience: String,
        lumpSumBudget: String
    ): Single<SIFormData.SIPassForm.Result> =
        api.createUlPassForm(
            CreatePassFormRequest(
                maritalStatus,
                educationLevel,
                yearlyIncomeRange,
                housingStatus,
                reinvestmentProposition,
                insuranceExperience,
                lumpSumBudget
            )
        )
            .map {
                SIFormData.SIPassForm.Result(
                    it.data?.id?.toLong(),
                    it.data?.attributes?.conclusion,
                    it.data?.attributes?.score
                )
            }

    /**
     * A missing data list becomes an empty list, so callers cannot tell "no plans" from an empty
     * response.
     */
    override fun getTlPlans(currency: String) =
        api.getTlPlans(currency)
            .map { it.data ?: emptyList() }

    override fun getUlPassForm(id: String):
            Single<PassFormResponse> =
        api.getUlPassForm(id)
            .map {
                it.data?.attributes
                    ?: throw KotlinNullPointerException()
            }

    /**
     * A null id is sent as an empty string, because the request always carries a string value.
     */
    override fun createTlSiInProgress(
        siNumber: String,
        id: Long?
    ): Single<CreateSIInProgressResponse> =
        api.createTlSiInProgress(siNumber, CreateSIInProgressRequest(id?.toString() ?: ""))
            .map {
                it.data?.attributes
                    ?: throw KotlinNullPointerException()
            }

    override fun updateTlSi(
        data: SIFormData,
        siNumber: String
    ): Single<CreateSIResponse> =
        api.updateTlSi(siNumber, converter.toCreateSIRequest(data))
            .map {
                it.data?.attributes
                    ?: throw KotlinNullPointerException()
            }

    override fun getTlSiDetail(siNumber: String):
            Single<SIDetailResponse> =
        api.getTlSiDetail(siNumber)
            .map {
                it.data?.attributes
                    ?: throw KotlinNullPointerException()
            }

    override fun deleteTlSi(siNumber: String): Completable =
        api.deleteTlSi(siNumber)

    override fun getUlSiRiders(siNumber: String):
            Single<List<GetSIRiderResponse>> =
        api.getUlSiRiders(siNumber)
            .map {
                (it.data ?: throw KotlinNullPointerException()).map {
                    it.attributes ?: GetSIRiderResponse()
                }
            }

    override fun createUlSiRider(
        siNumber: String,
        siRider: SIFormData.SIRider
    ): Completable =
        Completable.fromSingle(
            api.createUlSiRider(siNumber, converter.toCreateSIRiderRequest(siRider))
        )

    /**
     * The API result is returned as is, and the return type is inferred from
     * SIApi.deleteTlSiRider.
     */
    override fun deleteTlSiRider(
        siNumber: String,
        riderCode: String
    ) =
        api.deleteTlSiRider(siNumber, riderCode)

    override fun createTlSiRider(
        siNumber: String,
        siRider: SIFormData.SIRider
    ): Completable =
        Completable.fromSingle(
            api.createTlSiRider(siNumber, converter.toCreateSIRiderRequest(siRider))
        )

    /**
     * Emits the whole data payload; only its absence is treated as an error.
     */
    override fun getUlAvailableRiders(siNumber: String) =
        api.getUlAvailableRiders(siNumber)
            .map { it.data ?: throw KotlinNullPointerException() }

    override fun deleteUlSiRider(
        siNumber: String,
        riderCode: String
    ) =
        api.deleteUlSiRider(siNumber, riderCode)

    override fun getTlAvailableRiders(
        siNumber: String
    ) =
        api.getTlAvailableRiders(siNumber)
            .map { it.data ?: throw KotlinNullPointerException() }

    /**
     * Both attributes and unscheduledTopUps may be null, and either one fails the Single.
     */
    override fun getUlSiUnscheduledTopUp(siNumber: String):
            Single<List<GetSIUnscheduledTopUpResponse.UnscheduledTopUp>> =
        api.getUlSiUnscheduledTopUp(siNumber)
            .map {
                it.data?.attributes
                    ?.unscheduledTopUps
                    ?: throw KotlinNullPointerException()
            }

    /**
     * The index becomes a string path argument, and siNumber moves to the first position for the
     * API call.
     */
    override fun deleteUlSiWithdrawal(index: Int, siNumber: String): Completable =
        api.deleteUlSiWithdrawal(siNumber, index.toString())

    override fun deleteUlSiUnscheduledTopUp(index: Int, siNumber: String): Completable =
        api.deleteUlSiUnscheduledTopUp(siNumber, index.toString())

    override fun getUlPlans(currency: String) =
        api.getUlPlans(currency)
            .map { it.data ?: emptyList() }

    /**
     * Unlike the rider lists, mapNotNull drops entries without attributes, so the emitted list can
     * be shorter than the server's data array.
     */
    override fun getLatestSi(): Single<List<GetSILatestResponse>> =
        api.getLatestSi()
            .map {
                (it.data ?: throw KotlinNullPointerException()).mapNotNull {
                    it.attributes
                }
            }

    override fun getUlSiDetail(siNumber: String): Single<SIDetailResponse> =
        api.getUlSiDetail(siNumber)
            .map {
                it.data?.attributes
                    ?: throw KotlinNullPointerException()
            }

    override fun getUlSiRider(
        siNumber: String,
        riderCode: String
    ): Single<RiderInfo> =
        api.getUlSiRider(siNumber, riderCode)
            .map {
                it.data
                    ?: throw KotlinNullPointerException()
            }

    /**
     * The target date is formatted with Joda's pattern as year-month-day digits before sending.
     */
    override fun getNearestAge(
        siNumber: String,
        targetDate: LocalDate
    ): Single<Int> =
        api.getNearestAge(
            GetNearestAgeRequest(
                siNumber,
                targetDate.toString("yyyy-MM-dd")
            )
        ).map { it.age ?: 0 }

    override fun createUlSiUnscheduledTopUp(
        siNumber: String,
        value: Double,
        index: Int
    ): Completable =
        Completable.fromSingle(
            api.createUlSiUnscheduledTopUp(
                siNumber,
                CreateSIUnscheduledTopUpRequest(index, value)
            )
        )

    /**
     * Mirrors createTlSiInProgress against the Ul endpoint, including the empty-string
     * substitution for a null id.
     */
    override fun createUlSiInProgress(
        siNumber: String,
        id: Long?
    ): Single<CreateSIInProgressResponse> =
        api.createUlSiInProgress(siNumber, CreateSIInProgressRequest(id?.toString() ?: ""))
            .map {
                it.data?.attributes
                    ?: throw KotlinNullPointerException()
            }

    /**
     * The page number and the fixed page size of 20 are sent as strings; for example, page 3 is
     * requested as "3" with size "20".
     */
    override fun getUlSiList(
        page: Int,
        type: String
    ): Single<Pair<List<GetSIListResponse>, PaginationInfo>> =
        api
            .getUlSiList(
                page.toString(),
                type,
                "20"
            )
            .map {
                // The first element keeps only entries that have attributes, and a missing data
                // array gives an empty list. For the second element, meta is serialized to a Gson
                // tree and parsed back as MetaResponse so that its pagination can be read. A
                // missing meta gives a default PaginationInfo, and a missing pagination gives a
                // default Pagination that is still passed through the converter.
                Pair(
                    it.data?.mapNotNull {
                        it.attributes
                    } ?: emptyList(),
                    it.meta?.let { it ->
                        converter.toPaginationInfo(
                            Gson()
                                .fromJson(
                                    Gson()
                                        .toJsonTree(it)
                                        .asJsonObject,
                                    MetaResponse::class.java
                                )
                                .pagination
                                ?: MetaResponse.Pagination()
                        )
                    } ?: PaginationInfo()
                )
            }

    /**
     * Same paging request as getUlSiList, with page size 20, sent to the Tl list endpoint.
     */
    override fun getTlSiList(
        page: Int,
        type: String
    ): Single<Pair<List<GetSIListResponse>, PaginationInfo>> =
        api
            .getTlSiList(
                page.toString(),
                type,
                "20"
            )
            .map {
                // Builds the pair exactly as getUlSiList does, so any change to the meta handling
                // must be made in both places.
                Pair(
                    it.data?.mapNotNull {
                        it.attributes
                    } ?: emptyList(),
                    it.meta?.let { it ->
                        converter.toPaginationInfo(
                            Gson()
                                .fromJson(
                                    Gson()
                                        .toJsonTree(it)
                                        .asJsonObject,
                                    MetaResponse::class.java
                                )
                                .pagination
                                ?: MetaResponse.Pagination()
                        )
                    } ?: PaginationInfo()
                )
            }

    /**
     * Keeps one output entry per data element, substituting a default GetSIInvestmentResponse
     * where attributes are missing.
     */
    override fun getUlSiInvestments(siNumber: String):
            Single<List<GetSIInvestmentResponse>> =
        api
            .getUlSiInvestments(siNumber)
            .map {
                (it.data ?: throw KotlinNullPointerException()).map {
                    it.attributes ?: GetSIInvestmentResponse()
                }
            }

    /**
     * Sends all funds in a single request; a response value, if any, is ignored.
     */
    override fun createUlSiInvestments(
        siNumber: String,
        listSIInvestmentFund: List<SIFormData.SIInvestmentFund>
    ): Completable =
        Completable.fromSingle(
            api
                .createUlSiInvestments(
                    siNumber,
                    CreateSIInvestmentFundRequest(
                        listSIInvestmentFund.map {
                            // Each fund becomes an Investment carrying only its fundCode and
                            // percentage, in list order; an empty input list produces a request
                            // with no investments.
                            CreateSIInvestmentFundRequest.Investment(
                                it.fundCode,
                                it.percentage
                            )
                        }
                    )
                )
        )

    override fun createUlSi(data: SIFormData):
            Single<CreateSIResponse> =
        api
            .createUlSi(converter.toCreateSIRequest(data))
            .map {
                // The created SI's attributes are required; without them the Single errors instead
                // of emitting a partial result.
                it.data?.attributes
                    ?: throw KotlinNullPointerException()
            }
}
