package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_login: the welcome section (registerScrollView) and the login form (loginLayout, with
 * formLayout and the progressLayout shown while a login runs).
 */
public final class ActivityLoginBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final ScrollView registerScrollView;
    public final Button registerButton;
    public final TextView forgotPasswordText;
    public final TextView helpText;
    public final View loginLayout;
    public final View formLayout;
    public final EditText usernameInput;
    public final EditText passwordInput;
    public final TextView togglePasswordIcon;
    public final Button loginButton;
    public final View progressLayout;

    private ActivityLoginBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        registerScrollView = find(rootView, R.id.register_scroll_view);
        registerButton = find(rootView, R.id.register_button);
        forgotPasswordText = find(rootView, R.id.forgot_password_text);
        helpText = find(rootView, R.id.help_text);
        loginLayout = find(rootView, R.id.login_layout);
        formLayout = find(rootView, R.id.form_layout);
        usernameInput = find(rootView, R.id.username_input);
        passwordInput = find(rootView, R.id.password_input);
        togglePasswordIcon = find(rootView, R.id.toggle_password_icon);
        loginButton = find(rootView, R.id.login_button);
        progressLayout = find(rootView, R.id.progress_layout);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityLoginBinding(layoutInflater.inflate(R.layout.activity_login, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
