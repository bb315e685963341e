package com.drasavik.downloadvideos.settings;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.dialog.WaitDialog;

import com.video.downloader.mp4player.R;

import j.b.c.j_2;

import java.util.HashMap;

import m.m.b.e;

/**
 * Shows the privacy policy page in a WebView, with a wait dialog covering the start of loading.
 */
public final class PrivacyPolicy extends j_2 {
    public WebView webView;
    public WaitDialog progressDialog;
    public HashMap viewCache;

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_privacy_policy);
        this.progressDialog = new WaitDialog(this);

        // Same caching as findCachedViewById in the other screens, written out here for the back
        // button only.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View backView = (View) this.viewCache.get(R.id.backPrivacy);
        if (backView == null) {
            backView = this.findViewById(R.id.backPrivacy);
            this.viewCache.put(R.id.backPrivacy, backView);
        }
        ((ImageView) backView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PrivacyPolicy.this.t_2.a();
            }
        });

        try {
            View webViewHolder = this.findViewById(R.id.webview);
            e.c(webViewHolder, "findViewById(R.id.webview)");
            WebView foundWebView = (WebView) webViewHolder;
            webView = foundWebView;
            if (foundWebView == null) {
                e.f("webview");
            }
            WebSettings it = foundWebView.getSettings();
            e.c(it, "webview.settings");
            // JavaScript is enabled for the policy page, which is why the SetJavaScriptEnabled
            // lint warning is suppressed on onCreate.
            it.setJavaScriptEnabled(true);
            WebView loadingView = webView;
            if (loadingView == null) {
                e.f("webview");
            }
            loadingView.loadUrl("https://privacy.example/home");

            WaitDialog dialog = progressDialog;
            if (dialog == null) {
                e.f("progressDialog");
            }
            dialog.show();

            WebView clientView = webView;
            if (clientView == null) {
                e.f("webview");
            }

            // The dialog is dismissed when a page starts, not when it finishes. It covers only the
            // wait before loading begins, and each later page start calls dismiss again.
            clientView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    WaitDialog shownDialog = progressDialog;
                    if (shownDialog == null) {
                        e.f("progressDialog");
                    }

                    shownDialog.dismiss();
                }
            });
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        } catch (RuntimeException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
