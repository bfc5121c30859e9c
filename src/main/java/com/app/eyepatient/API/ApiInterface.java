/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface that Retrofit turns into
 * request objects at runtime. Each method binds a relative path to arguments and returns a Call,
 * parsed into the named response model or, for a few calls, left as a raw ResponseBody. Arguments
 * travel in one of three ways: single @Query keys, whole maps through @QueryMap or form @FieldMap,
 * or a caller-built JsonObject body. Most calls carry an app session id, and none of them share
 * state; any ordering between calls rests with the callers.
 */
package com.app.eyepatient.API;

import com.app.eyepatient.responseModel.ArticleDetailResponse;
import com.app.eyepatient.responseModel.BlogListResponse;
import com.app.eyepatient.responseModel.CommonResponse;
import com.app.eyepatient.responseModel.ContactUsResponse;
import com.app.eyepatient.responseModel.Country;
import com.app.eyepatient.responseModel.DeleteAccountResponse;
import com.app.eyepatient.responseModel.DeleteLocationResponse;
import com.app.eyepatient.responseModel.DoctorAnalyticsResponse;
import com.app.eyepatient.responseModel.DoctorBlogDetailResponse;
import com.app.eyepatient.responseModel.DoctorDetailResponse;
import com.app.eyepatient.responseModel.DoctorFormsListResponse;
import com.app.eyepatient.responseModel.DoctorGalleryListResponse;
import com.app.eyepatient.responseModel.DoctorLikeAPIResponse;
import com.app.eyepatient.responseModel.DoctorListResponse;
import com.app.eyepatient.responseModel.DoctorLocationDetailResponse;
import com.app.eyepatient.responseModel.DoctorMoreLocationResponse;
import com.app.eyepatient.responseModel.DoctorProfileResponse;
import com.app.eyepatient.responseModel.DoctorPtEduListResponse;
import com.app.eyepatient.responseModel.DoctorServiceListResponse;
import com.app.eyepatient.responseModel.DryEyeResultLogResponse;
import com.app.eyepatient.responseModel.EyeConditionResponse;
import com.app.eyepatient.responseModel.EyeHealthRiskLog;
import com.app.eyepatient.responseModel.EyeHealthRiskResponse;
import com.app.eyepatient.responseModel.EyeHealthRiskResultResponse;
import com.app.eyepatient.responseModel.EyeProblemResponse;
import com.app.eyepatient.responseModel.EyehealthScoreResponse;
import com.app.eyepatient.responseModel.ForumsAddResponse;
import com.app.eyepatient.responseModel.ForumsDetailResponse;
import com.app.eyepatient.responseModel.ForumsResponse;
import com.app.eyepatient.responseModel.GetAndSearchArticleResponse;
import com.app.eyepatient.responseModel.GetDeliveryChargeResponse;
import com.app.eyepatient.responseModel.GetDryEyeScoreStatusAPIResponse;
import com.app.eyepatient.responseModel.GetEyeTestListResponse;
import com.app.eyepatient.responseModel.GetFamilyHistoryListResponse;
import com.app.eyepatient.responseModel.GetMedicalProblemsListResponse;
import com.app.eyepatient.responseModel.GetPrescriptionDataResponse;
import com.app.eyepatient.responseModel.GetPrescriptionListResponse;
import com.app.eyepatient.responseModel.HomeGridAPIResponse;
import com.app.eyepatient.responseModel.HomeResponse;
import com.app.eyepatient.responseModel.IOPLogDetailResponse;
import com.app.eyepatient.responseModel.IOPLogsResponse;
import com.app.eyepatient.responseModel.IPDataResponse;
import com.app.eyepatient.responseModel.InAppMessageAPIResponse;
import com.app.eyepatient.responseModel.InfotrainmentListResponse;
import com.app.eyepatient.responseModel.InviteDoctorResponse;
import com.app.eyepatient.responseModel.LikeResponse;
import com.app.eyepatient.responseModel.LoginResponse;
import com.app.eyepatient.responseModel.MedRXListResponse;
import com.app.eyepatient.responseModel.MedicineFilterResponse;
import com.app.eyepatient.responseModel.MyDoctorResponse;
import com.app.eyepatient.responseModel.NewsResponse;
import com.app.eyepatient.responseModel.NotificationResponse;
import com.app.eyepatient.responseModel.OTPVerificationResponse;
import com.app.eyepatient.responseModel.PostCommentResponse;
import com.app.eyepatient.responseModel.PostPrescriptionResponse;
import com.app.eyepatient.responseModel.ProfileProblemUpdateResponse;
import com.app.eyepatient.responseModel.ProfileResponse;
import com.app.eyepatient.responseModel.QuizResponse;
import com.app.eyepatient.responseModel.ReminderStatusResponse;
import com.app.eyepatient.responseModel.RequestProfileResponse;
import com.app.eyepatient.responseModel.ResetPasswordResponse;
import com.app.eyepatient.responseModel.ScoreLogGraphResponse;
import com.app.eyepatient.responseModel.ScoreLogresponse;
import com.app.eyepatient.responseModel.SearchResponse;
import com.app.eyepatient.responseModel.SendMessageResponse;
import com.app.eyepatient.responseModel.SignupResponse;
import com.app.eyepatient.responseModel.SortListPatientEducationResponse;
import com.app.eyepatient.responseModel.SortListResponse;
import com.app.eyepatient.responseModel.SpashResponse;
import com.app.eyepatient.responseModel.SplashListResponse;
import com.app.eyepatient.responseModel.StoreAddressListResponse;
import com.app.eyepatient.responseModel.StoreCartResponse;
import com.app.eyepatient.responseModel.StoreCategoryResponse;
import com.app.eyepatient.responseModel.StoreCountryResponse;
import com.app.eyepatient.responseModel.StoreCreateCheckoutSessionResponse;
import com.app.eyepatient.responseModel.StoreDefaultAddressResponse;
import com.app.eyepatient.responseModel.StoreFilterResponse;
import com.app.eyepatient.responseModel.StoreItemDetailResponse;
import com.app.eyepatient.responseModel.StoreItemsListResponse;
import com.app.eyepatient.responseModel.StoreMyOrderResponse;
import com.app.eyepatient.responseModel.StoreOrderDetailResponse;
import com.app.eyepatient.responseModel.StorePutOrderResponse;
import com.app.eyepatient.responseModel.StoreStateResponse;
import com.app.eyepatient.responseModel.StoreSupportListResponse;
import com.app.eyepatient.responseModel.StoreSupportReasonListResponse;
import com.app.eyepatient.responseModel.SubspecialtyResponse;
import com.app.eyepatient.responseModel.ThreeDListResponse;
import com.app.eyepatient.responseModel.UpdateEyeConditionResponse;
import com.app.eyepatient.responseModel.UpdateProfileResponse;
import com.app.eyepatient.responseModel.UpdateStoreCartResponse;
import com.app.eyepatient.responseModel.VerifyEmailResponse;
import com.app.eyepatient.responseModel.VideoDetailResponse;
import com.app.eyepatient.responseModel.VideosResponse;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every method returns a single-use Call: execute() or enqueue() it once, and clone() it to repeat
 * the same request. Paths have no leading slash, so each one resolves against the base URL of the
 * Retrofit instance that created this interface. Query keys are sent exactly as spelled here,
 * including the mixed appSessionId and appSessionID casings.
 */
public interface ApiInterface {

    @GET("Account/getFilterCategoryList4App")
    Call<List<SortListResponse>> getFilterCategoryList4App(
            @Query("appSessionId") String appSessionId
    );

    /**
     * ModuleID is typed as a String, so the caller formats the number. The reply must be a JSON
     * array to parse into the list.
     */
    @GET("Account/getPatientEducationArticleList4App")
    Call<List<SortListPatientEducationResponse>> getPatientEducationArticleList4App(
            @Query("appSessionId") String appSessionId,
            @Query("ModuleID") String ModuleID
    );

    /**
     * The four filters are independent keys and any null one is dropped. A caller can therefore
     * search by keyword alone or by class and category alone. Results reuse the article response
     * model.
     */
    @GET("Account/searchMedicines")
    Call<List<GetAndSearchArticleResponse>> searchMedicines(
            @Query("appSessionId") String appSessionId,
            @Query("DrugClassID") String DrugClassID,
            @Query("DrugCategoryID") String DrugCategoryID,
            @Query("keyword") String keyword,
            @Query("filterID") String filterID
    );

    /**
     * Returns a single ad object. getAdsList and getAdsListV2 below parse a JSON array into the
     * list model instead.
     */
    @GET("Account/GetFirstSplashAd")
    Call<SpashResponse> getFirstSplashAd(
            @Query("appSessionId") String appSessionId,
            @Query("platformID") String platformID,
            @Query("deviceToken") String deviceToken
    );
    /**
     * Sends the same three keys as getFirstSplashAd, but the server must reply with an array or
     * parsing fails.
     */
    @GET("Account/getAdsList")
    Call<List<SplashListResponse>> getAdsList(
            @Query("appSessionId") String appSessionId,
            @Query("platformID") String platformID,
            @Query("deviceToken") String deviceToken
    );
    /**
     * Adds the Country and DUID keys on a separate path. Both list versions remain callable, so
     * the caller decides which one to use.
     */
    @GET("Account/getAdsListV2")
    Call<List<SplashListResponse>> getAdsListV2(
            @Query("appSessionId") String appSessionId,
            @Query("platformID") String platformID,
            @Query("deviceToken") String deviceToken,
            @Query("Country") String Country,
            @Query("DUID") String DUID
    );
    @POST("Account/recordFirstSplashAdAction")
    Call<CommonResponse> recordFirstSplashAdAction(
            @QueryMap HashMap<String, String> param
    );
    /**
     * InAppPushLogID is a primitive int, so it is always present: 0 goes out as InAppPushLogID=0
     * rather than being omitted.
     */
    @GET("Account/getInAppPushDetails")
    Call<InAppMessageAPIResponse> getInAppPushDetails(
            @Query("appSessionId") String appSessionId,
            @Query("DUID") String DUID,
            @Query("InAppPushLogID") int InAppPushLogID
    );
    /**
     * Sends only the session key, and the reply must be a JSON array.
     */
    @GET("Account/GetMedicalProblemsList")
    Call<List<GetMedicalProblemsListResponse>> getMedicalProblemsList(
            @Query("appSessionId") String appSessionId
    );

    @GET("Account/GetFamilyHistoryList")
    Call<List<GetFamilyHistoryListResponse>> getFamilyHistoryList(
            @Query("appSessionId") String appSessionId
    );

    /**
     * Uses the same path as getEyeConditionssList below. That one reply is parsed into
     * EyeConditionResponse here and into EyeProblemResponse there, so a change to the server's
     * fields affects both models.
     */
    @GET("Account/GetEyeConditionssList")
    Call<List<EyeConditionResponse>> getEyeConditionList(
            @Query("appSessionId") String appSessionId
    );

    @GET("Account/GetEyeTestsList")
    Call<List<GetEyeTestListResponse>> getEyeTestsList(
            @Query("appSessionId") String appSessionId
    );
    @GET("Account/getInfotrainmentImageList")
    Call<List<InfotrainmentListResponse>> getInfotrainmentImageList(
            @Query("appSessionId") String appSessionId
    );

    @GET("Account/GetEyeConditionssList")
    Call<List<EyeProblemResponse>> getEyeConditionssList(
            @Query("appSessionId") String appSessionId
    );

    @GET("Account/GetOphthalmologistSubspecialtyList")
    Call<List<SubspecialtyResponse>> getOphthalmologistSubspecialtyList(
            @Query("appSessionId") String appSessionId
    );

    /**
     * moduleID is an int and is always in the URL, while null String filters are omitted. For
     * example, moduleID 2 with keyword "dry" and all filters null requests
     * DoGlobalSearch?appSessionId=<id>&moduleID=2&keyword=dry.
     */
    @GET("Account/DoGlobalSearch")
    Call<List<SearchResponse>> DoGlobalSearch(
            @Query("appSessionId") String appSessionId,
            @Query("moduleID") int moduleID,
            @Query("keyword") String keyword,
            @Query("filterID") String filterID,
            @Query("eyeConditionID") String eyeConditionID
    );
    /**
     * Takes the same keyword, filterID and eyeConditionID trio as the video search below, and
     * drops any of them that is null.
     */
    @GET("Account/GetAndSearchQuiz")
    Call<List<QuizResponse>> getAndSearchQuiz(
            @Query("appSessionId") String appSessionId,
            @Query("keyword") String keyword,
            @Query("filterID") String filterID,
            @Query("eyeConditionID") String eyeConditionID
    );
    @GET("Account/GetAndSearchVideo")
    Call<List<VideosResponse>> getAndSearchVideo(
            @Query("appSessionId") String appSessionId,
            @Query("keyword") String keyword,
            @Query("filterID") String filterID,
            @Query("eyeConditionID") String eyeConditionID
    );
    /**
     * getAndSearchVideos and getAndSearchArticle hit the same path with the same seven keys and
     * the same response model. Only the method name differs, so what comes back depends entirely
     * on the argument values, such as moduleID and ArticleTypeID.
     */
    @GET("Account/GetAndSearchArticle")
    Call<List<GetAndSearchArticleResponse>> getAndSearchVideos(
            @Query("appSessionId") String appSessionId,
            @Query("platformID") String platformID,
            @Query("moduleID") String moduleID,
            @Query("keyword") String keyword,
            @Query("filterID") String filterID,
            @Query("eyeConditionID") String eyeConditionID,
            @Query("ArticleTypeID") String ArticleTypeID
    );
    @GET("Account/GetAndSearchArticle")
    Call<List<GetAndSearchArticleResponse>> getAndSearchArticle(
            @Query("appSessionId") String appSessionId,
            @Query("platformID") String platformID,
            @Query("moduleID") String moduleID,
            @Query("keyword") String keyword,
            @Query("filterID") String filterID,
            @Query("eyeConditionID") String eyeConditionID,
            @Query("ArticleTypeID") String ArticleTypeID
    );
    /**
     * Takes no eyeConditionID, unlike the quiz, video and article searches above.
     */
    @GET("Account/GetAndSearchNews")
    Call<List<NewsResponse>> getAndSearchNews(
            @Query("appSessionId") String appSessionId,
            @Query("keyword") String keyword,
            @Query("filterID") String filterID
    );
    /**
     * The comment text rides in the URL query string, so longer comments lengthen the URL, and
     * every map entry is URL-encoded by Retrofit.
     */
    @POST("Account/PostArticleComment")
    Call<PostCommentResponse> postArticleComment(
            @QueryMap HashMap<String, String> param
    );
    /**
     * The JsonObject is serialized by whichever converter is registered on the Retrofit instance,
     * and the Content-Type header is set explicitly. The caller must build field names that match
     * what the server reads.
     */
    @Headers("Content-Type: application/json")
    @POST("Account/PostForumOrForumComment")
    Call<ForumsAddResponse> postForumOrForumComment(
            @Body JsonObject postParam
    );
    /**
     * A blog update reuses the forum add response model and a caller-built JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("Account/updateDoctorBlog")
    Call<ForumsAddResponse> updateDoctorBlog(
            @Body JsonObject postParam
    );
    /**
     * Uses the appSessionID spelling of the session key.
     */
    @GET("Account/getPracticeServicesList4Mobile")
    Call<DoctorServiceListResponse> getPracticeServicesList4Mobile(
            @Query("appSessionID") String appSessionID,
            @Query("DoctorID") String DoctorID
    );
    /**
     * Profile fields and picture go in one JSON body, not a multipart request. Any picture content
     * must therefore be carried inside a field of the JsonObject.
     */
    @Headers("Content-Type: application/json")
    @POST("Account/SaveUserProfileWithProfilePicture")
    Call<UpdateProfileResponse> saveUserProfileWithProfilePicture(
            @Body JsonObject postParam
    );
    @Headers("Content-Type: application/json")
    @POST("Account/updateUserRx")
    Call<PostPrescriptionResponse> updateUserRx(
            @Body JsonObject postParam
    );
    @GET("Account/getDoctorProfileAnalyticsHTML")
    Call<DoctorAnalyticsResponse> getDoctorProfileAnalyticsHTML(
            @Query("appSessionId") String appSessionId
    );

    /**
     * doViewCountIncrement is a primitive boolean, so it is always sent as true or false. The same
     * holds for the video and article record calls below.
     */
    @GET("Account/GetForumViewRecord")
    Call<ForumsDetailResponse> getForumViewRecord(
            @Query("appSessionId") String appSessionId,
            @Query("forumID") int forumID,
            @Query("doViewCountIncrement") boolean doViewCountIncrement
    );
    @GET("Account/GetVideoViewRecord")
    Call<VideoDetailResponse> getVideoViewRecord(
            @Query("appSessionId") String appSessionId,
            @Query("articleID") int articleID,
            @Query("doViewCountIncrement") boolean doViewCountIncrement
    );
    @GET("Account/GetArticleViewRecord")
    Call<ArticleDetailResponse> getArticleViewRecord(
            @Query("appSessionId") String appSessionId,
            @Query("articleID") int articleID,
            @Query("doViewCountIncrement") boolean doViewCountIncrement
    );
    @GET("Account/getUserEyeRiskLog")
    Call<List<EyeHealthRiskLog>> getUserEyeRiskLog(
            @Query("appSessionId") String appSessionId
    );

    @Headers("Content-Type: application/json")
    @POST("Account/submitVerificationRequest")
    Call<RequestProfileResponse> submitVerificationRequest(
            @Body JsonObject postParam
    );
    @GET("Account/requestEmailVerification")
    Call<VerifyEmailResponse> requestEmailVerification(
            @Query("appSessionID") String appSessionID
    );
    /**
     * Sends the map in the URL query string with an empty body, so a null value fails the call
     * before anything is sent.
     */
    @POST("Account/verifyEmailOTP")
    Call<OTPVerificationResponse> verifyEmailOTP(
            @QueryMap HashMap<String, String> param
    );
    /**
     * Signup places its fields in the URL query string, whereas login below form-encodes its map
     * into the request body.
     */
    @POST("Account/RegisterVisitor")
    Call<SignupResponse> signup(
            @QueryMap HashMap<String, String> param
    );
    /**
     * The map entries go in the form body, not in the URL. A null value in the map throws
     * IllegalArgumentException instead of being skipped.
     */
    @FormUrlEncoded
    @POST("Account/LoginOnMobile")
    Call<LoginResponse> login(
            @FieldMap HashMap<String, String> param
    );
    /**
     * Also query-string based, unlike updatePassword, which form-encodes its fields into the body.
     */
    @POST("Account/ResetPassword")
    Call<ResetPasswordResponse> resetPassword(
            @QueryMap HashMap<String, String> param
    );
    @POST("Account/UpdateArticleLikeCount")
    Call<LikeResponse> updateArticleLikeCount(
            @QueryMap HashMap<String, String> param
    );
    /**
     * The relative path "json" takes no session key and resolves against the instance's base URL.
     * This call only works on a Retrofit instance whose base URL serves data in the IPDataResponse
     * shape.
     */
    @GET("json")
    Call<IPDataResponse> getIPData();

    /**
     * The three home-screen versions share the same five keys, and only V3 parses into
     * HomeGridAPIResponse. UTCoffset is a primitive int, so an offset of 0 is still sent.
     */
    @GET("Account/GetHomeScreenList")
    Call<HomeResponse> getHomeScreenList(
            @Query("appSessionId") String appSessionId,
            @Query("platformID") String platformID,
            @Query("UTCoffset") int UTCoffset,
            @Query("DeviceToken") String DeviceToken,
            @Query("DUID") String DUID
    );

    @GET("Account/GetHomeScreenListV2")
    Call<HomeResponse> GetHomeScreenListV2(
            @Query("appSessionId") String appSessionId,
            @Query("platformID") String platformID,
            @Query("UTCoffset") int UTCoffset,
            @Query("DeviceToken") String DeviceToken,
            @Query("DUID") String DUID
    );


    @GET("Account/GetHomeScreenListV3")
    Call<HomeGridAPIResponse> GetHomeScreenListV3(
            @Query("appSessionId") String appSessionId,
            @Query("platformID") String platformID,
            @Query("UTCoffset") int UTCoffset,
            @Query("DeviceToken") String DeviceToken,
            @Query("DUID") String DUID
    );

    @GET("Account/GetPatientProfile")
    Call<ProfileResponse> getPatientProfile(
            @Query("appSessionId") String appSessionId
    );
    /**
     * Every profile field must be present as a non-null String in the map. A null value throws
     * when the request is built.
     */
    @POST("Account/SaveUserProfile")
    Call<UpdateProfileResponse> saveUserProfile(
            @QueryMap HashMap<String, String> param
    );
    /**
     * Multi-select updates take a flat String-to-String map, so several selected ids must be
     * packed into string values by the caller.
     */
    @POST("Account/UpdateEyeConditions")
    Call<UpdateEyeConditionResponse> updateEyeConditions(
            @QueryMap HashMap<String, String> param
    );
    @POST("Account/UpdateMedicalProblemsList")
    Call<ProfileProblemUpdateResponse> updateMedicalProblemsList(
            @QueryMap HashMap<String, String> param
    );
    @POST("Account/UpdateFamilyHistory")
    Call<ProfileProblemUpdateResponse> updateFamilyHistory(
            @QueryMap HashMap<String, String> param
    );
    /**
     * RxID is a String, and a null id is omitted from the URL rather than sent empty.
     */
    @GET("Account/getRecordUserRx")
    Call<GetPrescriptionDataResponse> getRecordUserRx(
            @Query("appSessionId") String appSessionId,
            @Query("RxID") String RxID
    );
    @GET("Account/getUserIOPLogRecord")
    Call<IOPLogDetailResponse> getUserIOPLogRecord(
            @Query("appSessionId") String appSessionId,
            @Query("LogID") String LogID
    );
    /**
     * RxTypeID chooses which kind of prescription log is listed. A null value drops the key
     * entirely.
     */
    @GET("Account/getUserRxLog")
    Call<List<GetPrescriptionListResponse>> getUserRxLog(
            @Query("appSessionId") String appSessionId,
            @Query("RxTypeID") String RxTypeID
    );
    /**
     * Takes only the session and parses into DoctorProfileResponse. The public-view variant below
     * also takes a DoctorID and parses into DoctorDetailResponse.
     */
    @GET("Account/GetDoctorProfile")
    Call<DoctorProfileResponse> getDoctorProfile(
            @Query("appSessionId") String appSessionId
    );
    @GET("Account/GetDoctorProfile4PublicView")
    Call<DoctorDetailResponse> getDoctorProfile4PublicView(
            @Query("appSessionId") String appSessionId,
            @Query("DoctorID") String DoctorID
    );

    @GET("Account/getDrugClassList")
    Call<List<MedicineFilterResponse>> getDrugClassList(
            @Query("appSessionID") String appSessionID
    );

    /**
     * Fetches the question set. Answers go back separately through updateUserEyeRiskScore as a
     * query map.
     */
    @GET("Account/getEyeRiskQuestionList")
    Call<EyeHealthRiskResponse> getEyeRiskQuestionList(
            @Query("appSessionId") String appSessionId
    );
    /**
     * The score fields travel in the URL query string, with an empty body.
     */
    @POST("Account/UpdateUserEyeHealthScore")
    Call<EyehealthScoreResponse> updateUserEyeHealthScore(
            @QueryMap HashMap<String, String> param
    );
    @GET("Account/GetEyeHealthScoreLog")
    Call<List<ScoreLogresponse>> getEyeHealthScoreLog(
            @Query("appSessionId") String appSessionId
    );
    @POST("Account/updateUserEyeRiskScore")
    Call<EyeHealthRiskResultResponse> updateUserEyeRiskScore(
            @QueryMap HashMap<String, String> param
    );
    @GET("Account/GetEyeHealthScoreChartHTML")
    Call<ScoreLogGraphResponse> getEyeHealthScoreChartHTML(
            @Query("appSessionId") String appSessionId
    );
    /**
     * Sends only the field key and no session key, so it works before any session exists.
     */
    @GET("Account/GetCountry")
    Call<List<Country>> getAllList(
            @Query("field") String field
    );
    /**
     * A form-encoded POST to a path outside Account/. The reply is returned as a raw ResponseBody,
     * which the caller must read and close.
     */
    @FormUrlEncoded
    @POST("iLogin.aspx")
    Call<ResponseBody> loginEHB(@FieldMap HashMap<String, String> param);


    /**
     * Sits under general/ rather than Account/ and is resolved against the same base URL. It is
     * form-encoded, so the map goes in the body.
     */
    @FormUrlEncoded
    @POST("general/ManavSadhanNondh")
    Call<CommonResponse> ManavSadhanNondh(@FieldMap HashMap<String, String> param);

    @GET("iSubmitToAweber_userlist_eyepatient.aspx")
    Call<ResponseBody> iSubmitToAweber_userlist(@Query("name") String name,
                                                @Query("email") String email,
                                                @Query("firstname") String firstname,
                                                @Query("lastname") String lastname,
                                                @Query("profession") String profession,
                                                @Query("profile") String profile,
                                                @Query("country") String countryName
    );
    /**
     * Profile fields ride in the URL; a null map value fails the call.
     */
    @POST("Account/UpdateDoctorProfile")
    Call<CommonResponse> updateDoctorProfile(
            @QueryMap HashMap<String, String> param
    );

    @FormUrlEncoded
    @POST("Account/UpdatePassword")
    Call<PostCommentResponse> updatePassword(
            @FieldMap HashMap<String, String> param
    );

    /**
     * PageNumber is a primitive int and always sent. showSelectedDoctors always goes as true or
     * false, while null String filters are omitted.
     */
    @GET("Account/GetAndSearchDoctor")
    Call<List<DoctorListResponse>> getAndSearchDoctor(
            @Query("appSessionId") String appSessionId,
            @Query("keyword") String keyword,
            @Query("filterID") String filterID,
            @Query("eyeConditionID") String eyeConditionID,
            @Query("showSelectedDoctors") boolean showSelectedDoctors,
            @Query("PageNumber") int PageNumber
    );
    /**
     * _searchDoctorListOnFirstLaunch and searchDoctorListOnFirstLaunch share the path and keys,
     * except that only the latter adds IPAddress. A null IPAddress there produces the same URL as
     * this method.
     */
    @GET("Account/searchDoctorListOnFirstLaunch")
    Call<List<DoctorListResponse>> _searchDoctorListOnFirstLaunch(
            @Query("appSessionID") String appSessionID,
            @Query("FirstName") String FirstName,
            @Query("LastName") String LastName,
            @Query("CityTown") String CityTown,
            @Query("LAT") String LAT,
            @Query("LONG") String LONG,
            @Query("PageNumber") int PageNumber,
            @Query("InviteCode") String InviteCode
    );

    /**
     * LAT and LONG are Strings, so the coordinates appear in whatever text form the caller
     * formats; passing null for both omits location from the query. PageNumber is always sent.
     */
    @GET("Account/searchDoctorV2")
    Call<List<DoctorListResponse>> searchDoctorV2(@Query("appSessionId") String appSessionId,
                                                  @Query("FirstName") String FirstName,
                                                  @Query("LastName") String LastName,
                                                  @Query("CityTown") String CityTown,
                                                  @Query("AreaCode") String AreaCode,
                                                  @Query("LAT") String LAT,
                                                  @Query("LONG") String LONG,
                                                  @Query("filterID") String filterID,
                                                  @Query("eyeConditionID") String eyeConditionID,
                                                  @Query("PageNumber") int PageNumber
    );
    /**
     * The invite code and session travel as query-map entries in the URL of an empty-bodied POST.
     */
    @POST("Account/linkInviteCode")
    Call<InviteDoctorResponse> linkInviteCode(
            @QueryMap HashMap<String, String> param
    );
    @GET("Account/searchDoctorListOnFirstLaunch")
    Call<List<DoctorListResponse>> searchDoctorListOnFirstLaunch(
            @Query("appSessionID") String appSessionID,
            @Query("FirstName") String FirstName,
            @Query("LastName") String LastName,
            @Query("CityTown") String CityTown,
            @Query("LAT") String LAT,
            @Query("LONG") String LONG,
            @Query("PageNumber") int PageNumber,
            @Query("InviteCode") String InviteCode,
            @Query("IPAddress") String IPAddress
    );

    /**
     * A GET that changes server state for the given doctor. The path and the response model match
     * toggleMyPrimaryDoctorStatus, which differs only in its endpoint.
     */
    @GET("Account/toggleMyDoctorStatus")
    Call<MyDoctorResponse> toggleMyDoctorStatus(
            @Query("appSessionId") String appSessionId,
            @Query("DoctorID") String DoctorID
    );
    @GET("Account/toggleMyPrimaryDoctorStatus")
    Call<MyDoctorResponse> toggleMyPrimaryDoctorStatus(
            @Query("appSessionId") String appSessionId,
            @Query("DoctorID") String DoctorID
    );

    /**
     * The doctor detail calls from here on take the same session and DoctorID pair, and a null
     * DoctorID is dropped from the URL rather than sent empty.
     */
    @GET("Account/getDoctorLocationsList")
    Call<List<DoctorMoreLocationResponse>> getDoctorLocationsList(
            @Query("appSessionId") String appSessionId,
            @Query("DoctorID") String DoctorID
    );
    @GET("Account/getPatientEducationsList")
    Call<DoctorPtEduListResponse> getPatientEducationsList(
            @Query("appSessionId") String appSessionId,
            @Query("DoctorID") String DoctorID
    );
    @GET("Account/followDoctor")
    Call<CommonResponse> followDoctor(
            @Query("appSessionId") String appSessionId,
            @Query("DoctorID") String DoctorID
    );
    @GET("Account/doLikeDoctorClinic")
    Call<DoctorLikeAPIResponse> doLikeDoctorClinic(
            @Query("appSessionId") String appSessionId,
            @Query("DoctorID") String DoctorID
    );

    @GET("Account/getDoctorGalleryList")
    Call<List<DoctorGalleryListResponse>> getDoctorGalleryList(
            @Query("appSessionId") String appSessionId,
            @Query("DoctorID") String DoctorID
    );
    @GET("Account/getDoctorBlogsList")
    Call<List<BlogListResponse>> getDoctorBlogsList(
            @Query("appSessionId") String appSessionId,
            @Query("DoctorID") String DoctorID
    );
    /**
     * Msg travels in the query string of a GET. Retrofit URL-encodes the text, and its length adds
     * to the URL.
     */
    @GET("Account/sendMessage")
    Call<SendMessageResponse> sendMessage(@Query("appSessionId") String appSessionId,
                                          @Query("Msg") String Msg
    );
    @GET("Account/getDoctorFormsList")
    Call<List<DoctorFormsListResponse>> getDoctorFormsList(
            @Query("appSessionId") String appSessionId,
            @Query("DoctorID") String DoctorID
    );

    /**
     * Lookup and delete of a location share the LocationID key, and deletion is a GET as well.
     */
    @GET("Account/getRecordDoctorLocation")
    Call<DoctorLocationDetailResponse> getRecordDoctorLocation(
            @Query("appSessionId") String appSessionId,
            @Query("LocationID") String LocationID
    );

    /**
     * The blog lookup and deleteClinicBlog both key on BlogID and share the session key.
     */
    @GET("Account/getRecordDoctorBlog")
    Call<DoctorBlogDetailResponse> getRecordDoctorBlog(
            @Query("appSessionId") String appSessionId,
            @Query("BlogID") String BlogID
    );

    @GET("Account/deleteDoctorLocation")
    Call<DeleteLocationResponse> deleteDoctorLocation(
            @Query("appSessionId") String appSessionId,
            @Query("LocationID") String LocationID
    );


    @GET("Account/deleteClinicBlog")
    Call<DeleteLocationResponse> deleteClinicBlog(
            @Query("appSessionId") String appSessionId,
            @Query("BlogID") String BlogID
    );

    @GET("Account/updateDoctorLocation")
    Call<PostCommentResponse> updateDoctorLocation(
            @QueryMap HashMap<String, String> param
    );
    /**
     * The method name drops the V2 that the path carries, so callers of updateDoctorProfileFull
     * reach UpdateDoctorProfileFullV2.
     */
    @Headers("Content-Type: application/json")
    @POST("Account/UpdateDoctorProfileFullV2")
    Call<UpdateProfileResponse> updateDoctorProfileFull(
            @Body JsonObject postParam
    );
    @GET("Account/getUserIOPLog")
    Call<List<IOPLogsResponse>> getUserIOPLog(@Query("appSessionId") String appSessionId);

    @POST("Account/updateUserDrugReminder")
    Call<CommonResponse> updateUserDrugReminder(
            @Query("appSessionId") String appSessionId,
            @Query("DrugName") String DrugName
    );
    /**
     * Each IOP field is a String query key on a GET, and Retrofit URL-encodes the text.
     * IOPDateTime uses whatever format the caller builds. doKeepRecord is always sent as true or
     * false.
     */
    @GET("Account/saveUserIOPLogRecord")
    Call<CommonResponse> saveUserIOPLogRecord(
            @Query("appSessionId") String appSessionId,
            @Query("LogID") String LogID,
            @Query("IOPDateTime") String IOPDateTime,
            @Query("RightEyeIOP") String RightEyeIOP,
            @Query("LeftEyeIOP") String LeftEyeIOP,
            @Query("doKeepRecord") boolean doKeepRecord
    );
    /**
     * inAppReminderID and actionID are Strings in the URL of an empty-bodied POST, and either one
     * is dropped when null.
     */
    @POST("Account/updateReminderStatus4ScoreAndRisk")
    Call<ReminderStatusResponse> updateReminderStatus4ScoreAndRisk(
            @Query("appSessionId") String appSessionId,
            @Query("inAppReminderID") String inAppReminderID,
            @Query("actionID") String actionID
    );
    /**
     * The profile completion fields travel as a query map, so each must be non-null.
     */
    @POST("Account/UpdateUserProfileAfter1stSocialMediaLogin")
    Call<CommonResponse> updateUserProfileAfter1stSocialMediaLogin(
            @QueryMap HashMap<String, String> param
    );
    @GET("Account/getMessageList")
    Call<NotificationResponse> getMessageList(@Query("appSessionId") String appSessionId
    );
    /**
     * The account removal fields ride in the URL query string of a POST with an empty body.
     */
    @POST("Account/removeAccount")
    Call<DeleteAccountResponse> removeAccount(
            @QueryMap HashMap<String, String> param
    );

    /**
     * category, mobile and message all ride in the URL of a GET, and any null one is omitted.
     */
    @GET("Account/submitContactUsRequest")
    Call<ContactUsResponse> submitContactUsRequest(
            @Query("appSessionId") String appSessionId,
            @Query("category") String category,
            @Query("mobile") String mobile,
            @Query("message") String message
    );

    @GET("Account/reportProfile")
    Call<CommonResponse> reportProfile(
            @Query("appSessionId") String appSessionId,
            @Query("UserID") String UserID,
            @Query("message") String message
    );
    /**
     * platformID is an int here, while most other calls pass it as a String. Both forms yield the
     * same query text for the same number, for example platformID=1.
     */
    @GET("Account/logDisclaimerReadRecord")
    Call<CommonResponse> logDisclaimerReadRecord(
            @Query("appSessionId") String appSessionId,
            @Query("ipAddress") String ipAddress,
            @Query("platformID") int platformID,
            @Query("deviceUniqueID") String deviceUniqueID,
            @Query("mobile") String mobile
    );
    /**
     * Lives under threeDLib/ instead of Account/, with the appSessionID spelling.
     */
    @GET("threeDLib/getThreedLibList")
    Call<ThreeDListResponse> i3DLibraryList(@Query("appSessionID") String appSessionID);


    /*Store Start*/

    @GET("Store/GetItemCategoryList")
    Call<StoreCategoryResponse> GetItemCategoryList(
            @Query("appSessionID") String appSessionID
    );

    /**
     * Declared among the store calls, but it targets Account/ and sends no session key. isCommon
     * is a String, so the caller chooses its textual form.
     */
    @GET("Account/searchDrug")
    Call<List<MedRXListResponse>> searchDrug(
            @Query("field") String field,
            @Query("isCommon") String isCommon
    );
    @GET("Store/GetStoreItemFilterList")
    Call<StoreFilterResponse> getStoreItemFilterList(
            @Query("appSessionId") String appSessionId
    );
    /**
     * The paging and filter numbers are primitive ints and always sent. For example, PageNumber 1
     * with PageSize 20 adds PageNumber=1&PageSize=20, and a null keyword is dropped.
     */
    @GET("Store/GetStoreItemList")
    Call<StoreItemsListResponse> getStoreItemList(
            @Query("appSessionID") String appSessionID,
            @Query("filterID") int filterID,
            @Query("PageNumber") int PageNumber,
            @Query("PageSize") int PageSize,
            @Query("itemCategoryID") int itemCategoryID,
            @Query("keyword") String keyword
    );
    /**
     * CountryID is a String; a null value leaves the key off entirely.
     */
    @GET("AddressManagement/GetStateList")
    Call<StoreStateResponse> GetStateList(
            @Query("appSessionId") String appSessionId,
            @Query("CountryID") String CountryID
    );
    @GET("AddressManagement/GetCountryList")
    Call<StoreCountryResponse> GetCountryList(
            @Query("appSessionId") String appSessionId
    );
    @GET("AddressManagement/GetUserAddressList")
    Call<StoreAddressListResponse> GetUserAddressList(
            @Query("appSessionId") String appSessionId
    );
    /**
     * Inserts or updates an address over GET, with each field as a query key. IsDefaultAddress is
     * always sent, and a null AddressMasterLogID drops that key from the URL.
     */
    @GET("AddressManagement/IU_UserAddress")
    Call<CommonResponse> IU_UserAddress(
            @Query("appSessionID") String appSessionID,
            @Query("PostalCode") String PostalCode,
            @Query("TownName") String TownName,
            @Query("AddressTypeID") String AddressTypeID,
            @Query("AddressMasterLogID") String AddressMasterLogID,
            @Query("Locality") String Locality,
            @Query("AddressLine1") String AddressLine1,
            @Query("StateID") String StateID,
            @Query("CountryID") String CountryID,
            @Query("IsDefaultAddress") boolean IsDefaultAddress
    );
    @GET("AddressManagement/GetUserDefaultAddress")
    Call<StoreDefaultAddressResponse> GetUserDefaultAddress(
            @Query("appSessionId") String appSessionId
    );
    @GET("Store/GetStoreItemDetails")
    Call<StoreItemDetailResponse> getStoreItemDetails(
            @Query("appSessionID") String appSessionID,
            @Query("StoreItemID") int StoreItemID
    );
    /**
     * IUCart and IUCartAddons share the Store/IUCart path. The addon variant only appends
     * AddOnIDs, so a null AddOnIDs yields the same request as IUCart. ItemOperation and Qty are
     * ints that are always sent.
     */
    @GET("Store/IUCart")
    Call<UpdateStoreCartResponse> IUCart(
            @Query("appSessionID") String appSessionID,
            @Query("StoreItemID") int StoreItemID,
            @Query("ItemOperation") int ItemOperation,
            @Query("Qty") int Qty
    );
    @GET("Store/IUCart")
    Call<UpdateStoreCartResponse> IUCartAddons(
            @Query("appSessionID") String appSessionID,
            @Query("StoreItemID") int StoreItemID,
            @Query("ItemOperation") int ItemOperation,
            @Query("Qty") int Qty,
            @Query("AddOnIDs") String AddOnIDs
    );
    @GET("Store/GetCart")
    Call<StoreCartResponse> getCart(
            @Query("appSessionID") String appSessionID
    );
    /**
     * The paging ints are always sent, so page 0 or size 0 goes to the server as written.
     */
    @GET("Order/GetOrderList")
    Call<StoreMyOrderResponse> GetOrderList(
            @Query("appSessionID") String appSessionID,
            @Query("PageNumber") int PageNumber,
            @Query("PageSize") int PageSize
    );
    /**
     * OrderID is a String here, while the support list, reported-order and checkout calls take it
     * as an int. Both forms produce the same query text for the same number.
     */
    @GET("Order/IU_OrderDetails")
    Call<StorePutOrderResponse> IU_OrderDetails(
            @Query("appSessionID") String appSessionID,
            @Query("OrderID") String OrderID,
            @Query("AddressMasterLogID") String AddressMasterLogID,
            @Query("PaymentTypeID") String PaymentTypeID,
            @Query("CartID") String CartID,
            @Query("Name") String Name,
            @Query("MobileNo") String MobileNo
    );
    @GET("Order/GetOrderDetails")
    Call<StoreOrderDetailResponse> GetOrderDetails(
            @Query("appSessionID") String appSessionID,
            @Query("OrderID") String OrderID
    );
    /**
     * OrderID is a primitive int and always present.
     */
    @GET("Order/GetOrderWiseSupportList")
    Call<StoreSupportListResponse> GetOrderWiseSupportList(
            @Query("appSessionID") String appSessionID,
            @Query("OrderID") int OrderID
    );
    @GET("Order/GetReasonList")
    Call<StoreSupportReasonListResponse> GetReasonList(
            @Query("appSessionID") String appSessionID
    );
    /**
     * ReasonID and OrderID are always sent, and a null ReasonNote is omitted.
     */
    @GET("Order/UpdateReportedOrder")
    Call<CommonResponse> UpdateReportedOrder(
            @Query("appSessionID") String appSessionID,
            @Query("OrderID") int OrderID,
            @Query("ReasonID") int ReasonID,
            @Query("ReasonNote") String ReasonNote
    );
    /**
     * Both delivery-charge calls parse into the same response model. The tax variant below
     * additionally sends ZipCode.
     */
    @GET("Order/CalculateDeliveryCharge")
    Call<GetDeliveryChargeResponse> CalculateDeliveryCharge(
            @Query("appSessionId") String appSessionId,
            @Query("AddressMasterLogID") String AddressMasterLogID
    );

    @GET("Order/CalculateDeliveryChargeandTaxRates")
    Call<GetDeliveryChargeResponse> CalculateDeliveryChargeandTaxRates(
            @Query("appSessionId") String appSessionId,
            @Query("AddressMasterLogID") String AddressMasterLogID,
            @Query("ZipCode") String ZipCode
    );


    /**
     * Removes an address by its AddressMasterLogID over GET.
     */
    @GET("AddressManagement/RemoveUserAddress")
    Call<CommonResponse> RemoveUserAddress(
            @Query("appSessionID") String appSessionID,
            @Query("AddressMasterLogID") String AddressMasterLogID
    );
    @POST("Order/CreateCheckoutSession")
    Call<StoreCreateCheckoutSessionResponse> CreateCheckoutSession(
            @Query("appSessionID") String appSessionID,
            @Query("OrderID") int OrderID
    );
    /*Store End*/

    @GET("DryEyeScore/UpdateUserDryEyeScore")
    Call<CommonResponse> UpdateUserDryEyeScore(
            @Query("appSessionID") String appSessionID,
            @Query("DryEyeScore") String DryEyeScore
    );

    /**
     * Reads the status with the session key alone, spelled appSessionID like the other DryEyeScore
     * calls.
     */
    @GET("DryEyeScore/GetDryEyeScoreStatus")
    Call<GetDryEyeScoreStatusAPIResponse> GetDryEyeScoreStatus(
            @Query("appSessionID") String appSessionID
    );
    /**
     * The log comes back as a single response object, not a JSON array, unlike the other log calls
     * above.
     */
    @GET("DryEyeScore/GetUserDryEyeScoreLog")
    Call<DryEyeResultLogResponse> GetUserDryEyeScoreLog(
            @Query("appSessionID") String appSessionID
    );
}
