package com.calvefen.whatyoulost.fragments.corporatefragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.fragments.commonInterface.SuccessStories;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProductDescription#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProductDescription extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ReplaceFragments replaceFragments;
    String classname;
    BottomNavigationViewEx bottomNavigationViewEx;

    public ProductDescription() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProductDescription.
     */
    public static ProductDescription newInstance(String param1, String param2) {
        ProductDescription fragment = new ProductDescription();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after the fragment is attached, so getActivity() is non-null here. This
        // stores the host's fully qualified class name.
        classname = getActivity().getClass().getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viwe=inflater.inflate(R.layout.fragment_product_desc7, container, false);
        // Binding must follow inflation. The layout must contain successStories, or ButterKnife
        // throws.
        ButterKnife.bind(this,viwe);
        // This cast assumes the host implements ReplaceFragments and throws ClassCastException
        // otherwise.
        replaceFragments = (ReplaceFragments) getActivity();

        bottomNavigationViewEx=replaceFragments.getBottomnav();
        if(bottomNavigationViewEx!=null){
            // GONE hides the shared bottom bar and frees its layout space. CorporateMain shows it
            // again.
            bottomNavigationViewEx.setVisibility(View.GONE);

        }
        return viwe;
    }

    /**
     * ProductDescription_ViewBinding wires this up. It relies on replaceFragments, which
     * onCreateView sets.
     */
    @OnClick({R.id.successStories})
    public void openSuccessStories(){
                replaceFragments.replaceFragment(new SuccessStories());

    }
}
