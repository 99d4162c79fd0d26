/*
 * Sends a token request for an email. When the reply with the token tag arrives on the main
 * thread, it saves the access token to preferences and then calls the listener stored by
 * getTokenFor. Only one listener is kept per instance, so a second getTokenFor on the same
 * instance before the first reply replaces the listener that gets told.
 */
package in.co.teldevia.whatsappgroupfinder.managers;

import android.content.Context;

import in.co.teldevia.whatsappgroupfinder.Communication.RequestHandler;
import in.co.teldevia.whatsappgroupfinder.dataprovider.ApiTag;
import in.co.teldevia.whatsappgroupfinder.dataprovider.RequestProvider;
import in.co.teldevia.whatsappgroupfinder.factory.RequestListener;
import in.co.teldevia.whatsappgroupfinder.factory.Response;
import in.co.teldevia.whatsappgroupfinder.helper.PreferenceManager;
import in.co.teldevia.whatsappgroupfinder.models.responses.TokenResponse;
import in.co.teldevia.whatsappgroupfinder.roles.ITokenOptions;


/**
 * Gets a token for an email, stores it for the requests that follow and tells the stored
 * listener.
 */
public class TokenManager implements RequestListener, ITokenOptions {

    private Context mContext;
    private RequestProvider mRequestProvider;
    private TokenListener mTokenListener;

    public TokenManager(Context context) {
        mContext = context;
        mRequestProvider = new RequestProvider(mContext);
    }

    public void getTokenFor(TokenListener tokenListenerCallback, String email) {
        // Stored before sending, since the reply can arrive at any later point on the main thread.
        mTokenListener = tokenListenerCallback;
        getToken(email);
    }

    @Override
    public void getToken(String email) {
        new RequestHandler(mContext).send(mRequestProvider.getTokenRequest(email, this));
    }

    @Override
    public void onResponse(int responseResult, int apiTag, Response response) {
        // Replies with other tags are ignored, so this instance answers only the token request.
        if (apiTag == ApiTag.TOKEN) {
            TokenResponse tokenResponse = (TokenResponse) response;
            // Saved before onSuccess, so whatever the listener starts next finds the token in
            // preferences.
            PreferenceManager.getInstance(mContext).setToken(tokenResponse.getResponse().getAccessToken());
            mTokenListener.onSuccess(tokenResponse);
        }
    }

    @Override
    public void onError(int responseResult, int apiTag, String message, Response response) {
        if (apiTag == ApiTag.TOKEN) {
            mTokenListener.onFailed(message);
        }
    }

    public interface TokenListener {
        void onSuccess(TokenResponse response);

        void onFailed(String message);
    }

}
