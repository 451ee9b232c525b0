/*
 * Loads, edits, validates and submits a sales activity through the server API, all around one
 * string form map. getSalesActivityDetail fills that map from a server activity, converting dates
 * to the device's default zone. saveFormFields changes the map's dates in place when a start date
 * is picked. buildFormFields validates the map. submitSalesActivity reads the map back, converts
 * dates to UTC, and creates or updates the activity. The keys TIPE, SUBTIPE, JUDUL, TGLMulai,
 * TGLAKHIR, LOKASI and DESKRIPSI are shared by all these methods and by the validator, so a
 * renamed key must change everywhere.
 */
package com.welvotix.sequispro.android.createSalesActivity.useCase

import com.welvotix.sequispro.android.core.entity.PostSalesActivityRequest
import com.welvotix.sequispro.android.core.entity.SalesActTypeAtribute
import com.welvotix.sequispro.android.core.entity.SalesActivityAttribute
import com.welvotix.sequispro.android.core.entity.SalesActivityTypeResponse
import com.welvotix.sequispro.android.core.entity.SubTypeAttribute
import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute
import com.welvotix.sequispro.android.createSalesActivity.LeadData
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

internal class CreateSalesActivityUseCaseImpl(
        private val serverApi: ServerApi,
        private val checkValidationUseCase: CheckValidationUseCase,
) : CreateSalesActivityUseCase {

    override fun getSalesActivityDetail(id: String): Single<Pair<LeadData, Map<String, String>>> {
        return serverApi.getActivity(id)
                .map {
                    // A cast failure here throws inside map, which RxJava delivers as an error on
                    // the returned Single instead of crashing.
                    val att = it.data.attributes as SalesActivityAttribute
                    val leadData = LeadData(att.leadId.toLong(), att.leadName, att.leadPhoneNumber)
                    // An unparseable end date becomes an empty string, so loading still succeeds
                    // and the validator then reports TGLAKHIR as required.
                    val endAt =
                            att.endAt.let {
                                try {
                                    DateTime.parse(it)
                                            .withZone(DateTimeZone.getDefault())
                                            .toString()
                                } catch (e: Exception) {
                                    ""
                                }
                            }
                    // The type and subtype data must both be DataWithAttribute carrying these
                    // attribute types; otherwise the cast fails the Single.
                    val type =
                            (att.type.data as DataWithAttribute).attributes as SalesActTypeAtribute
                    val subType = (att.subType.data as DataWithAttribute).attributes as SubTypeAttribute
                    val judul = att.title
                    val tglMulai = att.startAt.let {
                        try {
                            DateTime.parse(it)
                                    .withZone(DateTimeZone.getDefault())
                                    .toString()
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    // Null location or description becomes "", keeping every map value a non-null
                    // String.
                    val lokasi = att.location ?: ""
                    val desc = att.description ?: ""
                    // Each of type and subtype is stored twice: the code goes under TIPE or
                    // SUBTIPE, which the request sends, and the title goes under the *_TITLE key.
                    val map = mapOf(
                            "TGLAKHIR" to endAt,
                            "TIPE" to type.typeCode,
                            "SUBTIPE" to subType.subTypeCode,
                            "JUDUL" to judul,
                            "TGLMulai" to tglMulai,
                            "LOKASI" to lokasi,
                            "DESKRIPSI" to desc,
                            "TIPE_TITLE" to type.typeTitle,
                            "SUBTIPE_TITLE" to subType.subTypeTitle
                    )
                    leadData to map
                }
    }

    override fun buildFormFields(
            map: Map<String, String>,
            leadData: LeadData,
    ): Map<String, String> {
        // Only validates; it returns the per-key error map and leaves the fields unchanged.
        return checkValidationUseCase.validate(map, leadData)
    }

    override fun getSalesActivityData(): Single<SalesActivityTypeResponse> {
        return serverApi.getSalesActivityTypes()
    }

    /**
     * Writes the picked date to TGLMulai and moves TGLAKHIR with it. A blank end becomes start
     * plus one hour. Otherwise, when the old start and end both parse, the old duration is kept:
     * an old slot of 09:00–10:30 and a pick of 14:00 gives an end of 15:30. If the old start does
     * not parse but the end is set, the end is left as it was.
     */
    override fun saveFormFields(
            startDate: String,
            formFields: MutableMap<String, String>
    ) {
        try {
            // If the picked date does not parse, the outer catch logs the error before anything is
            // written, so formFields stays unchanged.
            val parsedSelectedDate = DateTime.parse(startDate)
            // The old dates are parsed before TGLMulai is overwritten below, so the duration is
            // taken from the previous start rather than the new one.
            val parsedStartDate = try {
                DateTime.parse(formFields.getOrDefault("TGLMulai","")as String?)
            } catch (e: Exception) {
                null
            }
            val parsedEndDate = try {
                DateTime.parse(formFields.getOrDefault("TGLAKHIR","")as String?)
            } catch (e: Exception) {
                null
            }
            formFields["TGLMulai"] = parsedSelectedDate.toString()
            // The raw string is tested, so a blank end gets the one-hour default, while a
            // non-blank but unparseable end is left untouched.
            val currentEndDate = formFields.getOrDefault("TGLAKHIR","")as String

            if (currentEndDate.isBlank()) {
                val defaultEndDate = parsedSelectedDate.plus(Duration.standardHours(1))
                formFields["TGLAKHIR"] = defaultEndDate.toString()
            } else if (parsedStartDate != null && parsedEndDate != null) {
                // keep the previous activity length when the start date moves
                val diff = Duration(parsedStartDate, parsedEndDate)
                val newEndDate = parsedSelectedDate.plus(diff)
                formFields["TGLAKHIR"] = newEndDate.toString()
            }
        } catch (e: Exception) {
            System.err.println("error ${e.message}")
            e.printStackTrace()
        }
    }


    /**
     * Builds the request from the form map, converting both dates to UTC and sending "" for any
     * date that fails to parse. A blank id creates a new activity; any other id updates that
     * activity.
     */
    override fun submitSalesActivity(
            lead: LeadData,
            map: Map<String, String>,
            id: String
    ): Single<*> {
        val request = PostSalesActivityRequest(
                title = map.getOrDefault("JUDUL", ""),
                agentLeadsId = lead.id.toString(),
                TypeId = map.getOrDefault("TIPE", ""),
                subTypeId = map.getOrDefault("SUBTIPE", ""),
                startAt = (map.getOrDefault("TGLMulai", "") as String?).let {
                    try {
                        DateTime.parse(it)
                                .withZone(DateTimeZone.UTC)
                                .toString()
                    } catch (e: Exception) {
                        ""
                    }
                },
                endAt = (map.getOrDefault("TGLAKHIR", "") as String?).let {
                    try {
                        DateTime.parse(it)
                                .withZone(DateTimeZone.UTC)
                                .toString()
                    } catch (e: Exception) {
                        ""
                    }
                },
                location = map.getOrDefault("LOKASI", ""),
                description = map.getOrDefault("DESKRIPSI", ""),
        )
        // A blank id is taken to mean the activity is new.
        return if (id.isBlank()) {
            serverApi.createSalesActivity(request)
        } else {
            serverApi.updateSalesActivity(id, request)
        }
    }


}
