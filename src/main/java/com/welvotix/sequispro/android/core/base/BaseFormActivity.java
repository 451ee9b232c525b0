package com.welvotix.sequispro.android.core.base;

import android.content.Intent;
import android.os.Parcelable;

import com.welvotix.sequispro.android.core.widget.adapter.FormAdapter;
import com.welvotix.sequispro.android.core.widget.form.FormViewParam;

import java.util.ArrayList;

/**
 * Base activity for forms. items backs the shared adapter, and activity results are passed on to
 * the presenter.
 */
public abstract class BaseFormActivity extends BaseActivity {
    public final ArrayList<FormViewParam> items = new ArrayList<>();
    public final FormAdapter adapter = new FormAdapter(items, getDisposables());

    public BaseFormActivity(boolean isLocalised) {
        super(isLocalised);
    }

    public abstract BaseFormPresenter getPresenter();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent, such as a screen closed without data, never reaches the
        // presenter.
        if (data != null) {
            getPresenter().handleActivityResult(requestCode, resultCode, data.getParcelableExtra("parcel_data"));
        }
    }

    public final void refreshForms() {
        adapter.notifyDataSetChanged();
    }

    public final void refreshItem(int position) {
        // A range of one item at position, so only that row is rebound.
        this.adapter.notifyItemRangeChanged(position, 1);
    }

    /**
     * The parcel is stored under the same "parcel_data" key that onActivityResult reads back.
     */
    public final void startActivityWithParcel(Class clazz, int requestCode, Parcelable parcelable) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("parcel_data", parcelable);
        this.startActivityForResult(intent, requestCode);
    }
}
