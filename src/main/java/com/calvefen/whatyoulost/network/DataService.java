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
 * Every API call here follows the same pattern: check connectivity, show the blocking dialog,
 * enqueue the call, then pass the result to the single registered listener. When offline, only a
 * short toast appears. No request is made and the listener hears neither success nor failure, so
 * callers must not wait on it.
 */
public class DataService {

    private ProgressDialog progressDialogue;
    private String message = "Loading";
    private ServerResponseListner serverResponseListner;
    Context context;
    ProgressDialog helpDialog ;

    /**
     * Leaves context and helpDialog null. The response callbacks test both for null before using
     * them.
     */
    public DataService() {

    }

    public DataService(Context context) {
        // One dialog serves every call made through this instance. With several calls in flight,
        // the first reply to arrive dismisses it while the rest are still pending.
        helpDialog = new ProgressDialog(context);
        // The user can't cancel the dialog. It goes away only when a reply or failure reaches
        // performServerRequest, so every path that shows it must end in that method.
        helpDialog.setCancelable(false);
        this.context = context;
    }

    /**
     * Only one listener is held. The callback reads this field when the reply arrives, not when
     * the call is made. Replacing the listener while a request is pending sends that reply to the
     * new listener. All calls on this instance report to the same listener, which can tell them
     * apart only by the body it receives.
     */
    public void setOnServerListener(ServerResponseListner serverResponseListner) {
        this.serverResponseListner = serverResponseListner;
    }

    // The text is not shown; the dialog has a fixed layout.
    private void showLoader(String message) {
        helpDialog.show();
    }

    public void createUser(String password, String firstName, String email,
                           String lastName, String pinNumber, String mobileNumber,
                           String deviceToken, String DOB) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            // The API method takes email first, although this method's parameters start with
            // password. Argument order must follow the API method, not this signature. The fixed
            // "3" and "Android" are sent with every sign-up.
            Call call = RetrofitInstance.getApiInstance()
                    .createUser("Post", email, password, firstName, lastName
                            , pinNumber, mobileNumber, "3", "Android", deviceToken, DOB);

            performServerRequest(call);
        }
    }


    /**
     * Login shows no dialog, so the screen stays usable while the request runs.
     */
    public void loginUser(String email, String password) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {

            Call call = RetrofitInstance.getApiInstance().loginUser(email, password);
            performServerRequest(call);
        }
    }

    public void getCategoryData() {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);

            Call call = RetrofitInstance.getApiInstance().getCategoryData("Get");
            performServerRequest(call);
        }
    }

    public void getSubCategoryData(String categoryId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);

            Call call = RetrofitInstance.getApiInstance().getSubCategoryData("Get", categoryId);
            performServerRequest(call);
        }
    }


    public void getTestimonialData(String deviseSource) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);

            Call call = RetrofitInstance.getApiInstance().getTestimonialData(deviseSource);
            performServerRequest(call);
        }
    }

    /**
     * Like loginUser, this shows no dialog.
     */
    public void LoginWithSocial(String deviseSource) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            Call call = RetrofitInstance.getApiInstance().LoginWithSocial(deviseSource);
            performServerRequest(call);
        }
    }

    public void getSearchDataFromServer(RetrofitMain retrofitMain) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getSearchDataFromServer(retrofitMain);
            performServerRequest(call);
        }
    }

    public void listedTagOnServer(TagRegisterModel tagRegisterModel) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().listedTagOnServer(tagRegisterModel);
            performServerRequest(call);
        }

    }

    public void uploadFoundDataServer(RetrofitMainFound retrofitMainFound) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().uploadFoundDataServer(retrofitMainFound);
            performServerRequest(call);
        }

    }

    public void uploadImageOnServer(MultipartBody.Part followersData) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().uploadImageOnServer(followersData);
            performServerRequest(call);
        }
    }


    public void removeImageFromSever(String imageName) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().removeImageFromSever(imageName);
            performServerRequest(call);
        }
    }

    public void getProductData(String catId, String subCatId, String categoryPageNo, String key) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
          showLoader(message);
            // A fixed "20" follows the page number. Callers choose the page but can't change this
            // value.
            Call call = RetrofitInstance.getApiInstance().getProductData(catId, subCatId,categoryPageNo,"20", key);
            performServerRequest(call);
        }
    }


    public void getSelectedAttributeValue(String attributeStatus) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getSelectedAttributeValue(attributeStatus);
            performServerRequest(call);
        }
    }

    public void changeAttributeValueusingKey(ChangeAttributeCaseId changeAttributeCaseId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().changeAttributeValueusingKey(changeAttributeCaseId);
            performServerRequest(call);
        }
    }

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

    public void verifyMail(String patnerId, String code) {
        if (!InternetConnection.checkConnection(context)) {
            // if there is no internet
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().verifyMail(patnerId, code);
            performServerRequest(call);
        }

    }

    public void resendCode(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().resendCode(userId);
            performServerRequest(call);
        }

    }

    public void getMyLostData(String userId,String page) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getMyLostData(userId,page);
            performServerRequest(call);
        }

    }
    /**
     * Runs with no connectivity check and no dialog. When offline, the call fails through
     * onFailure, which notifies the listener and shows the network toast.
     */
    public void getMyLostDataBackground(String userId,String pagge) {


            Call call = RetrofitInstance.getApiInstance().getMyLostDataBackground(userId,pagge);
            performServerRequest(call);

    }

    public void claimProduct(String sourceStatus, String userId, String productId, String message) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            // The parameter named message shadows the field. this.message goes to the dialog while
            // the caller's text goes to the server, and renaming either would silently swap them.
            showLoader(this.message);
            Call call = RetrofitInstance.getApiInstance().claimProduct(sourceStatus, userId, productId, "Post", message);
            performServerRequest(call);
        }
    }


    public void getTagData() {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getTagData("Get");
            performServerRequest(call);
        }
    }

    public void getTagPrice(String tagType) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getTagPrice(tagType);
            performServerRequest(call);
        }
    }


    public void uploadProfileImage(MultipartBody.Part pictureData, RequestBody request) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().uploadProfileImage(pictureData, request);
            performServerRequest(call);
        }
    }

    public void getUserDataFromServer(String sessionUserId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getUserDataFromServer("Get", sessionUserId);
            performServerRequest(call);
        }
    }

    public void updateProfileData( String patnerId,
                                  String DOB, String firstName,
                                  String gender, String profession,
                                  String address, String phoneNumber,
                                  String lastName) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            // The API call takes firstName before patnerId, unlike this signature, so keep the API
            // method's order. "Put", "3" and "Android" are fixed.
            Call call = RetrofitInstance.getApiInstance().updateUser( "Put", firstName,
                    patnerId, DOB, gender,
                    profession, address,
                    "3", "Android",
                    phoneNumber, lastName);
            performServerRequest(call);
        }

    }


    public void addTestimonial(String message, String userId) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(userId);
            Call call = RetrofitInstance.getApiInstance().addTestimonial("Post", message, userId);
            performServerRequest(call);
        }

    }

    public void uploadShippingAddress(String userId, String name, String line1,
                                      String line2, String state, String city,
                                      String zipCode, String addressType, String mobileNumber,
                                      String country, String latitude, String vAddressType) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().uploadShippingAddress("Post", userId, name, line1, line2, state, city, zipCode, addressType, mobileNumber, country, latitude, vAddressType);
            performServerRequest(call);
        }

    }

    public void updateShippingAddress(String addressId, String name, String line1,
                                      String line2, String state, String city,
                                      String zipCode, String addressType,
                                      String mobileNumber, String country, String latitude, String landmark,
                                      String vAddressType) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            // Unlike uploadShippingAddress, this sends a landmark and uses "Update" rather than
            // "Post" as the first argument.
            Call call = RetrofitInstance.getApiInstance().updateShippingAddress("Update", addressId, name, line1, line2,
                    state, city, zipCode, addressType, mobileNumber, country, latitude, landmark, vAddressType);
            performServerRequest(call);
        }

    }

    public void getShippinAddress(String userId) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getShippinAddress(userId);
            performServerRequest(call);
        }

    }


    public void buyTag(String productId, String countryId, String request) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().buyTag(productId, countryId, request);
            performServerRequest(call);
        }

    }


    public void getMyOrder(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getMyOrder(userId);
            performServerRequest(call);
        }
    }

    public void getListedProduct(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getListedProduct(userId);
            performServerRequest(call);

        }

    }

    public void forgotPassword(String email) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().forgotPassword(email);
            performServerRequest(call);
        }
    }

    public void getSingleTagData(String userId,String productId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getSingleTagData(userId,productId);
            performServerRequest(call);
        }

    }

    public void deRegisterTag(String userId,String tagid,String productId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            // productId is passed before tagid, the reverse of this method's parameters. The order
            // must match the API method.
            Call call = RetrofitInstance.getApiInstance().deRegisterTag("Delete",userId,productId,tagid);
            performServerRequest(call);
        }

    }

    /**
     * No connectivity check and no dialog. The fixed "20" is sent on every request, so callers
     * can't vary it.
     */
    public void getChatData(String senderId, String receiverId) {
        Call call = RetrofitInstance.getApiInstance().getChatData(senderId, receiverId,"20");
        performServerRequest(call);
    }

    public void sendMyMessage(String senderId, String receiverId, String message) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            // As in claimProduct, this.message is needed because the parameter shadows the field.
            showLoader(this.message);
            Call call = RetrofitInstance.getApiInstance().sendMyMessage("Post", senderId, receiverId, message);
            performServerRequest(call);
        }

    }


    public void scheduleDelivery(String status, String data, String time, String order_id) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().scheduleDelivery(status, data, time, order_id);
            performServerRequest(call);
        }
    }

    public void getTagDataFromServer(String tagId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {

            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getTagDataFromServer(tagId);
            performServerRequest(call);
        }

    }

    public void getCaseId(String userId,String key) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getCaseId(userId,key,"");
            performServerRequest(call);
        }
    }


    public void getSingleProductData(String productId) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getSingleProductData(productId);
            performServerRequest(call);
        }
    }
    public void getClaimProductData(String productId,String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getClaimProductData(productId,userId);
            performServerRequest(call);
        }
    }


    public void getNotificationFromServer(NotificationInput notificationInput) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getNotificationFromServer(notificationInput);
            performServerRequest(call);
        }
    }

    public void uploadCartOnServer(String userId, String productId, String cartStatus, String quantity, String price,
                                   String option1, String option2, String option3) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            // A fixed empty string fills the fifth position. Callers can't supply that field.
            Call call = RetrofitInstance.getApiInstance().uploadCartOnServer("Post", userId, productId, cartStatus,"",quantity,price,option1,option2,option3);
            performServerRequest(call);
        }
    }

    /**
     * Sends the same request as uploadCartOnServer, but with no connectivity check and no dialog,
     * so it never blocks the screen.
     */
    public void uploadCartOnServer1(String userId, String productId, String cartStatus, String quantity, String price,
                                    String option1, String option2, String option3) {

        Call call = RetrofitInstance.getApiInstance().uploadCartOnServer("Post", userId, productId, cartStatus,"",quantity,price,option1,option2,option3);
        performServerRequest(call);
    }

    public void removeCartOnServer(String cartId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().removeCartOnServer("Delete", cartId);
            performServerRequest(call);
        }
    }

    public void getAddToCartData(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getAddToCartData(userId);
            performServerRequest(call);
        }
    }

    public void removeImageFromServer(String imageId) {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().removeImageFromServer("deleteImage", imageId);
            performServerRequest(call);
        }
    }

    public void getCartItemDetail(String productId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getCartItemDetail(productId);
            performServerRequest(call);
        }
    }

    public void getExistingAddress(String addressId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getExistingAddress(addressId);
            performServerRequest(call);
        }


    }

    public void changeDefaultAdress(String userId, String addId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            // The flag is always "true". This method has no way to send any other value.
            Call call = RetrofitInstance.getApiInstance().changeDefaultAdress("Default", userId, addId, "true");
            performServerRequest(call);
        }

    }

    /**
     * The calls from here through logoutUser run without a connectivity check or dialog. Their
     * failures still reach the listener and the toast in onFailure.
     */
    public void getNotificationCount(NotificationInput notificationInput) {


        Call call = RetrofitInstance.getApiInstance().getNotificationCount(notificationInput);
        performServerRequest(call);

    }

    public void makeNotificationReadTrue(NotificationIsReadInput notificationIsReadInput) {

        Call call = RetrofitInstance.getApiInstance().makeNotificationReadTrue(notificationIsReadInput);
        performServerRequest(call);

    }

    public void notificationUpdateCounter(NotificationInput userId) {

        Call call = RetrofitInstance.getApiInstance().notificationUpdateCounter(userId);
        performServerRequest(call);

    }

    public void getCartCountFromServer(String userId) {

        Call call = RetrofitInstance.getApiInstance().getCartCountFromServer(userId);
        performServerRequest(call);

    }

    public void getStateAndCity(String pinCode) {
        Call call = RetrofitInstance.getApiInstance().getStateAndCity(pinCode);
        performServerRequest(call);
    }

    public void SaveTokenOnServer(String userId, String token) {
        // The platform is always sent as "Android".
        Call call = RetrofitInstance.getApiInstance().SaveTokenOnServer("DeviceUpdate", userId, token, "Android");
        performServerRequest(call);
    }
    public void logoutUser(String userId) {
        // Two fixed empty strings follow the user id.
        Call call = RetrofitInstance.getApiInstance().logoutUser("DeviceLogout", userId, "","");
        performServerRequest(call);
    }

    /**
     * Checks connectivity but shows no dialog, as do buyTagFromServer and getOrderDetails.
     */
    public void deleteAddressFromServer(String userId, String addressId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            Call call = RetrofitInstance.getApiInstance().deleteAddressFromServer("Delete", userId, addressId);
            performServerRequest(call);
        }

    }

    public void buyTagFromServer(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            Call call = RetrofitInstance.getApiInstance().buyTagFromServer(userId);
            performServerRequest(call);
        }

    }

    public void getOrderDetails(String userId, String orderId,String productId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            Call call = RetrofitInstance.getApiInstance().getOrderDetails("OrderDetails",userId,orderId,productId);
            performServerRequest(call);
        }

    }

    public void getHomeDataFromServer() {
        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);

            Call call = RetrofitInstance.getApiInstance().getHomeDataFromServer("Get");
            performServerRequest(call);
        }
    }

    public void setQueryOnServer(String key,String userId, String productId, String queryName,String query) {



        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(query);
            // Two fixed empty strings sit between userId and productId.
            Call call = RetrofitInstance.getApiInstance().setQueryOnServer(key,userId,"","",productId,queryName,query);
            performServerRequest(call);
        }

    }

    public void getChatList(String userId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getChatList(userId);
            performServerRequest(call);
        }
    }

    public void getdeliveryStatus(String orderId, String requestName) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().getdeliveryStatus(orderId,requestName);
            performServerRequest(call);
        }
    }

    public void checkQrCode(String qrCode) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().CheckQRListingProduct(qrCode);
            performServerRequest(call);
        }
    }

    public void checkProductAlreadyListed(String serial_no, String productId) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            Call call = RetrofitInstance.getApiInstance().checkProductAlreadyListed(serial_no,productId);
            performServerRequest(call);
        }
    }

    public void getLocationDataFromServer(String address) {

        if (!InternetConnection.checkConnection(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            showLoader(message);
            // Every lookup carries a fixed "country:IN" value.
            Call call = RetrofitInstance.getApiInstance().getLocationDataFromServer(address,"country:IN","YOUR_API_KEY");
            performServerRequest(call);
        }

    }

    private void performServerRequest(Call call) {
        // enqueue returns at once and the callback runs later on Android's main thread. That is
        // why the callback can touch the dialog and show toasts directly.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call call, Response response) {
                // Dismissing before notifying means anything the listener shows is not covered by
                // this dialog.
                if (helpDialog != null) {
                    helpDialog.dismiss();
                }
                // onResponse runs for every HTTP status, not just success. For a non-2xx reply
                // Retrofit leaves body() null, so the listener receives null and must handle it.
                if(serverResponseListner != null) {
                    serverResponseListner.onDataSuccess(response.body());
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Without this dismiss, a failed call would leave the non-cancelable dialog on
                // screen for good.
                if (helpDialog != null) {
                    helpDialog.dismiss();
                }
                if (serverResponseListner != null) {
                    serverResponseListner.onDataFailiure();
                }

                // IOException covers network problems such as timeouts or no connection. Any other
                // throwable, for example a body the converter couldn't read, is shown as a parsing
                // error. In both cases the listener has already been notified.
                if (context != null)
                    if (t instanceof IOException) {
                        Toast.makeText(context, context.getString(R.string.network_error, t.getMessage()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Parsing Error", Toast.LENGTH_SHORT).show();
                    }
            }
        });
    }


    /**
     * The field holding this listener is raw-typed, so onDataSuccess receives whatever body the
     * converter produced, unchecked, or null. If an implementation's T doesn't match the actual
     * response type, the cast fails with ClassCastException inside the listener, not here.
     */
    public interface ServerResponseListner<T> {
        void onDataSuccess(T success);

        /**
         * Called only from onFailure. It is not called when the device was offline and no request
         * was made, nor for HTTP error statuses, which arrive through onDataSuccess.
         */
        void onDataFailiure();
    }

}
