/*
 * Loads the URL from Common.getInfo into a WebView, with JavaScript enabled, each time the button
 * is pressed.
 */
package com.fenbetec.surprise;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.common.Common;

public class loadTest extends AppCompatActivity {
    @BindView(R.id.pranto)
    WebView mWebview;
    @BindView(R.id.button)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_test);
        ButterKnife.bind(this);

        // A plain WebViewClient keeps links and redirects inside this WebView instead of handing
        // them to an outside browser.
        mWebview.setWebViewClient(new WebViewClient());
        mWebview.getSettings().setJavaScriptEnabled(true);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read on every click, so a new value from Common.getInfo is used
                // without restarting the screen.
                mWebview.loadUrl(Common.getInfo(loadTest.this).getUrl());
            }
        });
    }
}
