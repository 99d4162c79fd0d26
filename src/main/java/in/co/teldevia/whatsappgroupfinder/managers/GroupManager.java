/*
 * Sends group requests (link existence check, create, list by category, fetch by id, delete)
 * through RequestHandler. RequestProvider builds each request with this object as its
 * RequestListener. Each public entry method stores the caller's listener in a field, then calls
 * the matching IGroupOptions method; onResponse and onError route the reply by api tag to that
 * stored listener. Only one listener is kept per request kind, so a second call of the same kind
 * made before the first reply replaces the listener, and both replies reach the newer one.
 */
package in.co.teldevia.whatsappgroupfinder.managers;

import android.content.Context;

import in.co.teldevia.whatsappgroupfinder.Communication.RequestHandler;
import in.co.teldevia.whatsappgroupfinder.dataprovider.ApiTag;
import in.co.teldevia.whatsappgroupfinder.dataprovider.RequestProvider;
import in.co.teldevia.whatsappgroupfinder.factory.RequestListener;
import in.co.teldevia.whatsappgroupfinder.factory.Response;
import in.co.teldevia.whatsappgroupfinder.models.responses.AddGroupResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.CheckLinkResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.DeleteGroupResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.GroupByCategoryResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.GroupByIdResponse;
import in.co.teldevia.whatsappgroupfinder.roles.IGroupOptions;


public class GroupManager implements RequestListener, IGroupOptions {

    private RequestProvider mRequestProvider;
    private Context mContext;
    private CheckLinkListener mCheckLinkListener;
    /**
     * Request body for addGroup. It is kept in a field because addGroup takes no arguments, so
     * addGroupRequest must set it before sending.
     */
    private String mRawData;
    private AddGroupListener mAddGroupListener;
    private GroupByCategoryListener mGroupByCategoryListener;
    private GroupByIdListener mGroupByIdListener;
    private DeleteGroupListener mDeleteGroupListener;

    /**
     * One RequestProvider is built here and reused for every request; a new RequestHandler is
     * created per send.
     */
    public GroupManager(Context context) {
        mContext = context;
        mRequestProvider = new RequestProvider(mContext);
    }

    public void checkLink(CheckLinkListener checkLinkListenerCallback, String link) {
        mCheckLinkListener = checkLinkListenerCallback;
        checkGroupExistence(link);

    }

    public void deleteGroupRequest(DeleteGroupListener deleteGroupListener, String grpId) {
        mDeleteGroupListener = deleteGroupListener;
        deleteGroup(grpId);
    }

    @Override
    public void checkGroupExistence(String whatsAppGroupLink) {
        new RequestHandler(mContext).send(mRequestProvider.checkLinkRequest(whatsAppGroupLink, this));
    }

    public void addGroupRequest(String rawData, AddGroupListener addGroupListenerCallback) {
        mRawData = rawData;
        mAddGroupListener = addGroupListenerCallback;
        addGroup();
    }

    /**
     * Called directly, this sends whatever mRawData last held, which is null if addGroupRequest
     * never ran.
     */
    @Override
    public void addGroup() {
        new RequestHandler(mContext).send(mRequestProvider.addGroupRequest(mRawData, this));
    }

    public void getGroupsThroughCategory(GroupByCategoryListener groupByCategoryListener, String category) {
        mGroupByCategoryListener = groupByCategoryListener;
        getGroupsByCategory(category);
    }

    @Override
    public void getGroupsByCategory(String category) {
        new RequestHandler(mContext).send(mRequestProvider.getGroupsByCategoryRequest(category, this));
    }

    /**
     * The IGroupOptions methods only send; they set no listener. Called without the matching entry
     * method, the reply goes to whatever listener the field already holds, and onResponse
     * dereferences null if none was ever set.
     */
    @Override
    public void getGroupsById(String id) {
        new RequestHandler(mContext).send(mRequestProvider.getGroupByIdRequest(id, this));
    }

    @Override
    public void deleteGroup(String id) {
        new RequestHandler(mContext).send(mRequestProvider.deleteGroupRequest(id, this));
    }

    public void getGroupThroughId(GroupByIdListener groupByIdListener, String groupId) {
        mGroupByIdListener = groupByIdListener;
        getGroupsById(groupId);
    }


    @Override
    public void onResponse(int responseResult, int apiTag, Response response) {
        // The tag picks both the listener and the response cast. For example, a GROUP_BY_ID reply
        // is cast to GroupByIdResponse and passed to mGroupByIdListener. Tags not listed are
        // ignored, and responseResult is not read.
        switch (apiTag) {
            case ApiTag.IS_GROUP_EXISTS:
                mCheckLinkListener.onSuccess((CheckLinkResponse) response);
                break;
            case ApiTag.CREATE_GROUP:
                mAddGroupListener.onSuccess((AddGroupResponse) response);
                break;
            case ApiTag.GROUP_LIST:
                mGroupByCategoryListener.onSuccess((GroupByCategoryResponse) response);
                break;
            case ApiTag.GROUP_BY_ID:
                mGroupByIdListener.onSuccess((GroupByIdResponse) response);
                break;
            case ApiTag.GROUP_DELETE:
                mDeleteGroupListener.onSuccess((DeleteGroupResponse) response);
                break;
        }
    }

    @Override
    public void onError(int responseResult, int apiTag, String message, Response response) {
        // Only the message reaches the listener; responseResult and the error response are
        // dropped.
        switch (apiTag) {
            case ApiTag.IS_GROUP_EXISTS:
                mCheckLinkListener.onFailed(message);
                break;
            case ApiTag.CREATE_GROUP:
                mAddGroupListener.onFailed(message);
                break;
            case ApiTag.GROUP_LIST:
                mGroupByCategoryListener.onFailed(message);
                break;
            case ApiTag.GROUP_BY_ID:
                mGroupByIdListener.onFailed(message);
                break;
            case ApiTag.GROUP_DELETE:
                mDeleteGroupListener.onFailed(message);
                break;

        }

    }

    /**
     * The response type matches ApiTag.IS_GROUP_EXISTS in onResponse.
     */
    public interface CheckLinkListener {
        void onSuccess(CheckLinkResponse response);

        void onFailed(String message);
    }

    /**
     * Receives the CREATE_GROUP reply for the body last given to addGroupRequest.
     */
    public interface AddGroupListener {
        void onSuccess(AddGroupResponse response);

        void onFailed(String message);
    }

    public interface GroupByCategoryListener {
        void onSuccess(GroupByCategoryResponse response);

        void onFailed(String message);
    }

    public interface GroupByIdListener {
        void onSuccess(GroupByIdResponse response);

        void onFailed(String message);
    }

    public interface DeleteGroupListener {
        void onSuccess(DeleteGroupResponse response);

        void onFailed(String message);
    }

}
