package com.welvotix.sequispro.android.core.usecase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerUserProperty
import com.welvotix.sequispro.android.core.util.spacesToUnderscores
import timber.log.Timber

class TrackerUsecaseImpl(
    val firebaseAnalytics: FirebaseAnalytics,
    val uxCamUsecase: UXCamUsecase
) :
    TrackerUsecase {
    /**
     * A null agent still sets every property, each to "unknown". In that case UXCam receives
     * nothing.
     */
    override fun identifyAgent(agent: Agent?) {
        // The Firebase user id is the raw id. It is not lowercased, unlike the AGENT_ID property.
        firebaseAnalytics.setUserId(agent?.id ?: "unknown")
        // Text fields go through spacesToUnderscores and are lowercased. Numeric ids are only
        // turned into strings.
        mapOf(
            TrackerUserProperty.AGENT_ID to (agent?.id?.spacesToUnderscores()?.lowercase()
                ?: "unknown"),
            TrackerUserProperty.AGENT_GROUPID to (agent?.groupId?.spacesToUnderscores()
                ?.lowercase()
                ?: "unknown"),
            TrackerUserProperty.AGENT_CODE to (agent?.agentCode?.spacesToUnderscores()
                ?.lowercase()
                ?: "unknown"),
            TrackerUserProperty.AGENT_GENDER to (agent?.gender?.spacesToUnderscores()
                ?.lowercase()
                ?: "unknown"),
            TrackerUserProperty.AGENT_LEADERID to (agent?.leaderCode?.spacesToUnderscores()
                ?.lowercase()
                ?: "unknown"),
            TrackerUserProperty.AGENT_RANKID to (agent?.rankId?.toString() ?: "unknown"),
            TrackerUserProperty.AGENT_RANKNAME to (agent?.rankName?.spacesToUnderscores()
                ?.lowercase()
                ?: "unknown"),
            TrackerUserProperty.AGENT_BRANCHID to (agent?.branchId?.toString() ?: "unknown"),
            TrackerUserProperty.AGENT_BRANCHNAME to (agent?.branchName?.spacesToUnderscores()
                ?.lowercase()
                ?: "unknown"),
            TrackerUserProperty.AGENT_REGIONID to (agent?.regionId?.toString() ?: "unknown"),
            TrackerUserProperty.AGENT_REGIONNAME to (agent?.regionName?.spacesToUnderscores()
                ?.lowercase()
                ?: "unknown"),
            TrackerUserProperty.AGENT_USERNAME to (agent?.username?.spacesToUnderscores()
                ?.lowercase()
                ?: "unknown")
        ).forEach {
            firebaseAnalytics.setUserProperty(it.key.propertyName, it.value)
        }

        agent?.run {
            // An empty username leaves the UXCam identity unset, but the properties below are
            // still sent.
            if (agent.username.isNotEmpty()) uxCamUsecase.setUserIdentity(this.username)
            // setProperties drops entries with empty values, so blank agent fields never reach
            // UXCam.
            uxCamUsecase.setProperties(
                hashMapOf(
                    "user_id" to this.id.spacesToUnderscores().lowercase(),
                    "agent_code" to this.agentCode.spacesToUnderscores().lowercase(),
                    "gender_app" to this.gender.spacesToUnderscores().lowercase(),
                    "leader_id" to this.leaderCode.spacesToUnderscores().lowercase(),
                    "rank_id" to this.rankId.toString().spacesToUnderscores().lowercase(),
                    "rank_name" to this.rankName.spacesToUnderscores().lowercase(),
                    "branch_id" to this.branchId.toString().spacesToUnderscores().lowercase(),
                    "branch_name" to this.branchName.spacesToUnderscores().lowercase(),
                    "region_id" to this.regionId.toString().spacesToUnderscores().lowercase(),
                    "region_name" to this.regionName.spacesToUnderscores().lowercase(),
                    "group_id" to this.groupId.spacesToUnderscores().lowercase(),
                )
            )
        }
    }

    override fun trackEvent(event: TrackerEvent, prop: Map<TrackerParamKey, String>) {
        Timber.tag("tracker")
        Timber.d("$event $prop")
        firebaseAnalytics.logEvent(
            event.eventName,
            Bundle().apply {
                // Null or empty values are left out of the Firebase bundle.
                for (key in prop.keys) if (prop[key]?.isNotEmpty() == true) putString(
                    key.paramName,
                    prop[key]
                )
            }
        )

        when (event) {
            TrackerEvent.SCREENVIEW -> {
                // A screen view reaches UXCam only as a screen name, never as an event. With no
                // SCREENNAME entry, UXCam gets nothing.
                prop[TrackerParamKey.SCREENNAME]?.let { uxCamUsecase.setScreenName(it) }
            }

            else -> {
                // Keys become their paramName. Unlike the Firebase bundle, empty values are passed
                // on here.
                uxCamUsecase.logEvent(event.eventName, prop.mapKeysTo(LinkedHashMap<String?, String?>()) { it.key.paramName })
            }
        }
    }
}
