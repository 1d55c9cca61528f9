/*
 * Completes a registration. The earlier steps' tag, category and attribute lists come in as
 * arguments, the user types a description and adds photos, and openProductFragment sends
 * everything in one request. Each picked image is copied into the cache, compressed on a single
 * background thread, then uploaded on its own. Only uploads the server accepts join images, whose
 * messages become the listing's image names. The listing is built from the uploads finished at
 * that moment, and its success opens the thanks dialog.
 */
package com.calvefen.whatyoulost.Fragments.registerItem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.Fragments.dialoge.ThanksDialoge;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ILoststep4Adapter;
import com.calvefen.whatyoulost.controller.IImageCompressTaskListener;
import com.calvefen.whatyoulost.controller.ImageCompressTask;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.ImageUpload;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProductAttributesDTOList;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProductDTO;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProductImagesDTOList;
import com.calvefen.whatyoulost.model.tagRegister.InsertProductListing;
import com.calvefen.whatyoulost.model.tagRegister.TagRegisterModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Validations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Last registration step: a description (at least 50 characters, counted as typed) and photos
 * (picked, compressed, uploaded one by one), then the belonging is listed on the chosen tag with
 * ProductListing/ManageProductListing and the thanks dialog leads back to My Tag. The earlier
 * steps' choices arrive as arguments; "locationName" holds the purchased tag's id.
 */
public class RegisterProduct4 extends Fragment {

    /**
     * Request code for the gallery chooser; onActivityResult ignores results with other codes.
     */
    private static final int PICK_IMAGES = 2;

    TextView openGallary;
    EditText describeItem;
    TextInputLayout fDescribe;
    TextView wordCount;

    ReplaceFragments replaceFragments;
    ArrayList<String> tagId = new ArrayList<>();
    /**
     * subcategoryName and subcategoryId are read in parallel by index when the attributes are
     * built.
     */
    ArrayList<String> subcategoryName = new ArrayList<>();
    ArrayList<String> subcategoryId = new ArrayList<>();
    int categoryId;
    String categoryName;
    /**
     * Every successful upload; its message is the stored image name.
     */
    private ArrayList<ImageUpload> images = new ArrayList<>();
    private ILoststep4Adapter mAdapter;
    /**
     * One worker thread, so picked images are compressed one after another in the order they were
     * queued.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
    private IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<File> compressed) {
            // The user may have left this screen while the image was compressed.
            if (isAdded()) {
                // Each task's result is uploaded through its first file only.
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

    public RegisterProduct4() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only its first element is used later, as the tag the listing goes onto.
            tagId = getArguments().getStringArrayList("locationName");
            categoryId = getArguments().getInt("categoryId");
            categoryName = getArguments().getString("categoryName");
            subcategoryName = getArguments().getStringArrayList("subcategoryName");
            subcategoryId = getArguments().getStringArrayList("subcategoryId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_product4, container, false);
        ButterKnife.bind(this, view);
        replaceFragments = (ReplaceFragments) getActivity();
        RecyclerView plans = view.findViewById(R.id.recyclerView);
        // Three thumbnails per row; the adapter shows the images list itself, so a notify after an
        // upload is enough.
        plans.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new ILoststep4Adapter(getActivity(), images);
        plans.setAdapter(mAdapter);
        return view;
    }

    void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE lets the picker return several images through ClipData, which
        // onActivityResult reads.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, Intent.ACTION_SEND_MULTIPLE), PICK_IMAGES);
    }

    void removeError() {
        fDescribe.setError(null);
        fDescribe.setErrorEnabled(false);
        // Shows the raw character count of the field, for example "37 Chars", with any error
        // cleared.
        wordCount.setText(describeItem.length() + " Chars");
    }

    void openProductFragment() {
        String description = describeItem.getText().toString();
        // The description is checked as typed but sent trimmed, so surrounding spaces count toward
        // the minimum.
        if (Validations.isLength(description)) {
            fDescribe.setErrorEnabled(true);
            fDescribe.setError(getString(R.string.describe_item50));
            return;
        }
        List<ProductAttributesDTOList> attributes = new ArrayList<>();
        for (int i = 0; i < subcategoryName.size(); i++) {
            // Needs numeric ids, with at least as many ids as names. Example: names [Colour,
            // Brand] with ids ["4", "9"] give the attributes (4, Colour) and (9, Brand).
            attributes.add(new ProductAttributesDTOList(Integer.parseInt(subcategoryId.get(i)), subcategoryName.get(i)));
        }
        List<ProductImagesDTOList> imageNames = new ArrayList<>();
        for (ImageUpload image : images) {
            // Uploads still in progress at this moment are left out, since only finished ones are
            // in images.
            imageNames.add(new ProductImagesDTOList(image.getMessage()));
        }
        InsertProductListing listing = new InsertProductListing(Application.shardPref.getString("Key", ""), tagId.get(0), description.trim());
        TagRegisterModel tagRegisterModel = new TagRegisterModel("1", new ProductDTO(String.valueOf(categoryId), categoryName), attributes, imageNames, listing);

        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel model) {
                // Nothing is shown once the screen has left its activity.
                if (model == null || getActivity() == null) {
                    return;
                }
                if (model.getStatus()) {
                    // The flow ends only on success; otherwise a toast shows and the screen stays
                    // as it is, so the user can try again.
                    showThanksDialoge();
                } else {
                    Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        dataService.listedTagOnServer(tagRegisterModel);
    }

    // "tag" makes the dialog's close button go back to My Tag.
    private void showThanksDialoge() {
        ThanksDialoge thanksDialoge = new ThanksDialoge();
        Bundle bundle = new Bundle();
        bundle.putString("className", "tag");
        thanksDialoge.setArguments(bundle);
        thanksDialoge.setCancelable(false);
        // Once the app went to the background, the dialog shows when it returns.
        getActivity().getSupportFragmentManager().beginTransaction().add(thanksDialoge, ThanksDialoge.class.getName()).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGES || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> picked = new ArrayList<>();
        // Several picks arrive as ClipData and a single pick as getData; both end in the same
        // list.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                picked.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        for (Uri uri : picked) {
            // An image that cannot be read is skipped after a toast, and the remaining picks still
            // go on.
            String path = copyToCache(uri);
            if (path != null) {
                // The task gets the path of the cache copy rather than the Uri.
                mExecutorService.execute(new ImageCompressTask(getActivity(), path, iImageCompressTaskListener));
            }
        }
    }

    /**
     * Copies a picked image (a file or any content Uri) into the cache and returns its path, or
     * null when it can't be read.
     */
    private String copyToCache(Uri uri) {
        // nanoTime in the name keeps two picks from one result from writing to the same file.
        File file = new File(getActivity().getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Reads 8 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    private void uploadImageToServer(File compressedImage) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), compressedImage);
        // The file is sent in the form field "uploadedfile", under the compressed file's own name.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("uploadedfile", compressedImage.getName(), requestBody);
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<ImageUpload>() {
            @Override
            public void onDataSuccess(ImageUpload uploaded) {
                // A rejected or failed upload is dropped without a message, and that photo simply
                // does not appear.
                if (uploaded != null && uploaded.getStatus()) {
                    // Uploads are added in the order their responses arrive, which may differ from
                    // the order the images were picked.
                    images.add(uploaded);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        service.uploadImageOnServer(fileToUpload);
    }
}
