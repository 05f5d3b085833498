package com.zalnelin.shuzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalnelin.shuzhua.R;

/** View binding of layout dialog_privacy. */
public final class DialogPrivacyBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvContent;
    public final Button btnAgree;
    public final Button btnDisagree;

    private DialogPrivacyBinding(View rootView) {
        this.rootView = rootView;
        tvContent = rootView.findViewById(R.id.tvContent);
        btnAgree = rootView.findViewById(R.id.btnAgree);
        btnDisagree = rootView.findViewById(R.id.btnDisagree);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
        if (attachToParent) parent.addView(root);
        return new DialogPrivacyBinding(root);
    }
}
