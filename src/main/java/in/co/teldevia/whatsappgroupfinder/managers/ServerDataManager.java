/*
 * Fetches the language and category lists from the server. getLanguageList and getCategoryList
 * store the caller's listener, then send a request built by RequestProvider through a new
 * RequestHandler, with this object as the RequestListener. Replies return through onResponse or
 * onError, which choose the listener by api tag. Each list kind keeps a single listener field, so
 * a repeated call made before the reply replaces the earlier listener.
 */
package in.co.teldevia.whatsappgroupfinder.managers;

import android.content.Context;

import in.co.teldevia.whatsappgroupfinder.Communication.RequestHandler;
import in.co.teldevia.whatsappgroupfinder.dataprovider.ApiTag;
import in.co.teldevia.whatsappgroupfinder.dataprovider.RequestProvider;
import in.co.teldevia.whatsappgroupfinder.factory.RequestListener;
import in.co.teldevia.whatsappgroupfinder.factory.Response;
import in.co.teldevia.whatsappgroupfinder.models.responses.CategoryListResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.LanguageListResponse;
import in.co.teldevia.whatsappgroupfinder.roles.IServerDataOptions;


public class ServerDataManager implements RequestListener, IServerDataOptions {

    private Context mContext;
    private RequestProvider mRequestProvider;
    private LanguagesListener mLanguagesListener;
    private CategoriesListener mCategoriesListener;

    public ServerDataManager(Context context) {
        mContext = context;
        // The provider is created once per manager and shared by both list requests.
        mRequestProvider = new RequestProvider(mContext);
    }

    public void getLanguageList(LanguagesListener languagesListenerCallback) {
        mLanguagesListener=languagesListenerCallback;
        getLanguages();
    }

    public void getCategoryList(CategoriesListener categoriesListenerCallback) {
        mCategoriesListener=categoriesListenerCallback;
        getCategories();
    }

    /**
     * Calling getLanguages or getCategories directly sends without setting a listener. The reply
     * then reaches the earlier listener, or dereferences a null field if none was set.
     */
    @Override
    public void getLanguages() {

        new RequestHandler(mContext).send(mRequestProvider.getLanguageListRequest(this));
    }

    @Override
    public void getCategories() {
        new RequestHandler(mContext).send(mRequestProvider.getCategoryListRequest(this));
    }

    @Override
    public void onResponse(int responseResult, int apiTag, Response response) {

        // Unknown tags are ignored. The casts assume LANGUAGE_LIST carries a LanguageListResponse
        // and CATEGORY_LIST a CategoryListResponse.
        switch (apiTag) {
            case ApiTag.LANGUAGE_LIST:
                mLanguagesListener.onSuccess((LanguageListResponse) response);
                break;
            case ApiTag.CATEGORY_LIST:
                mCategoriesListener.onSuccess((CategoryListResponse) response);
                break;
        }
    }

    /**
     * Only the message is forwarded; responseResult and the error response are dropped, and
     * unknown tags are ignored.
     */
    @Override
    public void onError(int responseResult, int apiTag, String message, Response response) {

        switch (apiTag) {
            case ApiTag.LANGUAGE_LIST:
                mLanguagesListener.onFailed(message);
                break;
            case ApiTag.CATEGORY_LIST:
                mCategoriesListener.onFailed(message);
                break;

        }

    }

    /**
     * onSuccess receives the LANGUAGE_LIST reply from onResponse; onFailed receives only the error
     * message from onError.
     */
    public interface LanguagesListener {
        void onSuccess(LanguageListResponse response);

        void onFailed(String message);
    }

    /**
     * Same contract as LanguagesListener, but for CATEGORY_LIST and CategoryListResponse.
     */
    public interface CategoriesListener {
        void onSuccess(CategoryListResponse response);

        void onFailed(String message);
    }

}
