/*
 * Builds a dialog without a title bar from the permission layout, puts the message in its text
 * view and forwards the two button clicks to one listener set through SetOnDialogclickListener.
 * Neither button dismisses the dialog itself, and clicks made before a listener is set do nothing.
 */
package com.solrabex.toneshadefhair.permission;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solrabex.toneshadefhair.R;

/**
 * Explains why a permission is needed; the allow button reports onPermissionclick and the cancel
 * button onCancleclick, and the listener decides whether the dialog closes.
 */
public class PermissionMessageDilaogbox extends Dialog {
    private onDialogclickListener onDialogclickListener;

    public PermissionMessageDilaogbox(Context context, String message) {
        super(context);
        // Window features must be requested before content is set, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_message);
        ((TextView) findViewById(R.id.message)).setText(message);
        findViewById(R.id.allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog be shown and clicked before any listener is
                // attached.
                if (onDialogclickListener != null) {
                    onDialogclickListener.onPermissionclick();
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogclickListener != null) {
                    onDialogclickListener.onCancleclick();
                }
            }
        });
    }

    public void SetOnDialogclickListener(onDialogclickListener onDialogclickListener) {
        this.onDialogclickListener = onDialogclickListener;
    }

    public interface onDialogclickListener {
        void onPermissionclick();

        void onCancleclick();
    }
}
