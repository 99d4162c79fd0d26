package in.co.teldevia.whatsappgroupfinder.roles;

/**
 * A single void operation that takes an email string and returns nothing.
 */
public interface ITokenOptions {
    void getToken(String email);
}
