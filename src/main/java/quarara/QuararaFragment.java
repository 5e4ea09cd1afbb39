/*
 * Fragment whose state flows through the Android lifecycle: newInstance packs url and dialogId
 * into arguments that onCreate reads, onViewCreated builds the WebView and loads url, onStart
 * locks the orientation and onStop restores it, and onResume sets up the dialog receiver while
 * onPause calls f() on it. The host is the parent fragment if it implements ParentListener,
 * otherwise a ParentListener.Default, and it reverts to a Default on detach. WebView permission
 * requests are granted only for origins whose scheme, host and port match url.
 */
package quarara;

import conversation.DialogMetaData;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import callbacks.CallbackManager;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.n_2;

import app.logging.Logger2;

/**
 * Shows the quarara page for one dialog in a WebView and locks the screen orientation while
 * started. It asks its host to close when a broadcast reports that the dialog is no longer active.
 */
public class QuararaFragment extends Fragment {
    /**
     * These codes are matched in onRequestPermissionsResult, where both branches behave the same
     * way: they regrant the stored WebView request and reload url.
     */
    private static final int REQUEST_ID_AUDIO = 101;
    private static final int REQUEST_ID_CAMERA = 102;

    private static final String CLASS_NAME = "QuararaFragment";
    /**
     * Set in onAttach and replaced by a Default in onDetach. onActivityCreated and closeQuarara
     * call it without a null check, so they rely on onAttach having run first.
     */
    private ParentListener host;
    /**
     * The latest request granted for a quarara origin. It is cleared when the WebView cancels that
     * request and is reused in onRequestPermissionsResult.
     */
    private PermissionRequest permissionRequest;


    /**
     * Both values are read from the arguments in onCreate and stay null if no arguments were set.
     * dialogId must be non-null before the receiver fires, because equals is called on it.
     */
    private String url;
    private String dialogId;
    /**
     * Becomes null in onDestroyView, after both of its clients have been detached.
     */
    private WebView webView;
    /**
     * UNSPECIFIED serves as a "not yet captured" marker, so holdCurrentOrientation records the
     * activity's own requested orientation before it first overwrites it, and onStop restores that
     * value.
     */
    private int originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private n_2 quararaReceiver;

    private void holdCurrentOrientation() {
        // This is the current Configuration orientation, not the requested one. Only PORTRAIT and
        // LANDSCAPE are mapped to fixed ActivityInfo values, so any other value leaves the request
        // unchanged, although the log still labels it landscape.
        final int orientation = getResources().getConfiguration().orientation;
        Logger2.INSTANCE.debug(CLASS_NAME, "holdCurrentOrientation: config = " + ((orientation == Configuration.ORIENTATION_PORTRAIT)
                ? "Configuration.ORIENTATION_PORTRAIT"
                : "Configuration.ORIENTATION_LANDSCAPE"));
        Logger2.INSTANCE.debug(CLASS_NAME, "holdCurrentOrientation: old orientation = " + requireActivity().getRequestedOrientation());
        // The value is captured before setRequestedOrientation runs below. Reading it afterwards
        // would record the lock itself, for example PORTRAIT instead of a previously requested
        // SENSOR.
        if (originalOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            originalOrientation = requireActivity().getRequestedOrientation();
        }
        Logger2.INSTANCE.debug(CLASS_NAME, "holdCurrentOrientation: Getting old orientation: " + originalOrientation);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(View rootView) {
        webView = rootView.findViewById(R.id.C);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // This lets page audio and video start without a tap, which suits a live media page opened
        // inside the WebView.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // When the fragment is detached, the request is left unanswered: it is neither
                // granted nor denied.
                if (getContext() == null) return;
                // Requests from any origin other than url's scheme, host and port are denied
                // outright.
                if (!isQuararaOrigin(request.getOrigin())) {
                    Logger2.INSTANCE.info(CLASS_NAME, "onPermissionRequest denied for origin " + request.getOrigin());
                    request.deny();
                    return;
                }
                permissionRequest = request;
                // Every requested resource is granted before the loop runs. The loop only logs
                // whether the app already holds CAMERA, READ_EXTERNAL_STORAGE or RECORD_AUDIO, and
                // nothing is revoked based on those checks.
                request.grant(request.getResources());
                for (String permission : request.getResources()) {
                    Logger2.INSTANCE.info(CLASS_NAME, "onPermissionRequest " + permission);
                    switch (permission) {
                        case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                            if (getContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                Logger2.INSTANCE.info(CLASS_NAME, "onPermissionRequest CAMERA already GRANTED");
                            }
                            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                Logger2.INSTANCE.info(CLASS_NAME, "onPermissionRequest READ_EXTERNAL_STORAGE already GRANTED");
                            }
                            break;

                        case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                            if (getContext().checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                                Logger2.INSTANCE.info(CLASS_NAME, "onPermissionRequest AUDIO_CAPTURE already GRANTED");
                            }
                            break;
                    }
                }
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                if (getContext() == null) return;
                // Drops the stored request so that onRequestPermissionsResult cannot grant a
                // cancelled one, then dismisses any child dialog tagged "dialog".
                permissionRequest = null;
                DialogFragment fragment = (DialogFragment) getChildFragmentManager().findFragmentByTag("dialog");
                if (fragment != null) {
                    fragment.dismiss();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The JavaScript result arrives JSON-encoded, so the logged length includes the
                // surrounding quotes and any escape characters.
                Logger2.INSTANCE.debug(CLASS_NAME, "onPageFinished sdk - " + Build.VERSION.SDK_INT);
                // Writes the length of the page HTML to the debug log after every page load.
                webView.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                        html -> Logger2.INSTANCE.debug("HTML", "length: " + (html == null ? 0 : html.length())));
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // Load errors are only logged. There is no retry and no close, so the page stays
                // as the WebView shows it.
                super.onReceivedError(view, request, error);
                Logger2.INSTANCE.info(CLASS_NAME, "PCI receive " + " error: " + error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger2.INSTANCE.info(CLASS_NAME, "PCI receive " + "http error: " + errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself, whatever its
                // origin.
                Logger2.INSTANCE.info(CLASS_NAME, "PCI receive " + " redirect: " + url);
                return false;
            }
        });
        // Third-party cookies are accepted for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    /**
     * Scheme and host are compared case-insensitively and the port exactly, while the path is
     * ignored. For example, an origin with an explicit port 443 fails against a url with no port,
     * because getPort gives 443 against -1.
     */
    private boolean isQuararaOrigin(Uri origin) {
        if (origin == null || url == null) return false;
        Uri expected = Uri.parse(url);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(expected.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(expected.getHost())
                && origin.getPort() == expected.getPort();
    }

    /**
     * The argument keys must match the ones onCreate reads. The fragment is built with arguments
     * so that both values survive re-creation.
     */
    public static QuararaFragment newInstance(String url, String dialogId) {
        Bundle args = new Bundle();
        args.putString("dialogId", dialogId);
        args.putString("url", url);

        QuararaFragment fragment = new QuararaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void registerQuararaReceiver() {
        // The first call builds the receiver for "BROADCAST_QUARARA_RECEIVED". Each later
        // onResume calls e() on the same instance, paired with f() in onPause.
        if (quararaReceiver == null) {
            Logger2.INSTANCE.debug(CLASS_NAME, "QuaraRaLogic cobrowsefragment registerQuararaReceivedReceiver");
            // The receiver is built only once, from the action string and a handler that receives
            // an intent carrying dialogId and brandId extras.
            quararaReceiver = new n_2.b_2().b("BROADCAST_QUARARA_RECEIVED")
                    .c((context, intent) -> {
                        String dialogId = intent.getStringExtra("dialogId");
                        String brandId = intent.getStringExtra("brandId");

                        // Broadcasts for other dialogs are ignored.
                        if (QuararaFragment.this.dialogId.equals(dialogId)) {
                            DialogMetaData e = CallbackManager.INSTANCE.getDialogMetaData(brandId, dialogId);
                            Logger2.INSTANCE.debug(CLASS_NAME, "QuaraRaLogic cobrowsefragment registerQuararaReceivedReceiver brandId: " + brandId + " callback " + dialogId
                                            + "   mDialogId:" + QuararaFragment.this.dialogId + "   metdata: " + (e != null));
                            // The fragment closes only when metadata exists and reports the dialog
                            // as inactive. If the metadata is missing or the dialog is still
                            // active, it stays open.
                            if (e == null || e.isActive()) {
                                return;
                            }
                            closeQuarara();
                        }
                    });
        } else {
            quararaReceiver.e();
        }
    }

    /**
     * The call reaches the host only when this fragment is nested. A parent that lacks
     * ParentListener gets a Default host, and the method returns true in every case.
     */
    public boolean closeQuarara() {
        if (getParentFragment() != null) {
            host.closeQuarara();
        }

        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This depends on onAttach having already assigned host.
        host.setQuararaVisible(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent that does not implement ParentListener falls back to a Default, so host is
        // never null while attached.
        if (getParentFragment() instanceof ParentListener) {
            host = (ParentListener) getParentFragment();
        } else {
            host = new ParentListener.Default();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            dialogId = getArguments().getString("dialogId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.y, container, false);
    }

    @Override
    public void onDestroyView() {
        View rootView = getView();
        if (rootView != null) {
            // Clearing the click listener and both WebView clients drops references to these inner
            // classes, which hold this fragment.
            rootView.setOnClickListener(null);
        }

        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
        }
        webView = null;

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // The Default host keeps later calls such as closeQuarara from reaching the parent after
        // detach.
        host = new ParentListener.Default();
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (quararaReceiver != null) {
            // This pairs with e() in registerQuararaReceiver on each resume.
            quararaReceiver.f();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_AUDIO:
                Logger2.INSTANCE.debug(CLASS_NAME, "onPermissionRequest PERMISSION FOR AUDIO");
                // Both branches require a stored request and a granted first result before they
                // regrant it and reload url.
                if (permissionRequest != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionRequest.grant(permissionRequest.getResources());
                    webView.loadUrl(url);
                }
                break;
            case REQUEST_ID_CAMERA:
                Logger2.INSTANCE.debug(CLASS_NAME, "onPermissionRequest PERMISSION FOR CAMERA");
                if (permissionRequest != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionRequest.grant(permissionRequest.getResources());
                    webView.loadUrl(url);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume: the first call builds the receiver and later calls reuse it.
        registerQuararaReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This lock is undone in onStop, which sets originalOrientation back.
        holdCurrentOrientation();
    }

    @Override
    public void onStop() {
        requireActivity().setRequestedOrientation(originalOrientation);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupWebView(view);
        // The load comes after setupWebView so that both clients are already attached for the
        // first page.
        webView.loadUrl(url);
        // An empty click listener makes the root view clickable, so taps on it are consumed rather
        // than passed to views behind it.
        view.setOnClickListener(v -> {

        });
    }
}
