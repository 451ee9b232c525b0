package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError

// This file is one part of the Esub class, split across several parts. It holds the
// Esub fields, their equality and hash code, and the nested AdditionalApplyNumber and
// Address value types. The members below are declared in other parts and used here:
// class AgentReport : Parcelable
// class Asset : Parcelable
// class Beneficiary : Parcelable
// class InsuranceInfo : Parcelable
// class Insured : Parcelable
// class Medical : Parcelable
// class Payer : Parcelable
// class PolicyHolder : Parcelable
// class Creator : Parcelable.Creator<Esub>
data class Esub(
  val applyNumber: String?,
  val policyCode: String?,
  val submissionStatus: String?,
  val productName: String?,

  val siNumber: String?,
  val planCode: String?,
  val currency: Currency?,
  val productType: ProductType?,
  val siPlanResponse: SIPlanResponse?,

  val policyHolder: PolicyHolder?,
  val insured: Insured?,
  val payer: Payer?,
  val listBeneficiary: List<Beneficiary>?,
  val directInvestment: Boolean?,

  val listGetSIInvestmentResponse: List<GetSIInvestmentResponse>?,
  val siDetailResponse: SIDetailResponse?,
  val listGetSIRiderResponse: List<GetSIRiderResponse>?,
  val insuranceInfo: InsuranceInfo?,
  val medical: Medical?,
  val agentReport: AgentReport?,
  val listAsset: List<Asset>?,
  val listEsubError: List<EsubError>?,
  val spajFormType: String?,
  val listAdditionalApplyNumber: List<AdditionalApplyNumber>?,
  val listAssetMedia: List<GetEsubAssetMediaResponse>?,
  val iqubeError: String?
) : Parcelable {

  /**
   * All parts are optional. writeString and readString carry null through a parcel, so a missing
   * part stays null after unparcelling.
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
      @JvmField
      val CREATOR: Parcelable.Creator<Address> = Creator()
    }

    class Creator : Parcelable.Creator<Address> {
      override fun createFromParcel(parcel: Parcel): Address = Address(
          address = parcel.readString(),
          rtRw = parcel.readString(),
          city = parcel.readString(),
          postalCode = parcel.readString(),
          country = parcel.readString(),
          province = parcel.readString(),
          kecamatan = parcel.readString(),
          kelurahan = parcel.readString())
      override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }

    /**
     * Zero declares no file descriptors in the parcel, since only strings are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in Creator.createFromParcel exactly. Parcel values
     * carry no names, so swapping two lines here would silently swap fields such as city and
     * postalCode.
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

  companion object {
    /**
     * Same static CREATOR requirement for Esub itself.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Esub> = Creator()
  }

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
       * Arguments are read by position, so the three reads must follow the constructor order
       * spajTitle, riderCode, applyNumber, which is also the write order below.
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
     * Written in constructor order. Any field added here must also be read at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(spajTitle)
      dest.writeString(riderCode)
      dest.writeString(applyNumber)
    }
  }
}
