/*
 * Esub carries a whole application record, with its people, plan, rider, asset and error data,
 * across Android Parcels. writeToParcel lays the fields out in one fixed order. Each nullable
 * nested object or list is preceded by a 1/0 presence int, and lists also carry their size.
 * Creator.createFromParcel consumes the same sequence in the same order and rebuilds the record
 * through the positional constructor. The companion CREATOR is the entry point the Parcel
 * framework uses, so the writer, the reader and the constructor's parameter order must always be
 * changed together.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError

import java.util.ArrayList

/**
 * Every property is nullable and defaults to null, so an empty Esub() is valid. Being a data
 * class, equality and copy cover all 26 constructor properties.
 */
data class Esub(
    val status: String? = null,
    val completedStep: String? = null,
    val id: String? = null,
    val applyNumber: String? = null,
    val siApplicationNumber: String? = null,
    val assignTo: String? = null,
    val currency: Currency? = null,
    val welvoTixPlan: ProductType? = null,
    val childPlan: SIPlanResponse? = null,
    val policyHolder: PolicyHolder? = null,
    val insured: Insured? = null,
    val payer: Payer? = null,
    val beneficiaryList: ArrayList<Beneficiary>? = null,
    val sourceOfAsset: Boolean? = null,
    val investment: ArrayList<GetSIInvestmentResponse>? = null,
    val sIDetail: SIDetailResponse? = null,
    val sIRiderList: ArrayList<GetSIRiderResponse>? = null,
    val insuranceInfo: InsuranceInfo? = null,
    val medical: Medical? = null,
    val agentReport: AgentReport? = null,
    val assetList: ArrayList<Asset>? = null,
    val errors: ArrayList<EsubError>? = null,
    val etimeAppNumber: String? = null,
    val etimeApplicationNumberList: ArrayList<AdditionalApplyNumber>? = null,
    val assetMediaList: ArrayList<GetEsubAssetMediaResponse>? = null,
    val tempDistrict: String? = null,
) : Parcelable {

    /**
     * Plain strings go straight to writeString, which handles null itself. Every other property
     * gets an int flag first, and its payload follows only when the flag is 1. A two-item
     * beneficiaryList writes 1, 2, then the two beneficiaries, while a null one writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(completedStep)
        parcel.writeString(id)
        parcel.writeString(applyNumber)
        parcel.writeString(siApplicationNumber)
        parcel.writeString(assignTo)
        // Only the enum constant's name is stored. On read, Currency.valueOf must find a constant
        // with that exact name or it throws.
        parcel.writeInt(if (currency != null) 1 else 0)
        currency?.name?.let(parcel::writeString)
        parcel.writeInt(if (welvoTixPlan != null) 1 else 0)
        welvoTixPlan?.writeToParcel(parcel, flags)
        parcel.writeInt(if (childPlan != null) 1 else 0)
        childPlan?.writeToParcel(parcel, flags)
        parcel.writeInt(if (policyHolder != null) 1 else 0)
        policyHolder?.writeToParcel(parcel, flags)
        parcel.writeInt(if (insured != null) 1 else 0)
        insured?.writeToParcel(parcel, flags)
        parcel.writeInt(if (payer != null) 1 else 0)
        payer?.writeToParcel(parcel, flags)
        parcel.writeInt(if (beneficiaryList != null) 1 else 0)
        // The element count is written before the elements because the reader sizes the list from
        // it before reading any beneficiary.
        beneficiaryList?.also {
            parcel.writeInt(it.size)
            it.forEach { beneficiary -> beneficiary.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (sourceOfAsset != null) 1 else 0)
        // A Boolean takes two ints: the presence flag, then 1 for true or 0 for false. So false
        // writes 1, 0, and null writes just 0.
        sourceOfAsset?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (investment != null) 1 else 0)
        investment?.also {
            parcel.writeInt(it.size)
            it.forEach { investment -> investment.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (sIDetail != null) 1 else 0)
        sIDetail?.writeToParcel(parcel, flags)
        parcel.writeInt(if (sIRiderList != null) 1 else 0)
        sIRiderList?.also {
            parcel.writeInt(it.size)
            it.forEach { sIRider -> sIRider.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (insuranceInfo != null) 1 else 0)
        insuranceInfo?.writeToParcel(parcel, flags)
        parcel.writeInt(if (medical != null) 1 else 0)
        medical?.writeToParcel(parcel, flags)
        parcel.writeInt(if (agentReport != null) 1 else 0)
        agentReport?.writeToParcel(parcel, flags)
        parcel.writeInt(if (assetList != null) 1 else 0)
        assetList?.also {
            parcel.writeInt(it.size)
            it.forEach { asset -> asset.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (errors != null) 1 else 0)
        errors?.also {
            parcel.writeInt(it.size)
            it.forEach { error -> error.writeToParcel(parcel, flags) }
        }
        // This plain string sits between the errors list and etimeApplicationNumberList. The
        // reader expects it at the same position.
        parcel.writeString(etimeAppNumber)
        parcel.writeInt(if (etimeApplicationNumberList != null) 1 else 0)
        etimeApplicationNumberList?.also {
            parcel.writeInt(it.size)
            it.forEach { number -> number.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (assetMediaList != null) 1 else 0)
        assetMediaList?.also {
            parcel.writeInt(it.size)
            it.forEach { media -> media.writeToParcel(parcel, flags) }
        }
        // tempDistrict is the last value written and must stay the last value read.
        parcel.writeString(tempDistrict)
    }

    /**
     * Returning 0 declares that the parceled contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Reads the parcel strictly in the order writeToParcel wrote it. Every readInt before a nested
     * read is the presence flag, so one skipped or extra read shifts all later fields.
     */
    class Creator : Parcelable.Creator<Esub> {
        override fun createFromParcel(parcel: Parcel): Esub {
            val status = parcel.readString()
            val completedStep = parcel.readString()
            val id = parcel.readString()
            val applyNumber = parcel.readString()
            val siApplicationNumber = parcel.readString()
            val assignTo = parcel.readString()
            // When the flag is nonzero, the enum name string written by writeToParcel comes next.
            val currency = if (parcel.readInt() != 0) {
                Currency.valueOf(parcel.readString()!!)
            } else null
            val welvoTixPlan = if (parcel.readInt() != 0) {
                ProductType.CREATOR.createFromParcel(parcel)
            } else null
            val childPlan = if (parcel.readInt() != 0) {
                SIPlanResponse.CREATOR.createFromParcel(parcel)
            } else null
            val policyHolder = if (parcel.readInt() != 0) {
                PolicyHolder.CREATOR.createFromParcel(parcel)
            } else null
            val insured = if (parcel.readInt() != 0) {
                Insured.CREATOR.createFromParcel(parcel)
            } else null
            val payer = if (parcel.readInt() != 0) {
                Payer.CREATOR.createFromParcel(parcel)
            } else null
            val beneficiaryList = if (parcel.readInt() != 0) {
                // The first readInt is the element count. List(n) runs the lambda n times in
                // order, and each call consumes the next beneficiary from the parcel. The result
                // is wrapped in ArrayList to match the property type, and a count of 0 gives an
                // empty list, not null.
                ArrayList(List(parcel.readInt()) { Beneficiary.CREATOR.createFromParcel(parcel) })
            } else null
            val sourceOfAsset = if (parcel.readInt() != 0) {
                // The second int decodes the stored value, where any nonzero value means true.
                parcel.readInt() != 0
            } else null
            val investment = if (parcel.readInt() != 0) {
                ArrayList(List(parcel.readInt()) { GetSIInvestmentResponse.CREATOR.createFromParcel(parcel) })
            } else null
            val sIDetail = if (parcel.readInt() != 0) {
                SIDetailResponse.CREATOR.createFromParcel(parcel)
            } else null
            val sIRiderList = if (parcel.readInt() != 0) {
                ArrayList(List(parcel.readInt()) { GetSIRiderResponse.CREATOR.createFromParcel(parcel) })
            } else null
            val insuranceInfo = if (parcel.readInt() != 0) {
                InsuranceInfo.CREATOR.createFromParcel(parcel)
            } else null
            val medical = if (parcel.readInt() != 0) {
                Medical.CREATOR.createFromParcel(parcel)
            } else null
            val agentReport = if (parcel.readInt() != 0) {
                AgentReport.CREATOR.createFromParcel(parcel)
            } else null
            val assetList = if (parcel.readInt() != 0) {
                ArrayList(List(parcel.readInt()) { Asset.CREATOR.createFromParcel(parcel) })
            } else null
            val errors = if (parcel.readInt() != 0) {
                ArrayList(List(parcel.readInt()) { EsubError.CREATOR.createFromParcel(parcel) })
            } else null
            // Read unconditionally because it was written with writeString and carries no presence
            // flag.
            val etimeAppNumber = parcel.readString()
            val etimeApplicationNumberList = if (parcel.readInt() != 0) {
                ArrayList(List(parcel.readInt()) { AdditionalApplyNumber.CREATOR.createFromParcel(parcel) })
            } else null
            val assetMediaList = if (parcel.readInt() != 0) {
                ArrayList(List(parcel.readInt()) { GetEsubAssetMediaResponse.CREATOR.createFromParcel(parcel) })
            } else null
            val tempDistrict = parcel.readString()

            // Arguments are positional and must follow the constructor's parameter order. Many
            // neighbours are String?, so a swap would compile and silently put values in the wrong
            // properties.
            return Esub(
                status, completedStep, id, applyNumber, siApplicationNumber,
                assignTo, currency, welvoTixPlan, childPlan, policyHolder,
                insured, payer, beneficiaryList, sourceOfAsset,
                investment, sIDetail, sIRiderList, insuranceInfo,
                medical, agentReport, assetList, errors,
                etimeAppNumber, etimeApplicationNumberList,
                assetMediaList, tempDistrict,
            )
        }

        /**
         * Gives the framework a typed array of nulls of the requested length for it to fill.
         */
        override fun newArray(size: Int): Array<Esub?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Esub> = Creator()
    }
}
