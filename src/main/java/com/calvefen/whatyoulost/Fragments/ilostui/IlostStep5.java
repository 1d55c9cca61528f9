/*
 * Collects a free-text description and, when claim is tapped, submits it together with two case
 * ids taken from the fragment arguments. ButterKnife binds the description field and the claim
 * click in onCreateView. The host activity, cast to ReplaceFragments, then supplies the toolbar
 * and its menu and carries out navigation. checkValidations gates the request. claimProduct sends
 * it through DataService and, on a true status, shows Thanks; otherwise it shows the server's
 * message in an alert.
 */
package com.calvefen.whatyoulost.fragments.ilostui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.Fragments.ifoundui.Thanks;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.ImageUpload;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Util;
import com.calvefen.whatyoulost.utility.Validations;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link IlostStep5#newInstance} factory method to
 * create an instance of this fragment.
 */
public class IlostStep5 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ReplaceFragments replaceFragments;
    /**
     * Filled by IlostStep5_ViewBinding during ButterKnife.bind, and reset to null when the binding
     * is unbound.
     */
    @BindView(R.id.description)
    EditText description;
    Toolbar toolbar;
    /**
     * Looked up from the host's toolbar menu in setupToolbar.
     */
    private MenuItem menuCart;
    private MenuItem menuProfile;
    private Menu toolbarMenu;
    private MenuItem menuNotification;
    /**
     * ilostCaseid comes from the "categoryId" argument and iCaseId from "key". Both are passed
     * unchanged to dataService.claimProduct.
     */
    String ilostCaseid,iCaseId;

    public IlostStep5() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment IlostStep5.
     */
    public static IlostStep5 newInstance(String param1, String param2) {
        // Stores its values under param1 and param2, whereas onCreate reads only "categoryId" and
        // "key".
        IlostStep5 fragment = new IlostStep5();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the caller omitted these keys, getString returns null and the null ids are sent
            // with the claim.
            ilostCaseid = getArguments().getString("categoryId");
            iCaseId = getArguments().getString("key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_ilost_step5, container, false);
        // Must precede any use of description, which is null until the binding assigns it.
        ButterKnife.bind(this,view);
        replaceFragments = (ReplaceFragments) getActivity();
        setupToolbar();
        return view;
    }
    /**
     * Wired to the claim view through IlostStep5_ViewBinding's debounced listener.
     */
    @OnClick({R.id.claim})
    public void openSuccessFragment(){
        if(checkValidations()){
            claimProduct();
        }
    }

    private void claimProduct() {
        // A fresh DataService is created on every claim. The listener is registered before the
        // request is started so that the response reaches it.
        DataService dataService=new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ImageUpload>() {
            @Override
            public void onDataSuccess(ImageUpload response) {
                // A null response is dropped with no message to the user.
                if(response!=null){
                    if(response.getStatus()){
                        // Hands the host Thanks, with "ilost" in the categoryId slot and an empty
                        // productName.
                        replaceFragments.removeFragmentFromStack(new Thanks(),"ilost","");

                    }
                    else{
                        Util.AlertBox(getActivity(),response.getMessage(),false);
                    }
                }
            }

            // Failures are ignored here, so the screen stays as it was.
            @Override
            public void onDataFailiure() {

            }
        });

        // Sends the stored "Key" preference, or "" if none is saved, along with the case id, the
        // trimmed description and the lost case id. checkValidations tested the untrimmed text.
        dataService.claimProduct(Application.shardPref.getString("Key",""),iCaseId,description.getText().toString().trim(),ilostCaseid);

    }

    //toolbar
    private void setupToolbar() {
        toolbar=replaceFragments.getToolbar();
        toolbarMenu=replaceFragments.getMenu();
        if (toolbar!=null){
            toolbar.setVisibility(View.VISIBLE);
        }
        // Cart, notification and profile items are forced visible whenever the host provides a
        // menu.
        if(toolbarMenu!=null){
            menuCart=toolbarMenu.findItem(R.id.cart);
            menuProfile=toolbarMenu.findItem(R.id.user);
            menuNotification=toolbarMenu.findItem(R.id.notification);
            menuCart.setVisible(true);
            menuNotification.setVisible(true);
            menuProfile.setVisible(true);
        }


    }
    /**
     * Example: if Validations.isLength_10 returns true for the entered text, the user sees
     * "Description is too small" and the method returns false. Any other result returns true.
     */
    public boolean checkValidations() {
        boolean valid=false;
        if(Validations.isLength_10(description.getText().toString())){
            Util.AlertBox(getActivity(),"Description is too small",false);
        }
        else
            valid=true;

        return valid;
    }
}
