package in.co.teldevia.whatsappgroupfinder.managers;

import android.content.Context;

import in.co.teldevia.whatsappgroupfinder.Communication.RequestHandler;
import in.co.teldevia.whatsappgroupfinder.dataprovider.RequestProvider;
import in.co.teldevia.whatsappgroupfinder.factory.RequestListener;
import in.co.teldevia.whatsappgroupfinder.factory.Response;
import in.co.teldevia.whatsappgroupfinder.models.responses.CategoryListResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.LanguageListResponse;
import in.co.teldevia.whatsappgroupfinder.roles.IServerDataOptions;


/**
 * Fetches language and category lists and routes replies by apiTag to the single stored listener
 * for each list. A repeated request replaces the earlier listener before its reply arrives.
 */
public class ServerDataManager implements RequestListener, IServerDataOptions {

    private Context mContext;
    private RequestProvider mRequestProvider;
    private LanguagesListener mLanguagesListener;
    private CategoriesListener mCategoriesListener;

    public ServerDataManager(Context context) {
        mContext = context;
        mRequestProvider = new RequestProvider(mContext);
    }

    /**
     * The listener is stored before the request goes out, so the reply finds it set.
     */
    public void getLanguageList(LanguagesListener languagesListenerCallback) {
        mLanguagesListener=languagesListenerCallback;
        getLanguages();
    }

    public void getCategoryList(CategoriesListener categoriesListenerCallback) {
        mCategoriesListener=categoriesListenerCallback;
        getCategories();
    }

    /**
     * Called directly, the reply goes to whatever LanguagesListener was last stored.
     * getLanguageList sets it first.
     */
    @Override
    public void getLanguages() {

        new RequestHandler(mContext).send(mRequestProvider.getLanguageListRequest(this));
    }

    @Override
    public void getCategories() {
        new RequestHandler(mContext).send(mRequestProvider.getCategoryListRequest(this));
    }

    // API tags: 3 = category list, 7 = language list
    @Override
    public void onResponse(int responseResult, int apiTag, Response response) {

        // Unknown tags are ignored. The casts assume tag 7 carries a LanguageListResponse and tag
        // 3 a CategoryListResponse.
        switch (apiTag) {
            case 7:
                mLanguagesListener.onSuccess((LanguageListResponse) response);
                break;
            case 3:
                mCategoriesListener.onSuccess((CategoryListResponse) response);
                break;
        }
    }

    @Override
    public void onError(int responseResult, int apiTag, String message, Response response) {

        // Only the message reaches the listener; responseResult and response are discarded.
        switch (apiTag) {
            case 7:
                mLanguagesListener.onFailed(message);
                break;
            case 3:
                mCategoriesListener.onFailed(message);
                break;

        }

    }

    public interface LanguagesListener {
        void onSuccess(LanguageListResponse response);

        void onFailed(String message);
    }

    public interface CategoriesListener {
        void onSuccess(CategoryListResponse response);

        void onFailed(String message);
    }

}
