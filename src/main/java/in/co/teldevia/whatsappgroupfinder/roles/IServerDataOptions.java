package in.co.teldevia.whatsappgroupfinder.roles;

/**
 * Two void operations, one for categories and one for languages, taking no arguments and returning
 * nothing.
 */
public interface IServerDataOptions {
    void getCategories();
    void getLanguages();
}
