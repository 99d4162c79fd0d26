/*
 * Drives real requests through RequestHandler and the managers, waiting on AppHost for each reply.
 * One group of checks covers each outcome: a 401, a success, a refusal, an unparseable reply and
 * an unreachable host. Each must reach the listener with the right result code, tag and message.
 * Another check sends several requests at once and confirms each comes back to the listener for
 * its own tag.
 */
package in.co.teldevia.whatsappgroupfinder.Communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import apiserver.AppHost;
import in.co.teldevia.whatsappgroupfinder.Api;
import in.co.teldevia.whatsappgroupfinder.R;
import in.co.teldevia.whatsappgroupfinder.activities.AddGroupActivity;
import in.co.teldevia.whatsappgroupfinder.dataprovider.ApiProvider;
import in.co.teldevia.whatsappgroupfinder.dataprovider.ApiTag;
import in.co.teldevia.whatsappgroupfinder.dataprovider.RequestProvider;
import in.co.teldevia.whatsappgroupfinder.factory.Request;
import in.co.teldevia.whatsappgroupfinder.factory.RequestListener;
import in.co.teldevia.whatsappgroupfinder.factory.Response;
import in.co.teldevia.whatsappgroupfinder.factory.ResponseResults;
import in.co.teldevia.whatsappgroupfinder.helper.PreferenceManager;
import in.co.teldevia.whatsappgroupfinder.managers.ConnectionManager;
import in.co.teldevia.whatsappgroupfinder.managers.GroupManager;
import in.co.teldevia.whatsappgroupfinder.managers.ServerDataManager;
import in.co.teldevia.whatsappgroupfinder.models.responses.CategoryListResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.CheckLinkResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.GroupByCategoryResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.GroupByIdResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.LanguageListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {

    /** Records the one reply a request gets. */
    private static class Reply implements RequestListener {
        /**
         * -1 until a reply lands; send waits for it to change.
         */
        int code = -1;
        int tag;
        /**
         * Only onError sets this, so it stays null after a success.
         */
        String message;

        @Override
        public void onResponse(int status, int requestType, Response result) {
            code = status;
            tag = requestType;
        }

        @Override
        public void onError(int errorType, int requestType, String errorMessage, Response result) {
            code = errorType;
            tag = requestType;
            message = errorMessage;
        }
    }

    /**
     * Holds the test thread until the listener has run on the main looper; the request must have
     * been built with this same Reply.
     */
    private Reply send(Request request, final Reply reply) throws Exception {
        new RequestHandler(RuntimeEnvironment.getApplication()).send(request);
        AppHost.await(() -> reply.code != -1);
        return reply;
    }

    private void assertReply(Reply reply, int code, int tag, String message) {
        assertEquals(code, reply.code);
        assertEquals(tag, reply.tag);
        assertEquals(message, reply.message);
    }

    @Test
    public void repliesBecomeSuccessRefusalAuthenticationOrParseErrors() throws Exception {
        // No token has been stored yet in this test, so the language request is refused with a 401
        // and its reason phrase.
        AppHost.prepare();
        Context context = RuntimeEnvironment.getApplication();
        Reply reply = new Reply();
        send(new RequestProvider(context).getLanguageListRequest(reply), reply);
        assertReply(reply, ResponseResults.AUTHENTICATION_FAILED, ApiTag.LANGUAGE_LIST, "Unauthorized");

        Api.signIn();
        reply = new Reply();
        send(new RequestProvider(context).getLanguageListRequest(reply), reply);
        // After signIn the same request succeeds.
        assertReply(reply, ResponseResults.RESPONSE_OK, ApiTag.LANGUAGE_LIST, null);

        reply = new Reply();
        send(new RequestProvider(context).getGroupByIdRequest("none", reply), reply);
        // A JSON refusal comes back through onError with RESULT_FAIL and the server's message.
        assertReply(reply, ResponseResults.RESULT_FAIL, ApiTag.GROUP_BY_ID, "Group not found");

        reply = new Reply();
        Map<String, String> token = Collections.singletonMap("token", PreferenceManager.getInstance(context).getToken());
        // A GET of the CREATE_USER address with a valid token. HttpConnection has no model case
        // for that tag, and only the PARSE_ERROR code is checked.
        send(new Request.RequestBuilder(context, reply).type(0).url(ApiProvider.getApiByTag(ApiTag.CREATE_USER))
                .headerParams(token).tag(ApiTag.CREATE_USER).build(), reply);
        assertEquals(ResponseResults.PARSE_ERROR, reply.code);
    }

    @Test
    public void anUnreachableServerGivesTheConnectionMessageWhichShowsTheSnackbar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Reply reply = new Reply();
        // A request to loopback port 1 is expected to fail to connect. That gives CONNECTION_ERROR
        // with the server_connection_failed string, with no sign-in needed.
        send(new Request.RequestBuilder(context, reply).type(0).url("http://127.0.0.1:1/").tag(ApiTag.CATEGORY_LIST).build(), reply);
        assertReply(reply, ResponseResults.CONNECTION_ERROR, ApiTag.CATEGORY_LIST, context.getString(R.string.server_connection_failed));

        AddGroupActivity form = Robolectric.setupActivity(AddGroupActivity.class);
        // Passes that message to ConnectionManager and checks the Snackbar text shown in the
        // form's container.
        ConnectionManager.internetConnectionFailedMessage(form, reply.message, form.findViewById(R.id.add_group_container));
        assertEquals("No internet connection", Api.snackbar(form));
    }

    @Test
    public void repliesSentTogetherEachReachTheListenerOfTheirTag() throws Exception {
        Context context = Api.signIn();
        // The random suffix gives a category that holds only this group, so the first row of its
        // list is Painters.
        final String category = "Arts & Crafts " + UUID.randomUUID();
        final String link = Api.addGroup("Painters", Api.newLink(), category);
        final List<String> replies = new ArrayList<>();
        GroupManager groups = new GroupManager(context);
        groups.getGroupsThroughCategory(new GroupManager.GroupByCategoryListener() {
            @Override
            public void onSuccess(GroupByCategoryResponse response) {
                GroupByCategoryResponse.Response.Data group = response.getResponse().getData()[0];
                replies.add("category " + group.getName());
                // The id request is sent from inside the category callback because it needs the
                // _id from that reply.
                groups.getGroupThroughId(new GroupManager.GroupByIdListener() {
                    @Override
                    public void onSuccess(GroupByIdResponse response) {
                        replies.add("id " + response.getResponse().getData().getLink().equals(link));
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                }, group.get_id());
            }

            @Override
            public void onFailed(String message) {
            }
        }, category);
        // Sent without waiting, so the category, link, language and category-list requests are in
        // flight together and can finish in any order.
        groups.checkLink(new GroupManager.CheckLinkListener() {
            @Override
            public void onSuccess(CheckLinkResponse response) {
                replies.add("link " + response.getResponse().getData());
            }

            @Override
            public void onFailed(String message) {
            }
        }, link);
        ServerDataManager lists = new ServerDataManager(context);
        lists.getLanguageList(new ServerDataManager.LanguagesListener() {
            @Override
            public void onSuccess(LanguageListResponse response) {
                replies.add("languages " + response.getResponse().getData()[0]);
            }

            @Override
            public void onFailed(String message) {
            }
        });
        lists.getCategoryList(new ServerDataManager.CategoriesListener() {
            @Override
            public void onSuccess(CategoryListResponse response) {
                replies.add("categories " + response.getResponse().getData()[0]);
            }

            @Override
            public void onFailed(String message) {
            }
        });
        // Five replies, one per request. Their order is not fixed, hence containsAll below.
        AppHost.await(() -> replies.size() == 5);

        // "id true" means the group fetched by id has the link that was added. English and Cricket
        // are the first entries served in the language and category lists.
        assertTrue(replies.containsAll(Arrays.asList("category Painters", "id true", "link true", "languages English", "categories Cricket")));
    }
}
