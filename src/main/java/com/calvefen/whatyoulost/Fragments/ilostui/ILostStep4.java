/*
 * Final step of the lost-item flow: a description and photos, then one report request. Picked
 * images are resolved to file paths, compressed one at a time on a single worker, and each
 * compressed file is uploaded; only uploads the server accepts join imagesArray, which the grid
 * adapter shares. Tapping a photo asks first, then deletes it on the server and drops it from the
 * list only after the server confirms. Report checks the description and builds one request from
 * the earlier steps' arguments, the uploaded file names and the text, and on success replaces the
 * wizard with the matches screen.
 */
package com.calvefen.whatyoulost.Fragments.ilostui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ILoststep4Adapter;
import com.calvefen.whatyoulost.controller.IImageCompressTaskListener;
import com.calvefen.whatyoulost.controller.ImageCompressTask;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.ImageUpload;
import com.calvefen.whatyoulost.model.modelForRetrofit.InsertLostCaseDTO;
import com.calvefen.whatyoulost.model.modelForRetrofit.LostLocationDTOList;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProductAttributesDTOList;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProductDTO;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProductImagesDTOList;
import com.calvefen.whatyoulost.model.modelForRetrofit.RetrofitMain;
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

/**
 * Last step of the lost-item flow: a description and photos (each compressed, then uploaded; a
 * tap on a photo deletes it). Report sends the case built from all steps to Case/AddLostCase and
 * opens its matches in ProductScreen.
 */
public class ILostStep4 extends Fragment {

    /**
     * Request code that onActivityResult matches to the gallery picker's result.
     */
    private static final int GALLERY = 2;
    ReplaceFragments replaceFragments;
    Toolbar toolbar;
    EditText describeItem;
    TextView wordCount;
    RecyclerView plans;
    /**
     * Shares imagesArray by reference, so changes to the list are followed by
     * notifyDataSetChanged.
     */
    ILoststep4Adapter madapter;
    /**
     * Uploaded images; each message is the stored file name.
     */
    private ArrayList<ImageUpload> imagesArray = new ArrayList<>();
    ArrayList<String> locationName = new ArrayList<>();
    ArrayList<String> subcategoryName = new ArrayList<>();
    ArrayList<String> subcategoryId = new ArrayList<>();
    /**
     * getInt gives 0 when the argument is missing.
     */
    int categoryId;
    String categoryName;
    // One worker compresses the picked images one at a time.
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
    /**
     * Only the first compressed file is uploaded, as each task handles one image; isAdded skips
     * the result once the fragment has left its activity.
     */
    private IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<File> compressed) {
            if (isAdded()) {
                uploadImageToServer(compressed.get(0));
            }
        }

        @Override
        public void onError(Throwable error) {
            if (isAdded()) {
                Toast.makeText(getActivity(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    public ILostStep4() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            locationName = getArguments().getStringArrayList("locationName");
            categoryName = getArguments().getString("categoryName");
            categoryId = getArguments().getInt("categoryId");
            subcategoryName = getArguments().getStringArrayList("subcategoryName");
            // The keys spell "subcategory" with a lower-case c; the earlier step must store them
            // that way.
            subcategoryId = getArguments().getStringArrayList("subcategoryId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ilost_step4, container, false);
        replaceFragments = (ReplaceFragments) getActivity();
        toolbar = replaceFragments.getToolbar();
        replaceFragments.showMenuItem();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        describeItem = view.findViewById(R.id.describeItem);
        wordCount = view.findViewById(R.id.wordCount);
        describeItem.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters, not words, updated on every change, e.g. "12 Chars".
                wordCount.setText(s.length() + " Chars");
            }

            public void afterTextChanged(Editable s) {
            }
        });
        view.findViewById(R.id.openGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeGallery();
            }
        });
        view.findViewById(R.id.upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent only after the description passes the check.
                if (checkvalidatedata()) {
                    addLostCase();
                }
            }
        });
        plans = view.findViewById(R.id.recyclerView);
        // Photos show three to a row.
        plans.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        madapter = new ILoststep4Adapter(getActivity(), imagesArray);
        plans.setAdapter(madapter);
        plans.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), plans, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes the same list the adapter shows, so the tapped cell's image
                // is the one offered for removal.
                askRemoveImage(imagesArray.get(position));
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return view;
    }

    private boolean checkvalidatedata() {
        // When Validations.isLength returns true, an alert with describe_item50 is shown and the
        // report is not sent.
        if (Validations.isLength(describeItem.getText().toString())) {
            Util.AlertBox(getActivity(), getString(R.string.describe_item50), false);
            return false;
        }
        return true;
    }

    private void addLostCase() {
        List<ProductAttributesDTOList> attributes = new ArrayList<>();
        // Ids and names pair by index and each id is parsed to an int, e.g. ids ["7", "9"] and
        // names ["Red", "Large"] give (7, "Red") and (9, "Large"); a non-numeric id throws
        // NumberFormatException.
        for (int i = 0; i < subcategoryName.size(); i++) {
            attributes.add(new ProductAttributesDTOList(Integer.parseInt(subcategoryId.get(i)), subcategoryName.get(i)));
        }
        List<ProductImagesDTOList> images = new ArrayList<>();
        // Each image is sent by the stored file name the upload returned.
        for (ImageUpload image : imagesArray) {
            images.add(new ProductImagesDTOList(image.getMessage()));
        }
        List<LostLocationDTOList> locations = new ArrayList<>();
        for (String location : locationName) {
            locations.add(new LostLocationDTOList(location));
        }
        // The category id goes out as a String, the user key from preferences ("" when missing)
        // and the description trimmed.
        RetrofitMain retrofitMain = new RetrofitMain(new ProductDTO(String.valueOf(categoryId), categoryName), attributes, images,
                new InsertLostCaseDTO(Application.shardPref.getString("Key", ""), describeItem.getText().toString().trim()), locations);
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<ImageUpload>() {
            @Override
            public void onDataSuccess(ImageUpload successdata) {
                if (successdata != null) {
                    if (successdata.getStatus()) {
                        // The message is the new lost case's id; its matches replace the wizard.
                        replaceFragments.removeFragmentFromStack(new ProductScreen(), successdata.getMessage(), "");
                    } else {
                        // A false status shows the server's message and keeps the user on this
                        // step.
                        Toast.makeText(getActivity(), successdata.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // This call sends the built lost case.
        dataService.getSearchDataFromServer(retrofitMain);
    }

    private void activeGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // Lets the picker return several images, which arrive in ClipData instead of getData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, Intent.ACTION_SEND_MULTIPLE), GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            List<Uri> picked = new ArrayList<>();
            // A single pick comes in getData and is checked first; several come in ClipData.
            if (data.getData() != null) {
                picked.add(data.getData());
            } else if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    picked.add(data.getClipData().getItemAt(i).getUri());
                }
            }
            for (Uri uri : picked) {
                String picturePath = getPath(uri);
                // Uris with no path found, or a path to no existing file, are skipped without
                // notice.
                if (picturePath != null && new File(picturePath).exists()) {
                    // Each image is a separate task; the single-thread pool runs them one after
                    // another.
                    mExecutorService.execute(new ImageCompressTask(getActivity(), picturePath, iImageCompressTaskListener));
                }
            }
        }
    }

    /**
     * The file path of a picked image: a file Uri's own path, or the MediaStore data column of a
     * media document or content Uri; null when it cannot be found.
     */
    private String getPath(Uri uri) {
        // A file Uri already holds its path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.Images.Media.DATA};
        Cursor cursor;
        if (DocumentsContract.isDocumentUri(getActivity(), uri)) {
            // Media document ids look like "image:42"; 42 is the MediaStore _ID.
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    column, MediaStore.Images.Media._ID + "=?", new String[]{id}, null);
        } else {
            cursor = getActivity().getContentResolver().query(uri, column, null, null, null);
        }
        String path = null;
        if (cursor != null) {
            // An empty cursor leaves the path null.
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    private void uploadImageToServer(File compressedImage) {
        // Sent as a multipart part named "uploadedfile" with the compressed file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), compressedImage);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("uploadedfile", compressedImage.getName(), requestBody);
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<ImageUpload>() {
            @Override
            public void onDataSuccess(ImageUpload successdata) {
                if (successdata != null && successdata.getStatus()) {
                    // Only accepted uploads are kept; they join the list in the order the server
                    // answers.
                    imagesArray.add(successdata);
                    madapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.uploadImageOnServer(fileToUpload);
    }

    private void askRemoveImage(final ImageUpload image) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.remove_photo)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only YES removes; No just closes the question.
                        removeImage(image);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    private void removeImage(final ImageUpload image) {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<ImageUpload>() {
            @Override
            public void onDataSuccess(ImageUpload successdata) {
                if (successdata != null) {
                    if (successdata.getStatus()) {
                        // The local list changes only after the server confirms, so a refused
                        // delete keeps the photo shown.
                        imagesArray.remove(image);
                        madapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), successdata.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // The server identifies the image by its stored file name.
        service.removeImageFromSever(image.getMessage());
    }
}
