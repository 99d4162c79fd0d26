/*
 * Robolectric tests of the start screen. With ApiServer and a Google account prepared, it fills
 * the category list and opens the add form. With no active network, it only shows a snackbar,
 * stores no token and sets no adapter.
 */
package in.co.teldevia.whatsappgroupfinder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import apiserver.AppHost;
import in.co.teldevia.whatsappgroupfinder.Api;
import in.co.teldevia.whatsappgroupfinder.R;
import in.co.teldevia.whatsappgroupfinder.helper.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startGetsATokenThenListsAllAndTheCategoriesAndOpensTheForm() throws Exception {
        AppHost.prepare();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.category_list);
        AppHost.await(() -> list.getAdapter() != null);

        // Nine rows: ALL ahead of ApiServer's categories. The adapter puts one row ahead of the
        // names it gets; in CategoryListAdapterTest, four names give five rows.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("ALL", ((TextView) Api.row(list, 0).findViewById(R.id.category_text)).getText().toString());
        assertEquals("Cricket", ((TextView) Api.row(list, 1).findViewById(R.id.category_text)).getText().toString());

        activity.findViewById(R.id.add_group_button).performClick();
        assertEquals(AddGroupActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheSnackbarAndSendsNothing() throws Exception {
        AppHost.prepare();
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, the app is expected to behave as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // A fixed pause rather than await, since the checks are for things that must not happen
        // and there is nothing to poll for.
        Thread.sleep(300);

        assertEquals("No internet connection", Api.snackbar(activity));
        assertNull(PreferenceManager.getInstance(context).getToken());
        assertNull(((RecyclerView) activity.findViewById(R.id.category_list)).getAdapter());
    }
}
