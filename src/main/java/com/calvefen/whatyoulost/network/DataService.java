/*
 * Wraps each server endpoint in a method that checks connectivity, shows a blocking loader, builds
 * a Retrofit call from RetrofitInstance's API and hands it to performServerRequest. Most methods
 * follow that order; when there is no connection they only show a toast and send nothing, so the
 * listener hears nothing at all. performServerRequest enqueues the call, dismisses the one shared
 * dialog and reports the raw body or the failure to the single listener set through
 * setOnServerListener. Some methods skip the check, the loader or both. The listener is read only
 * when a callback runs, so it must be set before the response arrives.
 */
package com.calvefen.whatyoulost.network;

import android.content.Context;
import android.widget.Toast;

import com.calvefen.whatyoulost.Fragments.dialoge.ProgressDialog;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.NotificationInput;
import com.calvefen.whatyoulost.model.NotificationIsReadInput;
import com.calvefen.whatyoulost.model.modelForRetrofit.ChangeAttributeCaseId;
import com.calvefen.whatyoulost.model.modelForRetrofit.RetrofitMain;
import com.calvefen.whatyoulost.model.modelForRetrofit.RetrofitMainFound;
import com.calvefen.whatyoulost.model.tagRegister.TagRegisterModel;
import com.calvefen.whatyoulost.utility.InternetConnection;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance holds one dialog and one listener, and every request made through it shares both.
 * With two overlapping requests, the first response dismisses the loader while the second is still
 * pending, and both responses reach the same listener.
 */
public class DataService {

    private ProgressDialog progressDialogue;
    /**
     * Passed to showLoader by most methods. Changing this text has no visible effect because
     * showLoader ignores its argument.
     */
    private String message = "Loading";
    /**
     * The only receiver for every request's outcome. It is read when each callback runs, not when
     * the call is made, so replacing it while a request is pending sends that response to the new
     * listener.
     */
    private ServerResponseListner serverResponseListner;
    /**
     * Null when the no-argument constructor is used; the failure callback then skips its toast.
     */
    Context context;
    /**
     * Created only by the context constructor. Both callbacks check it for null before dismissing
     * it.
     */
    ProgressDialog helpDialog ;

    /**
     * Leaves context and helpDialog null. The methods that neither check connectivity nor call
     * showLoader, such as getChatData or getCartCountFromServer, touch neither field before the
     * callback, and the callbacks guard both against null.
     */
    public DataService() {

    }

    /**
     * Cancelling is switched off so the loader is expected to close only through the dismiss calls
     * in performServerRequest's callbacks.
     */
    public DataService(Context context) {
        helpDialog = new ProgressDialog(context);
        helpDialog.setCancelable(false);
        this.context = context;
    }

    /**
     * Set this before starting a request; a listener set after the response has been delivered
     * never sees it.
     */
    public void setOnServerListener(ServerResponseListner serverResponseListner) {
        this.serverResponseListner = serverResponseListner;
    }

    // The text is not shown; the dialog has a fixed layout.
    private void showLoader(String message) {
        // Uses helpDialog directly, so every method that shows the loader needs an instance built
        // with a context.
        helpDialog.show();
    }

    /**
     * When there is no connection, only a toast appears and no request or listener call follows.
     */
    public void createUser(String email, String password, String firstName,
                           String mobileNo, String gender, String dob,
                           String lastName, String imagePath) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            // The API method takes firstName first, although this method's parameters start with
            // email. Argument order must follow the API method, not this signature. The fixed
            // "3" and "Android" are sent with every sign-up.
            Call call = RetrofitInstance.getApiInstance()
                    .createUser("Post", firstName, email, password, mobileNo
                            , gender, dob, "3", "Android", lastName, imagePath);

            performServerRequest(call);
        }
    }


    /**
     * Shows no loader, unlike most methods, but the callback still dismisses helpDialog when it
     * exists.
     */
    public void loginUser(String email, String password) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {

            Call call = RetrofitInstance.getApiInstance().loginUser(email, password);
            performServerRequest(call);
        }
    }

    /**
     * Sends the fixed "Get" as the only argument.
     */
    public void getCategoryData() {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);

            Call call = RetrofitInstance.getApiInstance().getCategoryData("Get");
            performServerRequest(call);
        }
    }

    /**
     * categoryId is forwarded unchanged after the fixed "Get".
     */
    public void getSubCategoryData(String categoryId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);

            Call call = RetrofitInstance.getApiInstance().getSubCategoryData("Get", categoryId);
            performServerRequest(call);
        }
    }


    /**
     * Forwards only the user id; the listener receives whatever body the server returns.
     */
    public void getTestimonialData(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);

            Call call = RetrofitInstance.getApiInstance().getTestimonialData(userId);
            performServerRequest(call);
        }
    }

    /**
     * Like loginUser, this shows no loader and sends only the email.
     */
    public void LoginWithSocial(String email) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            Call call = RetrofitInstance.getApiInstance().LoginWithSocial(email);
            performServerRequest(call);
        }
    }

    /**
     * The whole RetrofitMain object goes to the API method, and the API method decides how it is
     * sent.
     */
    public void getSearchDataFromServer(RetrofitMain retrofitMain) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getSearchDataFromServer(retrofitMain);
            performServerRequest(call);
        }
    }

    /**
     * Forwards the TagRegisterModel as a single object rather than as separate fields.
     */
    public void listedTagOnServer(TagRegisterModel tagRegisterModel) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().listedTagOnServer(tagRegisterModel);
            performServerRequest(call);
        }

    }

    /**
     * Same pattern as getSearchDataFromServer, carrying a RetrofitMainFound object.
     */
    public void uploadFoundDataServer(RetrofitMainFound retrofitMainFound) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().uploadFoundDataServer(retrofitMainFound);
            performServerRequest(call);
        }

    }

    /**
     * The caller builds the multipart part; this method only forwards it.
     */
    public void uploadImageOnServer(MultipartBody.Part image) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().uploadImageOnServer(image);
            performServerRequest(call);
        }
    }


    /**
     * Sends an image name. removeImageFromServer further down is a different call that sends a
     * user id with "deleteImage".
     */
    public void removeImageFromSever(String imageName) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().removeImageFromSever(imageName);
            performServerRequest(call);
        }
    }

    /**
     * Each page request asks for a fixed size of "20" and isLost is passed through. Callers move
     * through the results by changing pageIndex.
     */
    public void getProductData(String userId, String caseId, String pageIndex, String isLost) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
          showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getProductData(userId, caseId,pageIndex,"20", isLost);
            performServerRequest(call);
        }
    }


    /**
     * Forwards the case id alone to fetch the values already chosen for it.
     */
    public void getSelectedAttributeValue(String caseId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getSelectedAttributeValue(caseId);
            performServerRequest(call);
        }
    }

    /**
     * The whole ChangeAttributeCaseId object is sent as one argument.
     */
    public void changeAttributeValueusingKey(ChangeAttributeCaseId changeAttributeCaseId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().changeAttributeValueusingKey(changeAttributeCaseId);
            performServerRequest(call);
        }
    }

    /**
     * Only the phone number is sent; the listener gets the server's reply as a raw body.
     */
    public void getcode(String phoneNo) {

        if (!InternetConnection.checkConnection(context)) {
            // if there is no internet
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getcode(phoneNo);
            performServerRequest(call);
        }

    }

    /**
     * Sends the phone number and the entered code together in that order.
     */
    public void verifyOtp(String phoneNo, String otp) {
        if (!InternetConnection.checkConnection(context)) {
            // if there is no internet
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().verifyOtp(phoneNo, otp);
            performServerRequest(call);
        }

    }

    /**
     * Mobile number comes before email, as in the API method.
     */
    public void verifyMail(String mobileNo, String email) {
        if (!InternetConnection.checkConnection(context)) {
            // if there is no internet
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().verifyMail(mobileNo, email);
            performServerRequest(call);
        }

    }

    /**
     * Sends the mobile number alone.
     */
    public void resendCode(String mobile) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().resendCode(mobile);
            performServerRequest(call);
        }

    }

    /**
     * Shows the loader and checks connectivity. getMyLostDataBackground below does neither and
     * calls a separate API method.
     */
    public void getMyLostData(String userId,String isLost) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getMyLostData(userId,isLost);
            performServerRequest(call);
        }

    }
    /**
     * With no connectivity check the request is always enqueued; without a connection it fails and
     * onFailure dismisses nothing visible but still calls onDataFailiure.
     */
    public void getMyLostDataBackground(String userId,String isLost) {


            Call call = RetrofitInstance.getApiInstance().getMyLostDataBackground(userId,isLost);
            performServerRequest(call);

    }

    /**
     * The literal "Post" sits between remarks and lostCaseId, so the order of the four caller
     * values must match the API method.
     */
    public void claimProduct(String userId, String caseId, String remarks, String lostCaseId) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(this.message);
            Call call = RetrofitInstance.getApiInstance().claimProduct(userId, caseId, remarks, "Post", lostCaseId);
            performServerRequest(call);
        }
    }


    /**
     * Fixed "Get", no other arguments.
     */
    public void getTagData() {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getTagData("Get");
            performServerRequest(call);
        }
    }

    /**
     * sizeId is forwarded unchanged.
     */
    public void getTagPrice(String sizeId) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getTagPrice(sizeId);
            performServerRequest(call);
        }
    }


    /**
     * The multipart picture and the request body are forwarded in that order.
     */
    public void uploadProfileImage(MultipartBody.Part pictureData, RequestBody request) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().uploadProfileImage(pictureData, request);
            performServerRequest(call);
        }
    }

    /**
     * Sends "Get" followed by the session user id.
     */
    public void getUserDataFromServer(String sessionUserId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getUserDataFromServer("Get", sessionUserId);
            performServerRequest(call);
        }
    }

    /**
     * All eight parameters are strings, so a swapped argument in the call below still compiles.
     */
    public void updateProfileData( String email,
                                  String password, String firstName,
                                  String mobileNo, String gender,
                                  String dob, String userId,
                                  String lastName) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            // The API call takes firstName before email, unlike this signature, so keep the API
            // method's order. "Put", "3" and "Android" are fixed.
            Call call = RetrofitInstance.getApiInstance().updateUser( "Put", firstName,
                    email, password, mobileNo,
                    gender, dob,
                    "3", "Android",
                    userId, lastName);
            performServerRequest(call);
        }

    }


    /**
     * The message parameter shadows the field, so showLoader receives the testimonial text; since
     * that text is ignored, the loader looks the same.
     */
    public void addTestimonial(String userId, String message) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().addTestimonial("Post", userId, message);
            performServerRequest(call);
        }

    }

    /**
     * Twelve caller strings follow a fixed "Post". Because every one is a String, a swap in the
     * call compiles without error, so the order must match the API method exactly.
     */
    public void uploadShippingAddress(String userId, String name, String address,
                                      String state, String city, String pincode,
                                      String landmark, String alternateNumber, String locality,
                                      String isDefault, String mobileNo, String vAddressType) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().uploadShippingAddress("Post", userId, name, address, state, city, pincode, landmark, alternateNumber, locality, isDefault, mobileNo, vAddressType);
            performServerRequest(call);
        }

    }

    /**
     * Thirteen string parameters; addressId sits between isDefault and mobileNo in both this
     * signature and the call.
     */
    public void updateShippingAddress(String userId, String name, String address,
                                      String state, String city, String pincode,
                                      String landmark, String alternateNumber,
                                      String locality, String isDefault, String addressId, String mobileNo,
                                      String vAddressType) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            // Unlike uploadShippingAddress, this sends the address id and uses "Update" rather than
            // "Post" as the first argument.
            Call call = RetrofitInstance.getApiInstance().updateShippingAddress("Update", userId, name, address, state,
                    city, pincode, landmark, alternateNumber, locality, isDefault, addressId, mobileNo, vAddressType);
            performServerRequest(call);
        }

    }

    /**
     * Forwards the user id to fetch saved shipping addresses.
     */
    public void getShippinAddress(String userId) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getShippinAddress(userId);
            performServerRequest(call);
        }

    }


    /**
     * Sends user id, price and tag id in that order, with no fixed action string.
     */
    public void buyTag(String userId, String price, String tagId) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().buyTag(userId, price, tagId);
            performServerRequest(call);
        }

    }


    /**
     * Forwards the user id to fetch that user's orders.
     */
    public void getMyOrder(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getMyOrder(userId);
            performServerRequest(call);
        }
    }

    /**
     * Same pattern as getMyOrder with a different API method.
     */
    public void getListedProduct(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getListedProduct(userId);
            performServerRequest(call);

        }

    }

    /**
     * Sends only the email.
     */
    public void forgotPassword(String email) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().forgotPassword(email);
            performServerRequest(call);
        }
    }

    /**
     * User id comes before product id, matching this signature.
     */
    public void getSingleTagData(String userId,String productId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getSingleTagData(userId,productId);
            performServerRequest(call);
        }

    }

    /**
     * Sends "Delete" together with the user, listing and tag ids.
     */
    public void deRegisterTag(String userId,String tagid,String listingId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            // listingId is passed before tagid, the reverse of this method's parameters. The order
            // must match the API method.
            Call call = RetrofitInstance.getApiInstance().deRegisterTag("Delete",userId,listingId,tagid);
            performServerRequest(call);
        }

    }

    /**
     * Has no connectivity check and no loader, so it works on an instance built without a context.
     * Page size is fixed at "20", as in getProductData.
     */
    public void getChatData(String claimId, String pageIndex) {
        Call call = RetrofitInstance.getApiInstance().getChatData(claimId, pageIndex,"20");
        performServerRequest(call);
    }

    public void sendMyMessage(String claimId, String userId, String message) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            // this.message is needed because the parameter shadows the field.
            showLoader(this.message);
            Call call = RetrofitInstance.getApiInstance().sendMyMessage("Post", claimId, userId, message);
            performServerRequest(call);
        }

    }


    /**
     * The action string comes from the caller here, unlike the fixed action strings elsewhere.
     */
    public void scheduleDelivery(String action, String claimId, String time, String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().scheduleDelivery(action, claimId, time, userId);
            performServerRequest(call);
        }
    }

    /**
     * Forwards the tag id unchanged.
     */
    public void getTagDataFromServer(String tagId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {

            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getTagDataFromServer(tagId);
            performServerRequest(call);
        }

    }

    /**
     * The third argument is always an empty string.
     */
    public void getCaseId(String userId,String qrCode) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getCaseId(userId,qrCode,"");
            performServerRequest(call);
        }
    }


    /**
     * Forwards only the product id.
     */
    public void getSingleProductData(String productId) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getSingleProductData(productId);
            performServerRequest(call);
        }
    }
    /**
     * User id comes before case id.
     */
    public void getClaimProductData(String userId,String caseId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getClaimProductData(userId,caseId);
            performServerRequest(call);
        }
    }


    /**
     * The whole NotificationInput object is sent as one argument.
     */
    public void getNotificationFromServer(NotificationInput notificationInput) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getNotificationFromServer(notificationInput);
            performServerRequest(call);
        }
    }

    /**
     * The fifth argument is a fixed empty string between name and categoryTagId, so the caller's
     * values shift one place in the call.
     */
    public void uploadCartOnServer(String userId, String id, String name, String categoryTagId, String price,
                                   String imagePath, String quantity, String categoryName) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().uploadCartOnServer("Post", userId, id, name,"",categoryTagId,price,imagePath,quantity,categoryName);
            performServerRequest(call);
        }
    }

    /**
     * Builds the same request as uploadCartOnServer, but with no connectivity check and no loader.
     */
    public void uploadCartOnServerQuietly(String userId, String id, String name, String categoryTagId, String price,
                                           String imagePath, String quantity, String categoryName) {

        Call call = RetrofitInstance.getApiInstance().uploadCartOnServer("Post", userId, id, name,"",categoryTagId,price,imagePath,quantity,categoryName);
        performServerRequest(call);
    }

    /**
     * Sends "Delete" with the cart id.
     */
    public void removeCartOnServer(String cartId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().removeCartOnServer("Delete", cartId);
            performServerRequest(call);
        }
    }

    /**
     * Forwards the user id to fetch the cart contents.
     */
    public void getAddToCartData(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getAddToCartData(userId);
            performServerRequest(call);
        }
    }

    /**
     * Sends the fixed "deleteImage" with a user id; compare removeImageFromSever, which sends an
     * image name.
     */
    public void removeImageFromServer(String userId) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().removeImageFromServer("deleteImage", userId);
            performServerRequest(call);
        }
    }

    /**
     * Forwards the product id for one cart item.
     */
    public void getCartItemDetail(String productId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getCartItemDetail(productId);
            performServerRequest(call);
        }
    }

    /**
     * Same shape as getShippinAddress but calls a separate API method.
     */
    public void getExistingAddress(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getExistingAddress(userId);
            performServerRequest(call);
        }


    }

    /**
     * Sends "Default", the user and address ids, and the fixed flag "true".
     */
    public void changeDefaultAdress(String userId, String addId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().changeDefaultAdress("Default", userId, addId, "true");
            performServerRequest(call);
        }

    }

    /**
     * No check or loader, like the other notification and count calls below.
     */
    public void getNotificationCount(NotificationInput notificationInput) {


        Call call = RetrofitInstance.getApiInstance().getNotificationCount(notificationInput);
        performServerRequest(call);

    }

    /**
     * Forwards the NotificationIsReadInput object with no check or loader.
     */
    public void makeNotificationReadTrue(NotificationIsReadInput notificationIsReadInput) {

        Call call = RetrofitInstance.getApiInstance().makeNotificationReadTrue(notificationIsReadInput);
        performServerRequest(call);

    }

    /**
     * Reuses NotificationInput with a different API method than getNotificationCount.
     */
    public void notificationUpdateCounter(NotificationInput notificationInput) {

        Call call = RetrofitInstance.getApiInstance().notificationUpdateCounter(notificationInput);
        performServerRequest(call);

    }

    /**
     * No check or loader; only the user id is sent.
     */
    public void getCartCountFromServer(String userId) {

        Call call = RetrofitInstance.getApiInstance().getCartCountFromServer(userId);
        performServerRequest(call);

    }

    /**
     * Sends the pin code alone, with no check or loader.
     */
    public void getStateAndCity(String pinCode) {
        Call call = RetrofitInstance.getApiInstance().getStateAndCity(pinCode);
        performServerRequest(call);
    }

    /**
     * Sends "DeviceUpdate" and "Android" around the caller's user id and token.
     */
    public void SaveTokenOnServer(String userId, String token) {
        Call call = RetrofitInstance.getApiInstance().SaveTokenOnServer("DeviceUpdate", userId, token, "Android");
        performServerRequest(call);
    }
    /**
     * Sends "DeviceLogout" and the user id followed by two empty strings.
     */
    public void logoutUser(String userId) {
        Call call = RetrofitInstance.getApiInstance().logoutUser("DeviceLogout", userId, "","");
        performServerRequest(call);
    }

    /**
     * Checks connectivity but shows no loader.
     */
    public void deleteAddressFromServer(String userId, String addressId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            Call call = RetrofitInstance.getApiInstance().deleteAddressFromServer("Delete", userId, addressId);
            performServerRequest(call);
        }

    }

    /**
     * Checks connectivity but shows no loader.
     */
    public void buyTagFromServer(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            Call call = RetrofitInstance.getApiInstance().buyTagFromServer(userId);
            performServerRequest(call);
        }

    }

    /**
     * Sends "OrderDetails" before the three ids; no loader is shown.
     */
    public void getOrderDetails(String userId, String orderId,String productId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            Call call = RetrofitInstance.getApiInstance().getOrderDetails("OrderDetails",userId,orderId,productId);
            performServerRequest(call);
        }

    }

    /**
     * Fixed "Get" with the usual check and loader.
     */
    public void getHomeDataFromServer() {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);

            Call call = RetrofitInstance.getApiInstance().getHomeDataFromServer("Get");
            performServerRequest(call);
        }
    }

    /**
     * Two fixed empty strings are inserted in the call, so the caller's email and mobile end up in
     * the fifth and sixth positions.
     */
    public void setQueryOnServer(String name,String lastName, String email, String mobile,String query) {



        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            // The query text is passed to showLoader, which ignores it.
            showLoader(query);
            // Two fixed empty strings sit between lastName and email.
            Call call = RetrofitInstance.getApiInstance().setQueryOnServer(name,lastName,"","",email,mobile,query);
            performServerRequest(call);
        }

    }

    /**
     * Forwards the user id to fetch chat entries.
     */
    public void getChatList(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getChatList(userId);
            performServerRequest(call);
        }
    }

    /**
     * Claim id comes before user id.
     */
    public void getdeliveryStatus(String claimId, String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getdeliveryStatus(claimId,userId);
            performServerRequest(call);
        }
    }

    /**
     * Calls the API method CheckQRListingProduct with the scanned code.
     */
    public void checkQrCode(String qrCode) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().CheckQRListingProduct(qrCode);
            performServerRequest(call);
        }
    }

    /**
     * User id comes before case id.
     */
    public void checkProductAlreadyListed(String userId, String caseId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().checkProductAlreadyListed(userId,caseId);
            performServerRequest(call);
        }
    }

    /**
     * Fixed literal arguments follow the caller's address, and the API method decides how they are
     * sent.
     */
    public void getLocationDataFromServer(String address) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getLocationDataFromServer(address,"country:IN","YOUR_API_KEY");
            performServerRequest(call);
        }

    }

    /**
     * Every request path ends here. The call runs asynchronously and this returns at once; results
     * reach the caller only through the listener.
     */
    private void performServerRequest(Call call) {
        // On Android, Retrofit runs these callbacks on the main thread, which is why dismissing
        // the dialog and showing toasts here is allowed.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit calls onResponse for any HTTP status. For a non-success status such as
                // 404, body() is null, so the listener's onDataSuccess receives null rather than
                // onDataFailiure being called.
                if (helpDialog != null) {
                    helpDialog.dismiss();
                }
                // The body is passed through the raw interface, so the listener must cast it to
                // the type it expects.
                if(serverResponseListner != null) {
                    serverResponseListner.onDataSuccess(response.body());
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Dismissed before the listener runs, so the loader closes even when no listener
                // is set.
                if (helpDialog != null) {
                    helpDialog.dismiss();
                }
                // The listener is told only that the request failed; the Throwable is not passed
                // on.
                if (serverResponseListner != null) {
                    serverResponseListner.onDataFailiure();
                }

                // Without braces, the whole if/else below runs only when context is non-null.
                if (context != null)
                    if (t instanceof IOException) {
                        // An IOException means the request did not get a usable response, such as
                        // a lost connection or timeout; its message is inserted into the
                        // network_error string.
                        Toast.makeText(context, context.getString(R.string.network_error, t.getMessage()), Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other Throwable, such as a failure turning the body into an object,
                        // shows a fixed text.
                        Toast.makeText(context, "Parsing Error", Toast.LENGTH_SHORT).show();
                    }
            }
        });
    }


    /**
     * performServerRequest uses this interface raw, so T is never checked. Implementers receive
     * whatever Object the converter produced, or null for non-success responses.
     */
    public interface ServerResponseListner<T> {
        void onDataSuccess(T success);

        void onDataFailiure();
    }

}
