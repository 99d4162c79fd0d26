/*
 * Robolectric tests of the group list against the local ApiServer. open builds the list for a
 * category, groups waits for its adapter and name reads a row's title. The tests cover filtering
 * by a category against ALL, the warning for an empty category, the loading dialog closing when
 * the server refuses, and the choosers started by the join and share icons.
 */
package in.co.teldevia.whatsappgroupfinder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import apiserver.AppHost;
import cn.pedant.SweetAlert.SweetAlertDialog;
import in.co.teldevia.whatsappgroupfinder.Api;
import in.co.teldevia.whatsappgroupfinder.R;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

    private GroupListActivity open(String category) {
        // The icon extra is the same for every category these tests open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class)
                .putExtra("category", category).putExtra("icon", R.drawable.cat_food);
        return Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
    }

    private RecyclerView groups(GroupListActivity activity) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.group_list);
        AppHost.await(() -> list.getAdapter() != null);
        return list;
    }

    private String name(RecyclerView list, int position) {
        return ((TextView) Api.row(list, position).findViewById(R.id.grp_name)).getText().toString();
    }

    @Test
    public void aCategoryListsItsGroupsAndAllListsEveryGroup() throws Exception {
        Api.signIn();
        String category = "Category " + UUID.randomUUID();
        Api.addGroup("Cooks", Api.newLink(), category);
        // Travellers goes under "Travel", so the random category holds Cooks alone.
        Api.addGroup("Travellers", Api.newLink(), "Travel");

        RecyclerView list = groups(open(category));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cooks", name(list, 0));

        RecyclerView all = groups(open("ALL"));
        // ApiServer.main returns early once api.base.url is set, so the first server and its
        // groups serve the whole JVM; ALL is only known to hold at least these two.
        assertTrue(all.getAdapter().getItemCount() >= 2);
        // ApiServer keeps groups in a LinkedHashMap and returns them in the order they were added,
        // so Travellers, added last, is expected at the end.
        assertEquals("Travellers", name(all, all.getAdapter().getItemCount() - 1));
    }

    @Test
    public void anEmptyCategoryWarnsAndItsDismissalGoesBack() throws Exception {
        Api.signIn();
        final GroupListActivity activity = open("Category " + UUID.randomUUID());
        // The dialog shown on opening is taken before the empty reply arrives; the test expects
        // that same dialog to turn into a warning.
        final SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        AppHost.await(() -> dialog.getAlerType() == SweetAlertDialog.WARNING_TYPE);

        assertEquals("Oops!!!", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        dialog.dismiss();
        // A dialog's dismiss listener is reached through the main looper, so the looper must run
        // before the activity can be finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedLoadClosesTheLoadingDialog() throws Exception {
        // Only prepare, with no sign-in: ApiServer answers 401 to any request whose token header
        // it did not issue at POST auth/token.
        AppHost.prepare();
        open("Food");
        final SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();

        // Without a token the server refuses the request.
        AppHost.await(() -> !dialog.isShowing());
    }

    @Test
    public void theJoinIconSendsTheFetchedLinkToWhatsApp() throws Exception {
        Api.signIn();
        String category = "Category " + UUID.randomUUID();
        String link = Api.addGroup("Cooks", Api.newLink(), category);
        final GroupListActivity activity = open(category);

        Api.row(groups(activity), 0).findViewById(R.id.join).performClick();
        final Intent[] chooser = new Intent[1];
        // The test polls for the chooser and keeps it in the array, because getNextStartedActivity
        // removes what it returns.
        AppHost.await(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);

        Intent view = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        assertEquals("com.whatsapp", view.getPackage());
    }

    @Test
    public void theShareIconSharesTheLinkAsText() throws Exception {
        Api.signIn();
        String category = "Category " + UUID.randomUUID();
        String link = Api.addGroup("Cooks", Api.newLink(), category);
        GroupListActivity activity = open(category);

        // Unlike join, share is read right after the click, with no waiting.
        Api.row(groups(activity), 0).findViewById(R.id.share).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
