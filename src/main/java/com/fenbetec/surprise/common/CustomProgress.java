package com.fenbetec.surprise.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.fenbetec.surprise.R;

public class CustomProgress extends ProgressDialog {

    public CustomProgress(Context context) {
        super(context);
    }

    /**
     * @param context The context of the application.
     * @param theme   The resource identifier of the theme against which to inflate
     *                this dialog, or {@code 0} to use the parent.
     *                {@code context}.
     */
    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(R.layout.progress_bar);
    }

    @Override
    public void show() {
        setTitle(null);
        setMessage(null);
        setIndeterminate(false);
        setCancelable(true);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
