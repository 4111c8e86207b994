/*
 * Hosts one WebView built in code and passes its page and browser events to one optional
 * WebViewActionListener, which is checked for null on each call. The URL goes from newInstance
 * into the fragment arguments, and onCreateView reads it after it sets up the view, both clients
 * and the optional pull-down touch handler. isPtrEnabled is read only in onCreateView, so it must
 * be set before the view is created, while the listener is read whenever an event fires. The
 * WebView exists from onCreateView until onDestroyView, which destroys it and sets it to null.
 */
package com.garreza.quan.module.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.garreza.quan.utils.UiNavigation;

/**
 * A web page with JavaScript on. Page start, finish, history changes, title, progress and window
 * close go to the action listener. evaluateJsWithPrompt runs a script whose value comes back
 * through prompt() as onJsResult(command, value). With isPtrEnabled, pulling down at the top of
 * the page reloads it. Links that are not http(s) open through UiNavigation.
 */
public class WebViewFragment extends Fragment {
    /**
     * The argument key that newInstance writes and onCreateView reads back.
     */
    private static final String ARG_URL = "url";

    /**
     * Changing this after onCreateView has no effect on the view already built.
     */
    public boolean isPtrEnabled;
    private MyWebView mWebView;
    private WebViewActionListener mActionListener;

    public interface WebViewActionListener {
        void onPageStarted(String url);

        void onPageChanged(String url);

        void onPageFinished(String url);

        void onJsResult(String command, String result);

        void onReceivedTitle(String loadUrl, String title);

        void onProgressChanged(int progress);

        void onCloseWindow();
    }

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public void setActionListener(WebViewActionListener listener) {
        mActionListener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new MyWebView(getContext());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself. Returning
                // true stops the load after any other scheme, such as "tel:123", has been handed
                // to UiNavigation along with the hosting activity.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                UiNavigation.startActivityWithUri(getActivity(), url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mActionListener != null) mActionListener.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mActionListener != null) mActionListener.onPageFinished(url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Reloads are reported as page changes too, because isReload is ignored.
                if (mActionListener != null) mActionListener.onPageChanged(url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // The page's prompt(command, value) shows up here as message and defaultValue.
                // That pairing is how evaluateJsWithPrompt gets a script's value back.
                if (mActionListener != null) mActionListener.onJsResult(message, defaultValue);
                // Confirming with no dialog ends the prompt call in the page, and returning true
                // tells the WebView the prompt was handled, so no prompt dialog appears.
                result.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Uses the view's URL at the moment the title arrives, which can differ from the
                // URL first loaded after redirects.
                if (mActionListener != null) mActionListener.onReceivedTitle(view.getUrl(), title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mActionListener != null) mActionListener.onProgressChanged(newProgress);
            }

            @Override
            public void onCloseWindow(WebView window) {
                if (mActionListener != null) mActionListener.onCloseWindow();
            }
        });
        if (isPtrEnabled) {
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                private float mDownY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // A value of -1 marks a touch that began below the top of the page, so its
                        // release never reloads.
                        mDownY = mWebView.getScrollY() == 0 ? event.getY() : -1;
                    } else if (event.getAction() == MotionEvent.ACTION_UP && mDownY >= 0
                            && event.getY() - mDownY > v.getHeight() / 4f) {
                        mWebView.reload();
                    }
                    // Returning false leaves the event to the WebView, so scrolling and taps still
                    // work.
                    return false;
                }
            });
        }
        // Expects arguments made by newInstance.
        mWebView.loadUrl(getArguments().getString(ARG_URL));
        return mWebView;
    }

    public boolean canGoBack() {
        // May be called before the view exists or after it is destroyed, so null gives false.
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        // Has no null check: call it only while the view exists, for example after canGoBack
        // returns true.
        mWebView.goBack();
    }

    public String getTitle() {
        return mWebView == null ? null : mWebView.getTitle();
    }

    /**
     * Runs js in the page and hands its value, with command, to onJsResult.
     */
    public void evaluateJsWithPrompt(String command, String js) {
        if (mWebView != null) {
            // Wraps the script as the second argument of prompt. For example, command "t" with js
            // "document.title" runs prompt('t', document.title), which onJsPrompt turns into
            // onJsResult("t", the title). The null callback drops evaluateJavascript's own return
            // value.
            mWebView.evaluateJavascript("prompt('" + command + "', " + js + ")", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is destroyed first and then set to null, so later calls to canGoBack, getTitle
        // and evaluateJsWithPrompt see null.
        mWebView.destroy();
        mWebView = null;
    }
}
