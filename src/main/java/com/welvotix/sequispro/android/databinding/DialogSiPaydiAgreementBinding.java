package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of dialog_si_paydi_agreement that SIPaydiAgreementDialog uses.
 */
public final class DialogSiPaydiAgreementBinding implements ViewBinding {
    public final View rootView;
    public final View ivCloseDialog;
    public final WebView wvPaydi;
    public final View btnAllow;
    public final View btnBack;

    private DialogSiPaydiAgreementBinding(View rootView) {
        this.rootView = rootView;
        ivCloseDialog = RequiredViews.find(rootView, R.id.ivCloseDialog);
        wvPaydi = RequiredViews.find(rootView, R.id.wvPaydi);
        btnAllow = RequiredViews.find(rootView, R.id.btnAllow);
        btnBack = RequiredViews.find(rootView, R.id.btnBack);
    }

    public static DialogSiPaydiAgreementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSiPaydiAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_si_paydi_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogSiPaydiAgreementBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
