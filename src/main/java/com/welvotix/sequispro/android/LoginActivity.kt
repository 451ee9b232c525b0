package com.welvotix.sequispro.android

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.RemoteConfigUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivityLoginBinding
import com.welvotix.sequispro.android.login.LoginPresenter
import com.welvotix.sequispro.android.login.LoginView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class LoginActivity : BaseActivity(), LoginView {

    /**
     * The presenter gets this activity as its view through parametersOf. It is resolved lazily, on
     * first use.
     */
    val presenter: LoginPresenter by inject {
        parametersOf(this)
    }

    private val remoteConfigUsecase by inject<RemoteConfigUsecase>()

    companion object {
        const val defaultFlag = 0
    }

    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup toolbar with back button
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Initially hide both sections
        binding.registerScrollView.visibility = View.GONE
        binding.loginLayout.visibility = View.GONE

        // The actionType number is the only thing that tells these five listeners apart, so each
        // button needs its own code.
        binding.registerButton.setOnClickListener(
            LoginClickListener(
                activity = this,
                actionType = 0,
            ),
        )

        binding.togglePasswordIcon.setOnClickListener(
            LoginClickListener(
                activity = this,
                actionType = 1,
            ),
        )

        binding.loginButton.setOnClickListener(
            LoginClickListener(
                activity = this,
                actionType = 2,
            ),
        )

        binding.forgotPasswordText.setOnClickListener(
            LoginClickListener(
                activity = this,
                actionType = 3,
            ),
        )

        binding.helpText.setOnClickListener(
            LoginClickListener(
                activity = this,
                actionType = 4,
            ),
        )

        // Pass both fields to the presenter whenever either one changes
        binding.usernameInput.textChanges()
            .skipInitialValue()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    presenter.login(
                        it.toString(),
                        binding.passwordInput.text.toString(),
                    )
                },
                {
                    // Rx ends a stream after onError, so once an error is logged, later edits are
                    // no longer forwarded.
                    Timber.e(it)
                },
            ).apply { disposables.add(this) }

        binding.passwordInput.textChanges()
            .skipInitialValue()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    presenter.login(
                        binding.usernameInput.text.toString(),
                        it.toString(),
                    )
                },
                {
                    Timber.e(it)
                },
            ).apply { disposables.add(this) }

        presenter.onStart()
    }

    /**
     * The Up arrow does not finish the activity. It shows the register section and returns true,
     * which skips the default Up handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                showLoginForm()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A screen view is tracked on every resume, including returns from other screens.
     */
    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    fun goToMainScreen(agent: Agent) {
        // The agent is identified first, so the LOGIN event is sent after the identification.
        trackerUsecase.identifyAgent(agent)
        trackerUsecase.trackEvent(
            TrackerEvent.LOGIN,
            mapOf(
                TrackerParamKey.EVENTLABEL to "login-success",
                TrackerParamKey.EVENTCATEGORY to "login",
                TrackerParamKey.FEATURE to "boarding",
                TrackerParamKey.SCREENCATEGORY to "login",
                TrackerParamKey.SCREENSUBCATEGORY to "login",
            ),
        )

        // Remote config is started, then applied. onErrorComplete turns a failure into completion,
        // so the screen is left through the back dispatcher whether or not loading succeeded.
        remoteConfigUsecase.fetchConfig()
            .andThen(remoteConfigUsecase.activateConfig())
            .onErrorComplete()
            .subscribe({
                onBackPressedDispatcher.onBackPressed()
            }, {
                showSnackBar(StringUtil.getErrorMessage(it))
            }).apply {
                disposables.add(this)
            }
    }

    fun trackScreenView() {
        // The register section is checked first. If neither section is visible, nothing is
        // tracked.
        when {
            binding.registerScrollView.visibility ==
                View.VISIBLE -> {
                trackerUsecase.trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                        TrackerParamKey.SCREENNAME to "login_register",
                        TrackerParamKey.SCREENCATEGORY to "login_register",
                        TrackerParamKey.SCREENSUBCATEGORY to "login_register",
                    ),
                )
            }

            binding.loginLayout.visibility ==
                View.VISIBLE -> {
                trackerUsecase.trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                        TrackerParamKey.SCREENNAME to "login",
                        TrackerParamKey.SCREENCATEGORY to "login",
                        TrackerParamKey.SCREENSUBCATEGORY to "login",
                    ),
                )
            }
        }
    }

    /**
     * Shows the login form, empty, in place of the welcome section.
     */
    fun resetLoginForm() {
        binding.usernameInput.setText("")
        binding.passwordInput.setText("")
        binding.registerScrollView.visibility = View.GONE
        binding.loginLayout.visibility = View.VISIBLE
        binding.formLayout.visibility = View.VISIBLE
        binding.progressLayout.visibility = View.GONE
    }

    fun setLoginButtonEnabled(enabled: Boolean) {
        binding.loginButton.isEnabled = enabled
    }

    fun showLoginForm() {
        binding.registerScrollView.visibility = View.VISIBLE
        binding.loginLayout.visibility = View.GONE
    }
}
