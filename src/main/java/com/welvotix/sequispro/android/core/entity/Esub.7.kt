/*
 * Flattens a record of questionnaire answers into an Android Parcel, field by field in declaration
 * order. Esub encloses the Medical data class, which holds 28 maps keyed by Role and 21 single
 * nullable Status values. Medical.writeToParcel goes through the maps first. For each entry it
 * writes the key, then writes the value through that value's own writeToParcel. It writes the
 * single values afterwards. Every null map, null map value or null single value becomes an int 0,
 * so whatever reads the parcel back must consume the same fields in the same order and test each
 * presence int before reading the data that follows it.
 */
package com.welvotix.sequispro.android.core.entity

import helper.ToStringHelper

import android.os.Parcel
import android.os.Parcelable

import com.welvotix.sequispro.android.aep.AepUtil
import java.util.HashMap

/**
 * Outer Parcelable that scopes Medical, so other code names the record Esub.Medical; like Medical
 * it returns 0 from describeContents.
 */
class Esub : Parcelable {
    /**
     * Every answer is a read-only property, but each HashMap stays mutable, so entries added or
     * removed after construction change what writeToParcel emits. Being a data class, equals,
     * hashCode and copy cover all 49 constructor properties; HashMap equality compares contents,
     * and copy is shallow, so a copied Medical shares the same map instances as the original.
     */
    data class Medical(
        val health: HashMap<Role, Status?>?,
        val disability: HashMap<Role, Status?>?,
        val accident: HashMap<Role, Status?>?,
        val highRiskActivity: HashMap<Role, List<Activity>?>?,
        val hospitalBloodTransfusion: HashMap<Role, Status?>?,
        val hospitalLaboratoriumTest: HashMap<Role, Status?>?,
        val hospitalSurgeon: HashMap<Role, Status?>?,
        val aidsConsultation: HashMap<Role, Status?>?,
        val aidsSufferer: HashMap<Role, Status?>?,
        val heightWeight: HashMap<Role, HeightWeight?>?,
        val weightChange: HashMap<Role, Status?>?,
        val habitSmoke: HashMap<Role, Status?>?,
        val habitDrink: HashMap<Role, Status?>?,
        val habitSedative: HashMap<Role, Status?>?,
        val diseaseEnte: HashMap<Role, Status?>?,
        val diseaseNerve: HashMap<Role, Status?>?,
        val diseaseRespiratory: HashMap<Role, Status?>?,
        val diseaseHeart: HashMap<Role, Status?>?,
        val diseaseIndigestion: HashMap<Role, Status?>?,
        val diseaseHormonal: HashMap<Role, Status?>?,
        val diseaseUrinary: HashMap<Role, Status?>?,
        val diseaseCancer: HashMap<Role, Status?>?,
        val diseaseJointDisorder: HashMap<Role, Status?>?,
        val diseaseOther: HashMap<Role, Status?>?,
        val geneticalDisease: HashMap<Role, Status?>?,
        val pregnancy: HashMap<Role, Pregnancy?>?,
        val femaleHormonalDisease: HashMap<Role, Status?>?,
        val doctor: HashMap<Role, Doctor?>?,
        val femaleDiagnoseDiseaseFibrocystic: Status?,
        val femaleDiagnoseDiseaseMioma: Status?,
        val femaleDiagnoseDiseaseBiopsy: Status?,
        val femaleDiagnoseDiseaseLupus: Status?,
        val femaleDiagnoseDiseaseFacialInjury: Status?,
        val femaleDiagnoseDiseasePregnancyComplication: Status?,
        val femaleDiagnoseDiseaseCongenitalChild: Status?,
        val femaleDiagnoseDiseasePregnant: Status?,
        val medicalConditionCancer: Status?,
        val medicalConditionContinuousPain: Status?,
        val medicalConditionFatigue: Status?,
        val medicalConditionAbnormalBleeding: Status?,
        val medicalConditionContinuousCough: Status?,
        val medicalConditionRespiratoryFailure: Status?,
        val medicalConditionAbnormalWalking: Status?,
        val medicalConditionAmnesia: Status?,
        val cancerBrainDisease: Status?,
        val heavySmoker: Status?,
        val waitingPeriod: Status?,
        val congenitalDefectsDiseases: Status?,
        val prematureBirth: Status?
    ) : Parcelable {
        // Returns 0, so this type reports no special content such as file descriptors under the
        // Parcelable contract.
        override fun describeContents(): Int = 0

        // Writes all 49 properties into dest in declaration order. Nothing is keyed by name, so
        // moving, adding or removing a property shifts every later field for the reader. As a
        // worked case, a Medical whose 49 properties are all null produces exactly 49 writeInt(0)
        // calls, 196 bytes at four bytes per int, and nothing else. The flags argument is
        // forwarded unchanged to every nested writeToParcel, so nested values see the same write
        // mode.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Maps and nullable values are preceded by a presence flag (0 = null).
            if (health == null) {
                // A null map is recorded as one int 0 and none of its entries follow. An empty but
                // non-null map takes the else branch instead; it reaches the helper, and the loop
                // below runs zero times.
                dest.writeInt(0)
            } else {
                // The non-null branch writes no int itself. It hands the presence value 1, the
                // parcel and the map to ToStringHelper.writeMapStart, then loops over the entry
                // iterator that helper returns, so whatever is written ahead of the entries is
                // decided by the helper.
                val iterator = ToStringHelper.writeMapStart(dest, 1, health)
                // One pass per map entry, in HashMap iteration order, which the map does not
                // define. Two records with equal maps can therefore put their entries into the
                // parcel in different orders, and comparing raw parcel bytes can show differences
                // between equal records.
                while (iterator.hasNext()) {
                    // The iterator is untyped here, so each element is cast to a star-projected
                    // entry; the key and value types are recovered by the casts on the next step.
                    val entry = iterator.next() as Map.Entry<*, *>
                    // writeKeyGetValue receives the key already cast to Role, together with dest
                    // and the entry, and returns the entry's value for this code to write. The
                    // cast to Status? throws ClassCastException if a value of another type reached
                    // the map through an unchecked path; a null value passes the cast and is
                    // handled below.
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        // A null value inside a non-null map gets its own 0. A role can therefore
                        // be present with no answer, which the reader can tell apart from the role
                        // being absent from the map.
                        dest.writeInt(0)
                    } else {
                        // A present value is written as 1, then the Status's own parcel data, in
                        // that order, so a reader checks the int before handing over to the Status
                        // reader.
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Second field, same layout as health: one 0 for a null map; otherwise the helper's
            // start, followed by one key and one flagged Status per entry.
            if (disability == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, disability)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Third field, again a Role to Status? map with the same per-entry 0 or 1 flag.
            if (accident == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, accident)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // The fourth field differs from the others: each role maps to a nullable list of
            // Activity rather than to one value, so the per-entry part is a whole list, not a
            // single flagged object.
            if (highRiskActivity == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, highRiskActivity)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    // The value is cast only to List<*>? here; the element type is checked one
                    // element at a time inside the inner loop.
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as List<*>?
                    if (value == null) {
                        // A null list for a role is written as 0, matching the null handling of
                        // the Status maps.
                        dest.writeInt(0)
                    } else {
                        // As with the maps, no int is written directly for a present list.
                        // AepUtil.writeListStart receives 1, dest and the list, and returns an
                        // iterator over its elements, so a two-element list leads to two Activity
                        // writes after whatever that helper emits.
                        val activities = AepUtil.writeListStart(dest, 1, value)
                        // Elements are written back to back with no per-element presence int, so
                        // the reader must learn the element count from whatever precedes them. A
                        // null element is not recorded; it throws at the cast to Activity.
                        while (activities.hasNext()) {
                            (activities.next() as Activity).writeToParcel(dest, flags)
                        }
                    }
                }
            }
            // Fifth field, back to the Role to Status? pattern of the first three maps.
            if (hospitalBloodTransfusion == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, hospitalBloodTransfusion)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Sixth field. Each present entry costs one key, one int 1 and the Status data; a null
            // value costs one key and one 0.
            if (hospitalLaboratoriumTest == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, hospitalLaboratoriumTest)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Seventh field in the fixed sequence, a Role to Status? map.
            if (hospitalSurgeon == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, hospitalSurgeon)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Eighth field, same map layout.
            if (aidsConsultation == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, aidsConsultation)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Ninth field, the last Status map before heightWeight changes the value type.
            if (aidsSufferer == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, aidsSufferer)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Tenth field. Its values are HeightWeight instead of Status, but the flag-then-data
            // rule per entry is unchanged, so the reader must switch to the HeightWeight reader at
            // this position.
            if (heightWeight == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, heightWeight)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    // A value of another type stored in this map fails this cast with
                    // ClassCastException, after its key has already been handed to the helper.
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as HeightWeight?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Eleventh field, back to Status values.
            if (weightChange == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, weightChange)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Fields twelve to fourteen, habitSmoke, habitDrink and habitSedative, follow in that
            // order with identical layout.
            if (habitSmoke == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, habitSmoke)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            if (habitDrink == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, habitDrink)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            if (habitSedative == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, habitSedative)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // The fifteenth field begins a run of eleven Role to Status? maps, diseaseEnte through
            // diseaseOther and then geneticalDisease, each written the same way.
            if (diseaseEnte == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, diseaseEnte)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            if (diseaseNerve == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, diseaseNerve)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            if (diseaseRespiratory == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, diseaseRespiratory)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Eighteenth field in the sequence.
            if (diseaseHeart == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, diseaseHeart)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            if (diseaseIndigestion == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, diseaseIndigestion)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            if (diseaseHormonal == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, diseaseHormonal)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            if (diseaseUrinary == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, diseaseUrinary)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Twenty-second field in the sequence.
            if (diseaseCancer == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, diseaseCancer)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            if (diseaseJointDisorder == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, diseaseJointDisorder)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            if (diseaseOther == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, diseaseOther)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Twenty-fifth field, and the last Status map before the pregnancy entries.
            if (geneticalDisease == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, geneticalDisease)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Twenty-sixth field. Its values are Pregnancy, so the reader switches to the
            // Pregnancy reader for present entries at this point.
            if (pregnancy == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, pregnancy)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Pregnancy?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Twenty-seventh field, a Status map again.
            if (femaleHormonalDisease == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, femaleHormonalDisease)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Status?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // Twenty-eighth and last map; its values are Doctor objects, each behind its own 0 or
            // 1.
            if (doctor == null) {
                dest.writeInt(0)
            } else {
                val iterator = ToStringHelper.writeMapStart(dest, 1, doctor)
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    val value = ToStringHelper.writeKeyGetValue(entry.key as Role, dest, entry) as Doctor?
                    if (value == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        value.writeToParcel(dest, flags)
                    }
                }
            }
            // The remaining 21 fields are single nullable Status values, not maps. Each is one
            // int, 0 when absent, or 1 followed by the Status data, with no Role key. Example:
            // Fibrocystic null and Mioma present gives 0, then 1 and Mioma's Status data.
            if (femaleDiagnoseDiseaseFibrocystic == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The property is a read-only val of this class, so Kotlin smart-casts it to
                // non-null after the check above and the call needs no non-null assertion.
                femaleDiagnoseDiseaseFibrocystic.writeToParcel(dest, flags)
            }
            if (femaleDiagnoseDiseaseMioma == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                femaleDiagnoseDiseaseMioma.writeToParcel(dest, flags)
            }
            if (femaleDiagnoseDiseaseBiopsy == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                femaleDiagnoseDiseaseBiopsy.writeToParcel(dest, flags)
            }
            if (femaleDiagnoseDiseaseLupus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                femaleDiagnoseDiseaseLupus.writeToParcel(dest, flags)
            }
            if (femaleDiagnoseDiseaseFacialInjury == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                femaleDiagnoseDiseaseFacialInjury.writeToParcel(dest, flags)
            }
            if (femaleDiagnoseDiseasePregnancyComplication == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                femaleDiagnoseDiseasePregnancyComplication.writeToParcel(dest, flags)
            }
            if (femaleDiagnoseDiseaseCongenitalChild == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                femaleDiagnoseDiseaseCongenitalChild.writeToParcel(dest, flags)
            }
            if (femaleDiagnoseDiseasePregnant == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                femaleDiagnoseDiseasePregnant.writeToParcel(dest, flags)
            }
            // The thirty-seventh field starts the eight medicalCondition values, each with the
            // same single-flag layout.
            if (medicalConditionCancer == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                medicalConditionCancer.writeToParcel(dest, flags)
            }
            if (medicalConditionContinuousPain == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                medicalConditionContinuousPain.writeToParcel(dest, flags)
            }
            if (medicalConditionFatigue == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                medicalConditionFatigue.writeToParcel(dest, flags)
            }
            if (medicalConditionAbnormalBleeding == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                medicalConditionAbnormalBleeding.writeToParcel(dest, flags)
            }
            if (medicalConditionContinuousCough == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                medicalConditionContinuousCough.writeToParcel(dest, flags)
            }
            if (medicalConditionRespiratoryFailure == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                medicalConditionRespiratoryFailure.writeToParcel(dest, flags)
            }
            if (medicalConditionAbnormalWalking == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                medicalConditionAbnormalWalking.writeToParcel(dest, flags)
            }
            if (medicalConditionAmnesia == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                medicalConditionAmnesia.writeToParcel(dest, flags)
            }
            // Forty-fifth field.
            if (cancerBrainDisease == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                cancerBrainDisease.writeToParcel(dest, flags)
            }
            // heavySmoker is written right after cancerBrainDisease. Nothing in the output names
            // the field, so position alone identifies it to the reader.
            if (heavySmoker == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                heavySmoker.writeToParcel(dest, flags)
            }
            // Forty-seventh field.
            if (waitingPeriod == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                waitingPeriod.writeToParcel(dest, flags)
            }
            if (congenitalDefectsDiseases == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                congenitalDefectsDiseases.writeToParcel(dest, flags)
            }
            // Forty-ninth and last field written. Nothing follows it, so a reader that has
            // consumed prematureBirth has reached the end of this Medical's data.
            if (prematureBirth == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                prematureBirth.writeToParcel(dest, flags)
            }

        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    /**
     * Returns the same 0 as Medical.describeContents.
     */
    override fun describeContents(): Int = 0

}
