/*
 * Builds Request objects, one method per server call, each taking its URL from ApiProvider and the
 * matching ApiTag as its tag so the RequestListener can tell responses apart. The listener passes
 * straight through to Request.RequestBuilder, and the context given to the constructor is shared
 * by every request built. All methods except getTokenRequest read the token from PreferenceManager
 * at the moment they are called and send it as a token header, so a token stored later is picked
 * up by later requests without rebuilding this provider.
 */
package in.co.teldevia.whatsappgroupfinder.dataprovider;

import android.content.Context;

import in.co.teldevia.whatsappgroupfinder.factory.Request;
import in.co.teldevia.whatsappgroupfinder.factory.RequestListener;
import in.co.teldevia.whatsappgroupfinder.helper.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestProvider {

    private Context mContext;
    private PreferenceManager mPreference;

    /**
     * Fetches the PreferenceManager instance once here; the token itself is read again on each
     * request method call.
     */
    public RequestProvider(Context context) {
        this.mContext = context;
        mPreference = PreferenceManager.getInstance(mContext);
    }

    /**
     * Sends the email as a form field and, unlike every other method here, no token header.
     */
    public Request getTokenRequest(String email, RequestListener listener) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("email", email);

        // type 1: form POST
        return new Request.RequestBuilder(mContext, listener)
                .type(1)
                .url(ApiProvider.getApiByTag(ApiTag.TOKEN))
                .postParams(postParams)
                .tag(ApiTag.TOKEN)
                .build();
    }

    /**
     * link goes straight after the query key that ends the existence-check URL, so the caller
     * passes it already in query-value form.
     */
    public Request checkLinkRequest(String link, RequestListener listener) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("token", mPreference.getToken());

        // type 0: GET
        return new Request.RequestBuilder(mContext, listener)
                .type(0)
                .url(ApiProvider.getApiByTag(ApiTag.IS_GROUP_EXISTS) + link)
                .headerParams(headerParams)
                .tag(ApiTag.IS_GROUP_EXISTS)
                .build();
    }

    /**
     * rawData becomes the body unchanged; the Content-Type header declares it JSON, so callers
     * pass a serialized JSON string.
     */
    public Request addGroupRequest(String rawData, RequestListener listener) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Content-Type", "application/json");
        headerParams.put("token", mPreference.getToken());
        // type 9: raw JSON string body
        return new Request.RequestBuilder(mContext, listener)
                .type(9)
                .url(ApiProvider.getApiByTag(ApiTag.CREATE_GROUP))
                .rawData(rawData)
                .headerParams(headerParams)
                .tag(ApiTag.CREATE_GROUP)
                .build();
    }

    public Request getLanguageListRequest(RequestListener listener) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("token", mPreference.getToken());

        return new Request.RequestBuilder(mContext, listener)
                .type(0)
                .url(ApiProvider.getApiByTag(ApiTag.LANGUAGE_LIST))
                .headerParams(headerParams)
                .tag(ApiTag.LANGUAGE_LIST)
                .build();
    }

    public Request getCategoryListRequest(RequestListener listener) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("token", mPreference.getToken());

        return new Request.RequestBuilder(mContext, listener)
                .type(0)
                .url(ApiProvider.getApiByTag(ApiTag.CATEGORY_LIST))
                .headerParams(headerParams)
                .tag(ApiTag.CATEGORY_LIST)
                .build();
    }

    public Request getGroupsByCategoryRequest(String category, RequestListener listener) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("token", mPreference.getToken());

        String encodeString = null;
        try {
            // Encodes category as a UTF-8 query value, for example "Arts & Crafts" becomes
            // "Arts+%26+Crafts", so spaces and ampersands cannot break the URL.
            encodeString = URLEncoder.encode(category, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new Request.RequestBuilder(mContext, listener)
                .type(0)
                .url(ApiProvider.getApiByTag(ApiTag.GROUP_LIST) + encodeString)
                .headerParams(headerParams)
                .tag(ApiTag.GROUP_LIST)
                .build();
    }

    /**
     * grpId is appended unencoded after the id query key.
     */
    public Request getGroupByIdRequest(String grpId, RequestListener listener) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("token", mPreference.getToken());

        return new Request.RequestBuilder(mContext, listener)
                .type(0)
                .url(ApiProvider.getApiByTag(ApiTag.GROUP_BY_ID) + grpId)
                .headerParams(headerParams)
                .tag(ApiTag.GROUP_BY_ID)
                .build();
    }

    /**
     * Sends to the same URL as addGroupRequest; the JSON body {"groupId": grpId} and the request
     * type tell the two calls apart.
     */
    public Request deleteGroupRequest(String grpId, RequestListener listener) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Content-Type", "application/json");
        headerParams.put("token", mPreference.getToken());

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("groupId", grpId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // type 3: DELETE with JSON body
        return new Request.RequestBuilder(mContext, listener)
                .type(3)
                .url(ApiProvider.getApiByTag(ApiTag.GROUP_DELETE))
                .headerParams(headerParams)
                .jsonObject(jsonBody)
                .tag(ApiTag.GROUP_DELETE)
                .build();
    }
}
