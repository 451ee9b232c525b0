/*
 * Supplies fixed MasterParam pick-list entries without any lookup: the no-argument methods pair a
 * literal customCode with a label read through the injected ResourceUsecase. The methods that take
 * a PaymentFrequency or an SIFormData enum switch on the value and, in each branch, use a literal
 * equal to the constant's name as the code. resourceUsecase is the only field and the only
 * collaborator, so methods can be called in any order and share no other state. The enum mappers
 * handle unlisted values in two ways: the payment-frequency and relation mappers return null, and
 * every SIPassForm mapper throws a plain Exception.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.PaymentFrequency
import com.welvotix.sequispro.android.core.entity.SIFormData

/**
 * Builds fixed MasterParam entries locally instead of loading them. Each code is a hard-coded key,
 * and nameId and nameEn always come from the same string resource, so the two are always
 * equal here. Every call builds a new object and reads the string again; nothing is cached. A code
 * is not unique across the class: the same code can appear in several methods with different
 * labels.
 */
class LocalMasterParamUsecaseImpl(private val resourceUsecase: ResourceUsecase) : LocalMasterParamUsecase {

    /**
     * Only a zero-length name triggers the fallback, because ifEmpty checks length only. A name of
     * spaces such as "  " is kept as both nameId and nameEn. A non-empty name is stored
     * unchanged in both fields, while the code stays "cer_passport".
     */
    override fun getParamByCode(displayName: String): MasterParam {
        // An empty display name falls back to the default passport label
        return MasterParam(customCode = "cer_passport", nameId = displayName.ifEmpty { resourceUsecase.getString(2132018592) }, nameEn = displayName.ifEmpty { resourceUsecase.getString(2132018592) })
    }

    /**
     * Returns the "cer_ktp" entry. It is one of three "cer_"-prefixed certificate codes, with
     * "cer_akta" from deedAkta() and "cer_passport" from getParamByCode. Only the passport entry
     * can carry a caller-supplied label; this one always takes its label from resources.
     */
    override fun ktpCertificate(): MasterParam {
        val code = "cer_ktp"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018084), nameEn = resourceUsecase.getString(2132018084))
    }

    /**
     * The code "cer_akta" is fixed here. Callers that match a saved certificate code must compare
     * against this exact lowercase string, because the label may differ by locale while the code
     * stays the same.
     */
    override fun deedAkta(): MasterParam {
        val code = "cer_akta"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017321), nameEn = resourceUsecase.getString(2132017321))
    }

    /**
     * Gives "nat_indonesia". indonesiaCitizen() separately gives "WNI" for a citizenship choice.
     * The two codes are unrelated strings, so a value stored from one list will not match an entry
     * built by the other.
     */
    override fun indonesianNationality(): MasterParam {
        val code = "nat_indonesia"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018020), nameEn = resourceUsecase.getString(2132018020))
    }

    /**
     * The code "rejected" is a lowercase word with no prefix, like hold() and exception(). Code
     * comparisons are case-sensitive string matches, so "Rejected" would not equal it.
     */
    override fun rejected(): MasterParam {
        val code = "rejected"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018043), nameEn = resourceUsecase.getString(2132018043))
    }

    /**
     * Reads the same resource ID as female(), so both entries show the same label and differ only
     * in code: "F" here, "female" there. Any code check must use the form that was actually
     * stored, because the label cannot tell them apart.
     */
    override fun genderF(): MasterParam {
        val code = "F"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017914), nameEn = resourceUsecase.getString(2132017914))
    }

    override fun female(): MasterParam {
        val code = "female"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017914), nameEn = resourceUsecase.getString(2132017914))
    }

    /**
     * Gives "insured". policyHolder() gives "policy_holder", with an underscore where this single
     * word has none.
     */
    override fun insured(): MasterParam {
        val code = "insured"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018049), nameEn = resourceUsecase.getString(2132018049))
    }

    /**
     * The code "use_ktp_address" is read in resources once per field, the same as the other
     * single-entry methods in this upper block.
     */
    override fun useKtpAddress(): MasterParam {
        val code = "use_ktp_address"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132019109), nameEn = resourceUsecase.getString(2132019109))
    }

    /**
     * The code "wa_same_with_hp" does not follow the method name. Searching for usages by code
     * will not turn up this method's name, and renaming the method leaves the stored code
     * unchanged.
     */
    override fun sameWithPolicyHolder(): MasterParam {
        val code = "wa_same_with_hp"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132019120), nameEn = resourceUsecase.getString(2132019120))
    }

    /**
     * Three separate codes name a child: "rel_child" here, "children" from children() and
     * "des_child" from descendantChild(). Each reads its own resource ID, so editing one label
     * does not touch the other two.
     */
    override fun childRelation(): MasterParam {
        val code = "rel_child"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017811), nameEn = resourceUsecase.getString(2132017811))
    }

    override fun children(): MasterParam {
        val code = "children"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017801), nameEn = resourceUsecase.getString(2132017801))
    }

    /**
     * The title codes "bapak" and "ibu" are distinct from the "father" and "mother" codes returned
     * by father() and motherCode(). Each reads a different string resource.
     */
    override fun fatherTitle(): MasterParam {
        val code = "bapak"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018407), nameEn = resourceUsecase.getString(2132018407))
    }

    override fun motherTitle(): MasterParam {
        val code = "ibu"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018408), nameEn = resourceUsecase.getString(2132018408))
    }

    /**
     * yesOption() also returns code "Y" but with a different resource ID. Matching on customCode
     * alone cannot tell these two entries apart; only the label differs. noFlag() pairs with this
     * one as "N".
     */
    override fun yesFlag(): MasterParam {
        val code = "Y"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018002), nameEn = resourceUsecase.getString(2132018002))
    }

    override fun noFlag(): MasterParam {
        val code = "N"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018504), nameEn = resourceUsecase.getString(2132018504))
    }

    /**
     * Codes "alive" and "death" are plain lowercase words. Each method reads its own resource ID
     * on every call.
     */
    override fun alive(): MasterParam {
        val code = "alive"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017323), nameEn = resourceUsecase.getString(2132017323))
    }

    override fun death(): MasterParam {
        val code = "death"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017713), nameEn = resourceUsecase.getString(2132017713))
    }

    /**
     * The citizenship codes are uppercase "WNI" and "WNA", unlike the lowercase nationality code
     * "nat_indonesia". Case matters when a stored value is compared with them.
     */
    override fun indonesiaCitizen(): MasterParam {
        val code = "WNI"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132019141), nameEn = resourceUsecase.getString(2132019141))
    }

    override fun foreignCitizen(): MasterParam {
        val code = "WNA"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132019140), nameEn = resourceUsecase.getString(2132019140))
    }

    /**
     * "USD".lowercase() evaluates to "usd" on every call. Kotlin's lowercase() uses the invariant
     * root locale, so the code does not vary with the device language.
     */
    override fun usdCurrency(): MasterParam {
        val code = "USD".lowercase()
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132019108), nameEn = resourceUsecase.getString(2132019108))
    }

    /**
     * Lowercasing gives the code "idr". idrCurrencyCode() reads the same resource ID but returns
     * code "30", so these two entries share a label and differ only in code.
     */
    override fun idrCurrencyUnit(): MasterParam {
        val code = "IDR".lowercase()
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018010), nameEn = resourceUsecase.getString(2132018010))
    }

    /**
     * The code "30" is a digit string, not "idr". A caller choosing between the two IDR entries
     * must decide by which code the receiving side expects, because the labels are identical.
     */
    override fun idrCurrencyCode(): MasterParam {
        val code = "30"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018010), nameEn = resourceUsecase.getString(2132018010))
    }

    /**
     * The digit codes overlap across methods. "1" is returned by optionOne(), oneCount() and
     * unitOne(), and "2" by optionTwo() and twoCount(), each with a different resource ID. The
     * code alone does not identify which list an entry came from.
     */
    override fun optionOne(): MasterParam {
        val code = "1"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017996), nameEn = resourceUsecase.getString(2132017996))
    }

    override fun optionTwo(): MasterParam {
        val code = "2"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017598), nameEn = resourceUsecase.getString(2132017598))
    }

    /**
     * Code "3" is also returned by threeCount(), which reads another resource. Either method can
     * satisfy a match on "3".
     */
    override fun optionThree(): MasterParam {
        val code = "3"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018542), nameEn = resourceUsecase.getString(2132018542))
    }

    /**
     * Shares code "4" with fourCount(), which reads a different resource ID. The two are
     * indistinguishable by code.
     */
    override fun fourUnit(): MasterParam {
        val code = "4"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132019108), nameEn = resourceUsecase.getString(2132019108))
    }

    override fun yesOption(): MasterParam {
        val code = "Y"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132019159), nameEn = resourceUsecase.getString(2132019159))
    }

    override fun threeCount(): MasterParam {
        val code = "3"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017524), nameEn = resourceUsecase.getString(2132017524))
    }

    /**
     * The "rel_"-prefixed relation codes run from here through motherRelation(). Each method reads
     * its own resource ID, so their labels do not depend on the unprefixed or "des_" families.
     */
    override fun wifeRelation(): MasterParam {
        val code = "rel_wife"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017825), nameEn = resourceUsecase.getString(2132017825))
    }

    override fun grandmotherRelation(): MasterParam {
        val code = "rel_grandmother"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017817), nameEn = resourceUsecase.getString(2132017817))
    }

    override fun employeeRelation(): MasterParam {
        val code = "rel_employee"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017813), nameEn = resourceUsecase.getString(2132017813))
    }

    /**
     * Note the plural "rel_older_siblings". olderSibling() returns singular "older_sibling" and
     * descendantOlderBrother() returns "des_older_brother". Exact spelling matters for matching.
     */
    override fun olderSiblingRelation(): MasterParam {
        val code = "rel_older_siblings"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017821), nameEn = resourceUsecase.getString(2132017821))
    }

    override fun nephewRelation(): MasterParam {
        val code = "rel_nephew"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017820), nameEn = resourceUsecase.getString(2132017820))
    }

    override fun uncleRelation(): MasterParam {
        val code = "rel_uncle"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017824), nameEn = resourceUsecase.getString(2132017824))
    }

    override fun auntRelation(): MasterParam {
        val code = "rel_aunt"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017810), nameEn = resourceUsecase.getString(2132017810))
    }

    override fun grandfatherRelation(): MasterParam {
        val code = "rel_grandfather"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017816), nameEn = resourceUsecase.getString(2132017816))
    }

    override fun husbandRelation(): MasterParam {
        val code = "rel_husband"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017818), nameEn = resourceUsecase.getString(2132017818))
    }

    override fun grandchildRelation(): MasterParam {
        val code = "rel_grandchild"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017815), nameEn = resourceUsecase.getString(2132017815))
    }

    override fun fatherRelation(): MasterParam {
        val code = "rel_father"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017814), nameEn = resourceUsecase.getString(2132017814))
    }

    /**
     * Also plural: "rel_younger_siblings". Compare "younger_sibling" from youngerSibling() and
     * "des_younger_brother" from descendantYoungerBrother().
     */
    override fun youngerSiblingRelation(): MasterParam {
        val code = "rel_younger_siblings"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017826), nameEn = resourceUsecase.getString(2132017826))
    }

    override fun otherRelation(): MasterParam {
        val code = "rel_other"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017822), nameEn = resourceUsecase.getString(2132017822))
    }

    /**
     * The unprefixed relation codes are "older_sibling", "wife", "father", "husband",
     * "younger_sibling", "children" and, further down, "mother" from motherCode(). None of them
     * carries the "rel_" or "des_" prefix.
     */
    override fun olderSibling(): MasterParam {
        val code = "older_sibling"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017805), nameEn = resourceUsecase.getString(2132017805))
    }

    override fun wife(): MasterParam {
        val code = "wife"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017807), nameEn = resourceUsecase.getString(2132017807))
    }

    override fun father(): MasterParam {
        val code = "father"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017802), nameEn = resourceUsecase.getString(2132017802))
    }

    override fun cousinRelation(): MasterParam {
        val code = "rel_cousin"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017812), nameEn = resourceUsecase.getString(2132017812))
    }

    /**
     * "rel_self" is a separate string from the "OURSELF" code that getRelationParam builds for
     * SIFormData.SIRelation.OURSELF, and each reads a different resource.
     */
    override fun selfRelation(): MasterParam {
        val code = "rel_self"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017823), nameEn = resourceUsecase.getString(2132017823))
    }

    override fun husband(): MasterParam {
        val code = "husband"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017803), nameEn = resourceUsecase.getString(2132017803))
    }

    override fun youngerSibling(): MasterParam {
        val code = "younger_sibling"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017808), nameEn = resourceUsecase.getString(2132017808))
    }

    override fun motherRelation(): MasterParam {
        val code = "rel_mother"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017819), nameEn = resourceUsecase.getString(2132017819))
    }

    override fun policyHolder(): MasterParam {
        val code = "policy_holder"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018648), nameEn = resourceUsecase.getString(2132018648))
    }

    /**
     * Returns code "criminal". Like bankCreditPayment() and additionalPremium(), its code is a
     * fixed snake_case literal and its label comes from a single resource read twice.
     */
    override fun criminal(): MasterParam {
        val code = "criminal"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017652), nameEn = resourceUsecase.getString(2132017652))
    }

    override fun bankCreditPayment(): MasterParam {
        val code = "bank_credit_payment"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017649), nameEn = resourceUsecase.getString(2132017649))
    }

    override fun additionalPremium(): MasterParam {
        val code = "additional_premium"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018035), nameEn = resourceUsecase.getString(2132018035))
    }

    /**
     * fourCount() and fourUnit() both return code "4". Only the label, taken from different
     * resource IDs, separates them.
     */
    override fun fourCount(): MasterParam {
        val code = "4"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017525), nameEn = resourceUsecase.getString(2132017525))
    }

    /**
     * The code "0" appears in no other method here, so a match on "0" can only have come from this
     * entry.
     */
    override fun fixedCount(): MasterParam {
        val code = "0"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017323), nameEn = resourceUsecase.getString(2132017323))
    }

    override fun oneCount(): MasterParam {
        val code = "1"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017526), nameEn = resourceUsecase.getString(2132017526))
    }

    override fun twoCount(): MasterParam {
        val code = "2"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017529), nameEn = resourceUsecase.getString(2132017529))
    }

    /**
     * The third method returning code "1", after optionOne() and oneCount(). Each of the three has
     * its own resource ID.
     */
    override fun unitOne(): MasterParam {
        val code = "1"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017713), nameEn = resourceUsecase.getString(2132017713))
    }

    /**
     * The codes "protection", "investment" and "saving" are plain words. other() returns "other",
     * the same code otherSport() uses with a different resource.
     */
    override fun protection(): MasterParam {
        val code = "protection"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018710), nameEn = resourceUsecase.getString(2132018710))
    }

    override fun hold(): MasterParam {
        val code = "hold"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018039), nameEn = resourceUsecase.getString(2132018039))
    }

    override fun investment(): MasterParam {
        val code = "investment"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018708), nameEn = resourceUsecase.getString(2132018708))
    }

    override fun saving(): MasterParam {
        val code = "saving"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018711), nameEn = resourceUsecase.getString(2132018711))
    }

    override fun other(): MasterParam {
        val code = "other"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018709), nameEn = resourceUsecase.getString(2132018709))
    }

    /**
     * Reads the same resource ID as male(). As with genderF()/female(), the codes differ ("M" vs
     * "male") while the labels match.
     */
    override fun genderM(): MasterParam {
        val code = "M"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018282), nameEn = resourceUsecase.getString(2132018282))
    }

    override fun male(): MasterParam {
        val code = "male"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018282), nameEn = resourceUsecase.getString(2132018282))
    }

    /**
     * "des_mother" belongs to the "des_"-prefixed family, although the other "des_" methods are
     * grouped further down. They share the same prefix convention.
     */
    override fun descendantMother(): MasterParam {
        val code = "des_mother"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132017701), nameEn = resourceUsecase.getString(2132017701))
    }

    override fun exception(): MasterParam {
        val code = "exception"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018038), nameEn = resourceUsecase.getString(2132018038))
    }

    /**
     * The sport codes are snake_case: "aerial_sport", "bungee_jumping", "caving", "hiking",
     * "martial_art", "racing" and "water_sport". Each method reads its own resource ID.
     */
    override fun aerialSport(): MasterParam {
        val code = "aerial_sport"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018319), nameEn = resourceUsecase.getString(2132018319))
    }

    override fun bungeeJumping(): MasterParam {
        val code = "bungee_jumping"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018320), nameEn = resourceUsecase.getString(2132018320))
    }

    override fun caving(): MasterParam {
        val code = "caving"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018321), nameEn = resourceUsecase.getString(2132018321))
    }

    override fun hiking(): MasterParam {
        val code = "hiking"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018322), nameEn = resourceUsecase.getString(2132018322))
    }

    override fun martialArt(): MasterParam {
        val code = "martial_art"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018323), nameEn = resourceUsecase.getString(2132018323))
    }

    /**
     * Returns code "other", not a sport-specific code, so a stored "other" matches both this entry
     * and other(). The labels come from different resources.
     */
    override fun otherSport(): MasterParam {
        val code = "other"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018324), nameEn = resourceUsecase.getString(2132018324))
    }

    override fun racing(): MasterParam {
        val code = "racing"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018325), nameEn = resourceUsecase.getString(2132018325))
    }

    override fun waterSport(): MasterParam {
        val code = "water_sport"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(2132018326), nameEn = resourceUsecase.getString(2132018326))
    }

    /**
     * The code is a literal that spells the enum constant. For example, PaymentFrequency.MONTHLY
     * gives customCode "MONTHLY" and the monthly label in both name fields. The label is read once
     * into value. Renaming an enum constant does not change the stored code. Any constant not
     * matched falls to else and returns null, so callers must handle a null result.
     */
    override fun getPaymentFrequencyParam(siPaymentFrequency: PaymentFrequency): MasterParam? {
        return when (siPaymentFrequency) {
            PaymentFrequency.YEARLY -> {
                val code = "YEARLY"
                val value = resourceUsecase.getString(2132019155)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            PaymentFrequency.HALF_YEARLY -> {
                val code = "HALF_YEARLY"
                val value = resourceUsecase.getString(2132017978)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            PaymentFrequency.QUARTERLY -> {
                val code = "QUARTERLY"
                val value = resourceUsecase.getString(2132018714)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            PaymentFrequency.MONTHLY -> {
                val code = "MONTHLY"
                val value = resourceUsecase.getString(2132018402)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            PaymentFrequency.SINGLE -> {
                val code = "SINGLE"
                val value = resourceUsecase.getString(2132018901)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            else -> null
        }
    }

    /**
     * Maps each listed SIRelation to a code spelling its constant; for example, SPOUSE gives
     * "SPOUSE". The label is read once and used for both names. Unmatched values return null
     * rather than throwing, unlike the SIPassForm mappers below.
     */
    override fun getRelationParam(siRelation: SIFormData.SIRelation): MasterParam? {
        return when (siRelation) {
            SIFormData.SIRelation.OURSELF -> {
                val code = "OURSELF"
                val value = resourceUsecase.getString(2132018759)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIRelation.PARENT_CHILD -> {
                val code = "PARENT_CHILD"
                val value = resourceUsecase.getString(2132018760)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIRelation.GRANDFATHER_GRANDCHILD -> {
                val code = "GRANDFATHER_GRANDCHILD"
                val value = resourceUsecase.getString(2132018755)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIRelation.SPOUSE -> {
                val code = "SPOUSE"
                val value = resourceUsecase.getString(2132018761)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIRelation.NEPHEW_UNCLE -> {
                val code = "NEPHEW_UNCLE"
                val value = resourceUsecase.getString(2132018757)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIRelation.OTHER -> {
                val code = "OTHER"
                val value = resourceUsecase.getString(2132018758)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            else -> null
        }
    }

    /**
     * Each listed constant maps to a code equal to its name; for example, MORE_THAN_46 gives
     * "MORE_THAN_46". The branches compare by equality, so their order does not matter. A value
     * outside the four throws java.lang.Exception itself, not a subclass, so only a catch of
     * Exception or Throwable stops it.
     */
    override fun getAgeParam(siPassFormAge: SIFormData.SIPassFormAge): MasterParam {
        return when (siPassFormAge) {
            SIFormData.SIPassFormAge.MORE_THAN_55 -> {
                val code = "MORE_THAN_55"
                val value = resourceUsecase.getString(2132018561)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormAge.MORE_THAN_46 -> {
                val code = "MORE_THAN_46"
                val value = resourceUsecase.getString(2132018560)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormAge.MORE_THAN_35 -> {
                val code = "MORE_THAN_35"
                val value = resourceUsecase.getString(2132018559)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormAge.LESS_THAN_35 -> {
                val code = "LESS_THAN_35"
                val value = resourceUsecase.getString(2132018558)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            else -> throw Exception("invalid sipassformage")
        }
    }

    /**
     * Same shape as getAgeParam: four listed objectives, each coded by its constant name with one
     * resource read. Any other value throws Exception with the "invalid
     * siPassFormInvestmentObjective" message.
     */
    override fun getInvestmentObjectiveParam(siPassFormInvestmentObjective: SIFormData.SIPassFormInvestmentObjective): MasterParam {
        return when (siPassFormInvestmentObjective) {
            SIFormData.SIPassFormInvestmentObjective.SECURITY -> {
                val code = "SECURITY"
                val value = resourceUsecase.getString(2132018570)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormInvestmentObjective.STABLE_FUND -> {
                val code = "STABLE_FUND"
                val value = resourceUsecase.getString(2132018571)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormInvestmentObjective.MEDIUM_INVESTMENT_GROWTH -> {
                val code = "MEDIUM_INVESTMENT_GROWTH"
                val value = resourceUsecase.getString(2132018569)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormInvestmentObjective.HIGH_INVESTMENT_GROWTH -> {
                val code = "HIGH_INVESTMENT_GROWTH"
                val value = resourceUsecase.getString(2132018568)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            else -> throw Exception("invalid siPassFormInvestmentObjective")
        }
    }

    /**
     * Only three periods are mapped: LESS_THAN_3, MORE_THAN_3 and MORE_THAN_5. No numeric
     * comparison is done here; the numbers exist only inside the code strings. Anything else
     * throws.
     */
    override fun getInvestmentPeriodParam(siPassFormInvestmentPeriod: SIFormData.SIPassFormInvestmentPeriod): MasterParam {
        return when (siPassFormInvestmentPeriod) {
            SIFormData.SIPassFormInvestmentPeriod.LESS_THAN_3 -> {
                val code = "LESS_THAN_3"
                val value = resourceUsecase.getString(2132018573)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormInvestmentPeriod.MORE_THAN_3 -> {
                val code = "MORE_THAN_3"
                val value = resourceUsecase.getString(2132018574)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormInvestmentPeriod.MORE_THAN_5 -> {
                val code = "MORE_THAN_5"
                val value = resourceUsecase.getString(2132018575)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            else -> throw Exception("invalid getSIPassFormInvestmentPeriod")
        }
    }

    /**
     * The thresholds in the codes, such as "MORE_THAN_16", are literal text copied from the
     * constant names. Nothing compares amounts here, and an unlisted allocation throws Exception.
     */
    override fun getSavingAllocationParam(siPassFormSavingAllocation: SIFormData.SIPassFormSavingAllocation): MasterParam {
        return when (siPassFormSavingAllocation) {
            SIFormData.SIPassFormSavingAllocation.LESS_THAN_15 -> {
                val code = "LESS_THAN_15"
                val value = resourceUsecase.getString(2132018587)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormSavingAllocation.MORE_THAN_16 -> {
                val code = "MORE_THAN_16"
                val value = resourceUsecase.getString(2132018588)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormSavingAllocation.MORE_THAN_31 -> {
                val code = "MORE_THAN_31"
                val value = resourceUsecase.getString(2132018589)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormSavingAllocation.MORE_THAN_51 -> {
                val code = "MORE_THAN_51"
                val value = resourceUsecase.getString(2132018590)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            else -> throw Exception("invalid SIPassFormSavingAllocation")
        }
    }

    /**
     * The code "AVOID_FLUCTUATION" is also produced by maturity() for
     * SIPassFormMaturity.AVOID_FLUCTUATION, with a different resource ID. The code alone cannot
     * show which question the answer belongs to.
     */
    override fun getFluctuationParam(siPassFormFluctuation: SIFormData.SIPassFormFluctuation): MasterParam {
        return when (siPassFormFluctuation) {
            SIFormData.SIPassFormFluctuation.AVOID_FLUCTUATION -> {
                val code = "AVOID_FLUCTUATION"
                val value = resourceUsecase.getString(2132018562)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormFluctuation.ONE_YEAR_FLUCTUATION -> {
                val code = "ONE_YEAR_FLUCTUATION"
                val value = resourceUsecase.getString(2132018565)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormFluctuation.TWO_YEAR_FLUCTUATION -> {
                val code = "TWO_YEAR_FLUCTUATION"
                val value = resourceUsecase.getString(2132018566)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormFluctuation.LONG_FLUCTUATION -> {
                val code = "LONG_FLUCTUATION"
                val value = resourceUsecase.getString(2132018564)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            else -> throw Exception("invalid SIPassFormFluctuation")
        }
    }

    /**
     * Four risk answers, each coded by its constant name with its own resource. Any other value
     * throws Exception with "invalid SIPassFormRisk".
     */
    override fun getRiskParam(siPassFormRisk: SIFormData.SIPassFormRisk): MasterParam {
        return when (siPassFormRisk) {
            SIFormData.SIPassFormRisk.AVOID_DECREASE_VALUE -> {
                val code = "AVOID_DECREASE_VALUE"
                val value = resourceUsecase.getString(2132018581)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormRisk.WITHIN_INVESTMENT_PRINCIPLE -> {
                val code = "WITHIN_INVESTMENT_PRINCIPLE"
                val value = resourceUsecase.getString(2132018585)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormRisk.STICK_INVESTMENT_DIRECTION -> {
                val code = "STICK_INVESTMENT_DIRECTION"
                val value = resourceUsecase.getString(2132018583)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormRisk.STICK_INVESTMENT_PLAN -> {
                val code = "STICK_INVESTMENT_PLAN"
                val value = resourceUsecase.getString(2132018584)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            else -> throw Exception("invalid SIPassFormRisk")
        }
    }

    /**
     * Reuses the code string "AVOID_FLUCTUATION" from getFluctuationParam but reads resource
     * 2132018577 rather than 2132018562. An unlisted maturity value throws Exception.
     */
    override fun maturity(siPassFormMaturity: SIFormData.SIPassFormMaturity): MasterParam {
        return when (siPassFormMaturity) {
            SIFormData.SIPassFormMaturity.AVOID_FLUCTUATION -> {
                val code = "AVOID_FLUCTUATION"
                val value = resourceUsecase.getString(2132018577)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormMaturity.LESS_INFORMATION -> {
                val code = "LESS_INFORMATION"
                val value = resourceUsecase.getString(2132018580)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormMaturity.ENOUGH_INFORMATION -> {
                val code = "ENOUGH_INFORMATION"
                val value = resourceUsecase.getString(2132018578)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            SIFormData.SIPassFormMaturity.ACTIVE_TRADER -> {
                val code = "ACTIVE_TRADER"
                val value = resourceUsecase.getString(2132018576)
                MasterParam(customCode = code, nameId = value, nameEn = value)
            }

            else -> throw Exception("invalid SIPassFormMaturity")
        }
    }

    /**
     * From here the "des_" methods read the label once into displayValue and pass the same string
     * to both fields. The result matches the double-read style used earlier.
     */
    override fun descendantGrandchild(): MasterParam {
        val code = "des_grandchild"
        val displayValue = resourceUsecase.getString(2132017697)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    override fun descendantGrandfather(): MasterParam {
        val code = "des_grandfather"
        val displayValue = resourceUsecase.getString(2132017698)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    override fun descendantGrandmother(): MasterParam {
        val code = "des_grandmother"
        val displayValue = resourceUsecase.getString(2132017699)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    override fun descendantFather(): MasterParam {
        val code = "des_father"
        val displayValue = resourceUsecase.getString(2132017696)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    override fun descendantUncle(): MasterParam {
        val code = "des_uncle"
        val displayValue = resourceUsecase.getString(2132017705)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    override fun descendantNephew(): MasterParam {
        val code = "des_nephew"
        val displayValue = resourceUsecase.getString(2132017702)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    override fun descendantCousin(): MasterParam {
        val code = "des_cousin"
        val displayValue = resourceUsecase.getString(2132017693)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    /**
     * Returns "mother" with no prefix, although it sits among the "des_" methods. It matches the
     * unprefixed family of father() and wife(), not descendantMother()'s "des_mother".
     */
    override fun motherCode(): MasterParam {
        val code = "mother"
        val displayValue = resourceUsecase.getString(2132017804)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    /**
     * Returns "des_husband". husband() returns "husband" and husbandRelation() returns
     * "rel_husband", so there are three husband codes, each with its own resource.
     */
    override fun husbandCodeWithPrefix(): MasterParam {
        val code = "des_husband"
        val displayValue = resourceUsecase.getString(2132017700)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    override fun descendantEmployer(): MasterParam {
        val code = "des_employer"
        val displayValue = resourceUsecase.getString(2132017695)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    override fun descendantWife(): MasterParam {
        val code = "des_wife"
        val displayValue = resourceUsecase.getString(2132017706)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    override fun descendantEmployee(): MasterParam {
        val code = "des_employee"
        val displayValue = resourceUsecase.getString(2132017694)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    /**
     * "des_older_brother" and "des_younger_brother" use "brother", while the "rel_" and unprefixed
     * sibling codes use "siblings"/"sibling".
     */
    override fun descendantOlderBrother(): MasterParam {
        val code = "des_older_brother"
        val displayValue = resourceUsecase.getString(2132017703)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    override fun descendantChild(): MasterParam {
        val code = "des_child"
        val displayValue = resourceUsecase.getString(2132017692)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    override fun descendantOther(): MasterParam {
        val code = "des_other"
        val displayValue = resourceUsecase.getString(2132017704)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    /**
     * Despite its name, this is the aunt's entry, apart from descendantCousin()'s: "des_aunt", as
     * auntRelation() gives "rel_aunt".
     */
    override fun descendantCousinAlt(): MasterParam {
        val code = "des_aunt"
        val displayValue = resourceUsecase.getString(2132017691)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    override fun descendantYoungerBrother(): MasterParam {
        val code = "des_younger_brother"
        val displayValue = resourceUsecase.getString(2132017707)
        return MasterParam(customCode = code, nameId = displayValue, nameEn = displayValue)
    }

    /**
     * Unlike every other method here, it names its resource through the generated R.string
     * constant rather than a numeric literal. The label therefore follows the resource named
     * eflk_work_still_working.
     */
    override fun getStillWorking(): MasterParam {
        val code = "still_working"
        return MasterParam(customCode = code, nameId = resourceUsecase.getString(com.welvotix.sequispro.android.R.string.eflk_work_still_working), nameEn = resourceUsecase.getString(com.welvotix.sequispro.android.R.string.eflk_work_still_working))
    }
}
