/*
 * Callback that hands a listener the id of a selected group.
 */
package in.co.teldevia.whatsappgroupfinder.callbacks;

public interface GroupSelectedListener {
    void onGroupSelected(String grpId);
}
