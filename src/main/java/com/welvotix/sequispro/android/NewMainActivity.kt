/*
 * Runs the main screen shown after login: a Compose tree with a modal navigation drawer over a
 * horizontal pager of tabs, backed by four view models whose RxJava state streams are copied into
 * Compose mutable state holders. onCreate wires things in order: for each view model it
 * subscribes, then dispatches Init; it also fetches and activates remote config, listens for live
 * config updates, fetches the messaging token, asks for notification permission, and checks for
 * app updates. The result launchers re-dispatch Init to the matching view model whenever a screen
 * started through them returns. onResume logs a screen view for the current tab, checks the PKD
 * agreement again when home is current, and queries update info again; onDestroy detaches the
 * update and config listeners.
 */
package com.welvotix.sequispro.android

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.RemoteConfigUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.main.MainPKDConfirmDialog
import com.welvotix.sequispro.android.newmain.NewMainIntent
import com.welvotix.sequispro.android.newmain.NewMainNavigationItemType
import com.welvotix.sequispro.android.newmain.NewMainState
import com.welvotix.sequispro.android.newmain.NewMainViewModel
import com.welvotix.sequispro.android.newmain.newhome.NewHomeIntent
import com.welvotix.sequispro.android.newmain.newhome.NewHomeState
import com.welvotix.sequispro.android.newmain.newhome.NewHomeViewModel
import com.welvotix.sequispro.android.newmain.newsales.NewSalesIntent
import com.welvotix.sequispro.android.newmain.newsales.NewSalesState
import com.welvotix.sequispro.android.newmain.newsales.NewSalesViewModel
import com.welvotix.sequispro.android.newmain.newteam.NewTeamIntent
import com.welvotix.sequispro.android.newmain.newteam.NewTeamState
import com.welvotix.sequispro.android.newmain.newteam.NewTeamViewModel
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * View models come from Koin's viewModel delegate and use cases from Koin's inject, while the
 * class also carries Hilt's entry-point annotation.
 */
@AndroidEntryPoint
class NewMainActivity : Hilt_NewMainActivity() {

    internal val mainViewModel by viewModel<NewMainViewModel>()
    /**
     * Compose state copy of mainViewModel's stream that Render reads, so each assignment through
     * setMainState recomposes; its previous isLoading value is also what the logout check compares
     * against.
     */
    private val mainState = mutableStateOf(NewMainState())

    internal val homeViewModel by viewModel<NewHomeViewModel>()
    /**
     * Internal, like the other view models and states, so code elsewhere in the module can read
     * and drive the tabs.
     */
    internal val homeState = mutableStateOf(NewHomeState())

    internal val salesViewModel by viewModel<NewSalesViewModel>()
    internal val salesState = mutableStateOf(NewSalesState())

    internal val teamViewModel by viewModel<NewTeamViewModel>()
    internal val teamState = mutableStateOf(NewTeamState())

    private val agentUsecase by inject<AgentUsecase>()
    internal val remoteConfigUsecase by inject<RemoteConfigUsecase>()

    /**
     * Used both as the pager's starting page and as the starting value of currentNavigationItem.
     */
    private val defaultNavigationItem = NewMainNavigationItemType.Home

    /**
     * onResume reads this to pick the screen-view event and to decide on the PKD check; this class
     * never reassigns it, so it stays Home unless code outside the class updates it.
     */
    internal var currentNavigationItem: NewMainNavigationItemType = defaultNavigationItem

    /**
     * Despite the name, this is the FirebaseRemoteConfig instance from Koin.
     */
    private val remoteConfigViewModel: FirebaseRemoteConfig by inject()

    /**
     * Kept so onDestroy can remove the listener; null until onCreate registers it.
     */
    private var remoteConfigUpdateRegistration: ConfigUpdateListenerRegistration? = null

    private val remoteConfigUpdateListener = object : ConfigUpdateListener {
        override fun onUpdate(update: ConfigUpdate) {
            Timber.d("remoteConfigUpdateListener updated keys: ${update.updatedKeys}")
            // Activating makes the fetched values the active ones, so later reads see them; the
            // updated keys are only logged.
            remoteConfigViewModel.activate()
        }

        override fun onError(error: FirebaseRemoteConfigException) {
            // A failed live update is only reported in a snackbar with white text; the listener
            // stays registered.
            showSnackBarNotification(true, StringUtil.getErrorMessage(error), textColor = R.color.white)
        }
    }

    /**
     * Every launcher is created as a field because AndroidX requires registerForActivityResult
     * before the activity is started; this one ignores its result.
     */
    internal val updateFlowLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {}

    /**
     * Any return from a screen launched through this, whatever its result code, reloads the home
     * tab with Init.
     */
    internal val homeResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        homeViewModel.dispatch(NewHomeIntent.Init)
    }

    internal val salesResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        salesViewModel.dispatchIntent(NewSalesIntent.Init)
    }

    internal val teamResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        teamViewModel.dispatchIntent(NewTeamIntent.Init)
    }

    private val settingsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // Returning from settings rebuilds the main state, which also feeds the logout check in
        // the main subscription.
        mainViewModel.dispatch(NewMainIntent.Init)
    }

    /**
     * Assigned at the top of onCreate; the install listener, onResume and onDestroy all use it, so
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var appUpdateManager: AppUpdateManager
    private val appUpdateInstallStateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // Once a flexible update has finished downloading, completeUpdate has Play install it
            // and restart the app.
            appUpdateManager.completeUpdate()
        }
    }

    /**
     * The result is ignored; a denial only leaves notifications off.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) {}

    /**
     * Takes an IntentSender request, the form Play's update flow launches with; its result is
     * ignored.
     */
    internal val appUpdateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
    ) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before initAppUpdate and onResume, which both query it.
        appUpdateManager = AppUpdateManagerFactory.create(this)

        // Render reads the state holders, so setting content before the subscriptions exist still
        // shows their later values.
        setContent {
            Render()
        }

        (mainViewModel.listen() as Observable<NewMainState>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state ->
                    // Only StartLogout turns loading on, so loading turning off again means the
                    // logout has finished; the launcher then routes to the login screen.
                    val loggedOut = mainState.value.isLoading && !state.isLoading
                    // Must run after loggedOut is computed, because it overwrites the previous
                    // isLoading; e.g. previous true and new false gives loggedOut true.
                    setMainState { state }
                    // Passes every emission's loading flag to showLoading, so the indicator
                    // follows the view model.
                    showLoading(state.isLoading)
                    if (loggedOut) {
                        // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot return
                        // to this screen after logout.
                        startActivity(
                            Intent(this, LauncherActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        )
                    }
                },
                {},
            ).let { disposables.add(it) }
        // Dispatched only after the subscription exists, so the state Init produces is received;
        // stream errors are swallowed by the empty handler.
        mainViewModel.dispatch(NewMainIntent.Init)

        // RemoteConfig
        initRemoteConfig()

        // Live updates are activated by the listener, independent of the one-time fetch above.
        remoteConfigUpdateRegistration = remoteConfigViewModel.addOnConfigUpdateListener(remoteConfigUpdateListener)

        // A failed token fetch is reported; NewMainResultHandler uploads a fetched token.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // A failed token fetch only shows a snackbar; there is no retry.
                task.exception?.let { showSnackBarNotification(true, StringUtil.getErrorMessage(it), textColor = R.color.white) }
            }
        }.addOnCompleteListener(NewMainResultHandler(this, 0))

        // POST_NOTIFICATIONS is a runtime permission from API 33 (TIRAMISU); older devices skip
        // this, and so do devices where notifications are already enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !NotificationManagerCompat.from(this).areNotificationsEnabled()
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // Runs after the launchers and appUpdateManager exist, since the update result may need
        // them.
        initAppUpdate()

        (homeViewModel.listen() as Observable<NewHomeState>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state -> setHomeState { state } },
                {},
            ).let { disposables.add(it) }
        // Home uses listen and dispatch, while sales and team use getState and dispatchIntent;
        // each follows the same subscribe-then-Init order.
        homeViewModel.dispatch(NewHomeIntent.Init)

        (salesViewModel.getState() as Observable<NewSalesState>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state -> setSalesState { state } },
                {},
            ).let { disposables.add(it) }
        salesViewModel.dispatchIntent(NewSalesIntent.Init)

        (teamViewModel.getState() as Observable<NewTeamState>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state -> setTeamState { state } },
                {},
            ).let { disposables.add(it) }
        teamViewModel.dispatchIntent(NewTeamIntent.Init)

        // Loads agents on the io scheduler; on success main Init runs again so the main state is
        // rebuilt with the loaded agents, and a failure is only logged.
        agentUsecase.loadAgents(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mainViewModel.dispatch(NewMainIntent.Init)
                },
                {
                    Timber.e(it)
                },
            )
            .let { disposables.add(it) }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the listener no longer references this activity.
        appUpdateManager.unregisterListener(appUpdateInstallStateListener)
        // Null-checked because the registration only exists once onCreate has stored it.
        remoteConfigUpdateRegistration?.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including returns from child screens, so each return logs another
        // screen view.
        logScreenView(currentPage = currentNavigationItem)

        if (currentNavigationItem == NewMainNavigationItemType.Home) {
            // The PKD check runs again on every resume, but only while the home tab is current.
            initPKD()
        }

        // Queries update info on every resume, passing 1 where initAppUpdate passes 0.
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener(NewMainUpdateResultListener(this, 1))
    }

    /**
     * Draws a LazyColumn that holds one item when an agent is given and none when agent is null;
     * DrawerContentItem returns a lambda that is invoked with the item scope.
     */
    @Composable
    fun AgentItem(
        modifier: Modifier,
        agent: Agent?,
        drawerState: DrawerState,
        scope: CoroutineScope,
    ) {
        LazyColumn(modifier = modifier) {
            if (agent != null) {
                item {
                    DrawerContentItem(scope, drawerState, this@NewMainActivity, agent)(this)
                }
            }
        }
    }

    /**
     * Draws one drawer row: a circular icon with an optional badge image over its bottom centre,
     * the title string, and a fixed trailing icon, all from resource ids.
     */
    @Composable
    fun DrawerMenuItem(
        modifier: Modifier,
        icon: Int,
        title: Int,
        badge: Int? = null,
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box {
                // The 34dp circle with 5dp padding leaves a 24dp area for the icon itself.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(34.dp)
                        .background(SequisProColor.LightBlue)
                        .padding(5.dp),
                    tint = Color.Unspecified,
                )
                if (badge != null) {
                    Icon(
                        painter = painterResource(id = badge),
                        contentDescription = null,
                        modifier = Modifier
                            .size(width = 29.dp, height = 13.dp)
                            .align(Alignment.BottomCenter),
                        tint = Color.Unspecified,
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Weight 1f gives the title all remaining width, which pushes the trailing icon to the
            // row's end.
            Text(
                text = stringResource(id = title),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                style = SequisProText.BodySmall,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = 2131231043),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
    }

    /**
     * Builds the drawer and the pager from mainState; the drawer can be swiped only on the home
     * page, and back closes the drawer while it is open.
     */
    @Composable
    fun Render() {
        val state = mainState.value
        val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
        val scope = rememberCoroutineScope()
        // Optional sheet content drawn on top of the drawer
        val bottomSheetContent = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
        // The monitoring tab's flag, kept here so it outlives the pager page.
        val monitorState = remember { mutableStateOf(false) }
        // Starts on Home's position in navigationItems, e.g. page 2 when Home is third; the page
        // count lambda reads the current list size.
        val pagerState = rememberPagerState(
            initialPage = state.navigationItems.indexOf(defaultNavigationItem),
        ) { state.navigationItems.size }
        val isDrawerOpen = drawerState.currentValue == DrawerValue.Open
        // Enabled only while the drawer is open, so back otherwise falls through to the normal
        // handling.
        BackHandler(enabled = isDrawerOpen) {
            scope.launch { drawerState.close() }
        }
        // Gestures are enabled from this, so swiping the drawer open works only on the home page.
        val isHomePage = state.navigationItems[pagerState.currentPage] == NewMainNavigationItemType.Home
        ModalNavigationDrawer(
            drawerContent = {
                RenderContent(this, state, drawerState, scope)()
            },
            drawerState = drawerState,
            gesturesEnabled = isHomePage,
            content = {
                RenderPager(state, pagerState, this, drawerState, monitorState, scope)()
            },
        )
        bottomSheetContent.value?.invoke()
    }

    /**
     * Each setter passes the current value as the lambda's receiver; callers here ignore it and
     * return the emitted state.
     */
    private fun setMainState(newState: NewMainState.() -> NewMainState) {
        mainState.value = mainState.value.newState()
    }

    private fun setHomeState(newState: NewHomeState.() -> NewHomeState) {
        homeState.value = homeState.value.newState()
    }

    private fun setSalesState(newState: NewSalesState.() -> NewSalesState) {
        salesState.value = salesState.value.newState()
    }

    private fun setTeamState(newState: NewTeamState.() -> NewTeamState) {
        teamState.value = teamState.value.newState()
    }

    /**
     * Fetches the agent's PKD on the io scheduler and handles it on the main thread; errors are
     * ignored.
     */
    internal fun initPKD() {
        agentUsecase.getPKD()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pkd ->
                    // An agent who has not agreed to the PKD yet is asked to, over the home tab.
                    if (pkd.isAgreed == false) {
                        // Only an explicit false shows the dialog, so a null isAgreed does not;
                        // each call while not agreed shows another one.
                        MainPKDConfirmDialog().show(supportFragmentManager, "")
                    }
                    // The home tab reloads whether or not the dialog was shown.
                    homeViewModel.dispatch(NewHomeIntent.Init)
                },
                {},
            )
            .let { disposables.add(it) }
    }

    /**
     * The when covers all four tab types, each mapping to fixed screen name, category and
     * subcategory strings.
     */
    internal fun logScreenView(currentPage: NewMainNavigationItemType) {
        Timber.d("logScreenView currentPage=$currentPage")

        when (currentPage) {
            NewMainNavigationItemType.Home -> {
                trackScreen(
                    screenName = "home",
                    screenCategory = "home",
                    screenSubCategory = "home",
                )
            }

            NewMainNavigationItemType.Sales -> {
                trackScreen(
                    screenName = "sales-index",
                    screenCategory = "sales",
                    screenSubCategory = "index",
                )
            }

            NewMainNavigationItemType.Monitoring -> {
                trackScreen(
                    screenName = "monitoring-index",
                    screenCategory = "monitoring",
                    screenSubCategory = "index",
                )
            }

            NewMainNavigationItemType.Team -> {
                trackScreen(
                    screenName = "team-index",
                    screenCategory = "team",
                    screenSubCategory = "index",
                )
            }
        }
    }

    private fun trackScreen(
        screenName: String,
        screenCategory: String,
        screenSubCategory: String,
    ) {
        // Sends one SCREENVIEW event whose parameter map holds the three screen strings.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to screenName,
                TrackerParamKey.SCREENCATEGORY to screenCategory,
                TrackerParamKey.SCREENSUBCATEGORY to screenSubCategory,
            ),
        )
    }

    private fun initRemoteConfig() {
        // andThen subscribes to activateConfig only after fetchConfig completes, so a failed fetch
        // skips activation and goes straight to the snackbar.
        remoteConfigUsecase.fetchConfig()
            .andThen(remoteConfigUsecase.activateConfig())
            .subscribe(
                {},
                { exception ->
                    showSnackBarNotification(true, StringUtil.getErrorMessage(exception), textColor = R.color.white)
                },
            ).let { disposables.add(it) }
    }

    private fun initAppUpdate() {
        // The install listener is registered before querying, so a flexible download started from
        // this result is seen when it completes.
        appUpdateManager.registerListener(appUpdateInstallStateListener)
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        // A remote minimum version above the app's forces the update screen; otherwise a
        // flexible update is offered, installed by appUpdateInstallStateListener.
        appUpdateInfoTask.addOnSuccessListener(NewMainUpdateResultListener(this, 0))
    }
}
