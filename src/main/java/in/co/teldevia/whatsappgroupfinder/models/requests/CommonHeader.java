/*
 * One string constant holding the key token; interface fields are implicitly static and final.
 */
package in.co.teldevia.whatsappgroupfinder.models.requests;

public interface CommonHeader {
    String TOKEN = "token";
}
