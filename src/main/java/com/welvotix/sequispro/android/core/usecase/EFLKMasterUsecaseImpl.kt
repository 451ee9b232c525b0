/*
 * Returns a master reference list for one GeneralMasterType. It prefers a copy stored through
 * GeneralMasterGateway and falls back to the matching EFLKApiGateway endpoint. getMasterList reads
 * the stored record by the type's name and keeps it only while it is fresh and non-empty.
 * Otherwise it fetches from the network, serialises the response to JSON with Gson, replaces the
 * stored record (delete, then save) and passes that record on. A final map parses the JSON into a
 * typed list chosen per type, so only the ten EFLK_ types listed in both `when` blocks are
 * supported.
 */
package com.welvotix.sequispro.android.core.usecase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvotix.sequispro.android.core.entity.EFLKMasterAddressType
import com.welvotix.sequispro.android.core.entity.EFLKMasterBank
import com.welvotix.sequispro.android.core.entity.EFLKMasterChannel
import com.welvotix.sequispro.android.core.entity.EFLKMasterContact
import com.welvotix.sequispro.android.core.entity.EFLKMasterEducation
import com.welvotix.sequispro.android.core.entity.EFLKMasterFamilyRelation
import com.welvotix.sequispro.android.core.entity.EFLKMasterIdentity
import com.welvotix.sequispro.android.core.entity.EFLKMasterMarital
import com.welvotix.sequispro.android.core.entity.EFLKMasterProvince
import com.welvotix.sequispro.android.core.entity.EFLKMasterReligion
import com.welvotix.sequispro.android.core.entity.GeneralMaster
import com.welvotix.sequispro.android.core.entity.GeneralMasterType
import com.welvotix.sequispro.android.core.gateway.database.GeneralMasterGateway
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import com.welvotix.sequispro.android.core.util.DateUtil
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import java.lang.reflect.Type

class EFLKMasterUsecaseImpl(
    private val apiGateway: EFLKApiGateway,
    private val generalMasterGateway: GeneralMasterGateway
) : EFLKMasterUsecase {

    /**
     * Only the stored-record lookup is recovered from. Failures from the network call, the save,
     * an unsupported type or JSON parsing all reach the subscriber.
     */
    override fun getMasterList(generalMasterType: GeneralMasterType): Single<List<Any>> =
        generalMasterGateway.getMaster(generalMasterType.name)
            .flatMap {
                // `now.withMillis(createdDate)` builds a DateTime at the stored timestamp with the
                // same zone as `now`. A createdDate of 0 is treated as never stored.
                val now = DateTime.now()
                // cached master data is used only while it is less than 24 hours old
                if (it.createdDate != 0L && it.content.isNotEmpty() && DateUtil.getHoursBetween(
                        now.withMillis(
                            it.createdDate
                        ), now
                    ) < 24
                ) {
                    Single.just(it)
                } else {
                    // A stale or empty record is turned into an error so that onErrorResumeNext
                    // takes the network path. Any error raised by getMaster itself ends up on that
                    // same path.
                    Single.error(Throwable())
                }
            }
            .onErrorResumeNext {
                // The timestamp is taken before the request starts, so the record's age counts
                // from the start of the fetch. For example, if getHoursBetween reports 23 hours on
                // the next read, the cached copy is used; at 24 hours the data is fetched again.
                val createdDate = System.currentTimeMillis()
                // Types outside these ten produce an error here, and no later step catches it.
                when (generalMasterType) {
                    GeneralMasterType.EFLK_ADDRESSTYPE -> apiGateway.getAddressTypes()
                    GeneralMasterType.EFLK_BANK -> apiGateway.getMasterBanks()
                    GeneralMasterType.EFLK_CHANNEL -> apiGateway.getChannels()
                    GeneralMasterType.EFLK_EDUCATION -> apiGateway.getEducations()
                    GeneralMasterType.EFLK_FAMILYRELATION -> apiGateway.getFamilyRelations()
                    GeneralMasterType.EFLK_IDENTITY -> apiGateway.getIdentityTypes()
                    GeneralMasterType.EFLK_MARITAL -> apiGateway.getMaritals()
                    GeneralMasterType.EFLK_PROVINCE -> apiGateway.getProvinces()
                    GeneralMasterType.EFLK_RELIGION -> apiGateway.getReligions()
                    GeneralMasterType.EFLK_CONTACT -> apiGateway.getContactTypes()
                    else -> Single.error(Throwable())
                }.flatMap {
                    // The content holds the API list as JSON. The map below parses it back, so its
                    // TypeToken must match the element type the endpoint returns.
                    val generalMaster = GeneralMaster(
                        name = generalMasterType.name,
                        content = Gson().toJson(it),
                        createdDate = createdDate
                    )

                    // onErrorComplete lets a failed delete (for example, no old row) still proceed
                    // to the save, while save errors propagate. toSingle then emits the new
                    // record, so fresh and cached data go through the same map.
                    generalMasterGateway.deleteMaster(generalMasterType.name)
                        .onErrorComplete()
                        .andThen(generalMasterGateway.saveMaster(generalMaster))
                        .toSingle { generalMaster }
                }
            }
            .map {
                // Empty content yields an empty list without calling Gson.
                if (it.content.isNotEmpty()) {
                    val gson = Gson()
                    val content = it.content
                    // Anonymous TypeToken subclasses keep the generic List<T> type at runtime, so
                    // Gson builds entity objects instead of untyped maps. This list must stay in
                    // step with the fetch `when` above.
                    val type: Type = when (generalMasterType) {
                        GeneralMasterType.EFLK_ADDRESSTYPE -> object :
                            TypeToken<List<EFLKMasterAddressType>>() {}.type
                        GeneralMasterType.EFLK_BANK -> object :
                            TypeToken<List<EFLKMasterBank>>() {}.type
                        GeneralMasterType.EFLK_CHANNEL -> object :
                            TypeToken<List<EFLKMasterChannel>>() {}.type
                        GeneralMasterType.EFLK_EDUCATION -> object :
                            TypeToken<List<EFLKMasterEducation>>() {}.type
                        GeneralMasterType.EFLK_FAMILYRELATION -> object :
                            TypeToken<List<EFLKMasterFamilyRelation>>() {}.type
                        GeneralMasterType.EFLK_IDENTITY -> object :
                            TypeToken<List<EFLKMasterIdentity>>() {}.type
                        GeneralMasterType.EFLK_MARITAL -> object :
                            TypeToken<List<EFLKMasterMarital>>() {}.type
                        GeneralMasterType.EFLK_PROVINCE -> object :
                            TypeToken<List<EFLKMasterProvince>>() {}.type
                        GeneralMasterType.EFLK_RELIGION -> object :
                            TypeToken<List<EFLKMasterReligion>>() {}.type
                        GeneralMasterType.EFLK_CONTACT -> object :
                            TypeToken<List<EFLKMasterContact>>() {}.type
                        else -> throw Exception("invalid type")
                    }

                    // The parsed list leaves as List<Any>, so callers cast it to the entity list
                    // for the type they requested.
                    gson.fromJson(content, type)
                } else {
                    emptyList()
                }
            }

}
