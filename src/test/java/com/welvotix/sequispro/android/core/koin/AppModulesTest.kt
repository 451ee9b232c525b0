package com.welvotix.sequispro.android.core.koin

import com.google.firebase.provider.FirebaseInitProvider
import com.welvotix.sequispro.android.LauncherActivity
import com.welvotix.sequispro.android.LoginActivity
import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryViewModel
import com.welvotix.sequispro.android.launcher.LauncherPresenter
import com.welvotix.sequispro.android.launcher.LauncherPresenterImpl
import com.welvotix.sequispro.android.login.LoginPresenter
import com.welvotix.sequispro.android.login.LoginPresenterImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Koin that SequisProApplication starts (appModules, core/koin/AppModules.kt) gives the launcher's and
 * login's presenters, with every use case and gateway they take, through launcherModule and loginModule and the core
 * modules; a definition missing from that list fails the resolution.
 */
@RunWith(RobolectricTestRunner::class)
class AppModulesTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theStartedModulesGiveTheStartScreensPresenters() {
        val application = RuntimeEnvironment.getApplication()
        // the analytics the tracker takes come from Firebase, which a device starts through this provider
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${application.packageName}.firebaseinitprovider")
        val koin = GlobalContext.get()

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).get()
        assertTrue(koin.get<LauncherPresenter> { parametersOf(launcher) } is LauncherPresenterImpl)
        val login = Robolectric.buildActivity(LoginActivity::class.java).get()
        assertTrue(koin.get<LoginPresenter> { parametersOf(login) } is LoginPresenterImpl)
        // the phone country sheet's view model takes the core modules' phone country use case and its table
        koin.get<ChoosePhoneCountryViewModel>()
    }
}
