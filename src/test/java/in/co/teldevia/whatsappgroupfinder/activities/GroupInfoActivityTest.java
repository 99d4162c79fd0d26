/*
 * Robolectric tests of the group detail page against the local ApiServer. openPage adds a group
 * named "Cooks" under a fresh category, opens it from the list row's picture and keeps its link in
 * mLink. The tests then press join, share and delete and check the chooser intents the page
 * starts, or the toast shown when no WhatsApp package is installed.
 */
package in.co.teldevia.whatsappgroupfinder.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import apiserver.AppHost;
import in.co.teldevia.whatsappgroupfinder.Api;
import in.co.teldevia.whatsappgroupfinder.R;
import in.co.teldevia.whatsappgroupfinder.managers.GroupManager;
import in.co.teldevia.whatsappgroupfinder.models.responses.GroupByIdResponse;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {

    /**
     * Set by openPage; the assertions compare each sent text with it, so openPage must run first.
     */
    private String mLink;

    /** Opens the page of a new group named "Cooks" as its picture in the list does. */
    private GroupInfoActivity openPage() throws Exception {
        Api.signIn();
        // A random category leaves only this group in the list, so row 0 is "Cooks".
        String category = "Category " + UUID.randomUUID();
        mLink = Api.addGroup("Cooks", Api.newLink(), category);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class).putExtra("category", category);
        GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
        final RecyclerView groups = (RecyclerView) list.findViewById(R.id.group_list);
        // AppHost.await idles the main looper every 20 ms until an adapter is set, and fails after
        // ten seconds.
        AppHost.await(() -> groups.getAdapter() != null);
        Api.row(groups, 0).findViewById(R.id.grp_img).performClick();

        // Robolectric only records started activities, so the page is built from the intent that
        // the picture click left on the list.
        final GroupInfoActivity page = Robolectric.buildActivity(GroupInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        AppHost.await(() -> "Cooks".equals(String.valueOf(page.getSupportActionBar().getTitle())));
        return page;
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WhatsAppGroupFinder")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private Intent chosen(GroupInfoActivity page) {
        // getNextStartedActivity removes what it returns, so each call reads the next chooser; the
        // intent inside it is its EXTRA_INTENT.
        return shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void thePageJoinsSharesAndDeletesTheGroup() throws Exception {
        GroupInfoActivity page = openPage();
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // With this package recorded, join is expected to start a chooser aimed at it;
        // joiningWithoutWhatsAppSaysSo leaves it out and gets a toast instead.
        shadowOf(page.getPackageManager()).installPackage(whatsApp);

        page.findViewById(R.id.join_grp_btn).performClick();
        Intent join = chosen(page);
        assertEquals("com.whatsapp", join.getPackage());
        assertEquals(mLink, join.getStringExtra(Intent.EXTRA_TEXT));

        Menu menu = new PopupMenu(page, page.findViewById(R.id.join_grp_btn)).getMenu();
        page.onCreateOptionsMenu(menu);
        page.onOptionsItemSelected(menu.findItem(R.id.action_share));
        Intent share = chosen(page);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(mLink, share.getStringExtra(Intent.EXTRA_TEXT));

        page.onOptionsItemSelected(menu.findItem(R.id.action_delete));
        // The log line shows that the delete reply has come back before ApiServer is asked for the
        // group.
        AppHost.await(() -> logged("Deleting group success"));
        final String[] reply = new String[1];
        // The one-element array lets the listener hand its answer to the polling lambda, which
        // cannot read a reassigned local.
        new GroupManager(page).getGroupThroughId(new GroupManager.GroupByIdListener() {
            @Override
            public void onSuccess(GroupByIdResponse response) {
                reply[0] = response.getResponse().getData().getName();
            }

            @Override
            public void onFailed(String message) {
                reply[0] = message;
            }
        }, page.getIntent().getStringExtra("id"));
        AppHost.await(() -> reply[0] != null);
        // ApiServer answers an id it no longer holds with status 0 and the message "Group not
        // found".
        assertEquals("Group not found", reply[0]);
    }

    @Test
    public void joiningWithoutWhatsAppSaysSo() throws Exception {
        GroupInfoActivity page = openPage();

        page.findViewById(R.id.join_grp_btn).performClick();

        // Checked with no waiting, so the toast must appear on the click itself.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
    }
}
