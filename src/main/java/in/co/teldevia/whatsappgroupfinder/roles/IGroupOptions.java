package in.co.teldevia.whatsappgroupfinder.roles;

/**
 * Every method returns void, so callers never get results back directly.
 */
public interface IGroupOptions {
    void getGroupsByCategory(String category);
    void getGroupsById(String category);
    void addGroup();
    void checkGroupExistence(String groupName);
    void deleteGroup(String groupId);
}
