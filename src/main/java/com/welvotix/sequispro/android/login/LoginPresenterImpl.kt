/*
 * Drives the login screen: it toggles the login button as input changes and runs the sign-in
 * chain. That chain calls the login API, stores a valid credential, then loads agents before
 * opening the main screen. The work runs on the io scheduler and results arrive on the main
 * thread. Any failure clears the stored credential and becomes either a snackbar message or, for
 * an expired password, a jump to the password change screen. Every subscription goes into the
 * shared CompositeDisposable.
 */
package com.welvotix.sequispro.android.login

import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import com.welvotix.sequispro.android.LoginActivity
import com.welvotix.sequispro.android.changePassword.ChangePasswordActivity
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.login.usecase.CredentialUsecase
import com.welvotix.sequispro.android.login.usecase.LoginUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException

class LoginPresenterImpl(
  private val loginView: LoginActivity,
  private val loginUsecase: LoginUsecase,
  private val credentialUsecase: CredentialUsecase,
  private val agentUsecase: AgentUsecase,
  private val resourceUsecase: ResourceUsecase,
  private val disposable: CompositeDisposable
) : LoginPresenter {
  private val mainScheduler = AndroidSchedulers.mainThread()
  private val networkScheduler = Schedulers.io()

  override fun onStart() {
    loginView.showLoginForm()
  }

  override fun login(npk: String, pswd: String) {
    // The NPK is trimmed so whitespace-only input keeps the button off, while the password is
    // checked as typed.
    val isEnabled = npk.trim().isNotEmpty() && pswd.isNotEmpty()

    loginView.setLoginButtonEnabled(isEnabled)
  }

  override fun logout() {
    loginView.binding.formLayout.visibility = View.GONE
    loginView.binding.progressLayout.visibility = View.VISIBLE
    loginView.binding.loginButton.isEnabled = false

    loginView.resetLoginForm()
  }

  override fun saveCredentials(npk: String, pswd: String) {
    loginView.showLoading(true)
    loginView.setLoginButtonEnabled(false)

    val loginDisposable = loginUsecase
      .login(npk, pswd)
      .flatMapCompletable { credential ->
        if (credential.isValid()) {
          // Only a credential passing isValid is stored; otherwise the chain fails with a
          // message-less Throwable, which reaches the error handler as an empty message.
          credentialUsecase.saveCredential(credential)
        } else {
          Completable.error(Throwable())
        }
      }
      .andThen(agentUsecase.loadAgents(true).flatMap { Single.just(it) })
      .doOnError {
        // Runs for a failure anywhere upstream, including the agent load after saving, so a
        // credential is not left stored when login does not complete.
        val clearDisposable = credentialUsecase.clearCredential().subscribe()

        disposable.add(clearDisposable)
      }
      .subscribeOn(networkScheduler)
      .observeOn(mainScheduler)
      .subscribe({
        loginView.goToMainScreen(it)
      }, { throwable ->
        loginView.showLoading(false)

        // Starts from the exception's own message; for HTTP errors it may be replaced from the
        // server's JSON error body.
        var message = throwable.message.orEmpty()

        if (throwable is HttpException) {
          throwable.response()?.errorBody()?.let { result ->
            try {
              val jsonObject = JsonParser().parse(result.string()).asJsonObject

              val errorCode = jsonObject["error"]
                ?.let { StringUtil.readJsonTextFallback(it) }
                .orEmpty()
                .trim()

              val errorType = jsonObject["error_code"]
                ?.let { StringUtil.readJsonTextFallback(it) }
                .orEmpty()
                .trim()

              // Example: a body with error_code "password_expired" yields that value, and a body
              // with only error "Invalid" yields "Invalid". With neither, the earlier message
              // stays, and a body that does not parse as a JSON object is swallowed, also leaving
              // the exception message.
              message = if (errorType.isNotEmpty() && errorType == "password_expired") {
                errorType
              } else {
                errorCode.ifEmpty { message }
              }
            } catch (e: Exception) {
              // do nothing
            }
          }
        }

        when (message) {
          "password_expired" -> {
            // Forwards the currently typed username and password as extras.
            loginView.startActivity(
              Intent(loginView, ChangePasswordActivity::class.java).apply {
                putExtra(
                  "user_id",
                  loginView.binding.usernameInput.text.toString()
                )
                putExtra(
                  "user_pswd",
                  loginView.binding.passwordInput.text.toString()
                )
              }
            )
          }
          else -> {
            loginView.showSnackBar(message)
          }
        }

        // Re-enabled on every error path, since it was disabled when the request started.
        loginView.setLoginButtonEnabled(true)
      })

    disposable.add(loginDisposable)
  }
}
