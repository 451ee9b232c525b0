/*
 * Carries one insurance plan definition, with its product, plan, configuration limits, funds and
 * mandatory riders, decoded from JSON through the Gson key annotations and passed between Android
 * components as a Parcelable. Each of the three classes writes its fields into the parcel in a
 * fixed order, and its CREATOR reads them back in that same order. Nullable numbers, booleans,
 * lists and maps are preceded by a marker int (0 absent, 1 present), and lists and maps also carry
 * their size. Nested objects are written inline into the same parcel, so a mismatch in any nested
 * writer or reader shifts every later read.
 */
package com.welvotix.sequispro.android.core.server.contract

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welvotix.sequispro.android.core.entity.RiderInfo
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is nullable with a null default, so a key absent from the JSON leaves that
 * property null rather than failing the decode.
 */
data class SIPlanResponse(
    @SerializedName("product_code")
    val productCode: String? = null,
    @SerializedName("product_name")
    val productName: String? = null,
    @SerializedName("plan_code")
    val planCode: String? = null,
    @SerializedName("plan_name")
    val planName: String? = null,
    @SerializedName("product_summary")
    val productSummary: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("config")
    val config: Config? = null,
    @SerializedName("additional_fields")
    val additionalFields: List<String>? = null,
    @SerializedName("available_investment_funds")
    val availableInvestmentFunds: List<AvailableInvestmenFunds>? = null,
    @SerializedName("mandatory_riders")
    val mandatoryRiders: List<RiderInfo>? = null,
    @SerializedName("paydi")
    val paydi: Boolean? = null
) : Parcelable {
    /**
     * Both properties are strings, and writeString and readString encode null themselves, so this
     * type needs no marker ints.
     */
    data class AvailableInvestmenFunds(
        @SerializedName("fund_code")
        val fundCode: String? = null,
        @SerializedName("fund_name")
        val fundName: String? = null
    ) : Parcelable {
        /**
         * Returns 0 because none of these properties holds a file descriptor; the same holds for
         * the other describeContents overrides below.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order fundCode then fundName is the contract with createFromParcel below; swapping
         * one side alone would swap the two values on read.
         */
        override fun writeToParcel(dest: Parcel, flag: Int) {
            dest.writeString(fundCode)
            dest.writeString(fundName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AvailableInvestmenFunds> =
                object : Parcelable.Creator<AvailableInvestmenFunds> {
                    // Reads the two strings in the order writeToParcel wrote them; the named
                    // arguments are evaluated in the order written, not the order of the
                    // constructor's parameters.
                    override fun createFromParcel(parcel: Parcel): AvailableInvestmenFunds =
                        AvailableInvestmenFunds(
                            fundCode = parcel.readString(),
                            fundName = parcel.readString()
                        )

                    // Required by Parcelable.Creator for typed arrays; the slots start null.
                    override fun newArray(size: Int): Array<AvailableInvestmenFunds?> =
                        arrayOfNulls(size)

                }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a marker int: 0 for null, 1 for a present value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Inside apply, this is dest, so the nested writeToParcel(this, flags) calls append to the
        // same parcel rather than to a separate one.
        dest.apply {
            writeString(productCode)
            writeString(productName)
            writeString(planCode)
            writeString(planName)
            writeString(productSummary)
            writeString(currency)
            // The elvis branch runs only when config is null, because the let block ends in a call
            // returning Unit; if the block's last expression could ever yield null, writeInt(0)
            // would be appended as well and corrupt the stream. Config is written without a class
            // name, so the reader must call Config.CREATOR directly.
            config?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            // writeStringList writes its own null marker, so no extra int precedes it;
            // createStringArrayList on the read side restores null.
            writeStringList(additionalFields)
            // For two funds this writes 1, 2 and then each fund's two strings; for a null list it
            // writes only 0.
            availableInvestmentFunds?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { fund ->
                    fund.writeToParcel(this, flags)
                }
            } ?: writeInt(0)
            // Each rider uses RiderInfo's own writeToParcel, and the reader uses
            // RiderInfo.CREATOR, so those two must agree with each other as well.
            mandatoryRiders?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { rider ->
                    rider.writeToParcel(this, flags)
                }
            } ?: writeInt(0)
            // A Boolean takes two ints: true becomes 1,1, false becomes 1,0 and null becomes a
            // single 0.
            paydi?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    /**
     * Holds the plan's eligibility and amount limits as received; the monetary limits stay strings
     * and are not parsed here.
     */
    data class Config(
        @SerializedName("ppp")
        val ppp: List<Int>? = null,
        @SerializedName("male_gender")
        val maleGender: Boolean? = null,
        @SerializedName("female_gender")
        val femaleGender: Boolean? = null,
        @SerializedName("min_entry_age_year")
        val minEntryAgeYear: Int? = null,
        @SerializedName("min_entry_age_month")
        val minEntryAgeMonth: Int? = null,
        @SerializedName("max_entry_age_year")
        val maxEntryAgeYear: Int? = null,
        @SerializedName("max_entry_age_month")
        val maxEntryAgeMonth: Int? = null,
        @SerializedName("min_sum_assured")
        val minSumAssured: String? = null,
        @SerializedName("max_sum_assured")
        val maxSumAssured: String? = null,
        @SerializedName("min_target_premium")
        val minTargetPremium: String? = null,
        @SerializedName("min_scheduled_top_up")
        val minScheduledTopUp: Map<String, String>? = null,
        @SerializedName("min_unscheduled_top_up")
        val minUnscheduledTopUp: String? = null,
        @SerializedName("min_single_premium")
        val minSinglePremium: String? = null,
        @SerializedName("min_single_top_up")
        val minSingleTopUp: String? = null,
        @SerializedName("min_withdrawal")
        val minWithdrawal: String? = null,
        @SerializedName("min_balance_withdrawal")
        val minBalanceWithdrawal: String? = null,
        @SerializedName("rate")
        val rate: Float? = null,
        @SerializedName("insurance_coverages")
        val insuranceCoverages: List<Int>? = null,
        @SerializedName("payment_frequencies")
        val paymentFrequencies: List<String>? = null,
        @SerializedName("sub_plan_codes")
        val subPlanCodes: List<String>? = null,
        @SerializedName("pension_age")
        val pensionAge: List<Int>? = null,
        @SerializedName("insurance_coverage_by_ppp")
        val insuranceCoverageByPpp: Map<String, List<Int>>? = null,
        @SerializedName("min_premium")
        val minPremium: String? = null,
        @SerializedName("extra_mortality")
        val extraMortality: List<ExtraMortality>? = null,
        @SerializedName("single_top_up_mandatory")
        val singleTopUpMandatory: Boolean? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        // The write order here must match the argument order in CREATOR.createFromParcel exactly,
        // because Config has no field tags in the parcel.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // For ppp = [10, 15] this writes 1, 2, 10, 15.
                ppp?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { value ->
                        writeInt(value)
                    }
                } ?: writeInt(0)
                maleGender?.let {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                } ?: writeInt(0)
                femaleGender?.let {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                } ?: writeInt(0)
                minEntryAgeYear?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                minEntryAgeMonth?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                maxEntryAgeYear?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                maxEntryAgeMonth?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                writeString(minSumAssured)
                writeString(maxSumAssured)
                writeString(minTargetPremium)
                // Each entry is written as key then value, in the map's own iteration order, after
                // the marker and the size.
                minScheduledTopUp?.let {
                    writeInt(1)
                    // Uses the smart-cast property rather than it; both refer to the same map.
                    writeInt(minScheduledTopUp.size)
                    minScheduledTopUp.forEach { (k, v) ->
                        writeString(k)
                        writeString(v)
                    }
                } ?: writeInt(0)
                writeString(minUnscheduledTopUp)
                writeString(minSinglePremium)
                writeString(minSingleTopUp)
                writeString(minWithdrawal)
                writeString(minBalanceWithdrawal)
                rate?.let {
                    writeInt(1)
                    writeFloat(it)
                } ?: writeInt(0)
                insuranceCoverages?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { value ->
                        writeInt(value)
                    }
                } ?: writeInt(0)
                // Like additionalFields, these two lists rely on writeStringList's built-in null
                // handling and get no marker.
                writeStringList(paymentFrequencies)
                writeStringList(subPlanCodes)
                pensionAge?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { value ->
                        writeInt(value)
                    }
                } ?: writeInt(0)
                // For {"5": [10, 20]} this writes 1, 1, "5", 2, 10, 20, so each key is followed by
                // the size of its own list.
                insuranceCoverageByPpp?.let {
                    writeInt(1)
                    val size = it.size
                    writeInt(size)
                    it.forEach { (k, v) ->
                        writeString(k)
                        writeInt(v.size)
                        v.forEach {
                            writeInt(it)
                        }
                    }
                } ?: writeInt(0)
                writeString(minPremium)
                // Each entry is written by ExtraMortality's own writeToParcel; it is read back
                // through parcelableCreator<ExtraMortality>(), which must therefore consume
                // exactly what that method writes.
                extraMortality?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { mortality ->
                        mortality.writeToParcel(this, flags)
                    }
                } ?: writeInt(0)
                // Last field of Config; anything written by the enclosing class after Config is
                // read only once all of these ints are consumed.
                singleTopUpMandatory?.let {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                } ?: writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Config> = object : Parcelable.Creator<Config> {
                // The suppression covers the unchecked casts of the nullable-typed maps to
                // non-null map types below.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): Config {
                    // Kotlin evaluates named arguments in the order they appear, so this argument
                    // list is the read order; each if first consumes the marker int and reads the
                    // value only when the marker is nonzero.
                    return Config(
                        ppp = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
                        maleGender = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        femaleGender = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        minEntryAgeYear = if (parcel.readInt() == 0) null else parcel.readInt(),
                        minEntryAgeMonth = if (parcel.readInt() == 0) null else parcel.readInt(),
                        maxEntryAgeYear = if (parcel.readInt() == 0) null else parcel.readInt(),
                        maxEntryAgeMonth = if (parcel.readInt() == 0) null else parcel.readInt(),
                        minSumAssured = parcel.readString(),
                        maxSumAssured = parcel.readString(),
                        minTargetPremium = parcel.readString(),
                        minScheduledTopUp = if (parcel.readInt() == 0) null else {
                            // The size prefix sets both the loop count and the map's initial
                            // capacity, and LinkedHashMap keeps entries in the order they were
                            // written.
                            val size = parcel.readInt()
                            val map = LinkedHashMap<String?, String?>(size)
                            repeat(size) {
                                // The indexed assignment evaluates the key before the value, which
                                // matches the key-then-value order of the writer.
                                map[parcel.readString()] = parcel.readString()
                            }
                            // The map is built with nullable types because readString returns
                            // String?; the cast does not check its contents.
                            map as Map<String, String>
                        },
                        minUnscheduledTopUp = parcel.readString(),
                        minSinglePremium = parcel.readString(),
                        minSingleTopUp = parcel.readString(),
                        minWithdrawal = parcel.readString(),
                        minBalanceWithdrawal = parcel.readString(),
                        rate = if (parcel.readInt() == 0) null else parcel.readFloat(),
                        insuranceCoverages = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
                        paymentFrequencies = parcel.createStringArrayList(),
                        subPlanCodes = parcel.createStringArrayList(),
                        pensionAge = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
                        insuranceCoverageByPpp = if (parcel.readInt() == 0) null else {
                            // Same layout as the writer: the entry count, then per entry a key, a
                            // list size and that many ints.
                            val size = parcel.readInt()
                            val map = LinkedHashMap<String?, List<Int>>(size)
                            repeat(size) {
                                // Reading the key into a val first fixes the order, so the key is
                                // taken before the list that follows it.
                                val key = parcel.readString()
                                map[key] = List(parcel.readInt()) { parcel.readInt() }
                            }
                            map as Map<String, List<Int>>
                        },
                        minPremium = parcel.readString(),
                        extraMortality = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                            // Looks up the CREATOR of ExtraMortality and reads one object per
                            // counted entry.
                            parcelableCreator<ExtraMortality>().createFromParcel(parcel)
                        },
                        singleTopUpMandatory = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                // Array factory required by the Creator interface; the slots start null.
                override fun newArray(size: Int): Array<Config?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SIPlanResponse> =
            object : Parcelable.Creator<SIPlanResponse> {
                // Mirrors SIPlanResponse.writeToParcel: six strings, then config,
                // additionalFields, funds, riders and paydi in that order.
                override fun createFromParcel(parcel: Parcel): SIPlanResponse =
                    SIPlanResponse(
                        productCode = parcel.readString(),
                        productName = parcel.readString(),
                        planCode = parcel.readString(),
                        planName = parcel.readString(),
                        productSummary = parcel.readString(),
                        currency = parcel.readString(),
                        config = if (parcel.readInt() == 0) null else Config.CREATOR.createFromParcel(
                            parcel
                        ),
                        additionalFields = parcel.createStringArrayList(),
                        availableInvestmentFunds = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                            // Each fund is read with its own CREATOR, matching the writer's inline
                            // fund.writeToParcel calls.
                            AvailableInvestmenFunds.CREATOR.createFromParcel(parcel)
                        },
                        mandatoryRiders = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                            // Consumes exactly what each RiderInfo.writeToParcel wrote, so the
                            // paydi ints that follow line up.
                            RiderInfo.CREATOR.createFromParcel(parcel)
                        },
                        paydi = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )

                // Array factory for SIPlanResponse; the slots start null.
                override fun newArray(size: Int): Array<SIPlanResponse?> =
                    arrayOfNulls(size)

            }
    }
}
