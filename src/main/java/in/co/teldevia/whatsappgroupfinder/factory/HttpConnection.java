/*
 * Executes one built Request. connect starts a thread that opens the URL, applies the headers,
 * writes a body chosen by the request type and reads the reply, then posts all parsing and
 * listener calls to the main looper. A network failure, a 401, an unparseable reply, a refusal and
 * a success each reach the listener as exactly one call. Each call carries the request's tag, so a
 * listener shared by several requests can tell them apart.
 */
package in.co.teldevia.whatsappgroupfinder.factory;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import in.co.teldevia.whatsappgroupfinder.R;
import in.co.teldevia.whatsappgroupfinder.dataprovider.ApiTag;
import in.co.teldevia.whatsappgroupfinder.dataprovider.CommonRequestKey;
import in.co.teldevia.whatsappgroupfinder.models.responses.AddGroupResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.CategoryListResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.CheckLinkResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.DeleteGroupResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.GroupByCategoryResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.GroupByIdResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.LanguageListResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.TokenResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one Request over HttpURLConnection on a background thread and reports the reply to the
 * request's listener on the main thread. The reply {"status", "message", "data"} is parsed into
 * the model of the request's tag, under the name "response".
 */
public class HttpConnection extends ConnectionFactory implements Connector {

    private Request mRequest;

    /**
     * Copies the request's context, listener, raw data and maps into the inherited fields. The
     * maps are shared with the request, not copied, so changing them before the thread writes the
     * body changes what is sent.
     */
    public HttpConnection(Request request) {
        mRequest = request;
        mContext = request.mContext;
        mConnectionListener = request.mConnectionListener;
        mRawData = request.mRawData;
        setPostParams(request.mPostParams);
        setHeaderParams(request.mHeaderParams);
    }

    @Override
    public void setPostParams(Map<String, String> postParams) {
        mPostParams = postParams;
    }

    @Override
    public void setHeaderParams(Map<String, String> headerParams) {
        mHeaderParams = headerParams;
    }

    @Override
    public void connect() {
        // One new thread per request, because HttpURLConnection blocks and Android refuses network
        // calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    exchange();
                } catch (IOException e) {
                    // Any IOException from opening, writing or reading becomes a CONNECTION_ERROR
                    // with the localized server_connection_failed text; the HTTP status and any
                    // partial reply are dropped.
                    onMainThread(ResponseResults.CONNECTION_ERROR, mContext.getString(R.string.server_connection_failed));
                }
            }
        }).start();
    }

    private void exchange() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mRequest.mUrl).openConnection();
        if (mHeaderParams != null) {
            for (Map.Entry<String, String> header : mHeaderParams.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        String body = null;
        // Type 0 and any unlisted type set no method and no body, so HttpURLConnection sends its
        // default GET.
        switch (mRequest.mType) {
            case 1:
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : mPostParams.entrySet()) {
                    // Joins the encoded pairs with &. For example, {name=A B, tag=x} gives
                    // name=A+B&tag=x. The map's iteration order decides the order of the pairs.
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                body = form.toString();
                break;
            case 3:
                connection.setRequestMethod("DELETE");
                // The DELETE body is the text of the JSON object, so a type 3 request needs
                // jsonObject set on the builder.
                body = mRequest.mJsonObject.toString();
                break;
            case 9:
                connection.setRequestMethod("POST");
                body = mRawData;
                break;
        }
        // setDoOutput must come before getOutputStream; a request without a body never opens the
        // output stream.
        if (body != null) {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        int code = connection.getResponseCode();
        // A 401 is reported before any body is read, with the HTTP reason phrase as the message,
        // for example Unauthorized.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            onMainThread(ResponseResults.AUTHENTICATION_FAILED, connection.getResponseMessage());
            return;
        }
        // Statuses of 400 and above are read from the error stream, so a refusal's JSON body still
        // gets parsed. getErrorStream may return null, which the loop below treats as an empty
        // reply.
        InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies the whole body in 4096-byte chunks. A null stream leaves an empty string, which
        // parseJson turns into a PARSE_ERROR.
        for (int n; in != null && (n = in.read(buffer)) != -1; ) {
            reply.write(buffer, 0, n);
        }
        final String jsonResponse = reply.toString("UTF-8");
        // Parsing is posted too, so every listener call made in parseJson runs on the main thread.
        onMainThread(new Runnable() {
            @Override
            public void run() {
                parseJson(jsonResponse);
            }
        });
    }

    private void onMainThread(final int errorType, final String message) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                mConnectionListener.onError(errorType, mRequest.mTag, message, null);
            }
        });
    }

    private void onMainThread(Runnable callback) {
        // Creates a Handler on the main looper for each post; posted callbacks run in order after
        // the main thread's current work.
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /**
     * Status "1" or "Success" is a success; any other status is a refusal with the server's
     * message.
     */
    @Override
    public void parseJson(String jsonResponse) {
        String status;
        String message;
        Response response;
        try {
            // status is required: a reply without it, or text that is not a JSON object, throws
            // JSONException and becomes a PARSE_ERROR. message falls back to an empty string.
            JSONObject reply = new JSONObject(jsonResponse);
            status = reply.getString(CommonRequestKey.STATUS);
            message = reply.optString(CommonRequestKey.MESSAGE);
            JsonObject model = new JsonObject();
            // Wraps the whole reply under response. For example, {"status":"1","data":["A"]}
            // becomes {"response":{"status":"1","data":["A"]}}. Each model's response field then
            // gets the reply, and its inner data field gets data. Gson ignores keys a model lacks.
            model.add("response", JsonParser.parseString(jsonResponse));
            response = new Gson().fromJson(model, modelOf(mRequest.mTag));
        } catch (JSONException | JsonParseException e) {
            mConnectionListener.onError(ResponseResults.PARSE_ERROR, mRequest.mTag, e.getMessage(), null);
            return;
        }
        if (CommonRequestKey.SUCCESS.equals(status) || CommonRequestKey.SUCCESS_TEMP.equals(status)) {
            // Only this branch reaches onResponse; a refused reply still hands its parsed model to
            // onError.
            mConnectionListener.onResponse(ResponseResults.RESPONSE_OK, mRequest.mTag, response);
        } else {
            mConnectionListener.onError(ResponseResults.RESULT_FAIL, mRequest.mTag, message, response);
        }
    }

    private static Class<? extends Response> modelOf(int apiTag) {
        switch (apiTag) {
            case ApiTag.TOKEN:
                return TokenResponse.class;
            case ApiTag.CATEGORY_LIST:
                return CategoryListResponse.class;
            case ApiTag.LANGUAGE_LIST:
                return LanguageListResponse.class;
            case ApiTag.GROUP_LIST:
                return GroupByCategoryResponse.class;
            case ApiTag.IS_GROUP_EXISTS:
                return CheckLinkResponse.class;
            case ApiTag.CREATE_GROUP:
                return AddGroupResponse.class;
            case ApiTag.GROUP_BY_ID:
                return GroupByIdResponse.class;
            case ApiTag.GROUP_DELETE:
            // GROUP_DELETE and every unlisted tag are parsed as DeleteGroupResponse, so an unknown
            // tag never fails in this switch.
            default:
                return DeleteGroupResponse.class;
        }
    }
}
