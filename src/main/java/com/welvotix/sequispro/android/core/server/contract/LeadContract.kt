/*
 * Holds one lead record as Gson maps it from server JSON, and flattens it into an Android Parcel
 * and back so it can pass between components. LeadContract nests three Parcelable types:
 * AgentLeadAddress wraps a list of AgentLeadAddressAttr, each of which may hold one
 * LeadAddressDataAttribute, and the top level also carries a direct list of
 * LeadAddressDataAttribute. Every writeToParcel writes values in a fixed sequence, and the
 * matching CREATOR reads them back in exactly that sequence, so the two must always change
 * together. Nullable Longs and nested objects are preceded by an int flag (0 for null, 1 for
 * present), while Strings rely on Parcel's own null handling.
 */
package com.welvotix.sequispro.android.core.server.contract

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so any JSON key may be missing. The
 * SerializedName values are the JSON keys and need not match the Kotlin names; for example,
 * dependants is filled from the dependents key. Addresses come in two shapes: agentLeadAddresses
 * holds the wrapped data/attributes form, and agentLeadAddressesAttributes holds a flat list.
 */
data class LeadContract(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("fa_lead_request_id") val faLeadRequestId: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("gender_code") val genderCode: String? = null,
    @SerializedName("tin_number") val tinNumber: String? = null,
    @SerializedName("certi_code") val certiCode: String? = null,
    @SerializedName("certi_type_code") val certiTypeCode: String? = null,
    @SerializedName("correspondence_address_indicator") val correspondenceAddressIndicator: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("home_tel") val homeTel: String? = null,
    @SerializedName("office_tel") val officeTel: String? = null,
    @SerializedName("mobile_country_code") val mobileCountryCode: String? = null,
    @SerializedName("mobile_local_number") val mobileLocalNumber: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("height") val height: String? = null,
    @SerializedName("hobby") val hobby: String? = null,
    @SerializedName("dependents") val dependants: String? = null,
    @SerializedName("yearly_spending_code") val yearlySpendingCode: String? = null,
    @SerializedName("weight") val weight: String? = null,
    @SerializedName("place_of_birth") val placeOfBirth: String? = null,
    @SerializedName("nationality_code") val nationalityCode: String? = null,
    @SerializedName("religion_code") val religionCode: String? = null,
    @SerializedName("marriage_status_code") val marriageStatusCode: String? = null,
    @SerializedName("industry_id_code") val industryIdCode: String? = null,
    @SerializedName("job_category_id_code") val jobCategoryIdCode: String? = null,
    @SerializedName("annual_income_comment") val annualIncomeComment: String? = null,
    @SerializedName("income_code") val incomeCode: String? = null,
    @SerializedName("income_source_code") val incomeSourceCode: String? = null,
    @SerializedName("other_income_code") val otherIncomeCode: String? = null,
    @SerializedName("other_income_source") val otherIncomeSource: String? = null,
    @SerializedName("other_industry") val otherIndustry: String? = null,
    @SerializedName("other_job_category") val otherJobCategory: String? = null,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("agent_lead_addresses") val agentLeadAddresses: AgentLeadAddress? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("residential_type") val residentialType: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("agent_lead_addresses_attributes") val agentLeadAddressesAttributes: List<LeadAddressDataAttribute>? = null,
    @SerializedName("channel") val channel: String? = null
) : Parcelable {

    // Matches a JSON object whose data key holds a list of address entries. It is parceled only
    // from LeadContract.writeToParcel and LeadContract's CREATOR, after LeadContract's own
    // presence flag.
    data class AgentLeadAddress(
        @SerializedName("data") val data: List<AgentLeadAddressAttr>? = null
    ) : Parcelable {

        /**
         * Returns 0 because none of these types write file descriptors into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The presence flag keeps a null list and an empty list apart. Null writes only 0, while
         * an empty list writes 1 and a size of 0, and reads back as an empty list rather than
         * null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (data == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // size followed by the elements, without per-element null markers
                dest.writeInt(data.size)
                for (attr in data) {
                    // Each element writes its own inner presence flag for attributes, so no extra
                    // marker is needed around it here.
                    attr.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AgentLeadAddress> =
                object : Parcelable.Creator<AgentLeadAddress> {
                    override fun createFromParcel(source: Parcel): AgentLeadAddress {
                        return AgentLeadAddress(
                            if (source.readInt() == 0) null else {
                                // Reads the size written by writeToParcel and then exactly that
                                // many entries. For example, a stream of 1, 2, entry, entry yields
                                // a two-element list.
                                val size = source.readInt()
                                val list = ArrayList<AgentLeadAddressAttr>(size)
                                repeat(size) { list.add(AgentLeadAddressAttr.CREATOR.createFromParcel(source)) }
                                list
                            }
                        )
                    }

                    override fun newArray(size: Int): Array<AgentLeadAddress?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    // One element of AgentLeadAddress.data, holding the address fields under the JSON attributes
    // key.
    data class AgentLeadAddressAttr(
        @SerializedName("attributes") val attributes: LeadAddressDataAttribute? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flags null attributes with 0 so the reader can skip LeadAddressDataAttribute's CREATOR.
         * Without the flag, that CREATOR would consume the following bytes as address fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (attributes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                attributes.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AgentLeadAddressAttr> =
                object : Parcelable.Creator<AgentLeadAddressAttr> {
                    // Reads the flag first. A 0 yields an entry with null attributes and consumes
                    // nothing more from the parcel.
                    override fun createFromParcel(source: Parcel): AgentLeadAddressAttr {
                        return AgentLeadAddressAttr(
                            if (source.readInt() == 0) null else LeadAddressDataAttribute.CREATOR.createFromParcel(
                                source
                            )
                        )
                    }

                    override fun newArray(size: Int): Array<AgentLeadAddressAttr?> {
                        return arrayOfNulls(size)
                    }

                }
        }
    }

    // Address fields as sent by the server. The type is used both inside AgentLeadAddressAttr and
    // directly in LeadContract.agentLeadAddressesAttributes, so one parcel layout serves both
    // places.
    data class LeadAddressDataAttribute(
        @SerializedName("updated_at") val updatedAt: String? = null,
        @SerializedName("address_type") val addressType: String? = null,
        @SerializedName("address1") val address1: String? = null,
        @SerializedName("address2") val address2: String? = null,
        @SerializedName("address3") val address3: String? = null,
        @SerializedName("address4") val address4: String? = null,
        @SerializedName("address5") val address5: String? = null,
        @SerializedName("address6") val address6: String? = null,
        @SerializedName("id") val id: Long? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("postal_code") val postalCode: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * writeString records a null String by itself, so only the Long id needs a manual presence
         * flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(updatedAt)
            dest.writeString(addressType)
            dest.writeString(address1)
            dest.writeString(address2)
            dest.writeString(address3)
            dest.writeString(address4)
            dest.writeString(address5)
            dest.writeString(address6)
            // The id sits between address6 and city in the stream, not at the start, so the reader
            // must consume it at that same point.
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(id)
            }
            dest.writeString(city)
            dest.writeString(postalCode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LeadAddressDataAttribute> =
                object : Parcelable.Creator<LeadAddressDataAttribute> {
                    override fun createFromParcel(source: Parcel): LeadAddressDataAttribute {
                        // Named arguments let the reads follow the parcel order. Kotlin evaluates
                        // them top to bottom as written, and that order is what ties each read to
                        // its field.
                        return LeadAddressDataAttribute(
                            updatedAt = source.readString(),
                            addressType = source.readString(),
                            address1 = source.readString(),
                            address2 = source.readString(),
                            address3 = source.readString(),
                            address4 = source.readString(),
                            address5 = source.readString(),
                            address6 = source.readString(),
                            id = if (source.readInt() == 0) null else source.readLong(),
                            city = source.readString(),
                            postalCode = source.readString())
                    }

                    // Returns a null-filled array of the requested length for Parcel code that
                    // reads arrays of this type; the same holds for the other newArray methods
                    // here.
                    override fun newArray(size: Int): Array<LeadAddressDataAttribute?> {
                        return arrayOfNulls(size)
                    }
                }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in the order createFromParcel reads them. For example, id = 42 with
    // faLeadRequestId = null writes int 1, long 42, then updatedAt, then a lone int 0 with no
    // long, then name.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(updatedAt)

        if (faLeadRequestId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(faLeadRequestId)
        }
        dest.writeString(name)
        dest.writeString(birthday)
        dest.writeString(genderCode)
        dest.writeString(tinNumber)
        dest.writeString(certiCode)
        dest.writeString(certiTypeCode)
        dest.writeString(correspondenceAddressIndicator)
        dest.writeString(email)
        dest.writeString(homeTel)
        dest.writeString(officeTel)
        dest.writeString(mobileCountryCode)
        dest.writeString(mobileLocalNumber)
        dest.writeString(phoneNumber)
        dest.writeString(height)
        dest.writeString(hobby)
        dest.writeString(dependants)
        dest.writeString(yearlySpendingCode)
        dest.writeString(weight)
        dest.writeString(placeOfBirth)
        dest.writeString(nationalityCode)
        dest.writeString(religionCode)
        dest.writeString(marriageStatusCode)
        dest.writeString(industryIdCode)
        dest.writeString(jobCategoryIdCode)
        dest.writeString(annualIncomeComment)
        dest.writeString(incomeCode)
        dest.writeString(incomeSourceCode)
        dest.writeString(otherIncomeCode)
        dest.writeString(otherIncomeSource)
        dest.writeString(otherIndustry)
        dest.writeString(otherJobCategory)
        dest.writeString(companyName)
        // This flag is separate from AgentLeadAddress's own flag on data. A present wrapper with
        // null data therefore writes 1 and then 0.
        if (agentLeadAddresses == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            agentLeadAddresses.writeToParcel(dest, flags)
        }
        dest.writeString(nickname)
        dest.writeString(residentialType)
        dest.writeString(note)
        // The channel field is written before agentLeadAddressesAttributes even though the
        // constructor declares it after. The reader follows this stream order, not the declaration
        // order.
        dest.writeString(channel)
        if (agentLeadAddressesAttributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // size followed by the elements, without per-element null markers
            dest.writeInt(agentLeadAddressesAttributes.size)
            for (attribute in agentLeadAddressesAttributes) {
                // These elements are LeadAddressDataAttribute values written directly, without the
                // per-entry attributes flag that AgentLeadAddressAttr adds in the other address
                // shape.
                attribute.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeadContract> = object : Parcelable.Creator<LeadContract> {
            // Reads fields in the same count and order that writeToParcel wrote them. Reading one
            // value too many or too few, or swapping two, would shift every later read onto the
            // wrong field.
            override fun createFromParcel(source: Parcel): LeadContract {
                return LeadContract(
                    id = if (source.readInt() == 0) null else source.readLong(),
                    updatedAt = source.readString(),
                    faLeadRequestId = if (source.readInt() == 0) null else source.readLong(),
                    name = source.readString(),
                    birthday = source.readString(),
                    genderCode = source.readString(),
                    tinNumber = source.readString(),
                    certiCode = source.readString(),
                    certiTypeCode = source.readString(),
                    correspondenceAddressIndicator = source.readString(),
                    email = source.readString(),
                    homeTel = source.readString(),
                    officeTel = source.readString(),
                    mobileCountryCode = source.readString(),
                    mobileLocalNumber = source.readString(),
                    phoneNumber = source.readString(),
                    height = source.readString(),
                    hobby = source.readString(),
                    dependants = source.readString(),
                    yearlySpendingCode = source.readString(),
                    weight = source.readString(),
                    placeOfBirth = source.readString(),
                    nationalityCode = source.readString(),
                    religionCode = source.readString(),
                    marriageStatusCode = source.readString(),
                    industryIdCode = source.readString(),
                    jobCategoryIdCode = source.readString(),
                    annualIncomeComment = source.readString(),
                    incomeCode = source.readString(),
                    incomeSourceCode = source.readString(),
                    otherIncomeCode = source.readString(),
                    otherIncomeSource = source.readString(),
                    otherIndustry = source.readString(),
                    otherJobCategory = source.readString(),
                    companyName = source.readString(),
                    agentLeadAddresses = if (source.readInt() == 0) null
                    else AgentLeadAddress.CREATOR.createFromParcel(source),
                    nickname = source.readString(),
                    residentialType = source.readString(),
                    note = source.readString(),
                    channel = source.readString(),
                    agentLeadAddressesAttributes = if (source.readInt() == 0) null
                    else {
                        // Mirrors the size-then-elements layout from writeToParcel, with the
                        // ArrayList presized to that count. An empty list written as 1, 0 comes
                        // back as an empty list, not null.
                        val size = source.readInt()
                        val list = ArrayList<LeadAddressDataAttribute>(size)
                        repeat(size) { list.add(LeadAddressDataAttribute.CREATOR.createFromParcel(source)) }
                        list
                    }
                )
            }

            // Allocates only a null-filled array; the elements are filled by separate
            // createFromParcel calls.
            override fun newArray(size: Int): Array<LeadContract?> {
                return arrayOfNulls(size)
            }
        }
    }

}
