package com.welvotix.sequispro.android.login;

/**
 * Presenter contract with four actions; login and saveCredentials both take an email and password.
 */
public interface LoginPresenter {
    void onStart();

    void login(String email, String password);

    void saveCredentials(String email, String password);

    void logout();
}
