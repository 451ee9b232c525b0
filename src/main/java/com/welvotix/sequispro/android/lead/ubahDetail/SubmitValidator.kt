/*
 * Checks a lead's edit form before submit and returns ordered maps from message-key strings to
 * true, one entry per failing field. An empty map means the section passes, and no state is kept
 * between calls. Address checks run one address at a time, and hasAddressError applies them to the
 * home, company and other addresses, treating a missing address as an empty one. Personal data and
 * job checks are separate functions, one per section.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import androidx.core.util.PatternsCompat
import com.welvotix.sequispro.android.lead.LeadAddressAttribute
import com.welvotix.sequispro.android.lead.LeadDetailDataAttributes
import com.welvotix.sequispro.android.lead.LeadUtil
import java.util.regex.Pattern

object SubmitValidator {

    fun validateAddress(attribute: LeadAddressAttribute): LinkedHashMap<String, Boolean> {

        val errMap = linkedMapOf<String, Boolean>()
        // once any address field is filled in, the main fields become required
        val checkError = !attribute.address1.isNullOrBlank() ||
                !attribute.address2.isNullOrBlank() ||
                !attribute.city.isNullOrBlank() ||
                !attribute.postalCode.isNullOrBlank()

        // An address left completely blank yields no required-field errors. Filling only address2,
        // the RT/RW field, still makes address, city and postal code required, though address2
        // itself is never required.
        if(checkError){
            if(attribute.address1.isNullOrBlank()){
                errMap["validator_address_alamat"] = true
            }
            if(attribute.city.isNullOrBlank()){
                errMap["validator_address_kota"] = true
            }
            if(attribute.postalCode.isNullOrBlank()){
                errMap["validator_address_kodepos"] = true
            }
        }

        // This check runs even when the rest of the address is blank. address2 is normalised by
        // formatSlashCode before isBlankOrValidCode judges it.
        if(!LeadUtil.isBlankOrValidCode(LeadUtil.formatSlashCode(attribute.address2.orEmpty()))){
            errMap["validator_address_rtrw"] = true
        }

        // A non-blank postal code must have at least five characters, so "1234" is flagged. The
        // key may already be set by the required check above, which leaves the same true entry.
        if(attribute.postalCode.orEmpty().isNotBlank() && (attribute.postalCode?.length?:0) < 5){
            errMap["validator_address_kodepos"] = true
        }

        return errMap
    }

    /**
     * Returns true as soon as any of the three address maps holds a true value. Every entry
     * validateAddress writes is true, so in practice any non-empty map counts as an error.
     */
    fun hasAddressError(data: LeadDetailDataAttributes): Boolean{
        val dataAlamat = data.agentLeadAdrreses?.getAddressAttribute("home")
            ?: LeadAddressAttribute()

        val dataTempatKerja = data.agentLeadAdrreses?.getAddressAttribute("company")
            ?: LeadAddressAttribute()

        val dataLainnya = data.agentLeadAdrreses?.getAddressAttribute("other")
            ?: LeadAddressAttribute()


        var isHaveError = false

        val mapError1 = SubmitValidator.validateAddress(dataAlamat)
        if(mapError1.isNotEmpty()){
            for((_, value) in mapError1){
                if(value){
                    isHaveError = value
                    break
                }
            }
        }

        val mapError2 = SubmitValidator.validateAddress(dataTempatKerja)
        if(mapError2.isNotEmpty()){
            for((_, value) in mapError2){
                if(value){
                    isHaveError = value
                    break
                }
            }
        }

        val mapError3 = SubmitValidator.validateAddress(dataLainnya)
        if(mapError3.isNotEmpty()){
            for((_, value) in mapError3){
                if(value){
                    isHaveError = value
                    break
                }
            }
        }

        return isHaveError

    }

    fun validateDataDiri(data: LeadDetailDataAttributes): LinkedHashMap<String, Boolean> {
        val errMap = linkedMapOf<String, Boolean>()

        if(data.name.orEmpty().isNullOrBlank()){
            errMap["validator_data_diri_name"] = true
        } else {
            // Length counts the untrimmed text, so "Al" fails, while " Al" passes with three
            // characters.
            if((data.name?.length?:0) < 3){
                errMap["validator_data_diri_name"] = true
            }
        }


        // The identity number is required only once a certificate type is chosen, and then it
        // needs at least three characters.
        if(data.certiTypeCode.orEmpty().isNotEmpty() && data.certiCode.isNullOrBlank()){
            errMap["validator_data_diri_no_indentitas"] = true
        } else if(data.certiTypeCode.orEmpty().isNotEmpty() && (data.certiCode?.length?:0) < 3){
            errMap["validator_data_diri_no_indentitas"] = true
        }


        //validator_data_diri_nationality

        if(data.certiTypeCode.orEmpty().isNotEmpty() && data.nationalityCode.isNullOrBlank()){
            // Nationality becomes required under the same condition, a chosen certificate type.
            errMap["validator_data_diri_nationality"] = true
        }

        //validator_data_diri_mobile_country_code
        if(data.mobileCountryCode.orEmpty().isNullOrBlank()){
            // The mobile country code is required in every case.
            errMap["validator_data_diri_mobile_country_code"] = true
        }

        //validator_data_diri_mobile_no

        val REGEX_ISDIGIT_PATTERN = Pattern.compile("[0-9]+")
        // The pattern needs at least one digit and nothing else, so an empty or whitespace-only
        // number fails it. That makes the mobile number effectively required.
        val isDigit =
            REGEX_ISDIGIT_PATTERN.matcher(data.mobileLocalNumber.orEmpty()).matches()

        // The branches are checked in order. "1234" is flagged as too short, and "12a45" is
        // flagged by the digit check.
        if(data.mobileLocalNumber.orEmpty().isNotBlank()
            && (data.mobileLocalNumber?.length?:0) < 5){
            errMap["validator_data_diri_mobile_no"] = true
        } else if(!isDigit){
            errMap["validator_data_diri_mobile_no"] = true
        } else if(data.mobileLocalNumber.orEmpty().isBlank()){
            errMap["validator_data_diri_mobile_no"] = true
        }

        //validator_data_diri_email

        val regexEmailValid = PatternsCompat.EMAIL_ADDRESS.matcher(
            data.email.orEmpty()
        ).matches()

        // Email is optional, but a non-blank value must match the email pattern and be at least
        // five characters long.
        if(data.email.orEmpty().isNotBlank()){
            if(!regexEmailValid){
                errMap["validator_data_diri_email"] = true
            } else if((data.email?.length?:0) < 5){
                errMap["validator_data_diri_email"] = true
            }
        }

        return errMap
    }

    fun validatePekerjaan(data: LeadDetailDataAttributes, isShowPenghasilanLain: Boolean): LinkedHashMap<String, Boolean> {
        val errors = linkedMapOf<String, Boolean>()

        // Income source and annual income are paired: filling either one makes the other required,
        // and leaving both blank passes.
        if(data.incomeSourceCode.isNullOrBlank() && data.incomeCode.orEmpty().isNotBlank()){
            errors["validator_pekerjaan_nama"] = true
        }

        if(data.incomeCode.isNullOrBlank() && data.incomeSourceCode.orEmpty().isNotBlank()){
            errors["validator_pekerjaan_penghasilan_per_tahun"] = true
        }

        // Choosing the "occ_others" job category requires the free-text other job category.
        if((data.jobCategoryIdCode
                ?: "") == "occ_others" && data.otherJobCategory.orEmpty().isNullOrBlank()
        ){
            errors["validator_pekerjaan_kategori_pekerjaan_lain"] = true
        }

        // Both other-income fields are required only when the caller's isShowPenghasilanLain flag
        // is true.
        if(data.otherIncomeSouce.orEmpty().isNullOrBlank() && isShowPenghasilanLain){
            errors["validator_pekerjaan_penghasilan_lain"] = true
        }

        if(data.otherIncomeCode.orEmpty().isNullOrBlank() && isShowPenghasilanLain){
            errors["validator_pekerjaan_penghasilan_lain_per_tahun"] = true
        }


        // Choosing the "ind_others" industry requires the free-text other industry.
        if((data.industryIdCode?: "") == "ind_others"
            && data.otherIndustry.orEmpty().isNullOrBlank()
        ){
            errors["validator_pekerjaan_industri_lainnya"] = true
        }

        return errors
    }

}
