package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError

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
     * This lists every constructor property in declaration order, so a new property has to be
     * added here by hand as well.
     */
    override fun toString() = "Esub(applyNumber=$applyNumber, policyCode=$policyCode, submissionStatus=$submissionStatus, productName=$productName, siNumber=$siNumber, planCode=$planCode, currency=$currency, productType=$productType, siPlanResponse=$siPlanResponse, policyHolder=$policyHolder, insured=$insured, payer=$payer, listBeneficiary=$listBeneficiary, directInvestment=$directInvestment, listGetSIInvestmentResponse=$listGetSIInvestmentResponse, siDetailResponse=$siDetailResponse, listGetSIRiderResponse=$listGetSIRiderResponse, insuranceInfo=$insuranceInfo, medical=$medical, agentReport=$agentReport, listAsset=$listAsset, listEsubError=$listEsubError, spajFormType=$spajFormType, listAdditionalApplyNumber=$listAdditionalApplyNumber, listAssetMedia=$listAssetMedia, iqubeError=$iqubeError)"

    // Each nullable value is preceded by a 0/1 presence flag; lists also carry their size.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The plain strings here, spajFormType and iqubeError get no presence flag, because
        // Parcel.writeString records null itself and readString returns it as null.
        dest.writeString(this.applyNumber)
        dest.writeString(this.policyCode)
        dest.writeString(this.submissionStatus)
        dest.writeString(this.productName)
        dest.writeString(this.siNumber)
        dest.writeString(this.planCode)
        // Parcel has no field names, so every write here must match the read in createFromParcel
        // in the same position and order. Inserting, removing or reordering one field shifts every
        // value after it.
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
        // An empty list is written as 1 then 0, so it reads back as an empty list, not null. Two
        // beneficiaries are written as 1, then 2, then each beneficiary's own fields in list
        // order.
        if (this.listBeneficiary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.listBeneficiary.count())
            for (item in this.listBeneficiary) {
                item.writeToParcel(dest, flags)
            }
        }
        // The flag and value together keep null, false and true distinct: null is written as 0,
        // false as 1 then 0, and true as 1 then 1.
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
        // spajFormType sits between listEsubError and listAdditionalApplyNumber, and the reader
        // keeps it in that same position.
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
        // iqubeError is the last value written, and the reader reads it last.
        dest.writeString(this.iqubeError)
    }

    /**
     * This class writes no file descriptors of its own, so it reports no special contents.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Esub> = Creator()
    }

    class Creator : Parcelable.Creator<Esub> {

        override fun createFromParcel(source: Parcel): Esub {
            val applyNumber = source.readString()
            val policyCode = source.readString()
            val submissionStatus = source.readString()
            val productName = source.readString()
            val siNumber = source.readString()
            val planCode = source.readString()
            // The writer only sets flag 1 after writing the enum's name, so the `!!` holds for
            // parcels from writeToParcel. valueOf throws IllegalArgumentException if the name
            // matches no Currency constant, so renaming a constant breaks reading a parcel written
            // under the old name.
            val currency = if (source.readInt() != 0) Currency.valueOf(source.readString()!!) else null
            val productType = if (source.readInt() != 0) ProductType.CREATOR.createFromParcel(source) else null
            val siPlanResponse = if (source.readInt() != 0) SIPlanResponse.CREATOR.createFromParcel(source) else null
            val policyHolder = if (source.readInt() != 0) PolicyHolder.CREATOR.createFromParcel(source) else null
            val insured = if (source.readInt() != 0) Insured.CREATOR.createFromParcel(source) else null
            val payer = if (source.readInt() != 0) Payer.CREATOR.createFromParcel(source) else null
            val listBeneficiary = if (source.readInt() != 0) {
                // List(n) calls the lambda exactly n times in index order, so the items are read
                // back in the order they were written.
                List(source.readInt()) { Beneficiary.CREATOR.createFromParcel(source) }
            } else null
            // Any non-zero int is read as present and as true, so only 0 means absent or false.
            val directInvestment = if (source.readInt() != 0) source.readInt() != 0 else null
            val listGetSIInvestmentResponse = if (source.readInt() != 0) {
                List(source.readInt()) { GetSIInvestmentResponse.CREATOR.createFromParcel(source) }
            } else null
            val siDetailResponse = if (source.readInt() != 0) SIDetailResponse.CREATOR.createFromParcel(source) else null
            val listGetSIRiderResponse = if (source.readInt() != 0) {
                List(source.readInt()) { GetSIRiderResponse.CREATOR.createFromParcel(source) }
            } else null
            val insuranceInfo = if (source.readInt() != 0) InsuranceInfo.CREATOR.createFromParcel(source) else null
            val medical = if (source.readInt() != 0) Medical.CREATOR.createFromParcel(source) else null
            val agentReport = if (source.readInt() != 0) AgentReport.CREATOR.createFromParcel(source) else null
            val listAsset = if (source.readInt() != 0) {
                List(source.readInt()) { Asset.CREATOR.createFromParcel(source) }
            } else null
            val listEsubError = if (source.readInt() != 0) {
                List(source.readInt()) { EsubError.CREATOR.createFromParcel(source) }
            } else null
            val spajFormType = source.readString()
            val listAdditionalApplyNumber = if (source.readInt() != 0) {
                List(source.readInt()) { AdditionalApplyNumber.CREATOR.createFromParcel(source) }
            } else null
            val listAssetMedia = if (source.readInt() != 0) {
                List(source.readInt()) { GetEsubAssetMediaResponse.CREATOR.createFromParcel(source) }
            } else null
            val iqubeError = source.readString()
            // These arguments are positional, so they must follow the constructor's declaration
            // order. Two adjacent String or List arguments swapped would still compile.
            return Esub(
                    applyNumber, policyCode, submissionStatus, productName, siNumber, planCode, currency,
                    productType, siPlanResponse, policyHolder, insured, payer, listBeneficiary, directInvestment,
                    listGetSIInvestmentResponse, siDetailResponse, listGetSIRiderResponse, insuranceInfo, medical,
                    agentReport, listAsset, listEsubError, spajFormType, listAdditionalApplyNumber, listAssetMedia,
                    iqubeError
            )
        }

        /**
         * Parcelable.Creator requires a typed array whose slots start as null and are filled by
         * the caller.
         */
        override fun newArray(size: Int) = arrayOfNulls<Esub>(size)
    }
}
