/*
 * Declares the Retrofit endpoints the app calls. Retrofit builds an implementation from these
 * annotations, and each method returns a Call that sends nothing until execute() or enqueue() runs
 * it. Most methods are form posts whose @Field names become the form keys exactly as spelled, case
 * included. Others post a whole object through @Body, upload multipart parts, or send a
 * query-string GET. Relative paths resolve against the base URL set wherever the Retrofit instance
 * is built. Several methods share one path and differ only in their Action value and field set, so
 * those two things are what tell such requests apart.
 */
package com.calvefen.whatyoulost.network;

import com.calvefen.whatyoulost.model.CategoryModel;
import com.calvefen.whatyoulost.model.ClaimProductModel;
import com.calvefen.whatyoulost.model.ImageUpload;
import com.calvefen.whatyoulost.model.LoginDetailList;
import com.calvefen.whatyoulost.model.LoginModel;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.MyLostnFound;
import com.calvefen.whatyoulost.model.MyOrderModel;
import com.calvefen.whatyoulost.model.NotificationCount;
import com.calvefen.whatyoulost.model.NotificationInput;
import com.calvefen.whatyoulost.model.NotificationIsReadInput;
import com.calvefen.whatyoulost.model.Notificationmodel;
import com.calvefen.whatyoulost.model.OtpModel;
import com.calvefen.whatyoulost.model.ProductModel;
import com.calvefen.whatyoulost.model.ServerResponse;
import com.calvefen.whatyoulost.model.ShipingAddressModel;
import com.calvefen.whatyoulost.model.StateDataModel;
import com.calvefen.whatyoulost.model.SubCategoryModel;
import com.calvefen.whatyoulost.model.TagPriceModel;
import com.calvefen.whatyoulost.model.TagScan;
import com.calvefen.whatyoulost.model.TagScanModel;
import com.calvefen.whatyoulost.model.TestimonialModel;
import com.calvefen.whatyoulost.model.cartModel.CartCount;
import com.calvefen.whatyoulost.model.cartModel.CartM0del;
import com.calvefen.whatyoulost.model.chat.ChatMainModel;
import com.calvefen.whatyoulost.model.chat.ChatModel;
import com.calvefen.whatyoulost.model.chat.DeliveryModel;
import com.calvefen.whatyoulost.model.location.LocationModel;
import com.calvefen.whatyoulost.model.modelForRetrofit.AttributeModel;
import com.calvefen.whatyoulost.model.modelForRetrofit.ChangeAttributeCaseId;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProfileModel;
import com.calvefen.whatyoulost.model.modelForRetrofit.RetrofitMain;
import com.calvefen.whatyoulost.model.modelForRetrofit.RetrofitMainFound;
import com.calvefen.whatyoulost.model.stateModel.BannerList;
import com.calvefen.whatyoulost.model.stateModel.OrderTagModel;
import com.calvefen.whatyoulost.model.stateModel.StateModel;
import com.calvefen.whatyoulost.model.tag.MyListedTagModel;
import com.calvefen.whatyoulost.model.tag.TagList;
import com.calvefen.whatyoulost.model.tag.TagModel;
import com.calvefen.whatyoulost.model.tagLIstedModel.ListedDataModel;
import com.calvefen.whatyoulost.model.tagRegister.TagRegisterModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The reply has to convert to a List, so this call expects a top-level JSON array rather than
     * a wrapper object.
     */
    @FormUrlEncoded
    @POST("Case/AllSearchCaseMobile")
    Call<List<MyLostnFound>> getMyLostData(@Field("iUserID") String iuserid, @Field("bIsLost") String bIsLost);

    @FormUrlEncoded
    @POST("PurchaseTag/Orders")
    Call<MyOrderModel> getMyOrder(@Field("iUserId") String iuserid);

    /**
     * The first argument, though named email, is sent under the MobileNo key; only the key reaches
     * the server, not the parameter name.
     */
    @FormUrlEncoded
    @POST("User/Login")
    Call<LoginModel> loginUser(@Field("MobileNo") String email, @Field("Password") String password);

    /**
     * Sends only MobileNo, with no Password field, and reads the reply into the same LoginModel
     * type that loginUser uses.
     */
    @FormUrlEncoded
    @POST("User/SocialLogin")
    Call<LoginModel> LoginWithSocial(@Field("MobileNo") String email);

    /**
     * Shares User/ManageUser with updateUser, removeImageFromServer, logoutUser and
     * SaveTokenOnServer. This variant sends no user key but adds vImagePath. All eleven values are
     * Strings, so the caller must format the date and role key before passing them.
     */
    @FormUrlEncoded
    @POST("User/ManageUser")
    Call<ServerResponse> createUser(@Field("Action") String action,
                                    @Field("vName") String vName,
                                    @Field("EmailID") String emailID,
                                    @Field("Password") String password,
                                    @Field("MobileNo") String mobileNo,
                                    @Field("vGender") String vGender,
                                    @Field("dDateOfBirth") String dDateOfBirth,
                                    @Field("iRoleID") String iRoleID,
                                    @Field("vRegistrationMode") String vRegistrationMode,
                                    @Field("vLastname") String lastname,
                                    @Field("vImagePath") String imagePath);

    /**
     * Action "Put": updates the profile of the user whose key is sent as iUserId.
     */
    @FormUrlEncoded
    @POST("User/ManageUser")
    Call<ServerResponse> updateUser(@Field("Action") String action,
                                    @Field("vName") String vName,
                                    @Field("EmailID") String emailID,
                                    @Field("Password") String password,
                                    @Field("MobileNo") String mobileNo,
                                    @Field("vGender") String vGender,
                                    @Field("dDateOfBirth") String dDateOfBirth,
                                    @Field("iRoleID") String iRoleID,
                                    @Field("vRegistrationMode") String vRegistrationMode,
                                    @Field("iUserId") String iUserId,
                                    @Field("vLastname") String lastname);

    /**
     * Sends the address under EmailId, spelled differently from the EmailID key that createUser
     * and updateUser send.
     */
    @FormUrlEncoded
    @POST("User/ForgotPassword")
    Call<MainModel> forgotPassword(@Field("EmailId") String email);

    @FormUrlEncoded
    @POST("PurchaseTag/ListedOrders")
    Call<MyListedTagModel> getListedProduct(@Field("iUserId") String iUserID);

    /**
     * pageIndex and pageSize are passed through unchanged as strings, so the caller decides
     * whether the first page is numbered 0 or 1.
     */
    @FormUrlEncoded
    @POST("Case/SearchCase")
    Call<ProductModel> getProductData(@Field("iuserid") String isuserId,
                                      @Field("iCaseid") String icaseId,
                                      @Field("pageIndex") String pageIndex,
                                      @Field("pageSize") String pageSize,@Field("bIsLost") String bIsLost);

    /**
     * Uses the same path and the same two keys as getMyLostData, so both methods build identical
     * requests.
     */
    @FormUrlEncoded
    @POST("Case/AllSearchCaseMobile")
    Call<List<MyLostnFound>> getMyLostDataBackground(@Field("iUserID") String iUserID,
                                           @Field("bIsLost") String bIsLost);

    /**
     * Sends the user key as iUserId and the case key as iCaseId, and reads a single
     * ClaimProductModel.
     */
    @FormUrlEncoded
    @POST("Case/SingleClaimedCase")
    Call<ClaimProductModel> getClaimProductData(@Field("iUserId") String iUserId,
                                             @Field("iCaseId") String iCaseId);
    /**
     * Sends only the case key, unlike getProductData, yet reads the reply into the same
     * ProductModel type.
     */
    @FormUrlEncoded
    @POST("Case/MobileSingleSearchCase")
    Call<ProductModel> getSingleProductData(@Field("iCaseId") String icaseId);

    /**
     * Sends the user key as iUserId, while getExistingAddress sends iuserid. Form keys are
     * case-sensitive text, so each key must match what its own endpoint reads.
     */
    @FormUrlEncoded
    @POST("ShippingAddress/GetShipppingAddress")
    Call<ShipingAddressModel> getShippinAddress(@Field("iUserId") String iUserId);

    @FormUrlEncoded
    @POST("ShippingAddress/AllShipppingAddress")
    Call<ShipingAddressModel> getExistingAddress(@Field("iuserid") String iUserId);

    @POST("ShippingAddress/GetStates")
    Call<StateDataModel> getStateData();

    /**
     * One of four methods on ManageShipppingAddress. This one sends a full address without an Id.
     * The Java parameter iSDefault travels under the form key bisDefault.
     */
    @FormUrlEncoded
    @POST("ShippingAddress/ManageShipppingAddress")
    Call<MainModel> uploadShippingAddress(@Field("Action") String action,
                                          @Field("iUserId") String iUserId,
                                          @Field("vBillingName") String vBillingName,
                                          @Field("vBillingAddress") String vBillingAddress,
                                          @Field("vState") String vState,
                                          @Field("vCity") String vCity,
                                          @Field("vPincode") String vPincode,
                                          @Field("vLandmark") String vLandmark,
                                          @Field("vAlternateNumber") String vAlternateNumber,
                                          @Field("vLocality_Town") String vLocality_Town,
                                          @Field("bisDefault") String iSDefault,
                                          @Field("vAlternateNumber1") String vAlternateNumber1,
                                          @Field("vAddressType") String vAddressType);

    /**
     * Sends only Action, the user key, the address Id and bisDefault, so no address text is part
     * of this request.
     */
    @FormUrlEncoded
    @POST("ShippingAddress/ManageShipppingAddress")
    Call<MainModel> changeDefaultAdress(@Field("Action") String action,
                                        @Field("iUserID") String iUserID,
                                        @Field("Id") String id,
                                        @Field("bisDefault") String iSDefault);

    /**
     * Matches uploadShippingAddress except for the extra Id field. Every parameter is a String, so
     * two swapped arguments still compile and the values silently land under the wrong keys.
     */
    @FormUrlEncoded
    @POST("ShippingAddress/ManageShipppingAddress")
    Call<MainModel> updateShippingAddress(@Field("Action") String action,
                                          @Field("iUserId") String iUserId,
                                          @Field("vBillingName") String vBillingName,
                                          @Field("vBillingAddress") String vBillingAddress,
                                          @Field("vState") String vState,
                                          @Field("vCity") String vCity,
                                          @Field("vPincode") String vPincode,
                                          @Field("vLandmark") String vLandmark,
                                          @Field("vAlternateNumber") String vAlternateNumber,
                                          @Field("vLocality_Town") String vLocality_Town,
                                          @Field("bisDefault") String iSDefault,
                                          @Field("Id") String id,
                                          @Field("vAlternateNumber1") String vAlternateNumber1,
                                          @Field("vAddressType") String vAddressType);
    /**
     * Sends the user key as IUserid, a capitalisation used by no other method in this address
     * group.
     */
    @FormUrlEncoded
    @POST("ShippingAddress/ManageShipppingAddress")
    Call<MainModel> deleteAddressFromServer(@Field("Action") String action,
                                            @Field("IUserid") String iUserId,
                                            @Field("Id") String id);

    /**
     * Requests one page for the claim key sent as iClaimId; as in getProductData, the paging
     * values go through as strings.
     */
    @FormUrlEncoded
    @POST("chat/GetChatInboxMobile")
    Call<ChatModel> getChatData(@Field("iClaimId") String claimId,
                                @Field("pageIndex") String pageIndex,
                                @Field("pageSize") String pageSize);

    /**
     * Shares Claim/ManageClaim with claimProduct. Nothing here converts dMeetingScheduleOn, so the
     * caller must pass the date text already formatted.
     */
    @FormUrlEncoded
    @POST("Claim/ManageClaim")
    Call<MainModel> scheduleDelivery(@Field("Action") String action,
                                     @Field("ID") String id,
                                     @Field("dMeetingScheduleOn") String dMeetingScheduleOn,
                                     @Field("iUserID") String iUserID);
    /**
     * Form encoding percent-escapes spaces, newlines and non-ASCII characters in nMessage, so the
     * caller passes the raw message text.
     */
    @FormUrlEncoded
    @POST("Chat/ManageChat")
    Call<MainModel> sendMyMessage(@Field("Action") String action,
                                  @Field("iClaimId") String claimId,
                                  @Field("iUserId") String iUserId,
                                  @Field("nMessage") String message);
    /**
     * Sends the claim key as ClaimId without the i prefix, while sendMyMessage uses iClaimId.
     */
    @FormUrlEncoded
    @POST("Chat/DialogStatus")
    Call<DeliveryModel> getdeliveryStatus(@Field("ClaimId") String claimId,
                                          @Field("iUserID") String iUserID);

    @FormUrlEncoded
    @POST("Chat/GetChatBox")
    Call<ChatMainModel> getChatList(@Field("iUserID") String iUserID);


    /**
     * Posts iUserid and iCaseId to Claim/IsClaimed and reads the answer into a MainModel.
     */
    @FormUrlEncoded
    @POST("Claim/IsClaimed")
    Call<MainModel> checkProductAlreadyListed(@Field("iUserid") String iUserId,
                                              @Field("iCaseId") String icaseId);

    /**
     * Sends the tag record key under a lowercase id, next to iUserid.
     */
    @FormUrlEncoded
    @POST("PurchaseTag/SinglePurchaseTag")
    Call<ListedDataModel> getSingleTagData(@Field("iUserid") String iUserId,
                                           @Field("id") String id);

    /**
     * Nothing here checks the seven free-text fields, and any null argument drops that key from
     * the form.
     */
    @FormUrlEncoded
    @POST("MeetingSchedule/Contact")
    Call<MainModel> setQueryOnServer(@Field("Name") String name,
                                     @Field("Lastname") String lastName,
                                     @Field("Subject") String subject,
                                     @Field("Company") String company,
                                     @Field("Email") String email,
                                     @Field("Mobile") String mobile,
                                     @Field("Message") String message);

    /**
     * The reply has to convert to a List of SubCategoryModel, so a top-level array is expected.
     */
    @FormUrlEncoded
    @POST("BindAttributeValues/PostBindAttributeValues")
    Call<List<SubCategoryModel>> getSubCategoryData(@Field("Action") String action,
                                                    @Field("ID") String id);

    /**
     * The Java parameter pincode is sent under the form key id.
     */
    @FormUrlEncoded
    @POST("Pincode/Pincode")
    Call<StateModel> getStateAndCity(@Field("id") String pincode);

    @GET("https://maps.googleapis.com/maps/api/place/autocomplete/json")
    Call<LocationModel> getLocationDataFromServer(@Query("input") String location,
                                                  @Query("components") String country,
                                                  @Query("key") String key);

    @FormUrlEncoded
    @POST("Category/GetCategoryAPI")
    Call<CategoryModel> getCategoryData(@Field("Action") String action);

    /**
     * The parameter iuserId is sent under the form key ID.
     */
    @FormUrlEncoded
    @POST("Testimonial/GetTestimonial")
    Call<TestimonialModel> getTestimonialData(@Field("ID") String iuserId);

    /**
     * Posts the whole RetrofitMain object as the request body through the configured converter,
     * not as form fields. It targets Case/AddLostCase and reads an ImageUpload reply.
     */
    @POST("Case/AddLostCase")
    Call<ImageUpload> getSearchDataFromServer(@Body RetrofitMain retrofitMain);

    /**
     * getNotificationFromServer, getNotificationCount and notificationUpdateCounter all take a
     * NotificationInput body, so one instance can be passed to each of them.
     */
    @POST("PushNotification/Notification")
    Call<Notificationmodel> getNotificationFromServer(@Body NotificationInput notificationInput);

    @POST("PushNotification/CountNotification")
    Call<NotificationCount> getNotificationCount(@Body NotificationInput notificationInput);

    /**
     * Takes a NotificationIsReadInput, a different body type from the other notification calls.
     */
    @POST("PushNotification/ReadMessageOnClick")
    Call<MainModel> makeNotificationReadTrue(@Body NotificationIsReadInput notificationInput);

    @POST("PushNotification/NotificationUpdateCounter")
    Call<MainModel> notificationUpdateCounter(@Body NotificationInput notificationInput);

    /**
     * The counterpart of getSearchDataFromServer, posting a RetrofitMainFound body to
     * Case/AddFoundCase and reading the same ImageUpload type.
     */
    @POST("Case/AddFoundCase")
    Call<ImageUpload> uploadFoundDataServer(@Body RetrofitMainFound retrofitMainFound);

    /**
     * The second user of Claim/ManageClaim. Here Action is the fourth parameter, after iUserID,
     * iCaseID and ClaimRemarks, so callers must not assume Action comes first as in most other
     * methods.
     */
    @FormUrlEncoded
    @POST("Claim/ManageClaim")
    Call<ImageUpload> claimProduct(@Field("iUserID") String iUserId,
                                   @Field("iCaseID") String iCaseId,
                                   @Field("ClaimRemarks") String ClaimRemarks,
                                   @Field("Action") String Action,
                                   @Field("iLostCaseID") String iLostCaseId);

    @Multipart
    @POST("User/UpdateImage")
    Call<ProfileModel> uploadProfileImage(@Part MultipartBody.Part image,
                                          @Part("ID") RequestBody Id);

    @FormUrlEncoded
    @POST("ScanProduct/ScanQrCodeProduct")
    Call<TagScanModel> getTagDataFromServer(@Field("QRA_Code") String QRA_Code);

    /**
     * Sends the finder's user key, the scanned code and a description; getTagDataFromServer sends
     * the same QRA_Code key on its own.
     */
    @FormUrlEncoded
    @POST("ScanProduct/ScanProduct")
    Call<TagScan> getCaseId(@Field("FoundByUserID") String FoundByUserID,
                            @Field("QRA_Code") String QRA_Code,
                            @Field("vDescription") String vDescription);

    @FormUrlEncoded
    @POST("Testimonial/UpdateTestimonial")
    Call<MainModel> addTestimonial(@Field("Action") String action,
                                   @Field("iUserID") String iUserId,
                                   @Field("vMessage") String message);

    /**
     * getcode, resendCode and verifyOtp use the lowercase key mobile, while verifyMail sends
     * MobileNo. getcode and verifyOtp read an OtpModel, and resendCode reads a MainModel.
     */
    @FormUrlEncoded
    @POST("User/Sendotp")
    Call<OtpModel> getcode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("User/Resendotp")
    Call<MainModel> resendCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("User/ValidateEmail_And_MobileNo")
    Call<MainModel> verifyMail(@Field("MobileNo") String MobileNo,
                               @Field("EmailID") String EmailId);

    /**
     * The parameter code is sent under the form key otp.
     */
    @FormUrlEncoded
    @POST("User/VerifyOtp")
    Call<OtpModel> verifyOtp(@Field("mobile") String mobile,
                             @Field("otp") String code);

    /**
     * The reply has to convert to a List of BannerList, not to a wrapper object.
     */
    @FormUrlEncoded
    @POST("Banner/Getbanner")
    Call<List<BannerList>> getHomeDataFromServer(@Field("Action") String mAction);

    /**
     * Posts a TagRegisterModel as the body, so its product, attribute, image and listing records
     * all travel in one request.
     */
    @POST("ProductListing/ManageProductListing")
    Call<MainModel> listedTagOnServer(@Body TagRegisterModel tagRegisterModel);

    /**
     * Sends iPurchaseTagID, the same key that InsertProductListing carries inside the body of
     * listedTagOnServer.
     */
    @FormUrlEncoded
    @POST("ProductListing/CheckQRListingProduct")
    Call<MainModel> CheckQRListingProduct(@Field("iPurchaseTagID") String iPurchaseTagID);

    @FormUrlEncoded
    @POST("Cart/GetCart")
    Call<CartM0del> getAddToCartData(@Field("iUserId") String iUserId);

    /**
     * Shares Cart/AddToCart with uploadCartOnServer; this variant sends only Action and RecordId.
     */
    @FormUrlEncoded
    @POST("Cart/AddToCart")
    Call<MainModel> removeCartOnServer(@Field("Action") String action,
                                       @Field("RecordId") String recordId);

    @FormUrlEncoded
    @POST("Cart/GetCartTotal")
    Call<CartCount> getCartCountFromServer(@Field("iUserID") String iUserId);

    @FormUrlEncoded
    @POST("Case/CaseAttribute")
    Call<AttributeModel> getSelectedAttributeValue(@Field("iCaseId") String iCaseId);

    /**
     * Sends a single unnamed part, so the MultipartBody.Part passed in must already hold its name,
     * file name and content.
     */
    @Multipart
    @POST("Case/UploadImageWeb")
    Call<ImageUpload> uploadImageOnServer(@Part MultipartBody.Part body);

    /**
     * removeImageFromSever posts a vImagePath value to Case/DeleteImage, while
     * removeImageFromServer below posts to User/ManageUser. The two names differ by one letter, so
     * choose between them by endpoint.
     */
    @FormUrlEncoded
    @POST("Case/DeleteImage")
    Call<ImageUpload> removeImageFromSever(@Field("vImagePath") String urlPath);

    @FormUrlEncoded
    @POST("User/ManageUser")
    Call<ServerResponse> removeImageFromServer(
                                               @Field("Action") String action,
                                               @Field("iUserId") String iUserId);

    /**
     * The reply has to convert to a List of LoginDetailList.
     */
    @FormUrlEncoded
    @POST("User/GetUsersDetails")
    Call<List<LoginDetailList>> getUserDataFromServer(
                                                      @Field("Action") String action,
                                                      @Field("iUserId") String iUserId);

    /**
     * Posts a ChangeAttributeCaseId body rather than form fields.
     */
    @POST("Case/UpdateCaseAttribute")
    Call<MainModel> changeAttributeValueusingKey(@Body ChangeAttributeCaseId changeAttributeCaseId);

    /**
     * Sends Id and iPurchaseTagID along with the user key spelled iUserid.
     */
    @FormUrlEncoded
    @POST("ProductListing/ChangeProductListing")
    Call<MainModel> deRegisterTag(@Field("Action") String action,
                                  @Field("iUserid") String iUserId,
                                  @Field("Id") String Id,
                                  @Field("iPurchaseTagID") String iPurchaseTagID);

    /**
     * Every value, including mPrice and Quantity, is a String, so the caller formats the numbers.
     * The Java names cID, tagSizeId, categoryTagId and imageUrl are sent as Id, TagSize,
     * iCategoryTagID and vImagePath.
     */
    @FormUrlEncoded
    @POST("Cart/AddToCart")
    Call<MainModel> uploadCartOnServer(@Field("Action") String action,
                                       @Field("iUserId") String iUserId,
                                       @Field("Id") String cID,
                                       @Field("vName") String name,
                                       @Field("TagSize") String tagSizeId,
                                       @Field("iCategoryTagID") String categoryTagId,
                                       @Field("mPrice") String price,
                                       @Field("vImagePath") String imageUrl,
                                       @Field("Quantity") String quantity,
                                       @Field("CategoryName") String categoryName);

    /**
     * getTagData, getTagPrice and getCartItemDetail each send one form value and each read a
     * different wrapper type.
     */
    @FormUrlEncoded
    @POST("Tags/BuyProtectionTagsList")
    Call<TagModel> getTagData(@Field("Action") String action);

    @FormUrlEncoded
    @POST("Tags/GetTagsList")
    Call<TagPriceModel> getTagPrice(@Field("iSizeID") String sizeId);

    @FormUrlEncoded
    @POST("Tags/BuyProtectionTagsDetails")
    Call<TagList> getCartItemDetail(@Field("Id") String Id);

    /**
     * The price travels as the string mPrice, so the caller controls its formatting, such as the
     * decimal separator.
     */
    @FormUrlEncoded
    @POST("PurchaseTag/ManagePurchaseTag")
    Call<MainModel> buyTag(@Field("iUserID") String iUserID,
                           @Field("mPrice") String mPrice,
                           @Field("ITagId") String ITagId);

    /**
     * Sends only IUserid, capitalised differently from the iUserID key that buyTag sends.
     */
    @FormUrlEncoded
    @POST("PurchaseTag/ManagePaymentTag")
    Call<MainModel> buyTagFromServer(@Field("IUserid") String iUserID);

    /**
     * logoutUser and SaveTokenOnServer build the same four-field form on User/ManageUser, so only
     * the Action value the caller passes tells them apart. Both read a MainModel, whereas
     * createUser reads a ServerResponse.
     */
    @FormUrlEncoded
    @POST("User/ManageUser")
    Call<MainModel> logoutUser(@Field("Action") String action,
                               @Field("iuserid")String iUserID,
                               @Field("vDeviceToken") String vDeviceToken,
                               @Field("vDeviceType") String vDeviceType);

    @FormUrlEncoded
    @POST("User/ManageUser")
    Call<MainModel> SaveTokenOnServer(@Field("Action") String action,
                                      @Field("iuserid")String iUserID,
                                      @Field("vDeviceToken") String vDeviceToken,
                                      @Field("vDeviceType") String vDeviceType);

    /**
     * Sends the tag key as ITagId, the same spelling buyTag uses, together with Action, iUserID
     * and OrderId.
     */
    @FormUrlEncoded
    @POST("PurchaseTag/OrdersTagDetails")
    Call<OrderTagModel> getOrderDetails(@Field("Action") String action,
                                            @Field("iUserID") String iUserID,
                                            @Field("OrderId") String OrderId,
                                            @Field("ITagId") String ITagId);

}
