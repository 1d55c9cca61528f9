/*
 * Lets the user write a testimonial and send it through DataService, showing ThanksDialoge when
 * the reply reports success. onCreateView binds the views first, then takes the host activity as
 * ReplaceFragments and hides the activity's toolbar. It also sends the layout's back arrow to the
 * activity's back handling. The add button runs checkValidations before any request goes out, so
 * an empty entry only shows an error on the input layout. Any later text change clears that error
 * again.
 */
package com.calvefen.whatyoulost.Fragments.profileoption;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.Fragments.dialoge.ThanksDialoge;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Validations;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddTestimonial extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.toolbar)
    Toolbar customToolbar;

    @BindView(R.id.ftestimonial)
    TextInputLayout fTestimonial;

    @BindView(R.id.testimonial)
    EditText testimonial;

    /**
     * The host activity, cast in onCreateView; the cast throws ClassCastException if the activity
     * does not implement ReplaceFragments.
     */
    ReplaceFragments replaceFragments;
    /**
     * The activity's shared toolbar as returned by replaceFragments; when it is null nothing is
     * hidden.
     */
    Toolbar toolbar;






    public AddTestimonial() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddTestimonial.
     */
    public static AddTestimonial newInstance(String param1, String param2) {
        // Arguments set before the fragment is attached are kept by the framework when it
        // recreates the fragment.
        AddTestimonial fragment = new AddTestimonial();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_add_testimonial, container, false);
        // Binding has to come before setUpToolbar, which reads customToolbar; called earlier, that
        // field would still be null.
        ButterKnife.bind(this,view);

        replaceFragments=(ReplaceFragments)getActivity();
        setUpToolbar();
        return view;
    }

    private void setUpToolbar(){
        toolbar=replaceFragments.getToolbar();
        if(toolbar != null){
            // GONE takes the activity toolbar out of the layout, so only the toolbar inside this
            // fragment's layout is shown.
            toolbar.setVisibility(View.GONE);
        }

        // The back arrow lives inside the fragment's own toolbar and hands the press to the
        // activity's normal back handling.
        ImageView backPressed=customToolbar.findViewById(R.id.backPressed);
        backPressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @OnClick(R.id.add)
    public void addTestimonial(){
        // No request is made when validation fails; the user sees the error text instead.
        if(checkValidations()){
            addTestimonialOnServer();
        }
    }

    private boolean checkValidations() {
        boolean flag = true;

        String feedbackText = testimonial.getText().toString();

        // When Validations.isEmpty reports the text empty, the error is turned on with
        // please_add_data and false is returned; otherwise flag stays true.
        if (Validations.isEmpty(feedbackText)) {
            fTestimonial.setErrorEnabled(true);
            fTestimonial.setError(getString(R.string.please_add_data));
            flag = false;
        }

        return flag;
    }

    /**
     * Only a response with status true opens the thanks dialog, while the screen is still in its
     * activity. A null response, a false status or a failure leaves the screen as it is.
     */
    private void addTestimonialOnServer() {
        // Each submission builds its own DataService, registers the reply handler, and only then
        // sends the request.
        DataService service=new DataService(getActivity());

        service.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel mainModel) {
                if(mainModel!= null && mainModel.getStatus() && getActivity() != null){
                    ThanksDialoge dialoge=new ThanksDialoge();
                    Bundle bundle=new Bundle();
                    // The "testimonial" value under "className" is handed to ThanksDialoge in its
                    // arguments.
                    bundle.putString("className", "testimonial");
                    dialoge.setArguments(bundle);
                    // Once the app went to the background, the dialog shows when it returns.
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialoge, "HelpCenter").commitAllowingStateLoss();
                }
            }
            @Override
            public void onDataFailiure() {

            }
        });

        // Sends the stored "Key" preference, falling back to "", together with the field text as
        // it is at the time of sending.
        service.addTestimonial(Application.shardPref.getString("Key",""),testimonial.getText().toString());
    }

    @OnTextChanged(R.id.testimonial)
    public void removeError(){
        // Called from the binding's TextWatcher on every change, so the error disappears as soon
        // as the user edits the text.
        fTestimonial.setError(null);
        fTestimonial.setErrorEnabled(false);
    }




}
