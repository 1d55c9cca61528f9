/*
 * Lets the user search for a location by typing, then returns the chosen place to the calling
 * activity. Typing is debounced: each change cancels the pending check and, for non-empty text,
 * posts input_finish_checker to run delay milliseconds later, which then asks the server for
 * predictions for the trimmed text. Results replace locationItem, the list shared with
 * LocationAdapter. A tap puts the chosen prediction's description and main text into the result
 * intent before the activity finishes.
 */
package com.calvefen.whatyoulost.userInterFace.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.LocationAdapter;
import com.calvefen.whatyoulost.model.location.LocationModel;
import com.calvefen.whatyoulost.model.location.Prediction;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {
    @BindView(R.id.location)
    EditText location;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.noLocationFound)
    TextView nolocationFound;
    @BindView(R.id.locationList)
    RecyclerView locationList;

    Handler mHandler;
    private LinearLayoutManager layoutManager;

    private LocationAdapter mAdapter;
    List<Prediction> locationItem = new ArrayList<>();

    /**
     * The wait in milliseconds after the last edit before querying; input_finish_checker also
     * reads it in its time test.
     */
    long delay = 1000; // 1 seconds after user stops typing
    long last_text_edit = 0;
    /**
     * Created during instance construction on the main thread, so posted checks run on the main
     * thread and may touch views.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        mHandler= new Handler(Looper.getMainLooper());
        setUpRecyclerView();
        initiatetextListener();
    }

    private void initiatetextListener() {
        location.addTextChangedListener(new TextWatcher() {
            boolean isTyping = false;
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Cancelling on every change means only the check posted after the final edit
                // survives.
                handler.removeCallbacks(input_finish_checker);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                //avoid triggering event when text is empty
                if (location.getText().toString().trim().length() > 0) {
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                } else {
                    locationItem.clear();
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }
        });
    }

    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            // The check runs at least delay after the edit that posted it, so this test passes.
            // For example, with an edit at 10,000 ms the check runs at about 11,000 ms, which
            // exceeds 10,500.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                if(location.getText().toString().trim().length() == 0){
                    locationItem.clear();
                    mAdapter.notifyDataSetChanged();
                }
                else {
                    getLocationDataFromServer(location.getText().toString().trim());

                }
            }
        }
    };

    private void getLocationDataFromServer(final String query) {
        DataService service = new DataService(this);
        service.setOnServerListener(new DataService.ServerResponseListner<LocationModel>() {
            @Override
            public void onDataSuccess(LocationModel data) {
                // The answer to a query the field no longer holds is dropped.
                if (!query.equals(location.getText().toString().trim())) {
                    return;
                }
                // Any status other than "OK" shows the no-result text and empties the list. A
                // failed request changes nothing.
                if(data.getStatus().equals("OK")){
                    locationList.setVisibility(View.VISIBLE);
                    nolocationFound.setVisibility(View.GONE);
                    locationItem.clear();
                    locationItem.addAll(data.getPredictions());
                    mAdapter.notifyDataSetChanged();
                    // With stackFromEnd set the list fills from the bottom, so jumping to position
                    // 0 brings the first prediction into view.
                    locationList.scrollToPosition(0);
                }
                else {
                    locationList.setVisibility(View.GONE);
                    nolocationFound.setVisibility(View.VISIBLE);
                    locationItem.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.getLocationDataFromServer(query);
    }

    private void setUpRecyclerView(){
        locationList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        // Items are laid out starting from the bottom edge of the list.
        layoutManager.setStackFromEnd(true);
        locationList.setLayoutManager(layoutManager);
        mAdapter = new LocationAdapter(SearchActivity.this, locationItem);
        locationList.setAdapter(mAdapter);
        locationList.addOnItemTouchListener(new RecyclerTouchListener(this, locationList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent();
                // The caller receives the full description under "locationaddress" and the main
                // text under "locationname", together with RESULT_OK.
                intent.putExtra("locationaddress",locationItem.get(position).getDescription());
                intent.putExtra("locationname",locationItem.get(position).getStructuredFormatting().getMainText());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }


    @Override
    protected void onDestroy() {
        // A check still pending would search for this finished screen.
        handler.removeCallbacks(input_finish_checker);
        super.onDestroy();
    }

    @OnClick(R.id.cancel)
    public void finishActivity(){
        // Finishing without setResult returns RESULT_CANCELED to the caller.
        finish();
    }
}
