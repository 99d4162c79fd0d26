/*
 * Exercises the add-group form against the API after signing in. open waits until both spinners
 * have adapters. fill types into the fields and presses the add button. The other helpers wait on
 * the dialog or toast the form shows. The tests cover a successful add, a link refused because its
 * group exists, local validation that sends nothing, and the link check that runs when the link
 * field changes.
 */
package in.co.teldevia.whatsappgroupfinder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import apiserver.AppHost;
import in.co.teldevia.whatsappgroupfinder.Api;
import in.co.teldevia.whatsappgroupfinder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddGroupActivityTest {

    private AddGroupActivity open() throws Exception {
        AddGroupActivity form = Robolectric.setupActivity(AddGroupActivity.class);
        final Spinner languages = (Spinner) form.findViewById(R.id.grp_language);
        final Spinner categories = (Spinner) form.findViewById(R.id.grp_category);
        AppHost.await(() -> languages.getAdapter() != null && categories.getAdapter() != null);
        return form;
    }

    private EditText field(AddGroupActivity form, int id) {
        return (EditText) form.findViewById(id);
    }

    private void fill(AddGroupActivity form, String name, String link, String tags) {
        field(form, R.id.grp_name).setText(name);
        field(form, R.id.grp_link).setText(link);
        field(form, R.id.grp_tags).setText(tags);
        form.findViewById(R.id.add_grp_button).performClick();
    }

    /** Fills the form, sends it and waits for its dialog. */
    private Dialog send(AddGroupActivity form, String name, String link, String tags) throws Exception {
        fill(form, name, link, tags);
        // getLatestDialog is null until the form shows a dialog, so the wait ends when the create
        // result is shown.
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private String toastAfterTyping(AddGroupActivity form, String link) throws Exception {
        // Cleared first, so a toast from an earlier check isn't mistaken for this one.
        ShadowToast.reset();
        // Setting the text alone starts the link check; no button is pressed.
        field(form, R.id.grp_link).setText(link);
        AppHost.await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void aValidFormAddsTheGroupAndMainScreenCloses() throws Exception {
        Api.signIn();
        AddGroupActivity form = open();
        assertEquals(4, ((Spinner) form.findViewById(R.id.grp_language)).getAdapter().getCount());
        assertEquals(8, ((Spinner) form.findViewById(R.id.grp_category)).getAdapter().getCount());

        Dialog dialog = send(form, "Cooks", Api.newLink(), "food recipes");

        assertEquals("Group created successfully", title(dialog));
        // Confirming the success dialog finishes the activity, which returns to the main screen.
        dialog.findViewById(R.id.confirm_button).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void aRefusedGroupShowsTheFailureDialog() throws Exception {
        Api.signIn();
        // The same link was already added, so the form's create request is refused.
        String link = Api.addGroup("Cooks", Api.newLink(), "Food");
        AddGroupActivity form = open();

        assertEquals("Group could not be created!", title(send(form, "Cooks again", link, "food")));
    }

    @Test
    public void anEmptyNameABadLinkAndEmptyTagsAreRefusedAndNothingIsSent() throws Exception {
        Api.signIn();
        AddGroupActivity form = open();
        // A name of only spaces counts as empty here, and "not a link" fails the link check.
        fill(form, "   ", "not a link", "");
        // Gives any request the click might have started time to finish and post, so the null
        // dialog below means nothing was sent rather than that nothing was shown yet.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertEquals("Group Name field is empty", field(form, R.id.grp_name).getError().toString());
        assertEquals("Group Link Improper", field(form, R.id.grp_link).getError().toString());
        assertEquals("Group Tag field is empty", field(form, R.id.grp_tags).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void typingALinkTellsWhetherItsGroupExists() throws Exception {
        Api.signIn();
        String link = Api.addGroup("Cooks", Api.newLink(), "Food");
        AddGroupActivity form = open();

        // A fresh random link has no group; the link added above does.
        assertEquals("Group Unique. You may proceed to add this group", toastAfterTyping(form, Api.newLink()));
        assertEquals("This Group already exists", toastAfterTyping(form, link));
    }
}
