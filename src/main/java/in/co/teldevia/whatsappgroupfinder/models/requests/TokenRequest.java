/*
 * One string constant holding the key email; interface fields are implicitly static and final.
 */
package in.co.teldevia.whatsappgroupfinder.models.requests;

public interface TokenRequest {
    String EMAIL = "email";
}
