/*
 * Shows the privacy policy page in a WebView with a back button. onCreate shows a WaitDialog,
 * enables JavaScript and starts loading a fixed page. It then installs a WebViewClient that closes
 * the dialog once a page starts loading. The back button's view is found through an inline copy of
 * the view-cache lookup that the other activities keep as a method.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicy extends AppCompatActivity {
    public WebView webView;
    public WaitDialog progressDialog;
    public HashMap viewCache;

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_privacy_policy);
        this.progressDialog = new WaitDialog(this);

        // Same lazy cache as findCachedViewById elsewhere, written out inline for the single back
        // view.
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
            public final void onClick(View view) {
                PrivacyPolicy.this.onBackPressed();
            }
        });

        // All WebView setup runs inside this try, and every handler below only prints the trace.
        // Any failure therefore leaves the screen open with whatever was configured before it.
        try {
            View webViewHolder = this.findViewById(R.id.webview);
            Intrinsics.checkNotNullExpressionValue(webViewHolder, "findViewById(R.id.webview)");
            WebView foundWebView = (WebView) webViewHolder;
            // The field is set before the null check below, which cannot fire because the cast
            // value was already checked.
            webView = foundWebView;
            if (foundWebView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webview");
            }
            WebSettings settings = foundWebView.getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "webview.settings");
            // Enabled before loadUrl, so scripts on the first page run.
            settings.setJavaScriptEnabled(true);
            WebView loadingView = webView;
            if (loadingView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webview");
            }
            loadingView.loadUrl("https://privacy.example/home");

            WaitDialog dialog = progressDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            }
            // Shown right after loading starts; it is closed by the client installed below.
            dialog.show();

            WebView clientView = webView;
            if (clientView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webview");
            }

            // Closing in onPageStarted means the dialog goes away when a page begins loading, not
            // when it finishes; the callback also fires for each later navigation.
            clientView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    WaitDialog shownDialog = progressDialog;
                    if (shownDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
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
