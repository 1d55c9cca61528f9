/*
 * Runs the checkout page inside a WebView and turns its final redirect into app navigation.
 * onCreateView loads the payment URL for the stored user key and shows a blocking progress dialog.
 * The WebViewClient shows that dialog again on each page start, hides it when a page finishes or
 * fails, and asks the user about certificate errors. A navigation to a success or failure status
 * path on the store host opens a result dialog. On success the code also refreshes the cart count,
 * saves it in shared preferences and sends a local broadcast. The dialog's OK button uses the
 * hosting activity's ReplaceFragments to open the order list or the cart.
 */
package com.calvefen.whatyoulost.Fragments.delivery;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvefen.whatyoulost.Fragments.HomeFragment;
import com.calvefen.whatyoulost.Fragments.commonInterface.AddToCart;
import com.calvefen.whatyoulost.Fragments.dialoge.ProgressDialog;
import com.calvefen.whatyoulost.Fragments.profileoption.MyOrder;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.cartModel.CartCount;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.network.RetrofitInstance;
import com.calvefen.whatyoulost.utility.Application;

/**
 * A simple {@link Fragment} subclass.
 */
public class Payment extends Fragment {

        private static final String ARG_PARAM1 = "param1";
        private static final String ARG_PARAM2 = "param2";
        private WebView webView;
        private SharedPreferences.Editor session;
        ReplaceFragments replaceFragments;
        RetrofitInstance retrofitInstance;
        ProgressDialog helpDialog;
        @BindView(R.id.toolbar)
        Toolbar toolbar;

        public Payment() {
        }

        /**
         * Puts both strings into the arguments bundle under the keys param1 and param2, then
         * returns the new fragment.
         */
        public static Payment newInstance(String param1, String param2) {
            Payment fragment = new Payment();
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, param1);
            args.putString(ARG_PARAM2, param2);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        /**
         * Turns on JavaScript, DOM storage and script-opened windows for the checkout page; the
         * suppression covers the JavaScript setting.
         */
        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view =  inflater.inflate(R.layout.fragment_payment, container, false);
            ButterKnife.bind(this, view);
            // The hosting activity must implement ReplaceFragments or this cast throws
            // ClassCastException; the result dialog navigates through it.
            replaceFragments = (ReplaceFragments) getActivity();
            retrofitInstance = new RetrofitInstance();
            ImageView backButton = toolbar.findViewById(R.id.backPressed);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            webView = view.findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            // The dialog is shown before the first load and the user cannot dismiss it, so only
            // onPageFinished or onReceivedError closes it.
            helpDialog = new ProgressDialog(getActivity());
            helpDialog.setCancelable(false);
            helpDialog.show();
            String id;
            // The user key from shared preferences becomes the iUserID query value; Uri.encode
            // escapes characters such as spaces or ampersands so the key stays inside one
            // parameter.
            id = Application.shardPref.getString("Key", "");
            if (retrofitInstance != null){
                // The base comes from RetrofitInstance.getServer with the store root as the value
                // passed in, and that value ends with a slash so appending "cart/Payment" forms a
                // valid path.
                webView.loadUrl(RetrofitInstance.getServer("https://store.example/") + "cart/Payment?iUserID="+ Uri.encode(id));
            } else {
                webView.loadUrl("https://store.example/cart/Payment?iUserID="+ Uri.encode(id));
            }
            // loadUrl returns before the page loads, so the client set here still receives the
            // callbacks for the first page.
            webView.setWebViewClient(new WebViewClient() {
                // Status URLs return false, so the WebView loads them itself while the result
                // dialog opens. Any other URL is loaded into this same view and true is returned,
                // which keeps the flow out of an external browser.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (isStoreUrl(url, "/OrdStatus/Success")){
                        getCartCountFromServer();
                        showThanksDialog("Thanks for Payment", true);
                        return false;
                    } else if (isStoreUrl(url, "/OrdStatus/Failure")){
                        showThanksDialog("Payment Declined" ,false);
                        return false;
                    }
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The isShowing check means a chain of redirects does not call show() on a
                    // dialog that is already visible.
                    if (!helpDialog.isShowing()){
                        helpDialog.show();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                     if (helpDialog.isShowing()){
                        helpDialog.dismiss();
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    if (helpDialog.isShowing()){
                        helpDialog.dismiss();
                    }
                }


                @SuppressLint("WebViewClientOnReceivedSslError")
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                    // Builds the message from the primary error code and keeps the generic text
                    // for codes not listed; the cancel button calls handler.cancel() to stop that
                    // page load.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    String message = "SSL Certificate error.";
                    switch (error.getPrimaryError()) {
                        case SslError.SSL_UNTRUSTED:
                            message = "The certificate authority is not trusted.";
                            break;
                        case SslError.SSL_EXPIRED:
                            message = "The certificate has expired.";
                            break;
                        case SslError.SSL_IDMISMATCH:
                            message = "The certificate Hostname mismatch.";
                            break;
                        case SslError.SSL_NOTYETVALID:
                            message = "The certificate is not yet valid.";
                            break;
                    }
                    message += " Do you want to continue anyway?";

                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message);
                    builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
            return view;
        }

    /**
     * Requires the https scheme and the store.example host, both compared ignoring case, plus a
     * path that contains statusPath anywhere. A URL with no path gives a null path and returns
     * false.
     */
    private static boolean isStoreUrl(String url, String statusPath) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "https".equalsIgnoreCase(uri.getScheme())
                && "store.example".equalsIgnoreCase(uri.getHost())
                && path != null && path.contains(statusPath);
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. OK closes it, calls
     * removeFragmentFromStack with a new HomeFragment, then replaces the screen with MyOrder when
     * success is true or AddToCart when it is false.
     */
    void showThanksDialog(String text, boolean success) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.thanks_dialoge);
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.text);
        title.setText(text);
        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (success){
                    dialog.dismiss();
                    replaceFragments.removeFragmentFromStack(new HomeFragment(), "", "");
                    replaceFragments.replaceFragment(new MyOrder());
                } else {
                    dialog.dismiss();
                    replaceFragments.removeFragmentFromStack(new HomeFragment(), "", "");
                    replaceFragments.replaceFragment(new AddToCart());
                }

            }
        });
        dialog.show();
    }


    /**
     * Fetches the cart count for the stored user key; a failure, a null body or a false status
     * changes nothing.
     */
    private void getCartCountFromServer() {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<CartCount>() {
            @Override
            public void onDataSuccess(CartCount cartCount) {
                if (cartCount != null){
                    if (cartCount.getStatus()){
                        // The count is saved before the broadcast is sent; apply updates the
                        // in-memory preferences at once, so a later read of "cartCount" sees the
                        // new value.
                        saveCartCountInSession(cartCount.getQuantity());
                        sendMessageToActivity();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getCartCountFromServer(Application.shardPref.getString("Key", ""));
    }

    /**
     * Stores the quantity as text; a null Integer becomes the string "null" through
     * String.valueOf.
     */
    private void saveCartCountInSession(Integer quantity) {
        session = Application.shardPref.edit();
        session.putString("cartCount", String.valueOf(quantity));
        session.apply();
    }

    private void sendMessageToActivity(){
        // The action is "chatMsg" with type "cartCount"; through LocalBroadcastManager only
        // receivers registered for that action inside this process get it.
        Intent intent = new Intent("chatMsg");
        intent.putExtra("type", "cartCount");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

}
