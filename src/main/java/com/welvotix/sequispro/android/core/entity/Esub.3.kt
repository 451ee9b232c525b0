package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap
import kotlinx.parcelize.Parcelize

@Parcelize
class Esub(
    val id: Int,
    val product: EsubProduct,
    val category: ContentCategory,
    val name: String,
    val startDate: Date,
    val endDate: Date,
    val isInitialized: Boolean = false,
    val isSubmitted: Boolean = false,
    val isValidateAgentResponse: Boolean = true,
    val isValidated: Boolean = false,
    val createdBy: User,
    val policyStatus: String? = null,
    val proposalName: String,
    val proposerBirthDate: Date,
    val insuredBirthDate: Date,
    val proposerIdentityNumber: String,
    val insuredIdentityNumber: String,
    val modifiedAt: Date
) : Parcelable {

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
                // Reads one map in the layout writeHashmap produces. A leading 0 means the map was
                // null, and no size or entries follow it.
                fun hashmap(): HashMap<Role, Status?>? {
                    if (parcel.readInt() == 0) return null

                    val size = parcel.readInt()
                    val roleStatus: HashMap<Role, Status?> = HashMap(size)
                    for (i in 0 until size) {
                        // Roles are stored by name, so this lookup has to match the key.name
                        // written for each entry.
                        val role: Role = Role.valueOf(parcel.readString().orEmpty())
                        // An entry can hold a null status. The 0/1 flag before each status tells
                        // whether status bytes follow it.
                        roleStatus[role] =
                            if (parcel.readInt() == 0) null else Status.CREATOR.createFromParcel(parcel)
                    }

                    return roleStatus
                }
                // Kotlin evaluates these arguments top to bottom, so each hashmap() call reads the
                // next map in the parcel. This order must match the writeHashmap calls in
                // writeToParcel.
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
                    // HashMap iteration order is not fixed. The reader puts entries back by key,
                    // so the order they are written in does not matter.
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
            // Changing this order, or adding a map anywhere except the end, also means changing
            // createFromParcel in the same way.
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

    data class IndonesianDomicile(
        val politicsCountry: Boolean,
        val isDifferentPoliticsCountry: Pair<Boolean, String?>?,
        val directBeneficialOwner: Boolean,
        val isDifferentDirectBeneficialOwner: BnfOwnerData?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IndonesianDomicile> {
                // Both Booleans are written as 1 or 0 and read back as true only when the value is
                // 1.
                override fun createFromParcel(parcel: Parcel): IndonesianDomicile = IndonesianDomicile(
                    politicsCountry = parcel.readInt() == 1,
                    isDifferentPoliticsCountry = parcel.readString()?.let { (it == "true") to parcel.readString() },
                    directBeneficialOwner = parcel.readInt() == 1,
                    isDifferentDirectBeneficialOwner = if (parcel.readInt() == 1) BnfOwnerData.CREATOR.createFromParcel(parcel) else null
                )

                override fun newArray(size: Int): Array<IndonesianDomicile?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (politicsCountry) 1 else 0)
            dest.writeString(isDifferentPoliticsCountry?.first?.toString())
            dest.writeString(isDifferentPoliticsCountry?.second)
            dest.writeInt(if (directBeneficialOwner) 1 else 0)
            // The nested owner data is written only after a 1 flag, and the reader checks for that
            // flag before it reads the data.
            if (isDifferentDirectBeneficialOwner == null) dest.writeInt(0) else {
                dest.writeInt(1)
                isDifferentDirectBeneficialOwner.writeToParcel(dest, flags)
            }
        }

    }

}
