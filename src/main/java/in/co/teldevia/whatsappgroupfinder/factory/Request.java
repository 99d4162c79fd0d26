/*
 * Holds everything HttpConnection needs for one call. RequestBuilder fills a single Request, and
 * build hands back that same instance, which HttpConnection reads through the package-private
 * fields.
 */
package in.co.teldevia.whatsappgroupfinder.factory;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * One request to the API. Type 0 is a GET, 1 a form POST of the post params, 3 a DELETE with the
 * JSON object as its body and 9 a POST of the raw data.
 */
public class Request extends ConnectRequest {

    /**
     * Stays 0, a GET, when type is never called.
     */
    int mType;
    String mUrl;
    /**
     * Picks the reply model in HttpConnection and is passed back to the listener, so the listener
     * can tell its replies apart.
     */
    int mTag;
    JSONObject mJsonObject;

    /**
     * Private, so a Request is only made through RequestBuilder.
     */
    private Request() {
    }

    public static class RequestBuilder {

        private Request mRequest = new Request();

        public RequestBuilder(Context context, RequestListener listener) {
            mRequest.mContext = context;
            mRequest.mConnectionListener = listener;
        }

        public RequestBuilder type(int type) {
            mRequest.mType = type;
            return this;
        }

        public RequestBuilder url(String url) {
            mRequest.mUrl = url;
            return this;
        }

        public RequestBuilder tag(int tag) {
            mRequest.mTag = tag;
            return this;
        }

        public RequestBuilder postParams(Map<String, String> postParams) {
            mRequest.mPostParams = postParams;
            return this;
        }

        public RequestBuilder headerParams(Map<String, String> headerParams) {
            mRequest.mHeaderParams = headerParams;
            return this;
        }

        public RequestBuilder rawData(String rawData) {
            mRequest.mRawData = rawData;
            return this;
        }

        public RequestBuilder jsonObject(JSONObject jsonObject) {
            mRequest.mJsonObject = jsonObject;
            return this;
        }

        /**
         * Returns the builder's one instance without checks, so setters called after build still
         * change the returned request.
         */
        public Request build() {
            return mRequest;
        }
    }
}
