/*
 * Stand-in for the Android device that hosts the app: Robolectric runs the launcher against the
 * API stand-in, with a Google account on the device. Its start() is the README's start command;
 * the tests begin the same way through prepare() and await().
 */
package apiserver;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import in.co.teldevia.whatsappgroupfinder.R;
import in.co.teldevia.whatsappgroupfinder.activities.MainActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void prepare() throws Exception {
        ApiServer.main(new String[]{"0"});
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("user@example.com", "com.google"));
    }

    /**
     * Runs the main looper, where replies arrive from their HTTP threads, until done says so.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void start() throws Exception {
        prepare();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.category_list);
        await(() -> list.getAdapter() != null);
        System.out.println("== " + activity.getTitle());
        System.out.println("[" + ((TextView) activity.findViewById(R.id.add_group_button)).getText() + "]");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            System.out.println("- " + ((TextView) row.itemView.findViewById(R.id.category_text)).getText());
        }
    }
}
