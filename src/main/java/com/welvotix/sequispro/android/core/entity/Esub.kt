/*
 * Defines the Esub data model and lets every one of its types be written into an Android Parcel
 * and rebuilt from it. An Esub aggregate holds identifiers, the selected plan, policy holder,
 * insured, payer, beneficiary, investment and rider data, questionnaire maps, assets and errors,
 * each as its own nested type. Some types have hand-written writeToParcel/Creator pairs and the
 * rest rely on @Parcelize. The hand-written pairs share one layout: strings go straight through
 * Parcel's null-aware writeString, and every other nullable value, list or map is preceded by a
 * 0/1 presence int, with lists and maps also carrying their size. A parent writes each child with
 * the child's writeToParcel and reads it back through the child's CREATOR, so each reader must
 * consume exactly what its writer produced, in the same order.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError
import java.util.HashMap
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import org.joda.time.LocalDate

/**
 * Immutable aggregate whose properties all default to null, so an instance can be built from any
 * subset of named arguments and extended later with copy. Its parcel format is hand-written and
 * follows declaration order exactly, for writing as for reading. Adding a property therefore needs
 * the same position in three places: the constructor, writeToParcel and Creator.createFromParcel,
 * or every later value is misread.
 */
data class Esub(
        val applyNumber: String? = null,
        val policyCode: String? = null,
        val submissionStatus: String? = null,
        val productName: String? = null,

        val siNumber: String? = null,
        val planCode: String? = null,
        val currency: Currency? = null,

        val productType: ProductType? = null,
        val siPlanResponse: SIPlanResponse? = null,
        val policyHolder: PolicyHolder? = null,
        val insured: Insured? = null,
        val payer: Payer? = null,

        val listBeneficiary: List<Beneficiary>? = null,
        val directInvestment: Boolean? = null,
        val listGetSIInvestmentResponse: List<GetSIInvestmentResponse>? = null,
        val siDetailResponse: SIDetailResponse? = null,
        val listGetSIRiderResponse: List<GetSIRiderResponse>? = null,

        val insuranceInfo: InsuranceInfo? = null,
        val medical: Medical? = null,
        val agentReport: AgentReport? = null,

        val listAsset: List<Asset>? = null,
        val listEsubError: List<EsubError>? = null,

        val spajFormType: String? = null,
        val listAdditionalApplyNumber: List<AdditionalApplyNumber>? = null,
        val listAssetMedia: List<GetEsubAssetMediaResponse>? = null,
        val iqubeError: String? = null
) : Parcelable {

    /**
     * Lists all 26 constructor properties in declaration order. Nested data classes print all of
     * their own properties through their generated toString, so the text includes every nested
     * party's fields too.
     */
    override fun toString() = "Esub(applyNumber=$applyNumber, policyCode=$policyCode, submissionStatus=$submissionStatus, productName=$productName, siNumber=$siNumber, planCode=$planCode, currency=$currency, productType=$productType, siPlanResponse=$siPlanResponse, policyHolder=$policyHolder, insured=$insured, payer=$payer, listBeneficiary=$listBeneficiary, directInvestment=$directInvestment, listGetSIInvestmentResponse=$listGetSIInvestmentResponse, siDetailResponse=$siDetailResponse, listGetSIRiderResponse=$listGetSIRiderResponse, insuranceInfo=$insuranceInfo, medical=$medical, agentReport=$agentReport, listAsset=$listAsset, listEsubError=$listEsubError, spajFormType=$spajFormType, listAdditionalApplyNumber=$listAdditionalApplyNumber, listAssetMedia=$listAssetMedia, iqubeError=$iqubeError)"

    // Each nullable value is preceded by a 0/1 presence flag; lists also carry their size.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Plain strings need no presence flag, because Parcel.writeString accepts null and
        // readString hands null back.
        dest.writeString(this.applyNumber)
        dest.writeString(this.policyCode)
        dest.writeString(this.submissionStatus)
        dest.writeString(this.productName)
        dest.writeString(this.siNumber)
        dest.writeString(this.planCode)
        // The enum goes into the parcel by constant name and comes back through valueOf, so
        // reordering Currency constants is harmless, but a renamed or removed constant makes
        // reading throw IllegalArgumentException.
        if (this.currency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.currency.name)
        }
        if (this.productType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The child's fields follow straight after the flag with no length prefix;
            // createFromParcel hands the same position to ProductType.CREATOR, so that type's
            // writer and reader must consume the same values.
            this.productType.writeToParcel(dest, flags)
        }
        if (this.siPlanResponse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.siPlanResponse.writeToParcel(dest, flags)
        }
        if (this.policyHolder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.policyHolder.writeToParcel(dest, flags)
        }
        if (this.insured == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.insured.writeToParcel(dest, flags)
        }
        if (this.payer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.payer.writeToParcel(dest, flags)
        }
        // Worked layout for a list: null writes just 0, an empty list writes 1, 0, and two
        // beneficiaries write 1, 2 followed by both beneficiaries' fields. The count is what lets
        // the reader tell an empty list from null and know when to stop.
        if (this.listBeneficiary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.listBeneficiary.count())
            for (item in this.listBeneficiary) {
                item.writeToParcel(dest, flags)
            }
        }
        // A nullable Boolean takes up to two ints: null writes 0, true writes 1, 1, and false
        // writes 1, 0.
        if (this.directInvestment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.directInvestment) 1 else 0)
        }
        if (this.listGetSIInvestmentResponse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.listGetSIInvestmentResponse.count())
            for (item in this.listGetSIInvestmentResponse) {
                item.writeToParcel(dest, flags)
            }
        }
        if (this.siDetailResponse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written here with the instance's own writeToParcel, while the reader gets
            // SIDetailResponse's creator through parcelableCreator; both ends therefore use that
            // one class's format.
            this.siDetailResponse.writeToParcel(dest, flags)
        }
        if (this.listGetSIRiderResponse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.listGetSIRiderResponse.count())
            for (item in this.listGetSIRiderResponse) {
                item.writeToParcel(dest, flags)
            }
        }
        if (this.insuranceInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.insuranceInfo.writeToParcel(dest, flags)
        }
        if (this.medical == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.medical.writeToParcel(dest, flags)
        }
        if (this.agentReport == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // AgentReport writes its ten role maps after this flag, in the fixed order of its own
            // writeToParcel.
            this.agentReport.writeToParcel(dest, flags)
        }
        if (this.listAsset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.listAsset.count())
            for (item in this.listAsset) {
                item.writeToParcel(dest, flags)
            }
        }
        if (this.listEsubError == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.listEsubError.count())
            for (item in this.listEsubError) {
                item.writeToParcel(dest, flags)
            }
        }
        // spajFormType sits between two list blocks without a flag of its own; its position here
        // is fixed by the matching readString in createFromParcel.
        dest.writeString(this.spajFormType)
        if (this.listAdditionalApplyNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.listAdditionalApplyNumber.count())
            for (item in this.listAdditionalApplyNumber) {
                item.writeToParcel(dest, flags)
            }
        }
        if (this.listAssetMedia == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.listAssetMedia.count())
            for (item in this.listAssetMedia) {
                item.writeToParcel(dest, flags)
            }
        }
        // The last value in the parcel; createFromParcel reads it last as well, so a new property
        // appended to the constructor must also be appended after this line and after the matching
        // read.
        dest.writeString(this.iqubeError)
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Esub> = Creator()
    }

    /**
     * Reader half of Esub's parcel format. Each read advances the parcel's position, so one
     * missing or extra read shifts every later value into the wrong property.
     */
    class Creator : Parcelable.Creator<Esub> {

        /**
         * For each nullable non-string value, the flag read always happens because the writer
         * always emits it; the payload is read only when that flag is non-zero.
         */
        override fun createFromParcel(source: Parcel): Esub {
            val applyNumber = source.readString()
            val policyCode = source.readString()
            val submissionStatus = source.readString()
            val productName = source.readString()
            val siNumber = source.readString()
            val planCode = source.readString()
            // A non-zero flag means a name follows, so the !! fails only if the parcel was not
            // written by writeToParcel; a name that matches no Currency constant makes valueOf
            // throw IllegalArgumentException.
            val currency = if (source.readInt() != 0) Currency.valueOf(source.readString()!!) else null
            val productType = if (source.readInt() != 0) ProductType.CREATOR.createFromParcel(source) else null
            val siPlanResponse = if (source.readInt() != 0) SIPlanResponse.CREATOR.createFromParcel(source) else null
            val policyHolder = if (source.readInt() != 0) PolicyHolder.CREATOR.createFromParcel(source) else null
            // Insured has no hand-written creator; parcelableCreator obtains the one @Parcelize
            // generates for it, the same class whose generated writeToParcel was used on the
            // writing side.
            val insured = if (source.readInt() != 0) parcelableCreator<Insured>().createFromParcel(source) else null
            val payer = if (source.readInt() != 0) parcelableCreator<Payer>().createFromParcel(source) else null
            val listBeneficiary = if (source.readInt() != 0) {
                // List(n) runs the lambda n times in index order, each call consuming one
                // Beneficiary from the parcel; a count of 0 yields an empty list rather than null.
                List(source.readInt()) { Beneficiary.CREATOR.createFromParcel(source) }
            } else null
            // The flag comes first, then the value int: ints 1, 0 give false, 1, 1 give true and a
            // lone 0 gives null.
            val directInvestment = if (source.readInt() != 0) source.readInt() != 0 else null
            val listGetSIInvestmentResponse = if (source.readInt() != 0) {
                List(source.readInt()) { GetSIInvestmentResponse.CREATOR.createFromParcel(source) }
            } else null
            val siDetailResponse = if (source.readInt() != 0) parcelableCreator<SIDetailResponse>().createFromParcel(source) else null
            val listGetSIRiderResponse = if (source.readInt() != 0) {
                List(source.readInt()) { GetSIRiderResponse.CREATOR.createFromParcel(source) }
            } else null
            val insuranceInfo = if (source.readInt() != 0) parcelableCreator<InsuranceInfo>().createFromParcel(source) else null
            val medical = if (source.readInt() != 0) parcelableCreator<Medical>().createFromParcel(source) else null
            val agentReport = if (source.readInt() != 0) AgentReport.CREATOR.createFromParcel(source) else null
            val listAsset = if (source.readInt() != 0) {
                List(source.readInt()) { Asset.CREATOR.createFromParcel(source) }
            } else null
            val listEsubError = if (source.readInt() != 0) {
                // parcelableCreator resolves EsubError's creator inside the lambda, so it is
                // looked up again for each element of the list.
                List(source.readInt()) { parcelableCreator<EsubError>().createFromParcel(source) }
            } else null
            val spajFormType = source.readString()
            val listAdditionalApplyNumber = if (source.readInt() != 0) {
                List(source.readInt()) { AdditionalApplyNumber.CREATOR.createFromParcel(source) }
            } else null
            val listAssetMedia = if (source.readInt() != 0) {
                List(source.readInt()) { GetEsubAssetMediaResponse.CREATOR.createFromParcel(source) }
            } else null
            val iqubeError = source.readString()
            // Arguments are positional and must follow the constructor's declaration order;
            // several neighbours are Strings, so swapping two of them would still compile and
            // silently put values in the wrong properties.
            return Esub(
                    applyNumber, policyCode, submissionStatus, productName, siNumber, planCode, currency,
                    productType, siPlanResponse, policyHolder, insured, payer, listBeneficiary, directInvestment,
                    listGetSIInvestmentResponse, siDetailResponse, listGetSIRiderResponse, insuranceInfo, medical,
                    agentReport, listAsset, listEsubError, spajFormType, listAdditionalApplyNumber, listAssetMedia,
                    iqubeError
            )
        }

        /**
         * Parcel uses this when reading a typed array of Esub; the slots start as null and are
         * filled by createFromParcel.
         */
        override fun newArray(size: Int) = arrayOfNulls<Esub>(size)
    }

    /**
     * A yes/no answer with an optional note, used as the value type of the AgentReport and Medical
     * maps and for Medical's single-answer fields; either property may be null on its own.
     */
    data class Status(
        val status: Boolean? = null,
        val note: String? = null,
    ) : Parcelable {
        /**
         * Worked layout: Status(true, null) writes 1, 1 and then a null string, while Status(null,
         * "x") writes 0 and then "x".
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A leading flag marks whether the nullable value follows.
            if (status == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (status) 1 else 0)
            }
            dest.writeString(note)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reader for Status; AgentReport's map reader calls it directly for each entry whose flag
         * is set.
         */
        class Creator : Parcelable.Creator<Status> {
            override fun createFromParcel(parcel: Parcel): Status {
                // Arguments are evaluated left to right, so the flag and the Boolean are read
                // before the note, as they were written; the inner readInt runs only when the flag
                // is non-zero.
                return Status(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            /**
             * Used by Parcel for typed Status arrays; all slots start as null.
             */
            override fun newArray(size: Int): Array<Status?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Same static-field pattern as Esub.CREATOR, so Android and the readers in this file
             * can reach Status.CREATOR directly.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Status> = Creator()
        }
    }

    /**
     * Eight optional address parts, all strings, so the parcel is just eight writeString calls
     * with no flags. Address writes no flag for itself, so parents such as PolicyHolder put their
     * own flag before it.
     */
    data class Address(
        val address: String? = null,
        val rtRw: String? = null,
        val city: String? = null,
        val postalCode: String? = null,
        val country: String? = null,
        val province: String? = null,
        val kecamatan: String? = null,
        val kelurahan: String? = null
    ) : Parcelable {

        companion object {
            /**
             * Exposed as a static field; PolicyHolder's reader calls Address.CREATOR once for each
             * flagged address.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Address> = Creator()
        }

        class Creator : Parcelable.Creator<Address> {
            /**
             * Named arguments are evaluated in the order they are written, and that order matches
             * writeToParcel; moving a line here would put each string into the wrong field without
             * any error.
             */
            override fun createFromParcel(parcel: Parcel): Address = Address(
                    address = parcel.readString(),
                    rtRw = parcel.readString(),
                    city = parcel.readString(),
                    postalCode = parcel.readString(),
                    country = parcel.readString(),
                    province = parcel.readString(),
                    kecamatan = parcel.readString(),
                    kelurahan = parcel.readString())
            /**
             * Used by Parcel for typed Address arrays; all slots start as null.
             */
            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Writes the same eight fields in the same order as the reader above; there is no leading
         * flag here.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(address)
            dest.writeString(rtRw)
            dest.writeString(city)
            dest.writeString(postalCode)
            dest.writeString(country)
            dest.writeString(province)
            dest.writeString(kecamatan)
            dest.writeString(kelurahan)
        }
    }

    /**
     * Element of Esub.listAdditionalApplyNumber: three optional strings written and read by
     * position only.
     */
    data class AdditionalApplyNumber(
        val spajTitle: String? = null,
        val riderCode: String? = null,
        val applyNumber: String? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdditionalApplyNumber> = Creator()
        }

        class Creator : Parcelable.Creator<AdditionalApplyNumber> {
            /**
             * The first, second and third readString go to spajTitle, riderCode and applyNumber,
             * the order writeToParcel uses.
             */
            override fun createFromParcel(parcel: Parcel): AdditionalApplyNumber = AdditionalApplyNumber(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<AdditionalApplyNumber?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Strings only, so there are no presence flags; the position of each string is its only
         * identifier in the parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(spajTitle)
            dest.writeString(riderCode)
            dest.writeString(applyNumber)
        }
    }

    /**
     * Element of InsuranceInfo.listAppliedInsurance. Its parcel holds four strings, then
     * sumAssured as a flag and, when present, a double.
     */
    data class AppliedInsurance(
        val role: String? = null,
        val insuranceCompany: String? = null,
        val policyNumber: String? = null,
        val insuranceType: String? = null,
        val sumAssured: Double? = null,
    ): Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(role)
            dest.writeString(insuranceCompany)
            dest.writeString(policyNumber)
            dest.writeString(insuranceType)
            // A leading 0/1 marks whether the optional value follows
            if (sumAssured == null) {
                // A sumAssured of 0.0 writes 1 followed by 0.0, while null writes only 0, so zero
                // and absent stay distinct after a round trip.
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(sumAssured)
            }
        }

        class Creator : Parcelable.Creator<AppliedInsurance> {
            /**
             * The fifth argument reads the flag and only then the double, mirroring the writer's
             * optional step.
             */
            override fun createFromParcel(parcel: Parcel) = AppliedInsurance(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )

            override fun newArray(size: Int) = arrayOfNulls<AppliedInsurance>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppliedInsurance> = Creator()
        }
    }

    /**
     * Element of Esub.listAsset: three strings followed by two optional enums.
     */
    data class Asset(
        val identifier: String? = null,
        val url: String? = null,
        val note: String? = null,
        val assetRole: AssetRole? = null,
        val assetType: AssetType? = null,
    ): Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(identifier)
            dest.writeString(url)
            dest.writeString(note)
            // Each enum is stored as a flag plus the constant's name, so reordering AssetRole or
            // AssetType constants is harmless, but renaming one breaks reading of values that were
            // written under the old name.
            if (assetRole == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(assetRole.name)
            }
            if (assetType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(assetType.name)
            }
        }

        class Creator : Parcelable.Creator<Asset> {
            /**
             * Reads identifier, url and note, then assetRole and then assetType, matching
             * writeToParcel; a stored name unknown to the enum makes valueOf throw
             * IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel) = Asset(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AssetRole.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else AssetType.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<Asset>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Asset> = Creator()
        }
    }

    /**
     * Bank details held by PolicyHolder and Payer. Unlike most types here, the flagged enum comes
     * first in the parcel and the six strings follow it.
     */
    data class Bank(
        val currency: Currency? = null,
        val bankCode: String? = null,
        val bankName: String? = null,
        val accountName: String? = null,
        val accountNumber: String? = null,
        val bankBranch: String? = null,
        val bankCity: String? = null,
    ): Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (currency == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(currency.name)
            }
            dest.writeString(bankCode)
            dest.writeString(bankName)
            dest.writeString(accountName)
            dest.writeString(accountNumber)
            dest.writeString(bankBranch)
            dest.writeString(bankCity)
        }

        class Creator : Parcelable.Creator<Bank> {
            /**
             * The currency flag is read before any string, mirroring the first step of
             * writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) = Bank(
                if (parcel.readInt() == 0) null else Currency.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<Bank>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Bank> = Creator()
        }
    }

    /**
     * Element of Esub.listBeneficiary. Its parcel holds a flagged Float shareRate, the name, the
     * birthday as a serialized LocalDate, a flagged Gender name and the designation code.
     */
    data class Beneficiary(
        val shareRate: Float? = null,
        val name: String? = null,
        val birthday: LocalDate? = null,
        val gender: Gender? = null,
        val designationCode: String? = null,
    ): Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (shareRate == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // A share rate of 0.0f writes 1 then 0.0f, so it stays distinct from an unset
                // rate, which writes only 0.
                dest.writeFloat(shareRate)
            }
            dest.writeString(name)
            // writeSerializable accepts null, so birthday needs no separate flag; the Joda
            // LocalDate goes through Java serialization.
            dest.writeSerializable(birthday)
            if (gender == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(gender.name)
            }
            dest.writeString(designationCode)
        }

        class Creator : Parcelable.Creator<Beneficiary> {
            /**
             * The birthday is cast with as LocalDate?, so null stays null but any other
             * deserialized type throws ClassCastException; PolicyHolder's reader uses as? and
             * would yield null in that case instead.
             */
            override fun createFromParcel(parcel: Parcel) = Beneficiary(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readSerializable() as LocalDate?,
                if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<Beneficiary>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Beneficiary> = Creator()
        }
    }

    @Parcelize
    data class Insured(

        val name: String? = null,
        val gender: Gender? = null,
        val relationToPh: String? = null,
        val religion: String? = null,
        val maritalStatus: String? = null,
        val identityType: String? = null,
        val identityNumber: String? = null,
        val identityCountry: String? = null,
        val birthdate: LocalDate? = null,
        val birthPlace: String? = null,
        val mobilePhoneCountryCode: String? = null,
        val mobilePhoneLocalNumber: String? = null,
        val homePhoneNumber: String? = null,
        val email: String? = null,
        val age: Int? = null,

        val homeAddress: Address? = null,
        val workAddress: Address? = null,

        val companyName: String? = null,
        val companyPhoneNumber: String? = null,
        val industryCode: String? = null,
        val otherIndustry: String? = null,
        val jobCategoryCode: String? = null,
        val otherJobCategory: String? = null,

        val listFamily: List<Family>? = null,

        val motherMaidenName: String? = null

    ) : Parcelable

    /**
     * Relative record used in the listFamily of Insured and PolicyHolder. PolicyHolder's
     * hand-written code writes each element with this generated writeToParcel and reads it with
     * the generated creator.
     */
    @Parcelize
    data class Family(

        val relation: String? = null,
        val name: String? = null,
        val gender: Gender? = null,
        val birthdate: LocalDate? = null,
        val age: Int? = null,

        val condition: String? = null,
        val disease: String? = null,
        val diseaseAge: Int? = null

    ) : Parcelable

    /**
     * Groups the applied and rejected insurance lists; its parcel code is generated, and both
     * element types are themselves Parcelable.
     */
    @Parcelize
    data class InsuranceInfo(

        val listAppliedInsurance: List<AppliedInsurance>? = null,
        val listRejectedInsurance: List<RejectedInsurance>? = null

    ) : Parcelable

    /**
     * Entry of InsuranceInfo.listRejectedInsurance; all six properties are optional and are
     * parcelled by generated code.
     */
    @Parcelize
    data class RejectedInsurance(
        val role: String? = null,
        val insuranceCompany: String? = null,
        val insuranceDate: LocalDate? = null,
        val status: String? = null,
        val claimType: String? = null,
        val cause: String? = null
    ) : Parcelable

    /**
     * The largest hand-written parcel in this file: all 39 properties, written in declaration
     * order. Unlike the other hand-written types, its creator is the companion object itself
     * rather than a separate Creator class.
     */
    data class PolicyHolder(
        val name: String? = null,
        val gender: Gender? = null,
        val religion: String? = null,
        val maritalStatus: String? = null,
        val identityType: String? = null,
        val identityNumber: String? = null,
        val identityCountry: String? = null,
        val birthdate: LocalDate? = null,
        val birthPlace: String? = null,
        val mobilePhoneCountryCode: String? = null,
        val mobilePhoneLocalNumber: String? = null,
        val whatsappCountryCode: String? = null,
        val whatsappLocalNumber: String? = null,
        val homePhoneNumber: String? = null,
        val email: String? = null,
        val homeAddress: Address? = null,
        val workAddress: Address? = null,
        val otherAddress: Address? = null,
        val companyName: String? = null,
        val companyPhoneNumber: String? = null,
        val incomeSourceCode: String? = null,
        val annualIncomeComment: String? = null,
        val industryCode: String? = null,
        val otherIndustry: String? = null,
        val jobCategoryCode: String? = null,
        val otherJobCategory: String? = null,
        val incomeCode: String? = null,
        val otherIncomeSource: String? = null,
        val otherIncomeCode: String? = null,
        val npwp: String? = null,
        val otherTaxCountryId: Long? = null,
        val otherTaxId: String? = null,
        val bank: Bank? = null,
        val insurancePurpose: String? = null,
        val insurancePurposeOther: String? = null,
        val correspondenceAddressIndicator: String? = null,
        val age: Int? = null,
        val listFamily: List<Family>? = null,
        val motherMaidenName: String? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            // Gender is a flag followed by the name only when the flag is 1; the reader tests the
            // flag with == 1, which matches because this writer only ever emits 0 or 1.
            parcel.writeInt(if (gender != null) 1 else 0)
            if (gender != null) parcel.writeString(gender.name)
            parcel.writeString(religion)
            parcel.writeString(maritalStatus)
            parcel.writeString(identityType)
            parcel.writeString(identityNumber)
            parcel.writeString(identityCountry)
            parcel.writeSerializable(birthdate)
            parcel.writeString(birthPlace)
            parcel.writeString(mobilePhoneCountryCode)
            parcel.writeString(mobilePhoneLocalNumber)
            parcel.writeString(whatsappCountryCode)
            parcel.writeString(whatsappLocalNumber)
            parcel.writeString(homePhoneNumber)
            parcel.writeString(email)
            // Address writes no flag of its own, so this flag is what lets the reader skip an
            // absent address; each of the three addresses gets its own flag.
            parcel.writeInt(if (homeAddress != null) 1 else 0)
            homeAddress?.writeToParcel(parcel, flags)
            parcel.writeInt(if (workAddress != null) 1 else 0)
            workAddress?.writeToParcel(parcel, flags)
            parcel.writeInt(if (otherAddress != null) 1 else 0)
            otherAddress?.writeToParcel(parcel, flags)
            parcel.writeString(companyName)
            parcel.writeString(companyPhoneNumber)
            parcel.writeString(incomeSourceCode)
            parcel.writeString(annualIncomeComment)
            parcel.writeString(industryCode)
            parcel.writeString(otherIndustry)
            parcel.writeString(jobCategoryCode)
            parcel.writeString(otherJobCategory)
            parcel.writeString(incomeCode)
            parcel.writeString(otherIncomeSource)
            parcel.writeString(otherIncomeCode)
            parcel.writeString(npwp)
            // Long and Int values follow the same flag-then-value pattern; for example, age 0
            // writes 1, 0 while a null age writes only 0.
            parcel.writeInt(if (otherTaxCountryId != null) 1 else 0)
            if (otherTaxCountryId != null) parcel.writeLong(otherTaxCountryId)
            parcel.writeString(otherTaxId)
            // Bank comes after a flag and then writes its own currency flag first, so a present
            // bank with no currency writes 1, 0 and then Bank's six strings.
            parcel.writeInt(if (bank != null) 1 else 0)
            bank?.writeToParcel(parcel, flags)
            parcel.writeString(insurancePurpose)
            parcel.writeString(insurancePurposeOther)
            parcel.writeString(correspondenceAddressIndicator)
            parcel.writeInt(if (age != null) 1 else 0)
            if (age != null) parcel.writeInt(age)
            // The family list writes a flag, then the size and the elements only when the list is
            // non-null; an empty list writes 1, 0 and comes back as an empty list.
            parcel.writeInt(if (listFamily != null) 1 else 0)
            if (listFamily != null) parcel.writeInt(listFamily.size)
            listFamily?.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(motherMaidenName)
        }
        override fun describeContents(): Int = 0
        // A companion object named CREATOR compiles to a static field of that name, which meets
        // Android's lookup without @JvmField; Esub's reader calls PolicyHolder.CREATOR directly.
        companion object CREATOR : Parcelable.Creator<PolicyHolder> {
            override fun createFromParcel(p: Parcel): PolicyHolder {
                val name = p.readString()
                // Name and gender are read into locals first, matching the first two writes. The
                // remaining values are read inside named arguments, which run top to bottom in the
                // same order as writeToParcel.
                val hasGender = p.readInt() == 1
                val gender = if (hasGender) Gender.valueOf(p.readString()!!) else null
                return PolicyHolder(
                    name = name,
                    gender = gender,
                    religion = p.readString(),
                    maritalStatus = p.readString(),
                    identityType = p.readString(),
                    identityNumber = p.readString(),
                    identityCountry = p.readString(),
                    birthdate = p.readSerializable() as? LocalDate,
                    birthPlace = p.readString(),
                    mobilePhoneCountryCode = p.readString(),
                    mobilePhoneLocalNumber = p.readString(),
                    whatsappCountryCode = p.readString(),
                    whatsappLocalNumber = p.readString(),
                    homePhoneNumber = p.readString(),
                    email = p.readString(),
                    homeAddress = if (p.readInt() == 1) Address.CREATOR.createFromParcel(p) else null,
                    workAddress = if (p.readInt() == 1) Address.CREATOR.createFromParcel(p) else null,
                    otherAddress = if (p.readInt() == 1) Address.CREATOR.createFromParcel(p) else null,
                    companyName = p.readString(),
                    companyPhoneNumber = p.readString(),
                    incomeSourceCode = p.readString(),
                    annualIncomeComment = p.readString(),
                    industryCode = p.readString(),
                    otherIndustry = p.readString(),
                    jobCategoryCode = p.readString(),
                    otherJobCategory = p.readString(),
                    incomeCode = p.readString(),
                    otherIncomeSource = p.readString(),
                    otherIncomeCode = p.readString(),
                    npwp = p.readString(),
                    otherTaxCountryId = if (p.readInt() == 1) p.readLong() else null,
                    otherTaxId = p.readString(),
                    bank = if (p.readInt() == 1) Bank.CREATOR.createFromParcel(p) else null,
                    insurancePurpose = p.readString(),
                    insurancePurposeOther = p.readString(),
                    correspondenceAddressIndicator = p.readString(),
                    age = if (p.readInt() == 1) p.readInt() else null,
                    listFamily = if (p.readInt() == 1) {
                        // Reads the size, then calls the generated Family creator once for each
                        // counted element; a size of 0 gives an empty list rather than null.
                        mutableListOf<Family>().apply {
                            repeat(p.readInt()) { add(parcelableCreator<Family>().createFromParcel(p)) }
                        }
                    } else null,
                    motherMaidenName = p.readString()
                )
            }
            /**
             * Used by Parcel for typed PolicyHolder arrays; all slots start as null.
             */
            override fun newArray(size: Int) = arrayOfNulls<PolicyHolder>(size)
        }
    }

    @Parcelize
    data class Payer(
        val name: String? = null,
        val gender: Gender? = null,
        val relationToPh: String? = null,
        val religion: String? = null,
        val maritalStatus: String? = null,
        val identityType: String? = null,
        val identityNumber: String? = null,
        val identityCountry: String? = null,
        val birthdate: LocalDate? = null,
        val birthPlace: String? = null,
        val mobilePhoneCountryCode: String? = null,
        val mobilePhoneLocalNumber: String? = null,
        val whatsappCountryCode: String? = null,
        val whatsappLocalNumber: String? = null,
        val homePhoneNumber: String? = null,
        val email: String? = null,
        val homeAddress: Address? = null,
        val workAddress: Address? = null,
        val companyName: String? = null,
        val companyPhoneNumber: String? = null,
        val incomeSourceCode: String? = null,
        val annualIncomeComment: String? = null,
        val industryCode: String? = null,
        val otherIndustry: String? = null,
        val jobCategoryCode: String? = null,
        val otherJobCategory: String? = null,
        val incomeCode: String? = null,
        val otherIncomeSource: String? = null,
        val otherIncomeCode: String? = null,
        val npwp: String? = null,
        val otherTaxCountryId: Long? = null,
        val otherTaxId: String? = null,
        val bank: Bank? = null,
        val age: Int? = null,
        val paymentPayNextCode: String? = null,
        val paymentAccountName: String? = null,
        val paymentBankCodeCode: String? = null,
        val paymentAccOrCreditCardNo: String? = null,
        val paymentCreditCardType: String? = null,
        val paymentExpiryDate: LocalDate? = null,
        val paymentBankNameOther: String? = null,
        val advancePremium: Boolean? = null,
        val paymentMoneyId: Int? = null,
        val motherMaidenName: String? = null
    ): Parcelable

    /**
     * Ten maps from Role to an optional Status, so a role can be present as a key without an
     * answer. writeToParcel and Creator handle the ten maps in one fixed order.
     */
    data class AgentReport(
        val knownCustomer: HashMap<Role, Status?>? = null,

        val familyRelation: HashMap<Role, Status?>? = null,

        val mindBodyHealthy: HashMap<Role, Status?>? = null,

        val directMeeting: HashMap<Role, Status?>? = null,

        val incorrectAnswerExplanation: HashMap<Role, Status?>? = null,

        val resignationCancellationExplanation: HashMap<Role, Status?>? = null,

        val examinedCorrectnessData: HashMap<Role, Status?>? = null,

        val unstatedAdditionalExplanation: HashMap<Role, Status?>? = null,

        val identityValidation: HashMap<Role, Status?>? = null,

        val indonesianDomicile: HashMap<Role, Status?>? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AgentReport> = Creator()
        }

        class Creator : Parcelable.Creator<AgentReport> {
            override fun createFromParcel(parcel: Parcel): AgentReport {
                // Local reader for one map. It captures parcel, so each call consumes the next map
                // in the stream, and the ten calls below must stay in the same order as
                // writeToParcel.
                fun hashmap(): HashMap<Role, Status?>? {
                    if (parcel.readInt() == 0) return null

                    val size = parcel.readInt()
                    // HashMap(size) only sets the starting capacity. The loop then reads exactly
                    // size entries, each made of a role name, a flag and, when the flag is set, a
                    // Status.
                    val roleStatus: HashMap<Role, Status?> = HashMap(size)
                    for (i in 0 until size) {
                        // valueOf throws IllegalArgumentException when the stored name matches no
                        // Role constant, and that makes the whole AgentReport read fail.
                        val role: Role = Role.valueOf(parcel.readString().orEmpty())
                        roleStatus[role] =
                            if (parcel.readInt() == 0) null else Status.CREATOR.createFromParcel(parcel)
                    }

                    return roleStatus
                }
                // Named arguments run in the order they are written, so knownCustomer receives the
                // first map in the stream and indonesianDomicile the last.
                return AgentReport(
                    knownCustomer = hashmap(),
                    familyRelation = hashmap(),
                    mindBodyHealthy = hashmap(),
                    directMeeting = hashmap(),
                    incorrectAnswerExplanation = hashmap(),
                    resignationCancellationExplanation = hashmap(),
                    examinedCorrectnessData = hashmap(),
                    unstatedAdditionalExplanation = hashmap(),
                    identityValidation = hashmap(),
                    indonesianDomicile = hashmap()
                )
            }

            override fun newArray(size: Int): Array<AgentReport?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Null map is written as 0; otherwise 1, the size, then each role name with its optional status.
            fun writeHashmap(roleStatus: HashMap<Role, Status?>?) {
                if (roleStatus == null) dest.writeInt(0)
                else {
                    dest.writeInt(1)
                    dest.writeInt(roleStatus.size)
                    // HashMap iteration order is not fixed, so entries may come out in any order;
                    // the reader stores each entry by key, so the order does not matter. For
                    // example, a map holding one role with a null status writes 1, 1, the role
                    // name and then 0.
                    roleStatus.forEach { (key, status) ->
                        dest.writeString(key.name)
                        if (status == null) dest.writeInt(0)
                        else {
                            dest.writeInt(1)
                            status.writeToParcel(dest, flags)
                        }
                    }
                }
            }
            // This call sequence defines the format and must match the sequence of hashmap() calls
            // in Creator.createFromParcel.
            writeHashmap(knownCustomer)
            writeHashmap(familyRelation)
            writeHashmap(mindBodyHealthy)
            writeHashmap(directMeeting)
            writeHashmap(incorrectAnswerExplanation)
            writeHashmap(resignationCancellationExplanation)
            writeHashmap(examinedCorrectnessData)
            writeHashmap(unstatedAdditionalExplanation)
            writeHashmap(identityValidation)
            writeHashmap(indonesianDomicile)
        }

    }

    /**
     * Parcel code is generated. Most answers are maps keyed by Role, with a Status,
     * List<Activity>, HeightWeight, Pregnancy or Doctor as the value. The female-question and
     * medical-condition answers and the last four properties are single Status values not split by
     * role, and unlike AgentReport the map values here are non-null.
     */
    @Parcelize
    data class Medical(
            val health:HashMap<Role,Status>? = null,            //Kesehatan
            val disability:HashMap<Role, Status>? = null,       //kelainan fisik / cacat tubuh
            val accident:HashMap<Role, Status>? = null,         //kecelakaan
            val highRiskActivity:HashMap<Role, List<Activity>>? = null, //aktifitas beresiko tinggi
            val hospitalBloodTransfusion:HashMap<Role, Status>? =null,  //dirawat dirumahsakit dengan transfusi darah
            val hospitalLaboratoriumTest:HashMap<Role, Status>? = null, //menjalankan tes laboratorium
            val hospitalSurgeon:HashMap<Role, Status>? = null,          //melakukan operasi
            val aidsConsultation:HashMap<Role, Status>? = null, //konsultasi HIV/AIDS
            val aidsSufferer:HashMap<Role, Status>? = null,     //penderita HIV/AIDS
            val heightWeight:HashMap<Role, HeightWeight>? = null,
            val weightChange:HashMap<Role, Status>? = null,
            //kebiasaan
            val habitSmoke:HashMap<Role, Status>? =null,
            val habitDrink:HashMap<Role, Status>? =null,
            val habitSedative:HashMap<Role, Status>? = null,

            val diseaseEnte:HashMap<Role, Status>? = null,              //Enteric atau Liver pankreas ( illness yg menyangkut Liver pankreas )
            val diseaseNerve:HashMap<Role, Status>? = null,             //Susunan saraf otak & encephalitis
            val diseaseRespiratory:HashMap<Role, Status>? = null,       //penyakit saluran pernapasan
            val diseaseHeart:HashMap<Role, Status>? = null,             //hipertensi, angina,jantung koroner, kelainan lanjutan, serta penyakit - penyakit yang berkaitan dengan pembuluh darah lainnya
            val diseaseIndigestion:HashMap<Role, Status>? = null,       //penyakit saluran pencernaan
            val diseaseHormonal:HashMap<Role, Status>? = null,          //gangguan hormonal dan metabolisme
            val diseaseUrinary:HashMap<Role, Status>? = null,           //penyakit ginjal
            val diseaseCancer:HashMap<Role, Status>? = null,            //kanker, tumor-tumor padat lainnya
            val diseaseJointDisorder:HashMap<Role, Status>? = null,     //penyakit otot, sendi dan tulang lainnya
            val diseaseOther:HashMap<Role, Status>? = null,             //penyakit organ-organ, jaringan tubuh dan system tubuh lainnya, yang dapat disebabkan oleh virus, bakteri atau kuman atau binatang lainnya
            val geneticalDisease:HashMap<Role, Status>? = null,         //penyakit keturunan dan bawaan sejak lahir

            val pregnancy:HashMap<Role, Pregnancy>? = null,     //apakah anda sedang hamil atau berniat untuk hamil di masa mendatang?
            val femaleHormonalDisease:HashMap<Role, Status>? = null,    //Apakah anda mengalami gangguan yang berhubungan dengan kesuburan?

            val doctor:HashMap<Role, Doctor>? = null,

            //PERTANYAAN WANITA/Female//
            val femaleDiagnoseDiseaseFibrocystic: Status? = null,       //fibrokistik
            val femaleDiagnoseDiseaseMioma: Status? = null,             //mioma
            val femaleDiagnoseDiseaseBiopsy: Status? = null,            //punya benjolan
            val femaleDiagnoseDiseaseLupus: Status? = null,             //Lupus
            val femaleDiagnoseDiseaseFacialInjury: Status? = null,      //Luka dibagian wajah
            val femaleDiagnoseDiseasePregnancyComplication: Status? = null, //Penyakit permasalahan lain menyangkut kehamilan?
            val femaleDiagnoseDiseaseCongenitalChild: Status? = null,       //Kelainan bawaan pada anak
            val femaleDiagnoseDiseasePregnant: Status? = null,              //anda sedang hamil


            //MEDICAL CONDITION
            val medicalConditionCancer:Status? = null,                  //Kanker
            val medicalConditionContinuousPain:Status? = null,          //Sakit berkepanjangan
            val medicalConditionFatigue:Status? = null,                 //Kelelahan
            val medicalConditionAbnormalBleeding:Status? = null,        //Pendarahan yang tidak normal
            val medicalConditionContinuousCough:Status? = null,         //Batuk berkepanjangan
            val medicalConditionRespiratoryFailure:Status? = null,      //Gagal nafas
            val medicalConditionAbnormalWalking:Status? = null,         //Berjalan yang abnormal
            val medicalConditionAmnesia:Status? = null,                 //Amnesia
            val cancerBrainDisease:Status? = null,      //kanker, tumor, konsleing, epilepsi, parkinson atau penyakit-penyakit saraf yang berkaitan dengan otak
            //end medical condition


            val heavySmoker:Status? = null, //perokok berat?

            val waitingPeriod:Status? = null,               //Masa tunggu
            val congenitalDefectsDiseases:Status? = null,   //cacat bawaan
            val prematureBirth:Status? = null               //kelahiran prematur


    ) : Parcelable {
        // Element of the per-role lists in highRiskActivity: an activity string with an optional
        // note.
        @Parcelize
        data class Activity(
            val activity: String? = null,
            val note: String? = null
        ) : Parcelable

        // Per-role height and weight as two nullable Ints, parcelled by generated code.
        @Parcelize
        data class HeightWeight(
            val height : Int? = null,
            val weight : Int? = null
        ): Parcelable{ }

        // Per-role doctor record: a nullable Boolean status alongside four optional strings.
        @Parcelize
        data class Doctor(
            val status: Boolean? = null,
            val name: String? = null,
            val phoneNumber: String? = null,
            val address: String? = null,
            val reason: String? = null
        ): Parcelable{ }

        // Per-role pregnancy answer: a nullable Boolean status, a note and a nullable Int month.
        @Parcelize
        data class Pregnancy(
            val status: Boolean? = null,
            val note: String? = null,
            val month: Int? = null
        ): Parcelable
    }
}
