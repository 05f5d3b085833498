package com.zalnelin.shuzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalnelin.shuzhua.R;

/** View binding of layout dialog_permission_statement. */
public final class DialogPermissionStatementBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final Button btnConfirm;

    private DialogPermissionStatementBinding(View rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvContent = rootView.findViewById(R.id.tvContent);
        btnConfirm = rootView.findViewById(R.id.btnConfirm);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogPermissionStatementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_statement, parent, false);
        if (attachToParent) parent.addView(root);
        return new DialogPermissionStatementBinding(root);
    }
}
