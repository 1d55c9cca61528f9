/*
 * Loads the signed-in user's profile from the server, shows it in editable fields, and sends
 * edits, photo changes and photo deletion back through DataService. The server returns a list
 * whose first entry fills the fields and refreshes the cached "Name" and "lastName" preferences.
 * The save button validates every field, then either updates the profile at once or, when the
 * phone number differs from the loaded one, requests a code and hands the number to the host
 * activity. A cropped photo is compressed on a one-thread executor and uploaded as multipart form
 * data. Shared state is the Application.shardPref store, whose "Key" entry supplies the user id
 * for every request, and the gender string, written both by the radio listener and by loaded data.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.controller.IImageCompressTaskListener;
import com.calvefen.whatyoulost.controller.ImageCompressTask;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.LoginDetailList;
import com.calvefen.whatyoulost.model.OtpModel;
import com.calvefen.whatyoulost.model.ServerResponse;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProfileModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Util;
import com.calvefen.whatyoulost.utility.Validations;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The host activity must implement ReplaceFragments, because onCreateView casts it and every
 * toolbar and code-dialog call goes through it.
 */
public class EditProfile extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.myRadioGroup)
    RadioGroup genderGroup;

    @BindView(R.id.lname)
    TextInputLayout lname;
    @BindView(R.id.fphone)
    TextInputLayout fphone;
    @BindView(R.id.femail)
    TextInputLayout femail;
    @BindView(R.id.fname)
    TextInputLayout fname;
    @BindView(R.id.profiletextLayout)
    FrameLayout profileLayout;
    @BindView(R.id.profileText)
    TextView profileText;
    @BindView(R.id.deleteImage)
    ImageView deleteImage;

    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.lastname)
    EditText lastName;
    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.profileImage)
    ImageView profileImage;

    @BindView(R.id.dateOfBirth)
    TextView dateOfBirth;

    /**
     * Starts empty, so checkValidations rejects saving until a radio button is picked or the
     * profile has loaded a known gender.
     */
    String gender="";
    /**
     * The mobile number last returned by the server, compared on save to decide whether a code
     * must be sent; it is null until the first load completes.
     */
    String phoneNo;

    /**
     * A new Calendar is made each time the picker opens; it is first shifted back nine years to
     * compute the latest date, then overwritten with the chosen date.
     */
    Calendar myCalendar;

    private String picturePath;

    private Uri mCropImageUri;
    /**
     * Kept after the first inflation so a return from the back stack reuses the same bound views
     * instead of binding and fetching again.
     */
    View view;
    Toolbar toolbar;
    BottomNavigationViewEx bottomNavigationViewEx;
    ReplaceFragments replaceFragments;

    /**
     * Each save helper takes a fresh editor from the shared preferences into this field and
     * applies it at once.
     */
    private SharedPreferences.Editor  session;

    private String message;

    private Bitmap bitmap;

    private ImageCompressTask imageCompressTask;
    /**
     * One worker thread, so compression tasks run off the main thread one at a time, in the order
     * the crops finish.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(1);

    public EditProfile() {
        // Required empty public constructor
    }

    public static EditProfile newInstance(String param1, String param2) {
        EditProfile fragment = new EditProfile();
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
        // Inflate the layout for this fragment
        if(view!=null){
            setUpToolbar();
            return view;
        }
        view=inflater.inflate(R.layout.fragment_edit_profile, container, false);
        ButterKnife.bind(this,view);
        // Must come before setUpToolbar, which reads the toolbar and bottom navigation from this
        // host reference.
        replaceFragments = (ReplaceFragments) getActivity();
        setUpToolbar();
        getUserDatafromServer();

        // Index 2 of the compound drawables is the end icon, present only when showDatainFields
        // marks the email unverified. With a right edge of 1000 and an icon 48 wide, a lift at raw
        // x 952 or more shows the alert and consumes the touch; other touches return false so
        // normal editing goes on.
        email.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // tap on the info icon at the end of the field
                Drawable endDrawable = email.getCompoundDrawables()[2];
                if (event.getAction() == MotionEvent.ACTION_UP && endDrawable != null) {
                    if (event.getRawX() >= (email.getRight() - endDrawable.getBounds().width())) {
                        // Passing false makes the OK button only dismiss, without reloading the
                        // profile.
                        AlertBox("Please verify your email",false);
                        return true;
                    }
                }
                return false;
            }
        });


        // Keeps gender in step with the selected button; an id matching none of the three cases
        // leaves the previous value.
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                switch(checkedId) {
                    case R.id.male:
                        gender="Male";
                        break;
                    case R.id.female:
                        gender="Female";
                        break;
                    case R.id.transgender:
                        gender="Transgender";
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Either host view may be null, so each visibility change is guarded; while editing, the
     * toolbar is shown and the bottom navigation hidden.
     */
    private void setUpToolbar() {

        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();

        replaceFragments.showMenuItem();

        if(toolbar!=null){toolbar.setVisibility(View.VISIBLE); }
        if(bottomNavigationViewEx!=null){ bottomNavigationViewEx.setVisibility(View.GONE); }
    }

    /**
     * Fields are filled only for a non-empty list; a null result shows "No Internet", while an
     * empty list or a failure callback changes nothing. The user id is the "Key" preference, or an
     * empty string if it is absent.
     */
    private void getUserDatafromServer() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<LoginDetailList>>() {
            @Override
            public void onDataSuccess(List<LoginDetailList> model) {
                if(model !=null){
                    if(model.size()>0) {
                        saveDataInSession(model);
                        showDatainFields(model);
                    }
                }else { Toast.makeText(getActivity(),"No Internet",Toast.LENGTH_LONG).show(); }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getUserDataFromServer(Application.shardPref.getString("Key",""));
    }

    /**
     * Only the first entry is used; the cached "Name" is read right after by showDatainFields to
     * build the initials.
     */
    private void saveDataInSession(List<LoginDetailList> model) {
        session =  Application.shardPref.edit();
        session.putString("Name",model.get(0).getVName());
        session.putString("lastName",model.get(0).getVLastName());
        session.apply();
    }

    /**
     * Runs after saveDataInSession, so the "Name" preference read for the initials already holds
     * the freshly fetched first name.
     */
    private void showDatainFields(List<LoginDetailList> model) {

        name.setText(model.get(0).getVName());
        // Adds the info icon only for an unverified address; that icon is what the email touch
        // listener checks for.
        if (!model.get(0).getbIsEmailVerified()) {
            email.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_info, 0);
        }
        email.setText(model.get(0).getEmailID());
        lastName.setText(model.get(0).getVLastName());
        phone.setText(model.get(0).getMobileNo());

        // A non-empty image path shows the photo with its delete control; otherwise a box shows up
        // to two letters of the cached first name, so "anna" gives "AN", "J" gives "J" and an
        // empty name gives nothing.
        if(model.get(0).getVImagePath()!=null && !model.get(0).getVImagePath().equals("")) {
            profileImage.setVisibility(View.VISIBLE);
            profileLayout.setVisibility(View.GONE);
            deleteImage.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(model.get(0).getVImagePath()).
                    placeholder(R.drawable.loading_animation).into(profileImage);

        }else {
            String storedName = Application.shardPref.getString("Name","");
            String initials = storedName.substring(0, Math.min(2, storedName.length()));
            profileImage.setVisibility(View.GONE);
            deleteImage.setVisibility(View.GONE);
            profileLayout.setVisibility(View.VISIBLE);
            profileText.setText(initials.toUpperCase());
        }

        if(model.get(0).getDDateOfBirth()!=null) {
            // With no date from the server, the text view keeps whatever it showed before.
            dateOfBirth.setText(Util.parseDateToddMMyyyy(String.valueOf(model.get(0).getDDateOfBirth())));
        }

        // String.valueOf turns a null gender into the text "null", which matches no branch below
        // and which checkValidations treats as unselected.
        gender = String.valueOf(model.get(0).getVGender());
        phoneNo = model.get(0).getMobileNo();

        // The case-insensitive match turns, for example, "MALE" into "Male" and checks the button;
        // checking also fires the radio listener, which sets the same value.
        if (gender.equalsIgnoreCase("Male")) {
            gender = "Male";
            genderGroup.check(R.id.male);
        } else if (gender.equalsIgnoreCase("Female")) {
            gender = "Female";
            genderGroup.check(R.id.female);
        }else if (gender.equalsIgnoreCase("Transgender")) {
            gender = "Transgender";
            genderGroup.check(R.id.transgender);
        }

    }

    @OnClick(R.id.save_button)
    public void changeProfileData(){

        // An unchanged number is saved at once. A changed number first needs a code sent to it,
        // and so does any number while the profile has not loaded.
        if (checkValidations()) {
            // An exact text match, so any edit to the number, or a save before phoneNo has loaded,
            // goes through the code request instead.
            if(phone.getText().toString().equals(phoneNo)){
                updatadataonserver();
            }else { getCode(); }

        }
    }

    /**
     * The second argument is always an empty string, and the birth date is sent as displayed:
     * MM/dd/yyyy once picked, or the server-derived text otherwise. A true status shows a dialog
     * whose OK reloads the profile; a false status shows nothing.
     */
    private void updatadataonserver() {

        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ServerResponse>() {
            @Override
            public void onDataSuccess(ServerResponse model) {
                if(model !=null){
                    if(model.getStatus()){
                        AlertBox(model.getMessage(),true);
                    }
                }else { Toast.makeText(getActivity(),"No Internet",Toast.LENGTH_LONG).show(); }
            }

            @Override
            public void onDataFailiure() {

            }
        });

        dataService.updateProfileData(
                email.getText().toString(),
                "",name.getText().toString(),
                phone.getText().toString(),
                gender,
                dateOfBirth.getText().toString(),
                Application.shardPref.getString("Key",""),
                lastName.getText().toString()
        );
    }

    /**
     * This method and the next two open the same crop screen; passing this fragment to start
     * routes the result to its onActivityResult.
     */
    @OnClick(R.id.profileImage)
    public void openImageChangeUi(){

        CropImage.activity(mCropImageUri)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setCropMenuCropButtonTitle(getString(R.string.save))
                .setAllowFlipping(false)
                .setAllowRotation(false)
                .setMultiTouchEnabled(true)
                .setActivityTitle("Select Image")
                .start(getContext(), this);
    }

    @OnClick(R.id.rl_profile_icon)
    public void openImageChange(){

        CropImage.activity(mCropImageUri)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setCropMenuCropButtonTitle(getString(R.string.save))
                .setMultiTouchEnabled(true)
                .setAllowFlipping(false)
                .setAllowRotation(false)
                .setActivityTitle("Select Image")
                .start(getContext(), this);
    }

    @OnClick(R.id.camera_icon)
    public void openImageChangeFromEditProfile(){

        CropImage.activity(mCropImageUri)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setCropMenuCropButtonTitle(getString(R.string.save))
                .setMultiTouchEnabled(true)
                .setAllowFlipping(false)
                .setAllowRotation(false)
                .setActivityTitle("Select Image")
                .start(getContext(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only crop results are handled; a successful crop is compressed only if its file path is
        // non-null and the file exists on disk.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                picturePath = result.getUri().getPath();

                if(picturePath!=null) {
                    if (new File(picturePath).exists()) {
                        imageCompressTask = new ImageCompressTask(getActivity(), picturePath, iImageCompressTaskListener);
                        mExecutorService.execute(imageCompressTask);
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    /**
     * Checks every rule without stopping early, so all field errors show together; the text-change
     * handlers clear each error once its field is edited.
     */
    public boolean checkValidations() {
        boolean ret = true;

        if (!Validations.isValidEmail(email.getText().toString())) {
            femail.setErrorEnabled(true);
            femail.setError(getString(R.string.invalid_email_address));
            ret = false;
        }

        if (Validations.isEmpty(name.getText().toString())) {
            fname.setErrorEnabled(true);
            fname.setError(getString(R.string.please_enter_username));
            ret = false;
        }

        if (Validations.isEmpty(lastName.getText().toString())) {
            lname.setErrorEnabled(true);
            lname.setError(getString(R.string.please_enter_lastname));
            ret = false;
        }

        if (!Validations.isValidMobile(phone.getText().toString())) {
            fphone.setErrorEnabled(true);
            fphone.setError(getString(R.string.please_enter_phone));
            ret = false;
        }

        // The literal "mm/dd/yyyy" counts as no birth date chosen.
        if (dateOfBirth.getText().toString().equals("mm/dd/yyyy")) {
            Toast.makeText(getActivity(),"Please select DOB",Toast.LENGTH_LONG).show();
            ret = false;
        }

        // Empty means neither a radio button was picked nor a known gender was loaded.
        if (gender.equals("")) {
            Toast.makeText(getActivity(),"Please select gender",Toast.LENGTH_LONG).show();
            ret = false;
        }

        if (gender.equals("null") || gender==null) {
            Toast.makeText(getActivity(),"Please select gender",Toast.LENGTH_LONG).show();
            ret = false;
        }

        return ret;
    }

    @OnClick(R.id.fromDate)
    public void openCalander(){
        setCalanderToTextView();
    }

    /**
     * The picker opens on today, and its range is set before it is shown.
     */
    private void setCalanderToTextView() {

        myCalendar = Calendar.getInstance();
        int y = myCalendar.get(Calendar.YEAR);
        int m = myCalendar.get(Calendar.MONTH);
        int d = myCalendar.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog.OnDateSetListener dpl = new DatePickerDialog.OnDateSetListener()
        {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear,int dayOfMonth)
            {
                // All three fields are set, so the earlier nine-year shift of myCalendar has no
                // effect on the stored choice.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateOfBirth();
            }
        };

        DatePickerDialog mDatePicker =   new DatePickerDialog(getActivity(),android.R.style.Theme_Holo_Dialog, dpl, y, m, d);
        // latest selectable birth date is nine years before today
        myCalendar.add(Calendar.YEAR, -9);
        // getDate gives the earliest selectable day, built fresh on each call.
        mDatePicker.getDatePicker().setMinDate(getDate().getTimeInMillis());
        mDatePicker.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
        mDatePicker.show();

    }

    /**
     * Only year, month and day are set, so the time of day stays at the current time; the month
     * argument 8 - 1 selects the eighth month because Calendar counts months from zero.
     */
    public Calendar getDate(){
        Calendar minDate = Calendar.getInstance();
        minDate.set(1947, 8 - 1, 15);
        return minDate;
    }

    private void updateDateOfBirth() {

        // The pattern matches the "mm/dd/yyyy" form checked in checkValidations, and Locale.US
        // keeps the digits in ASCII form.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        dateOfBirth.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Asks the server to send a code to the typed number. Only a response of type "success" stores
     * the edited values and tells the host to open the code dialog with that number; the profile
     * itself is not updated here.
     */
    private void getCode() {

        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<OtpModel>() {
            @Override
            public void onDataSuccess(OtpModel model) {
                if(model !=null){
                    if(model.getType().equals("success")){
                        saveRawDataInSession();
                        replaceFragments.openOtpDialoge(phone.getText().toString());
                    }
                }else { Toast.makeText(getActivity(),"No Internet",Toast.LENGTH_LONG).show(); }
            }

            @Override
            public void onDataFailiure() {

            }
        });

        dataService.getcode(phone.getText().toString());

    }

    /**
     * Every edited value goes under its own preference key, including the new phone number, before
     * the host's code dialog opens.
     */
    private void saveRawDataInSession() {
        session =  Application.shardPref.edit();
        session.putString("Email",email.getText().toString());
        session.putString("Gender",gender);
        session.putString("Dob",dateOfBirth.getText().toString());
        session.putString("Name",name.getText().toString());
        session.putString("lastName",lastName.getText().toString());
        session.putString("Phone",phone.getText().toString());
        session.apply();
    }

    /**
     * Called by the compression task; only the first file of the result list is uploaded, and a
     * compression error is shown as a short toast with its message.
     */
    private IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<File> compressed) {

            File imageFile = compressed.get(0);
            uploadImageToServer(imageFile);
        }

        @Override
        public void onError(Throwable error) {
            Toast.makeText(getActivity(),error.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The multipart request carries the image under the part name "file" with the file's own name
     * and an image type, plus the user id from "Key" as a plain-text part.
     */
    private void uploadImageToServer(File imageFile) {

        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/*"),
                        imageFile
                );

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);

        RequestBody userId =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        Application.shardPref.getString("Key","")
                );

        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ProfileModel>() {
            @Override
            public void onDataSuccess(ProfileModel model) {
                if(model !=null){
                    if(model.getStatus()) {
                        message="Profile photo updated successfully ";
                        AlertBox(message,true);
                        // The confirmation dialog is created first and the new server path cached
                        // under "image" after; its OK button reloads the profile.
                        saveImageInSession(model);
                    }
                }else { Toast.makeText(getActivity(),"No Internet",Toast.LENGTH_LONG).show(); }
            }

            @Override
            public void onDataFailiure() {

            }
        });

        dataService.uploadProfileImage(body, userId);
    }

    private void saveImageInSession(ProfileModel model) {
        session = Application.shardPref.edit();
        session.putString("image",model.getPath());
        session.apply();
    }

    /**
     * Each of these four handlers clears the error that checkValidations set on its own field as
     * soon as that field's text changes.
     */
    @OnTextChanged(R.id.name)
    public void removeNameError(){
        fname.setError(null);
        fname.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.email)
    public void removeEmailError(){
        femail.setError(null);
        femail.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.phone)
    public void removePhoneError(){
        fphone.setError(null);
        fphone.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.lastname)
    public void removeLastNameError(){
        lname.setError(null);
        lname.setErrorEnabled(false);
    }

    @OnClick(R.id.deleteImage)
    public void removeProfileImage(){
        // Deletion goes through a confirmation dialog; only its Delete button sends the request.
        showDialoge();
    }

    /**
     * On a true status, the cached "image" entry is removed and the profile reloaded so the photo
     * area follows the server's data; a null result or false status shows nothing.
     */
    private void removeImageFromDerver() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ServerResponse>() {
            @Override
            public void onDataSuccess(ServerResponse model) {
                if(model !=null){
                    if(model.getStatus()) {
                        saveImagenullSession();
                        getUserDatafromServer();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.removeImageFromServer(Application.shardPref.getString("Key",""));
    }

    private void saveImagenullSession() {
        session = Application.shardPref.edit();
        session.remove("image");
        session.apply();
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it; the buttons are fetched
     * after show because AlertDialog creates them only once shown.
     */
    public void showDialoge(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Delete Profile Photo");

        builder.setMessage("Are you sure you want to delete photo?");

        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeImageFromDerver();
            }
        });

        builder.setNegativeButton(Html.fromHtml("<font color='#FF3232'>Cancel</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();


        Button buttonNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonNegative.setTextColor(getResources().getColor(R.color.red));

        Button buttonPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonPositive.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * A title-less dialog with the given message that cannot be cancelled, so OK is the only way
     * out; with click true, OK also reloads the profile from the server before dismissing.
     */
    public void AlertBox(String message, boolean click) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.thanks_dialoge);
        dialog.setCancelable(false);

        TextView text = dialog.findViewById(R.id.text);
        text.setText(message);

        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (click) {
                    getUserDatafromServer();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }



}
