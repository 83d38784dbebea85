/*
 * Declares the server endpoints as a Retrofit interface, and ApiClient.createApi turns it into a
 * working client. Every call is a POST whose reply is parsed into ApiResponse, with the generic
 * argument choosing the type of its data field. All calls except the upload send a JSON body. That
 * body is the login credentials, a bare TokenRequest, or a request type that carries its own token
 * field.
 */
package com.mibevio.klaten.api;

import com.mibevio.klaten.model.ApiResponse;
import com.mibevio.klaten.model.BadgeCount;
import com.mibevio.klaten.model.DashboardCounts;
import com.mibevio.klaten.model.DirectorsActionRequest;
import com.mibevio.klaten.model.DivisionActionRequest;
import com.mibevio.klaten.model.Division;
import com.mibevio.klaten.model.LetterFilterRequest;
import com.mibevio.klaten.model.Letter;
import com.mibevio.klaten.model.LoginRequest;
import com.mibevio.klaten.model.NamedItem;
import com.mibevio.klaten.model.ReferenceItem;
import com.mibevio.klaten.model.RealizationRequest;
import com.mibevio.klaten.model.SekreActionRequest;
import com.mibevio.klaten.model.SubDivision;
import com.mibevio.klaten.model.SuratItem;
import com.mibevio.klaten.model.TokenRequest;
import com.mibevio.klaten.model.UploadedFile;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

import java.util.ArrayList;
import java.util.Map;

public interface MibevioApi {

    /**
     * This is the only call whose body holds credentials rather than a token, and its reply's data
     * is parsed as a TokenRequest, the same type the token-only calls below take as their body.
     */
    @Headers("Content-Type: application/json")
    @POST("auth/token")
    Call<ApiResponse<TokenRequest>> login(@Body LoginRequest body);

    @Headers("Content-Type: application/json")
    @POST("reference/sub_division/load")
    Call<ApiResponse<ArrayList<SubDivision>>> loadSubDivisions(@Body TokenRequest body);

    /**
     * Retrofit fills the {id} placeholder from the id argument, so the target record is named in
     * the path while the body is a TokenRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("directors/update/{id}")
    Call<ApiResponse<String>> updateDirector(@Body TokenRequest body, @Path("id") String id);

    /**
     * Groups, codes and indexes are all parsed into ReferenceItem lists, so one item type serves
     * these three reference lists.
     */
    @Headers("Content-Type: application/json")
    @POST("reference/group/load")
    Call<ApiResponse<ArrayList<ReferenceItem>>> loadGroups(@Body TokenRequest body);

    @Headers("Content-Type: application/json")
    @POST("division/update/{id}")
    Call<ApiResponse<String>> updateDivision(@Body TokenRequest body, @Path("id") String id);

    @Headers("Content-Type: application/json")
    @POST("reference/instructions/load")
    Call<ApiResponse<ArrayList<NamedItem>>> loadInstructions(@Body TokenRequest body);

    @Headers("Content-Type: application/json")
    @POST("reference/code/load")
    Call<ApiResponse<ArrayList<ReferenceItem>>> loadCodes(@Body TokenRequest body);

    @Headers("Content-Type: application/json")
    @POST("dashboard")
    Call<ApiResponse<DashboardCounts>> getDashboard(@Body TokenRequest body);

    @Headers("Content-Type: application/json")
    @POST("reference/division/load")
    Call<ApiResponse<ArrayList<Division>>> loadDivisions(@Body TokenRequest body);

    @Headers("Content-Type: application/json")
    @POST("reference/index/load")
    Call<ApiResponse<ArrayList<ReferenceItem>>> loadIndexes(@Body TokenRequest body);

    /**
     * Unlike the other list loads, this one takes a LetterFilterRequest, which adds filter fields
     * and limit/offset values alongside the token.
     */
    @Headers("Content-Type: application/json")
    @POST("general/load")
    Call<ApiResponse<ArrayList<Letter>>> loadGeneral(@Body LetterFilterRequest body);

    @Headers("Content-Type: application/json")
    @POST("general/realization")
    Call<ApiResponse<String>> submitRealization(@Body RealizationRequest body);

    /**
     * The directors, division and sekre actions each take their own request type, and all three
     * read back only a string as data.
     */
    @Headers("Content-Type: application/json")
    @POST("directors/action")
    Call<ApiResponse<String>> submitDirectorsAction(@Body DirectorsActionRequest body);

    @Headers("Content-Type: application/json")
    @POST("division/action")
    Call<ApiResponse<String>> submitDivisionAction(@Body DivisionActionRequest body);

    @Headers("Content-Type: application/json")
    @POST("general/badge/menu")
    Call<ApiResponse<BadgeCount>> getBadgeMenu(@Body TokenRequest body);

    @Headers("Content-Type: application/json")
    @POST("sekre/action")
    Call<ApiResponse<String>> submitSekreAction(@Body SekreActionRequest body);

    /**
     * The letter id goes in the path, and the reply's data is parsed into a SuratItem.
     */
    @Headers("Content-Type: application/json")
    @POST("letter/detail/{id}")
    Call<ApiResponse<SuratItem>> getLetterDetail(@Body TokenRequest body, @Path("id") String id);

    /**
     * This call is multipart, so it has no JSON Content-Type header. Each map entry becomes a part
     * named by its key, the token travels as its own part named "token", and the reply's data is
     * parsed into an UploadedFile.
     */
    @Multipart
    @POST("sekre/upload")
    Call<ApiResponse<UploadedFile>> uploadSekreFile(@PartMap Map<String, RequestBody> files, @Part("token") RequestBody body);

}
