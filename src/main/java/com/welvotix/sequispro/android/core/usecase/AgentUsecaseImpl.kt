/*
 * Serves agent data by combining a remote API gateway, a local agent store and a second API
 * gateway; most methods pass straight through to a gateway. loadAgents either fetches from the
 * server and saves the result before emitting it, or reads the local store first and falls back to
 * that server fetch only on error. getLicenseState classifies an agent's license from the status
 * name and the expiry date, compared with today's date in the device's default time zone.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.AgentInfo
import com.welvotix.sequispro.android.core.entity.MyRecruiter
import com.welvotix.sequispro.android.core.gateway.general.AgentGateway
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.server.contract.GetPKDAffirmationResponse
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate

class AgentUsecaseImpl(
    private val generalApiGateway: GeneralApiGateway,
    private val agentGateway: AgentGateway,
    private val eflkApiGateway: EFLKApiGateway
) : AgentUsecase {

    override fun loadAgents(onlineOnly: Boolean): Single<Agent> {
        // The fetched agent is emitted only after saveAgent completes, so a save failure fails the
        // whole Single.
        val getFromServerAndSave = generalApiGateway.getAgentDetail()
            .flatMap { agent -> agentGateway.saveAgent(agent).andThen(Single.just(agent)) }


        // With onlineOnly false, stored agents are used and the server is called only when
        // getAgents signals an error.
        return if (onlineOnly) getFromServerAndSave
        else agentGateway.getAgents().onErrorResumeNext { getFromServerAndSave }
    }

    override fun getFeaturesAccess(): Single<GetFeatureAccessesResponse> {
        return generalApiGateway.getFeatureAccesses()
    }

    override fun getLicenseState(agent: Agent): AgentLicenseState {
        val rawLicenseExpiredDate = agent.licenseExpiredDate
        var licenseExpiredDate: LocalDate? = null
        try {
            // The raw value is parsed as a date-time and moved to the default zone before taking
            // the calendar day, so an instant near midnight UTC can land on a different local
            // date.
            licenseExpiredDate = DateTime.parse(rawLicenseExpiredDate)
                .withZone(DateTimeZone.getDefault())
                .toLocalDate()
        } catch (e: Exception) {
            // an unparseable date counts as no expiry date
        }

        // Applicants get NOT_EXIST whatever their date; the status is lowercased with Locale.ROOT
        // so the match ignores case without locale quirks.
        return if (agent.statusName.lowercase(Locale.ROOT) == "applicant") AgentLicenseState.NOT_EXIST
        else when {
            licenseExpiredDate == null -> AgentLicenseState.ACTIVE
            licenseExpiredDate < DateTime.now().withZone(DateTimeZone.getDefault()).toLocalDate() -> AgentLicenseState.EXPIRED
            // Example: today 1 March and expiry 31 March gives 30 days, so EXPIRED_IN_30_DAYS;
            // expiry today gives 0, the same state; expiry 1 April gives 31, so ACTIVE.
            Days.daysBetween(
                DateTime.now().withZone(DateTimeZone.getDefault()).toLocalDate(),
                licenseExpiredDate
            ).days <= 30 -> AgentLicenseState.EXPIRED_IN_30_DAYS
            else -> AgentLicenseState.ACTIVE
        }
    }

    override fun getAgentProfile(): Single<AgentInfo> {
        return generalApiGateway.getAgentInfo()
    }

    override fun getAgentCode(): Single<List<MyRecruiter>> = eflkApiGateway.getRecruiters()

    override fun getPKD(): Single<GetPKDAffirmationResponse> {
        return generalApiGateway.getPKDAffirmation()
    }

    override fun submitAgentForm( avatarFilePath:String, cityIds: List<Long>,
        benefitIds: List<Long>
    ): Completable = generalApiGateway.createAgent(avatarFilePath, cityIds, benefitIds)
}
