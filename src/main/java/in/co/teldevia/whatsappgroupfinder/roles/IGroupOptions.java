/*
 * Five void group operations: lookups by category or id, adding, checking a link's existence and
 * deleting by id; none returns a value.
 */
package in.co.teldevia.whatsappgroupfinder.roles;

public interface IGroupOptions {
    void getGroupsByCategory(String category);
    void getGroupsById(String id);
    void addGroup();
    void checkGroupExistence(String link);
    void deleteGroup(String groupId);
}
