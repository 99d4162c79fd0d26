/*
 * Checks whether the device has a usable active network, and shows a long Snackbar with the
 * no-internet text when it does not. isInternetAvailable both returns the result and shows the
 * message itself, so callers need not show their own. internetConnectionFailedMessage shows the
 * same Snackbar, but only when an error text equals the server-connection-failed string resource.
 */
package in.co.teldevia.whatsappgroupfinder.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.view.View;

import in.co.teldevia.whatsappgroupfinder.R;


public class ConnectionManager {

    public static boolean isInternetAvailable(Context context, View view) {
        boolean isActiveNetworkConnected = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; that case leaves the result
        // false, so the Snackbar is shown.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            if ((networkInfo.isConnected())
                    && networkInfo.isAvailable()) {
                if (cm.getActiveNetworkInfo().getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    isActiveNetworkConnected = true;
                }

            }

        }

        if (!isActiveNetworkConnected) {
            Snackbar.make(view, R.string.no_internet_string, Snackbar.LENGTH_LONG).show();
        }


        return isActiveNetworkConnected;

    }

    public static void internetConnectionFailedMessage(Context context, String message, View parentView) {

        // The check compares against the localized resource text. Only that exact message shows
        // the Snackbar; any other message is ignored.
        if (message.equals(context.getResources().getString(R.string.server_connection_failed))) {
            Snackbar.make(parentView, R.string.no_internet_string, Snackbar.LENGTH_LONG).show();
        }
    }

}
