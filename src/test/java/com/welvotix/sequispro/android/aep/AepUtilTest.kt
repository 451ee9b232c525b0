package com.welvotix.sequispro.android.aep

import android.app.Application
import com.welvotix.sequispro.android.core.gateway.general.ResourceGatewayImpl
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ResourceUsecaseImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** AepUtil's custom-code checks against the app's own local master data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AepUtilTest {
    private val masterParams =
        LocalMasterParamUsecaseImpl(ResourceUsecaseImpl(ResourceGatewayImpl(RuntimeEnvironment.getApplication())))

    @Test
    fun answerCodeCountsOnlyWhenItIsTheYesCode() {
        assertTrue(AepUtil.isCustomCodeEqual(masterParams, "Y"))
        assertFalse(AepUtil.isCustomCodeEqual(masterParams, "N"))
        assertFalse(AepUtil.isCustomCodeEqual(masterParams, ""))
        assertEquals(true, AepUtil.isMatchingCustomCode(masterParams, "Y"))
        assertEquals(false, AepUtil.isMatchingCustomCode(masterParams, "N"))
    }

    @Test
    fun codeForKeyComparesWithTheLookedUpParam() {
        assertTrue(AepUtil.isCustomCodeForKey(masterParams, "", "cer_passport"))
        assertFalse(AepUtil.isCustomCodeForKey(masterParams, "", "cer_ktp"))
        assertFalse(AepUtil.isCustomCodeForKey(masterParams, "", null))
    }
}
