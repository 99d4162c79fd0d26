/*
 * Checks the category adapter on its own. MainActivity starts offline, so its own loading leaves
 * the list alone. The test then sets an adapter with four names, clicks each row and reads the
 * category, icon and colour extras of the intent each click starts.
 */
package in.co.teldevia.whatsappgroupfinder.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import in.co.teldevia.whatsappgroupfinder.Api;
import in.co.teldevia.whatsappgroupfinder.R;
import in.co.teldevia.whatsappgroupfinder.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryListAdapterTest {

    @Test
    public void allLeadsAndEachRowOpensItsCategoryWithItsIconAndLetterColour() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.category_list);
        // The names are passed without ALL; the adapter adds it as row 0, which gives five rows
        // for four names.
        list.setAdapter(new CategoryListAdapter(activity, new String[]{"Cricket", "Comedy Group", "Zebra talk", "+18"}));

        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("ALL", ((TextView) Api.row(list, 0).findViewById(R.id.category_text)).getText().toString());
        int[] icons = {R.drawable.cat_all, R.drawable.cat_cricket, R.drawable.cat_comedy_grp, R.drawable.cat_hacking, R.drawable.cat_plus_18};
        String[] categories = {"ALL", "Cricket", "Comedy Group", "Zebra talk", "+18"};
        int[] colours = new int[5];
        for (int i = 0; i < 5; i++) {
            Api.row(list, i).findViewById(R.id.category_container).performClick();
            // getNextStartedActivity removes what it returns, so each pass reads the intent of its
            // own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(categories[i], intent.getStringExtra("category"));
            assertEquals(icons[i], intent.getIntExtra("icon", 0));
            colours[i] = intent.getIntExtra("color", 0);
        }
        // Cricket and Comedy Group, both starting with C, share a colour. "+18", which starts with
        // no letter, gets colorMiscellaneous, compared as a resource id.
        assertEquals(colours[1], colours[2]);
        assertEquals(R.color.colorMiscellaneous, colours[4]);
    }
}
