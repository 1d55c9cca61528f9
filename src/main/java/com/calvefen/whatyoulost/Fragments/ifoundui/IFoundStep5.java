/*
 * Final step of a found-item report: it collects a text description and extra photos, then sends
 * them to the server with everything gathered in earlier steps. Category, subcategory, location
 * and image-name lists arrive as fragment arguments. Gallery picks are resolved to file paths,
 * compressed on a single-thread executor and uploaded one at a time, and each returned name is
 * appended to imageNames, which the grid adapter displays. When the upload button is tapped,
 * checkvalidatedata rebuilds the request object from all these lists, and getSearchDataFromServer
 * posts it, moving on to the Thanks screen only when the returned status is true.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.IFound5Adapter;
import com.calvefen.whatyoulost.controller.IImageCompressTaskListener;
import com.calvefen.whatyoulost.controller.ImageCompressTask;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.ImageUpload;
import com.calvefen.whatyoulost.model.modelForRetrofit.InsertFoundCaseDTO;
import com.calvefen.whatyoulost.model.modelForRetrofit.LostLocationDTOList;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProductAttributesDTOList;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProductDTO;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProductImagesDTOList;
import com.calvefen.whatyoulost.model.modelForRetrofit.RetrofitMainFound;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.calvefen.whatyoulost.utility.Util;
import com.calvefen.whatyoulost.utility.Validations;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IFoundStep5 extends Fragment{


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 5;
    /**
     * Host activity, cast in onCreateView; used to swap in the Thanks fragment after a successful
     * submit.
     */
    ReplaceFragments replaceFragments;
    /**
     * Holds the most recently started compression task; a new task is created for each image.
     */
    private ImageCompressTask imageCompressTask;
    /**
     * Collects the response of each successful image upload.
     */
    private ArrayList<ImageUpload> ImagesArray = new ArrayList<>();
    @BindView(R.id.describeItem)
    EditText describeItem;
    @BindView(R.id.wordCount)
    TextView wordCount;


    private String picturePath;
    /**
     * Image names shown in the grid and sent with the report; it starts as the names passed in the
     * arguments and grows by one per uploaded image.
     */
    private ArrayList<String> imageNames = new ArrayList<>();
    /**
     * File paths resolved from a multi-image pick; uploads walk it from the last index down to 0.
     */
    private ArrayList<String> pickedImagePaths = new ArrayList<>();


    //Retrofit Search model
    RetrofitMainFound retrofitMain;
    /**
     * Rebuilt together with productDTO and retrofitMain by checkvalidatedata each time validation
     * passes.
     */
    InsertFoundCaseDTO insertFoundCaseDTO;
    ProductDTO productDTO;



    /**
     * Lists from earlier steps, read from the arguments in onCreate; subcategoryName and
     * subcategoryId are parallel, so index i of one matches index i of the other.
     */
    ArrayList<String> locationName = new ArrayList<>();
    ArrayList<String> subcategoryName = new ArrayList<>();
    ArrayList<String> subcategoryId = new ArrayList<>();
    String categoryId;
    String categoryName;
    RecyclerView plans;
    IFound5Adapter madapter;
    LinearLayoutManager layoutManager;
    /**
     * Index into pickedImagePaths of the image now being uploaded; it reaches -1 once the batch is
     * done.
     */
    int noOfImages;

    /**
     * Cleared and refilled on each validation, so repeated taps do not pile up duplicate entries.
     */
    List<ProductAttributesDTOList> insertAttributeData = new ArrayList<>();
    List<LostLocationDTOList> insertLocationData = new ArrayList<>();
    List<ProductImagesDTOList> insertImageData = new ArrayList<>();
    /**
     * One worker thread, so compression tasks run one after another in the order they are
     * submitted.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
    /**
     * Links compression to upload: only the first compressed file is uploaded, and an error is
     * shown as a toast and logged.
     */
    private IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<File> compressed) {

            File compressedImage = compressed.get(0);
            uploadImageToServer(compressedImage);
        }

        @Override
        public void onError(Throwable error) {
            Toast.makeText(getActivity(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            Log.wtf("ImageCompressor", "Error occurred", error);
        }
    };

    public IFoundStep5() {
        // Required empty public constructor
    }

    public static IFoundStep5 newInstance(String param1, String param2) {
        IFoundStep5 fragment = new IFoundStep5();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys written by the previous step; each one read here replaces the field's empty
        // default.
        if (getArguments() != null) {
            locationName = getArguments().getStringArrayList("locationName");
            subcategoryName = getArguments().getStringArrayList("subcategoryName");
            subcategoryId = getArguments().getStringArrayList("subcategoryId");
            categoryId = getArguments().getString("categoryId");
            categoryName = getArguments().getString("categoryName");
            imageNames = getArguments().getStringArrayList("imageArray");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_ifound_step5, container, false);
        // Resizes the window for the soft keyboard and shows it, so the description field stays
        // visible above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Must run before the listener is added below, because this binding is what assigns
        // describeItem.
        ButterKnife.bind(this, view);
        // The host activity must implement ReplaceFragments, or this cast throws
        // ClassCastException.
        replaceFragments = (ReplaceFragments) getActivity();
        plans = view.findViewById(R.id.recyclerView);
        describeItem.addTextChangedListener(mTextEditorWatcher);
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        plans.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // Three images per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        plans.setLayoutManager(gridLayoutManager);
        // The adapter is given imageNames and refreshed after uploads append to it. The click
        // handler below treats position == size() as the add-image cell.
        madapter = new IFound5Adapter(getActivity(), imageNames);
        plans.setAdapter(madapter);

        plans.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), plans, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The cell after the last image opens the gallery
                if(position == imageNames.size()){
                    // Opens the picker; the result comes back to onActivityResult under request
                    // code 2.
                    activeGallery();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @OnClick(R.id.upload)
    public void openProductFragment(){
       // Only a description that passes validation leads to the network call, because retrofitMain
       // is built inside checkvalidatedata.
       if(checkvalidatedata()){
           getSearchDataFromServer();
       }
    }

    private void getSearchDataFromServer() {
        // Posts retrofitMain. On success with a true status the Thanks fragment replaces this one,
        // a false status shows the server message, and a null response or a failure does nothing.
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ImageUpload>() {
            @Override
            public void onDataSuccess(ImageUpload successdata) {
                if(successdata!=null){
                    if(successdata.getStatus()){
                        replaceFragments.removeFragmentFromStack(new Thanks(),"ifound","");
                    }else{
                        Toast.makeText(getActivity(),successdata.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.uploadFoundDataServer(retrofitMain);
    }

    /**
     * Returns true only when the description passes and retrofitMain was rebuilt.
     */
    private boolean checkvalidatedata(){
        boolean valid = false;
        // A true result from Validations.isLength counts as a description error.
        boolean DescriptionError = Validations.isLength(describeItem.getText().toString());
        if(DescriptionError){
            Util.AlertBox(getActivity(), getString(R.string.describe_item50),false);
            valid = false;
        }else{
            insertAttributeData.clear();
            insertLocationData.clear();
            insertImageData.clear();
            // Pairs subcategoryId with subcategoryName by index. Each id must parse as an int or
            // parseInt throws NumberFormatException, and the id list must be at least as long as
            // the name list.
            for(int i =0;i<subcategoryName.size();i++){
                ProductAttributesDTOList productAttributesDTOList = new ProductAttributesDTOList(Integer.parseInt(subcategoryId.get(i)),subcategoryName.get(i));
                insertAttributeData.add(productAttributesDTOList);
            }
            for(int i =0;i<locationName.size();i++){
                LostLocationDTOList lostLocationDTOList =new LostLocationDTOList(locationName.get(i));
                insertLocationData.add(lostLocationDTOList);
            }

            // The stored "Key" preference goes into the case record along with the trimmed
            // description.
            insertFoundCaseDTO = new InsertFoundCaseDTO(Application.shardPref.getString("Key",""),describeItem.getText().toString().trim());
            productDTO=new ProductDTO(categoryId,categoryName);
            // Includes both the names passed from earlier steps and the names returned by uploads
            // in this step.
            for(int i =0;i<imageNames.size();i++){
                ProductImagesDTOList productImagesDTOList =new ProductImagesDTOList(imageNames.get(i));
                insertImageData.add(productImagesDTOList);
            }
            retrofitMain = new RetrofitMainFound(productDTO,insertAttributeData,insertImageData,insertFoundCaseDTO,insertLocationData);
            valid = true;
        }
        return valid;
    }

    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //This sets a textview to the current length
            wordCount.setText((s.length()) + " Chars");
        }

        public void afterTextChanged(Editable s) {

        }
    };

    private void activeGallery(){
        Intent intent = new Intent();
        intent.setType("image/*");
        // Allows several images, which then come back as ClipData rather than as a single Uri.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, Intent.ACTION_SEND_MULTIPLE), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A single pick arrives through getData and a multiple pick through getClipData; each case
        // is handled below.
        if (requestCode == 2 & resultCode == Activity.RESULT_OK & data != null) {
            if (data.getData() != null) {
                //here we are handling single image
                // A pick whose path can't be resolved uploads nothing, not the previous pick.
                picturePath = null;
                try {
                    Uri tempuri = data.getData();
                    // Media document URIs carry an id such as "image:42". The part after the
                    // colon, "42", is looked up by _ID in the external images table to read the
                    // file path.
                    if (tempuri.getHost().contains("com.android.providers.media")) {
                        // Image picked through the media documents provider
                        String wholeID = DocumentsContract.getDocumentId(tempuri);
                        // Split at colon, use second item in the array
                        String id = wholeID.split(":")[1];
                        String[] column = {MediaStore.Images.Media.DATA};
                        // where id is equal to
                        String sel = MediaStore.Images.Media._ID + "=?";
                        Cursor cursor = getActivity().getContentResolver().
                                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        column, sel, new String[]{id}, null);
                        // If no row matches, picturePath stays null.
                        int columnIndex = cursor.getColumnIndex(column[0]);
                        if (cursor.moveToFirst()) {
                            picturePath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    } else {
                        // Other content URIs are queried directly for their DATA column.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // Get the cursor
                        Cursor cursor = getActivity().getContentResolver().query(tempuri,
                                filePathColumn, null, null, null);
                        // Move to first row
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();

                        picturePath = cursor.getString(columnIndex);
                        cursor.close();
                    }
                } catch (Exception ex) {
                    // Path could not be resolved; nothing is uploaded
                }
                // Only an existing file is compressed; the compressed result then reaches
                // uploadImageToServer through the listener.
                if (picturePath != null) {
                    File file = new File(picturePath);
                    if (file.exists()) {
                        imageCompressTask = new ImageCompressTask(getActivity(), picturePath, iImageCompressTaskListener);
                        mExecutorService.execute(imageCompressTask);
                    }
                }

            } else {
                //here we are handling multiple images
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // Cleared so that a new pick does not upload paths from the previous pick
                    // again.
                    pickedImagePaths.clear();
                    for (int i = 0; i < count; i++) {
                        // Each clip item must be a media document URI whose id contains a colon
                        // and names an image; an item that is not is skipped.
                        try {
                            String wholeID = DocumentsContract.getDocumentId( data.getClipData().getItemAt(i).getUri());
                            // Split at colon, use second item in the array
                            String id = wholeID.split(":")[1];
                            String sel = MediaStore.Images.Media._ID + "=?";
                            Cursor cursor = getActivity().getContentResolver().
                                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            filePathColumn, sel, new String[]{ id }, null);
                            cursor.moveToFirst();
                            picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                            cursor.close();
                            pickedImagePaths.add(picturePath);
                        } catch (Exception ex) {
                            // Path could not be resolved; this image is skipped
                        }
                    }
                    // Starts at the last index. Picking 3 images gives noOfImages 2, so uploads go
                    // to index 2, then 1, then 0, and stop when the counter reaches -1. If no item
                    // resolved, the counter starts at -1 and nothing is uploaded.
                    noOfImages = pickedImagePaths.size()-1;
                    uploadImagesOnServerOneByOne(noOfImages);
                }
            }
        }
    }

    // Uploads the picked images from the last one down, one per finished upload
    private void uploadImagesOnServerOneByOne(int noOfImages) {
        // A negative index ends the batch.
        if(noOfImages>=0){
            File imageFile = new File(pickedImagePaths.get(noOfImages));
            if(imageFile.exists()) {
                imageCompressTask = new ImageCompressTask(getActivity(), pickedImagePaths.get(noOfImages), iImageCompressTaskListener);
                mExecutorService.execute(imageCompressTask);
            }
        }
    }

    private void uploadImageToServer(File compressedImage) {
        // Sends the file as the multipart field "uploadedfile", under the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), compressedImage);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("uploadedfile", compressedImage.getName(), requestBody);
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<ImageUpload>() {
            @Override
            public void onDataSuccess(ImageUpload successdata) {
                if(successdata!=null) {
                    if (successdata.getStatus()) {
                        // The next image is started before this response is recorded. Each success
                        // adds the server's message as a new image name, which the grid shows
                        // after notifyDataSetChanged and which checkvalidatedata later sends.
                        noOfImages=noOfImages-1;
                        uploadImagesOnServerOneByOne(noOfImages);
                        ImagesArray.add(successdata);
                        imageNames.add(successdata.getMessage());
                        madapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onDataFailiure() {
                // The failure is shown by DataService; the batch goes on with the next image.
                noOfImages=noOfImages-1;
                uploadImagesOnServerOneByOne(noOfImages);
            }
        });
        service.uploadImageOnServer(fileToUpload);
    }

}
