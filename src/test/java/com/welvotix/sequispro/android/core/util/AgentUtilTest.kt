package com.welvotix.sequispro.android.core.util

import com.welvotix.sequispro.android.core.entity.AgentInfo
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The profile check the team tab's e-recruitment menu and the home tab's active leads rest on: an
 * incomplete profile sends the agent to complete it instead of opening the list.
 */
class AgentUtilTest {
    private val complete = AgentInfo(
        birthday = "1990-01-31",
        avatarUrl = "https://example.invalid/a.png",
        cities = listOf(SimpleLocation(id = 3, name = "Bandung")),
        benefitIds = listOf(1L, 2L),
    )

    @Test
    fun aProfileIsCompleteOnlyWithAvatarBirthdayBenefitsAndNamedCities() {
        assertTrue(AgentUtil.isAgentInfoComplete(complete))

        assertFalse(AgentUtil.isAgentInfoComplete(complete.copy(avatarUrl = "")))
        assertFalse(AgentUtil.isAgentInfoComplete(complete.copy(birthday = "")))
        assertFalse(AgentUtil.isAgentInfoComplete(complete.copy(benefitIds = emptyList())))
        assertFalse(AgentUtil.isAgentInfoComplete(complete.copy(benefitIds = listOf(1L, 0L))))
        assertFalse(AgentUtil.isAgentInfoComplete(complete.copy(cities = emptyList())))
        assertFalse(AgentUtil.isAgentInfoComplete(complete.copy(cities = listOf(SimpleLocation(id = null, name = "Bandung")))))
        assertFalse(AgentUtil.isAgentInfoComplete(complete.copy(cities = listOf(SimpleLocation(id = 3, name = "")))))
    }
}
