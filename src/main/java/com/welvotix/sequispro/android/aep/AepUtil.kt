/*
 * Gathers stateless helpers for hashing, view inflation, form lookup, string building, parcel
 * writing, dependency registration and identity-code checks. The string helpers append to a
 * caller's StringBuilder and either return its full contents or return the builder so more can be
 * chained onto it. The parcel helpers write an int tag before their payload, so whatever reads the
 * parcel must read in the same order. Each identity check compares a code against a value fetched
 * from a LocalMasterParamUsecase: the primary or tertiary identity type, the yes flag, or a param
 * looked up by code. The object holds no fields, so calls share no state.
 */
package com.welvotix.sequispro.android.aep

import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.form.FormViewParam

import org.joda.time.DateTime
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/**
 * Small shared helpers that the app's modules, parcels, adapters and forms call as AepUtil.x.
 */
object AepUtil {

    /**
     * Adds the offset before multiplying, so with date hash 100, initial 17 and prime 31 the
     * result is (100 + 17) * 31 = 3627; large hashes overflow and wrap silently, as Int arithmetic
     * does.
     */
    fun combineHashForDate(
        date: DateTime,
        initial: Int,
        prime: Int,
    ): Int = (date.hashCode() + initial) * prime

    fun inflateView(
        container: ViewGroup,
        tag: String,
        inflater: Int,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): View {
        // The inflater takes its context from container, while the view is attached to parent only
        // when attachToParent is true; inflater is the layout resource id.
        val layoutInflater = LayoutInflater.from(container.context)
        return layoutInflater.inflate(inflater, parent, attachToParent)
    }

    /**
     * Elements that are not FormViewParam are skipped, and the first one whose viewType equals id
     * wins; an empty list or no match gives null.
     */
    fun createFormParam(
        id: Int,
        name: String,
        list: ArrayList<*>,
    ): FormViewParam? = list.filterIsInstance<FormViewParam>().firstOrNull { it.viewType == id }

    fun createFormParamFromList(
        name: String,
        id: Int,
        list: List<*>,
    ): FormViewParam? = list.filterIsInstance<FormViewParam>().firstOrNull { it.viewType == id }

    /**
     * The comparison always yields true or false, so this never returns null despite the nullable
     * return type.
     */
    fun isMatchingCustomCode(
        usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase,
        customCode: String,
    ): Boolean? = customCode == usecase.yesFlag().customCode

    /**
     * JvmStatic lets Java callers write AepUtil.concatTwo without going through INSTANCE.
     */
    @JvmStatic
    fun concatTwo(a: String, b: String): String = a + b

    fun concatThree(a: String, b: String, c: String): String = a + b + c

    /**
     * Mutates the caller's builder: value's string form goes first and prefix goes after it, and
     * the whole accumulated text is returned, including anything appended earlier.
     */
    fun appendEsub(
        builder: StringBuilder,
        value: Esub,
        prefix: String,
    ): String = builder.append(value).append(prefix).toString()

    fun appendEsubSofi(
        builder: StringBuilder,
        value: EsubSOFI,
        prefix: String,
    ): String = builder.append(value).append(prefix).toString()

    /**
     * A null value appends the text "null", as StringBuilder does for a null object.
     */
    fun appendObject(
        builder: StringBuilder,
        value: Any?,
        prefix: String,
    ): String = builder.append(value).append(prefix).toString()

    fun appendAndBuild(
        builder: StringBuilder,
        value: Boolean,
        prefix: String,
    ): String = builder.append(value).append(prefix).toString()

    /**
     * Returns the builder rather than a string so callers can keep appending; for example, prefix
     * "id=", value 5 and suffix ";" give "id=5;".
     */
    fun buildWithLong(
        value: Long,
        prefix: String,
        suffix: String,
    ): StringBuilder = StringBuilder(prefix).append(value).append(suffix)

    /**
     * A null value appears as the text "null" between prefix and a.
     */
    fun buildWithLongAndStrings(
        value: Long?,
        prefix: String,
        a: String,
        b: String,
        c: String,
    ): StringBuilder = StringBuilder(prefix).append(value).append(a).append(b).append(c)

    fun buildWithStrings(
        value: String,
        a: String,
        b: String,
    ): StringBuilder = StringBuilder(value).append(a).append(b)

    /**
     * Writes the tag and element count but no elements; the caller must write exactly list.size
     * items through the returned iterator, or a reader will misread everything that follows.
     */
    fun writeListStart(
        parcel: Parcel,
        tag: Int,
        list: List<*>,
    ): Iterator<*> {
        parcel.writeInt(tag)
        parcel.writeInt(list.size)
        return list.iterator()
    }

    // Wraps the definition in an instance factory and adds it to the module.
    @OptIn(KoinInternalApi::class)
    fun registerFactory(
        beanDefinition: BeanDefinition<*>,
        module: Module,
    ) {
        // The factory kind makes each resolution of this definition build a new instance rather
        // than reusing one.
        module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
    }

    fun writeIntAndInteger(
        parcel: Parcel,
        tag: Int,
        value: Int?,
    ) {
        parcel.writeInt(tag)
        // value must not be null; a null throws NullPointerException, and by then the tag is
        // already in the parcel.
        parcel.writeInt(value!!)
    }

    fun isCustomCodeEqual(
        usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase,
        customCode: String,
    ): Boolean = customCode == usecase.yesFlag().customCode

    /**
     * customCode is the code that gets looked up and prefix is the expected result, so swapping
     * the two arguments changes the meaning of the check.
     */
    fun isCustomCodeForKey(
        usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase,
        customCode: String,
        prefix: String?,
    ): Boolean = prefix == usecase.getParamByCode(customCode).customCode

    /** The same check called on the use case: getParamByCode([customCode]) ("" gives the passport) has the code [prefix]. */
    @JvmName("isCustomCodeForKeyOf")
    fun com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase.isCustomCodeForKey(
        customCode: String,
        prefix: String?,
    ): Boolean = isCustomCodeForKey(this, customCode, prefix)

    /** The SOFI insured's page's names of the primary (adult, KTP) and tertiary (minor, birth deed) identity checks. */
    fun isIdentityTypeAdult(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, customCode: String?): Boolean =
        usecase.isPrimaryIdentityType(customCode)

    /**
     * True when customCode is the tertiary identity type's code.
     */
    fun isIdentityTypeMinor(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, customCode: String?): Boolean =
        usecase.isTertiaryIdentityType(customCode)

    /** The payer's page's names: the KTP's check, the third identity type's (it calls it the passport) and the key's. */
    fun isIdentityCardCode(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, customCode: String?): Boolean =
        usecase.isPrimaryIdentityType(customCode)

    /**
     * Same primary-type comparison as isIdentityCardCode.
     */
    fun isIdentityNumberType(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, customCode: String?): Boolean =
        usecase.isPrimaryIdentityType(customCode)

    fun isCustomCodeForIdentityNumber(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, customCode: String?): Boolean =
        usecase.isPrimaryIdentityType(customCode)

    /**
     * Each of the three passport-named checks tests against the tertiary identity type, not
     * against a separate passport entry.
     */
    fun isPassportCode(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, customCode: String?): Boolean =
        usecase.isTertiaryIdentityType(customCode)

    fun isPassportType(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, customCode: String?): Boolean =
        usecase.isTertiaryIdentityType(customCode)

    fun isCustomCodeForPassportNumber(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, customCode: String?): Boolean =
        usecase.isTertiaryIdentityType(customCode)

    /**
     * key is the looked-up code and customCode is the expected value, matching the parameter order
     * of isCustomCodeForKey.
     */
    fun isAltIdentityNumberType(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, key: String, customCode: String?): Boolean =
        isCustomCodeForKey(usecase, key, customCode)

    /** The insured's page's names: the KTP's check, the family card's (the birth deed's) and the key's. */
    fun isKtpType(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, customCode: String?): Boolean =
        usecase.isPrimaryIdentityType(customCode)

    /**
     * Same primary-type comparison as isKtpType.
     */
    fun isNationalIdentityType(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, customCode: String?): Boolean =
        usecase.isPrimaryIdentityType(customCode)

    fun isFamilyCardType(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, customCode: String?): Boolean =
        usecase.isTertiaryIdentityType(customCode)

    /**
     * Same tertiary-type comparison as isFamilyCardType.
     */
    fun isTemporaryIdentityType(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, customCode: String?): Boolean =
        usecase.isTertiaryIdentityType(customCode)

    /**
     * Same lookup-by-key comparison as isAltIdentityNumberType.
     */
    fun isPassportIdentityType(usecase: com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase, key: String, customCode: String?): Boolean =
        isCustomCodeForKey(usecase, key, customCode)
}

/** Whether [customCode] is the code of the forms' primary identity type (the KTP). */
fun com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase.isPrimaryIdentityType(customCode: String?): Boolean =
    customCode == getPrimaryIdentityType().customCode

/** Whether [customCode] is the code of the forms' tertiary identity type (the birth deed). */
fun com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase.isTertiaryIdentityType(customCode: String?): Boolean =
    customCode == getTertiaryIdentityType().customCode
