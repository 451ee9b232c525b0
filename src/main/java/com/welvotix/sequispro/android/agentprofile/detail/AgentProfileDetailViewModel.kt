/*
 * Loads the agent profile from AgencyRepository and turns it into display-ready state for a detail
 * screen. Creating the view model calls reload(), which cancels any running load and starts load()
 * in viewModelScope. load() then replaces the whole value of the shared _state flow: first
 * Loading, then either Error with a readable message or Success with MainData. MainData holds
 * header strings and one page per Page.Type entry, and each page is a list of string-resource id
 * and text pairs. Missing values become "-", and dates pass through formatDate before they are
 * shown.
 */
package com.welvotix.sequispro.android.agentprofile.detail

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.repository.AgencyRepository
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * The Context is used only to resolve string resources for the header, the gender labels and the
 * join prefix, so every built text follows the app's current language.
 */
class AgentProfileDetailViewModel(
    private val context: Context,
    private val agencyRepository: AgencyRepository,
) : BaseViewModel() {
    /**
     * Starts with null data; load() replaces it with Loading as soon as the first reload runs.
     */
    private val _state = MutableStateFlow(AgentProfileDetailState(null))
    val state = _state
    val eventFlow = Channel<Unit>().receiveAsFlow()

    /**
     * Holds the coroutine of the latest load so that a later reload() can cancel it before
     * starting a new one.
     */
    private var reloadJob: Job? = null

    /**
     * Loading begins as soon as the view model is created, so the screen does not need to request
     * the first fetch.
     */
    init {
        reload()
    }

    fun reload() {
        // Cancelling first means an older, slower request cannot finish after a newer one and
        // overwrite its state with stale data.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            load()
        }
    }

    /**
     * Each state is built as a fresh AgentProfileDetailState and assigned whole, so collectors see
     * Loading, Error or Success and never a partly built value.
     */
    private suspend fun load() {
        // Loading is posted on every call, so a reload after a success or an error shows progress
        // again.
        _state.value = AgentProfileDetailState(
            data = ViewModelNetworkState.Loading
        )
        when (val result = agencyRepository.getAgentProfile()) {
            is NetworkResult.Error -> {
                // The screen receives only the text that extractErrorMessage derives from the
                // exception, not the exception itself.
                _state.value = AgentProfileDetailState(
                    data = ViewModelNetworkState.Error(result.exception.extractErrorMessage())
                )
            }
            is NetworkResult.Success -> {
                // This single placeholder stands in for every missing value on all pages and in
                // the header.
                val defDash = "-"
                // The header needs the formatted join date on its own; the PUBLIC_INFO page
                // formats the same raw value again for its row.
                val joinDate = formatDate(result.data.joinDate)

                // The raw profile goes in as the first argument, next to the header texts. For
                // example, a joinDate of "2021-03-05" gives a header of the mca_set_join text
                // followed by " 05 March 2021", while a null joinDate gives that text followed by
                // " -".
                val data = AgentProfileDetailState.MainData(
                    result.data,
                    fullName = result.data.agentName ?: defDash,
                    joinDate = context.getString(R.string.mca_set_join) + " " + (joinDate ?: defDash),
                    agentCode = result.data.agentCode?.toString() ?: defDash,
                    pages = AgentProfileDetailState.MainData.Page.Type.entries
                        .map {
                            // Pages are built by walking Type.entries, so their order follows the
                            // enum's declaration order, and a new enum constant will not compile
                            // until it gets a branch here.
                            val pairOfIntToString: SnapshotStateList<Pair<Int, String>> = when (it) {
                                AgentProfileDetailState.MainData.Page.Type.IDENTITY -> {
                                    // listOfNotNull keeps the four fixed rows, which show "-" when
                                    // empty, but removes the husband's tax number row completely
                                    // when that number is null or empty.
                                    listOfNotNull(
                                        R.string.mca_aep_id_card_number to (result.data.ektp?.idNumber
                                            ?: defDash),
                                        R.string.mca_aep_tax_number_id to (result.data.npwp?.idName
                                            ?: defDash),
                                        R.string.mca_aep_tax_number to (result.data.npwp?.idNumber
                                            ?: defDash),
                                        R.string.mca_aep_e_id to (result.data.enpwp?.idNumber
                                            ?: defDash),
                                        result.data.husbandNpwp?.idNumber?.takeIf { it.isNotEmpty() }?.let {
                                            // This row appears only when the number has at least
                                            // one character.
                                            R.string.mca_aep_tax_husband_title_number to it
                                        }
                                    ).toMutableStateList()
                                }
                                AgentProfileDetailState.MainData.Page.Type.PUBLIC_INFO -> {
                                    // The rows of this page appear in the order written here, and
                                    // each one falls back to "-".
                                    mutableStateListOf(
                                        R.string.mca_aep_full_name to (result.data.agentName
                                            ?: defDash),
                                        R.string.mca_aep_agent_code to (result.data.agentCode?.toString()
                                            ?: defDash),
                                        R.string.mca_aep_gender to (result.data.gender
                                            .takeIf { !it.isNullOrEmpty() }
                                            .let {
                                                // The match ignores case, so "MALE" and "Male" both
                                                // map to the localized male label. Any other value,
                                                // such as "M", and any null or empty gender, gives
                                                // null and then "-".
                                                when (it?.lowercase()) {
                                                    "male" -> context.getString(R.string.mca_male)
                                                    "female" -> context.getString(R.string.mca_female)
                                                    else -> null
                                                }
                                            } ?: defDash),
                                        R.string.mca_aep_birth_place to (result.data.placeOfBirth?.cityName
                                            ?: defDash),
                                        R.string.mca_aep_birth_date to (formatDate(result.data.dateOfBirth)
                                            ?: defDash) ,
                                        R.string.mca_aep_religion to (result.data.religion?.religionName
                                            ?: defDash),
                                        R.string.mca_aep_marital_status to (result.data.maritalStatus?.maritalName
                                            ?: defDash),
                                        R.string.mca_aep_position to (result.data.rank?.rankName
                                            ?: defDash),
                                        R.string.mca_set_join to (formatDate(result.data.joinDate)
                                            ?: defDash),
                                        R.string.mca_aep_branch_name to (joinNonBlank(listOf(
                                            result.data.branch?.branchName,
                                            result.data.branch?.branchCode
                                        )) ?: defDash),
                                        R.string.mca_aep_region to (result.data.region?.regionName
                                            ?: defDash),
                                        R.string.mca_aep_branch_city to (result.data.region?.city?.cityName
                                            ?: defDash),
                                        R.string.mca_aep_team_name_name to (joinNonBlank(listOf(
                                            result.data.leader?.leaderName,
                                            result.data.leader?.leaderCode
                                        )) ?: defDash),
                                        R.string.mca_aep_recruiter_name to (joinNonBlank(listOf(
                                            result.data.recruiter?.recruiterName,
                                            result.data.recruiter?.recruiterCode
                                        )) ?: defDash),
                                        R.string.mca_set_license_number to (result.data.license?.licenseNumber
                                            ?: defDash),
                                        R.string.mca_set_license_expire_date to (formatDate(result.data.license?.licenseExpiredDate)
                                            ?: defDash),
                                        R.string.mca_aep_ptkp_code_short to (result.data.ptkp?.ptkpName
                                            ?: defDash)
                                    )
                                }
                                // There are three address blocks (ID card, correspondence and
                                // tax), each with the same four rows of street, city, postal code
                                // and province, for twelve rows in all.
                                AgentProfileDetailState.MainData.Page.Type.ADDRESS -> {
                                    mutableStateListOf(
                                        R.string.mca_aep_address_1_idcard to (result.data.addressIdCard?.address
                                            ?: defDash),
                                        R.string.mca_aep_address_city_idcard to (result.data.addressIdCard?.city?.cityName
                                            ?: defDash),
                                        R.string.mca_aep_address_postal_idcard to (result.data.addressIdCard?.postalCode
                                            ?: defDash),
                                        R.string.mca_aep_address_province_idcard to (result.data.addressIdCard?.province?.provinceName
                                            ?: defDash),
                                        R.string.mca_aep_address_1_correspondence to (result.data.addressCorrespondence?.address
                                            ?: defDash),
                                        R.string.mca_aep_address_city_correspondence to (result.data.addressCorrespondence?.city?.cityName
                                            ?: defDash),
                                        R.string.mca_aep_address_postal_correspondence to (result.data.addressCorrespondence?.postalCode
                                            ?: defDash),
                                        R.string.mca_aep_address_province_correspondence to (result.data.addressCorrespondence?.province?.provinceName
                                            ?: defDash),
                                        R.string.mca_aep_address_1_npwp to (result.data.addressNpwp?.address
                                            ?: defDash),
                                        R.string.mca_aep_address_city_npwp to (result.data.addressNpwp?.city?.cityName
                                            ?: defDash),
                                        R.string.mca_aep_address_postal_npwp to (result.data.addressNpwp?.postalCode
                                            ?: defDash),
                                        R.string.mca_aep_address_province_npwp to (result.data.addressNpwp?.province?.provinceName
                                            ?: defDash)
                                    )
                                }
                                // The bank page has three rows, all read from the same nullable
                                // bank object, so a missing bank shows "-" three times.
                                AgentProfileDetailState.MainData.Page.Type.BANK -> {
                                    mutableStateListOf(
                                        R.string.mca_account_number to (result.data.bank?.accountNumber
                                            ?: defDash),
                                        R.string.mca_set_bank_name to (result.data.bank?.bankName
                                            ?: defDash),
                                        R.string.mca_set_bank_holder_name to (result.data.bank?.accountName
                                            ?: defDash)
                                    )
                                }
                                // The contact page has five rows, and each shows "-" when contact
                                // or that field is null.
                                AgentProfileDetailState.MainData.Page.Type.CONTACT -> {
                                    mutableStateListOf(
                                        R.string.mca_aep_email_agency to (result.data.contact?.email
                                            ?: defDash),
                                        R.string.mca_aep_email_personal to (result.data.contact?.personalEmail
                                            ?: defDash),
                                        R.string.mca_map_key_3 to (result.data.contact?.mobilePhone
                                            ?: defDash),
                                        R.string.mca_aep_phone_home to (result.data.contact?.telephone
                                            ?: defDash),
                                        R.string.mca_map_key_7 to (result.data.contact?.whatsapp
                                            ?: defDash)
                                    )
                                }
                            }
                            // Each page pairs its type with its row list, so the screen can choose
                            // a title per type and draw the rows without any further lookup.
                            AgentProfileDetailState.MainData.Page(
                                type = it,
                                items = pairOfIntToString
                            )
                        }.toMutableStateList(),
                )
                // Success is posted only after every page has been built, so the screen never
                // shows a profile with some pages still missing.
                _state.value = AgentProfileDetailState(
                    data = ViewModelNetworkState.Success(data)
                )
            }
        }
    }

    /**
     * Joins a name and a code with " - " after dropping null and empty parts. For example,
     * ("Central", "C01") gives "Central - C01", (null, "C01") gives "C01", and (null, "") gives
     * null, which the caller turns into "-". A string made only of spaces is not empty, so it is
     * kept.
     */
    private fun joinNonBlank(list: List<String?>): String? {
        return list
            .mapNotNull {
                it?.takeIf(String::isNotEmpty)
            }
            .takeIf {
                it.isNotEmpty()
            }?.joinToString(separator = " - ")
    }

    /**
     * Reads an ISO-style "year-month-day" string and writes it as day, full month name and year.
     * For example, "2021-03-05" becomes "05 March 2021", with the month name taken from the
     * default locale.
     */
    private fun formatDate(day: String?): String? {
        return try {
            val formatIso = "YYYY-MM-dd"
            val formatText = "dd MMMM YYYY"
            // Any exception thrown while parsing or formatting, such as from "2021/03/05", is
            // caught below.
            DateTime.parse(
                day,
                DateTimeFormat.forPattern(formatIso)
            )?.toString(formatText)
        } catch (e: Exception) {
            // Returning null instead of failing lets each caller show "-" for a date it cannot
            // read.
            null
        }
    }
}
