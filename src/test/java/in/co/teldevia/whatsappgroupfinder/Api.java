/*
 * Shared steps for the Robolectric tests. signIn gets and stores a token through TokenManager,
 * addGroup posts a group through GroupManager, and row and snackbar read what a screen shows. The
 * network helpers hold the test thread on AppHost.await until a listener, running on the main
 * looper, records its result. A failed listener throws AssertionError.
 */
package in.co.teldevia.whatsappgroupfinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apiserver.AppHost;
import in.co.teldevia.whatsappgroupfinder.helper.PreferenceManager;
import in.co.teldevia.whatsappgroupfinder.managers.GroupManager;
import in.co.teldevia.whatsappgroupfinder.managers.TokenManager;
import in.co.teldevia.whatsappgroupfinder.models.responses.AddGroupResponse;
import in.co.teldevia.whatsappgroupfinder.models.responses.TokenResponse;

import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: a token from the API stand-in, groups added through the app's GroupManager, and
 * what a screen shows.
 */
public class Api {

    public static Context signIn() throws Exception {
        AppHost.prepare();
        // The application context, whose preferences receive the token; it is returned so callers
        // can build their own requests with it.
        final Context context = RuntimeEnvironment.getApplication();
        new TokenManager(context).getTokenFor(new TokenManager.TokenListener() {
            @Override
            public void onSuccess(TokenResponse response) {
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        }, "user@example.com");
        // Waits on preferences rather than on onSuccess, since TokenManager saves the token before
        // calling onSuccess.
        AppHost.await(() -> PreferenceManager.getInstance(context).getToken() != null);
        return context;
    }

    /** A new link, on this machine so that no picture load leaves it. */
    public static String newLink() {
        return "http://127.0.0.1:1/chat.whatsapp.com/invite/" + UUID.randomUUID();
    }

    public static String addGroup(String name, String link, String category) throws Exception {
        // A one-element array, so the anonymous listener can set a flag that the lambda below
        // reads.
        final boolean[] added = {false};
        new GroupManager(RuntimeEnvironment.getApplication()).addGroupRequest(
                "{\"groupName\":\"" + name + "\",\"link\":\"" + link + "\",\"category\":\"" + category + "\"}",
                new GroupManager.AddGroupListener() {
                    @Override
                    public void onSuccess(AddGroupResponse response) {
                        added[0] = true;
                    }

                    @Override
                    public void onFailed(String message) {
                        throw new AssertionError(message);
                    }
                });
        // Returns the link as passed, so a test can look the group up or send the same link again.
        AppHost.await(() -> added[0]);
        return link;
    }

    public static View row(RecyclerView list, int position) {
        // Measures and lays out the list at 1080 by 8000 pixels so RecyclerView creates holders;
        // only laid-out positions have a holder to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the Snackbar the activity shows, or null. */
    public static String snackbar(Activity activity) throws Exception {
        // Runs pending main-thread work first, so a Snackbar shown by a listener is already in the
        // view tree.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
