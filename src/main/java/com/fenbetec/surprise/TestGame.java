/*
 * Landscape, full-screen activity that loads a game page into a WebView and connects the page to
 * the app. onCreate hides the system bars, shows a progress dialog and configures the WebView. It
 * then exposes a WebAppInterfaces object to page scripts under the name Android and loads the URL
 * from Common.getInfo; the dialog is dismissed when the page finishes. Whenever the window regains
 * focus, immersive mode is applied again.
 */
package com.fenbetec.surprise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.common.Common;

public class TestGame extends AppCompatActivity {
    /**
     * Filled in by ButterKnife.bind through TestGame_ViewBinding and null before that call.
     */
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.mainView_gameplay)
    RelativeLayout mainViewGameplay;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The system clears these flags on the first touch when they are used alone;
        // onWindowFocusChanged reapplies hiding with the immersive flag.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_test_game);
        // Must follow setContentView, since the binding searches the window's decor view.
        ButterKnife.bind(this);

        progressDialog = Common.progress(this);
        progressDialog.show();

        webview.setWebViewClient(new WebViewClient());
        // Passing true also clears disk-cached files, so the game is fetched fresh each time.
        webview.clearCache(true);
        WebSettings webSettings = webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        // Together with a wide viewport, overview mode zooms out so the page fits the screen
        // width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webview.setWebChromeClient(new WebChromeClient());

        String link = Common.getInfo(this).getUrl();

        // Registered before loadUrl so the page's scripts see window.Android from the first load;
        // an interface added later only appears after a reload.
        webview.addJavascriptInterface(new WebAppInterfaces(this), "Android");
        webview.loadUrl(link);
        // Its onPageFinished closes the progress dialog shown above once the page has loaded.
        webview.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
              progressDialog.dismiss();

            }
        });

    }

    public class WebAppInterfaces {
        private Activity context;

        public WebAppInterfaces(Activity c) {
            context = c;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void updateScore(String message) {



        }


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after dialogs or the notification shade close, which may have brought the
        // bars back.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        // Enables regular immersive mode.
        getWindow().getDecorView().setSystemUiVisibility(
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private void showSystemUI() {
        // Shows the system bars by removing all the flags
        // except for the ones that make the content appear under the system bars.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
