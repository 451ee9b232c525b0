package com.welvotix.sequispro.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the taken-leads layout (fragment_findlead_active), in the order ActiveFragment looks them up
 * and hands them in.
 */
public final class FragmentFindleadActiveBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View searchViewLoading;
    public final View searchViewLoading1;
    public final View searchViewLoading2;
    public final View searchViewLoading3;
    public final View searchViewLoading4;
    public final View searchViewLoading5;
    public final View searchViewLoading6;
    public final View searchViewLoading7;
    /** the grey skeleton shown while the list loads */
    public final ConstraintLayout loadinglayout;
    public final View viewBankAccountCardLoading;
    public final View viewBankAccountCardLoading1;
    public final View viewBankAccountCardLoading2;
    public final View viewBankAccountCardLoading4;
    public final View viewBankAccountCardLoading5;
    public final View viewBankAccountCardLoading6;
    public final View viewBankAccountCardLoading7;
    public final View viewBankAccountCardLoading8;
    public final View viewBankAccountCardLoading9;
    public final View viewBankAccountCardLoading10;
    public final View viewBankAccountCardLoading11;
    public final View viewBankAccountCardLoading12;
    public final View viewBankAccountCardLoading13;
    public final View viewBankAccountCardLoading14;
    public final View viewBankAccountCardLoading15;
    public final View viewBankAccountCardLoading16;
    public final View viewBankAccountCardLoading17;
    public final View viewBankAccountCardLoading18;
    public final View viewBankAccountCardLoading19;
    public final View viewBankAccountCardLoading20;
    public final View viewBankAccountCardLoading21;
    public final View viewBankAccountCardLoading22;
    public final View viewBankAccountCardLoading23;
    public final View viewBankAccountCardLoading24;
    public final View viewBankAccountCardLoading25;
    public final View viewBankAccountCardLoading26;
    public final View viewBankAccountCardLoading27;
    public final View viewBankAccountCardLoading28;
    public final View viewBankAccountCardLoading29;
    public final View viewBankAccountCardLoading30;
    public final View viewBankAccountCardLoading31;
    public final View viewBankAccountCardLoading32;
    /** the header with the count of taken leads */
    public final ConstraintLayout top;
    public final TextView takenLeadsText;
    public final RecyclerView viewBankAccountTxtTitle;
    public final SwipeRefreshLayout viewBankAccountTxtTitle3;
    /** the row shown when no lead is taken */
    public final ConstraintLayout empty;

    public FragmentFindleadActiveBinding(ConstraintLayout rootView, View searchViewLoading, View searchViewLoading1, View searchViewLoading2, View searchViewLoading3, View searchViewLoading4, View searchViewLoading5, View searchViewLoading6, View searchViewLoading7, ConstraintLayout loadinglayout, View viewBankAccountCardLoading, View viewBankAccountCardLoading1, View viewBankAccountCardLoading2, View viewBankAccountCardLoading4, View viewBankAccountCardLoading5, View viewBankAccountCardLoading6, View viewBankAccountCardLoading7, View viewBankAccountCardLoading8, View viewBankAccountCardLoading9, View viewBankAccountCardLoading10, View viewBankAccountCardLoading11, View viewBankAccountCardLoading12, View viewBankAccountCardLoading13, View viewBankAccountCardLoading14, View viewBankAccountCardLoading15, View viewBankAccountCardLoading16, View viewBankAccountCardLoading17, View viewBankAccountCardLoading18, View viewBankAccountCardLoading19, View viewBankAccountCardLoading20, View viewBankAccountCardLoading21, View viewBankAccountCardLoading22, View viewBankAccountCardLoading23, View viewBankAccountCardLoading24, View viewBankAccountCardLoading25, View viewBankAccountCardLoading26, View viewBankAccountCardLoading27, View viewBankAccountCardLoading28, View viewBankAccountCardLoading29, View viewBankAccountCardLoading30, View viewBankAccountCardLoading31, View viewBankAccountCardLoading32, ConstraintLayout top, TextView takenLeadsText, RecyclerView viewBankAccountTxtTitle, SwipeRefreshLayout viewBankAccountTxtTitle3, ConstraintLayout empty) {
        this.rootView = rootView;
        this.searchViewLoading = searchViewLoading;
        this.searchViewLoading1 = searchViewLoading1;
        this.searchViewLoading2 = searchViewLoading2;
        this.searchViewLoading3 = searchViewLoading3;
        this.searchViewLoading4 = searchViewLoading4;
        this.searchViewLoading5 = searchViewLoading5;
        this.searchViewLoading6 = searchViewLoading6;
        this.searchViewLoading7 = searchViewLoading7;
        this.loadinglayout = loadinglayout;
        this.viewBankAccountCardLoading = viewBankAccountCardLoading;
        this.viewBankAccountCardLoading1 = viewBankAccountCardLoading1;
        this.viewBankAccountCardLoading2 = viewBankAccountCardLoading2;
        this.viewBankAccountCardLoading4 = viewBankAccountCardLoading4;
        this.viewBankAccountCardLoading5 = viewBankAccountCardLoading5;
        this.viewBankAccountCardLoading6 = viewBankAccountCardLoading6;
        this.viewBankAccountCardLoading7 = viewBankAccountCardLoading7;
        this.viewBankAccountCardLoading8 = viewBankAccountCardLoading8;
        this.viewBankAccountCardLoading9 = viewBankAccountCardLoading9;
        this.viewBankAccountCardLoading10 = viewBankAccountCardLoading10;
        this.viewBankAccountCardLoading11 = viewBankAccountCardLoading11;
        this.viewBankAccountCardLoading12 = viewBankAccountCardLoading12;
        this.viewBankAccountCardLoading13 = viewBankAccountCardLoading13;
        this.viewBankAccountCardLoading14 = viewBankAccountCardLoading14;
        this.viewBankAccountCardLoading15 = viewBankAccountCardLoading15;
        this.viewBankAccountCardLoading16 = viewBankAccountCardLoading16;
        this.viewBankAccountCardLoading17 = viewBankAccountCardLoading17;
        this.viewBankAccountCardLoading18 = viewBankAccountCardLoading18;
        this.viewBankAccountCardLoading19 = viewBankAccountCardLoading19;
        this.viewBankAccountCardLoading20 = viewBankAccountCardLoading20;
        this.viewBankAccountCardLoading21 = viewBankAccountCardLoading21;
        this.viewBankAccountCardLoading22 = viewBankAccountCardLoading22;
        this.viewBankAccountCardLoading23 = viewBankAccountCardLoading23;
        this.viewBankAccountCardLoading24 = viewBankAccountCardLoading24;
        this.viewBankAccountCardLoading25 = viewBankAccountCardLoading25;
        this.viewBankAccountCardLoading26 = viewBankAccountCardLoading26;
        this.viewBankAccountCardLoading27 = viewBankAccountCardLoading27;
        this.viewBankAccountCardLoading28 = viewBankAccountCardLoading28;
        this.viewBankAccountCardLoading29 = viewBankAccountCardLoading29;
        this.viewBankAccountCardLoading30 = viewBankAccountCardLoading30;
        this.viewBankAccountCardLoading31 = viewBankAccountCardLoading31;
        this.viewBankAccountCardLoading32 = viewBankAccountCardLoading32;
        this.top = top;
        this.takenLeadsText = takenLeadsText;
        this.viewBankAccountTxtTitle = viewBankAccountTxtTitle;
        this.viewBankAccountTxtTitle3 = viewBankAccountTxtTitle3;
        this.empty = empty;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
