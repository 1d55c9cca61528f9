package com.calvefen.whatyoulost.Fragments.profileoption;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;

/**
 * Shows the page whose address arrives as the "key" argument (Profile passes the privacy policy or
 * the terms page) in a WebView, under its own toolbar with a back button.
 */
public class Privacy extends Fragment {

    ReplaceFragments replaceFragments;

    public Privacy() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        replaceFragments = (ReplaceFragments) getActivity();
        Toolbar toolbar = replaceFragments.getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        view.findViewById(R.id.backPressed).setOnClickListener(v -> getActivity().onBackPressed());
        String url = getArguments() != null ? getArguments().getString("key", "") : "";
        ((TextView) view.findViewById(R.id.title)).setText(url.contains("Terms") ? R.string.privacy_terms_title : R.string.privacy_title);
        WebView webView = view.findViewById(R.id.webview);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return view;
    }
}
