/*
 * Loads the user's testimonials once when the view is created and adds one inflated row per entry,
 * with its message and author, to a vertical container. An empty or failed answer shows the
 * no-data text instead. Only the callback's success path touches the rows.
 */
package com.calvefen.whatyoulost.fragments.commonInterface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.TestimonialModel;
import com.calvefen.whatyoulost.model.TestimonialsList;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;

/**
 * Corporate page (opened from ProductDescription): lists the testimonials that users wrote, each
 * message with its author.
 */
public class SuccessStories extends Fragment {

    LinearLayout stories;
    TextView noDataText;

    public SuccessStories() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success_stories, container, false);
        stories = view.findViewById(R.id.stories);
        noDataText = view.findViewById(R.id.nodataText);
        getTestimonialData();
        return view;
    }

    private void getTestimonialData() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<TestimonialModel>() {
            @Override
            public void onDataSuccess(TestimonialModel model) {
                // A null model, a false status, a null list and an empty list all end the same
                // way, with the no-data text shown and no rows.
                if (model == null || !model.getStatus() || model.getTestimonialsList() == null
                        || model.getTestimonialsList().isEmpty()) {
                    noDataText.setVisibility(View.VISIBLE);
                    return;
                }
                for (TestimonialsList testimonial : model.getTestimonialsList()) {
                    // Inflated against the container without attaching, so the row gets
                    // LinearLayout params; addView then attaches it.
                    View row = getLayoutInflater().inflate(R.layout.success_story_row, stories, false);
                    ((TextView) row.findViewById(R.id.message)).setText(testimonial.getVMessage());
                    ((TextView) row.findViewById(R.id.userBy)).setText(testimonial.getUserBy());
                    // Rows are appended in the order the server lists them.
                    stories.addView(row);
                }
            }

            @Override
            public void onDataFailiure() {
                // A request failure looks the same to the user as an empty list.
                noDataText.setVisibility(View.VISIBLE);
            }
        });
        // The user key comes from shared preferences, "" when none is stored.
        dataService.getTestimonialData(Application.shardPref.getString("Key", ""));
    }
}
