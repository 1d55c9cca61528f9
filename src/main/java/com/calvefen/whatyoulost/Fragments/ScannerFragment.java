/*
 * Scans a QR code and looks up the tag it names. The view hides the toolbar and bottom navigation
 * and sets the status bar to black; tapping scan registers this fragment as the retriever of the
 * child BarcodeCapture. A decoded value is reduced to a tag id and the lookup is started on the UI
 * thread. A non-empty result replaces this fragment with TagDetailScan carrying the tag data and
 * id, while an empty result or a false status shows the server message.
 */
package com.calvefen.whatyoulost.Fragments;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.vision.barcode.Barcode;
import com.calvefen.whatyoulost.Fragments.ifoundui.TagDetailScan;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.TagScanModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Util;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.List;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

public class ScannerFragment extends Fragment implements BarcodeRetriever {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Toolbar toolbar;
    BottomNavigationViewEx bottomNavigationViewEx;
    View view;
    ReplaceFragments replaceFragments;

    @BindView(R.id.aboveLayout)
    RelativeLayout abovelayout;

    /**
     * Set by onRetrieved before the lookup starts and read again when the reply arrives, so it is
     * passed on with the result.
     */
    String tagId;




    public static ScannerFragment newInstance(String param1, String param2) {
        ScannerFragment fragment = new ScannerFragment();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_scanner, container, false);
        ButterKnife.bind(this, view);
        // The host activity must implement ReplaceFragments; hideBottomBar and the navigation
        // after a scan both use it.
        replaceFragments = (ReplaceFragments) getActivity();
        hideBottomBar();
        return view;

    }

    private void hideBottomBar() {

        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        replaceFragments.updateStatusBarColor("#000000");
        if (bottomNavigationViewEx != null)
            bottomNavigationViewEx.setVisibility(View.GONE);
        if (toolbar != null)
            toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onRetrieved(final Barcode barcode) {


        //this is on non ui thread.
        if (barcode.displayValue.contains("https"))
        {
            tagId = getLastBitFromUrl(barcode.displayValue);
        }else
        {
            tagId = barcode.displayValue;
        }
        {
            if (tagId != null)
                try {
                    // Barcode callbacks arrive off the UI thread, so the request is started on it;
                    // any exception here, such as from a null activity, is caught and nothing is
                    // requested.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getcaseIdFromServer();
                        }
                    });
                } catch (Exception e) {
                }
        }


    }

    @OnClick(R.id.scan)
    public void scanQRCode()
    {

        // The scanner is the child fragment with id barcode; results reach onRetrieved only after
        // this registration.
        BarcodeCapture capture = (BarcodeCapture) this.getChildFragmentManager().findFragmentById(R.id.barcode);
        capture.setRetrieval(this);
        // Hides the layout above the scanner once scanning starts.
        abovelayout.setVisibility(View.INVISIBLE);
    }



    @Override
    public void onPermissionRequestDenied() {

    }

    @Override
    public void onRetrievedMultiple(Barcode closetToClick, List<BarcodeGraphic> barcode) {

    }

    @Override
    public void onRetrievedFailed(String reason) {
    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {
        Toast.makeText(getActivity(), "1", Toast.LENGTH_LONG).show();

    }



    private void getcaseIdFromServer() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<TagScanModel>() {
            @Override
            public void onDataSuccess(TagScanModel data) {

                if (data != null) {
                    if (data.getStatus()) {
                        // A true status with no entries and a false status both show the server
                        // message; a null reply and onDataFailiure show nothing.
                        if (data.getData().size()>0)
                        {
                            // Hands the tag entries and the scanned id to the activity, which
                            // shows them in TagDetailScan.
                            replaceFragments.replaceFragmentWithData(new TagDetailScan(),data.getData(),tagId);
                        }
                        else
                        {
                            Util.AlertBox(getActivity(), data.getMessage(), false);
                        }
                    } else {
                        Util.AlertBox(getActivity(), data.getMessage(), false);
                    }

                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getTagDataFromServer(tagId);

    }

    public static String getLastBitFromUrl(final String url) {
        return url.replaceFirst(".*/([^/?]+).*", "$1");

    }

}
