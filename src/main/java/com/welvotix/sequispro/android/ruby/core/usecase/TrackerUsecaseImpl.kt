/*
 * Sends agent details and process events to Firebase Analytics, with Timber logging each event in
 * debug. trackAgent builds a fixed map of twelve user properties from an Agent, sets the user id,
 * then pushes each property by its propertyName. trackEvent copies the non-empty attributes into a
 * Bundle and logs one fixed event name. The two methods share no state and can be called in any
 * order.
 */
package com.welvotix.sequispro.android.ruby.core.usecase

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import timber.log.Timber
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerUserProperty
import com.welvotix.sequispro.android.core.util.StringUtil

class TrackerUsecaseImpl : TrackerUsecase {
    /**
     * Text fields go through StringUtil.spacesToUnderscores and are then lowercased; rankId,
     * branchId and regionId are only converted with toString, so they keep their form.
     */
    override fun trackAgent(agent: Agent?) {
        // Every property falls back to "unknown" when no agent is given
        val userProperties = mapOf(
            Pair(
                TrackerUserProperty.AGENT_ID,
                if (agent == null) "unknown" else StringUtil.spacesToUnderscores(agent.id).lowercase()
            ),
            Pair(
                TrackerUserProperty.AGENT_GROUPID,
                if (agent == null) "unknown" else StringUtil.spacesToUnderscores(agent.groupId).lowercase()
            ),
            Pair(
                TrackerUserProperty.AGENT_CODE,
                if (agent == null) "unknown" else StringUtil.spacesToUnderscores(agent.agentCode).lowercase()
            ),
            Pair(
                TrackerUserProperty.AGENT_GENDER,
                if (agent == null) "unknown" else StringUtil.spacesToUnderscores(agent.gender).lowercase()
            ),
            Pair(
                TrackerUserProperty.AGENT_LEADERID,
                if (agent == null) "unknown" else StringUtil.spacesToUnderscores(agent.leaderCode).lowercase()
            ),
            Pair(
                TrackerUserProperty.AGENT_RANKID,
                if (agent == null) "unknown" else agent.rankId.toString()
            ),
            Pair(
                TrackerUserProperty.AGENT_RANKNAME,
                if (agent == null) "unknown" else StringUtil.spacesToUnderscores(agent.rankName).lowercase()
            ),
            Pair(
                TrackerUserProperty.AGENT_BRANCHID,
                if (agent == null) "unknown" else agent.branchId.toString()
            ),
            Pair(
                TrackerUserProperty.AGENT_BRANCHNAME,
                if (agent == null) "unknown" else StringUtil.spacesToUnderscores(agent.branchName).lowercase()
            ),
            Pair(
                TrackerUserProperty.AGENT_REGIONID,
                if (agent == null) "unknown" else agent.regionId.toString()
            ),
            Pair(
                TrackerUserProperty.AGENT_REGIONNAME,
                if (agent == null) "unknown" else StringUtil.spacesToUnderscores(agent.regionName).lowercase()
            ),
            Pair(
                TrackerUserProperty.AGENT_USERNAME,
                if (agent == null) "unknown" else StringUtil.spacesToUnderscores(agent.username).lowercase()
            )
        )

        // The user id uses the raw agent id, not the transformed value stored under AGENT_ID, so
        // the two can differ in case.
        Firebase.analytics.setUserId(agent?.id ?: "unknown")

        // With a null agent this still sends every property, overwriting any earlier values with
        // "unknown".
        userProperties.forEach {
            val userPropertyName = it.key.propertyName
            Firebase.analytics
                .setUserProperty(userPropertyName, it.value)
        }
    }

    /**
     * Each attribute's key is written into the Bundle under its paramName, as a string.
     */
    override fun trackEvent(attributes: Map<TrackerParamKey, String>) {
        // Used only in the debug log line; the Firebase event name passed to logEvent is the
        // literal "success_process".
        val event = TrackerEvent.SUCCESS_PROCESS
        Timber.tag("tracker").d("$event $attributes")

        val bundleAttributes = Bundle()
        attributes.forEach {
            // Empty values are skipped, so a map whose values are all empty still logs the event,
            // but with an empty bundle.
            if (!it.value.isNullOrEmpty()) {
                val attrParamKey = it.key.paramName
                val attrValue = it.value

                bundleAttributes.putString(attrParamKey, attrValue)
            }
        }

        Firebase.analytics.logEvent("success_process", bundleAttributes)
    }
}
