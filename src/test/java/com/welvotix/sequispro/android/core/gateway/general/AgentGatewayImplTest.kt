package com.welvotix.sequispro.android.core.gateway.general

import com.welvotix.sequispro.android.core.entity.Agent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AgentGatewayImplTest {
    private val gateway = AgentGatewayImpl(RuntimeEnvironment.getApplication())

    @Test
    fun storedAgentIsEmittedAndAnEmptyStoreFails() {
        // An empty store must fail, so that loading agents falls back to the server.
        assertThrows(NoSuchElementException::class.java) { gateway.getAgents().blockingGet() }

        gateway.saveAgent(Agent(agentCode = "A1")).blockingAwait()

        assertEquals("A1", gateway.getAgents().blockingGet().agentCode)
    }
}
