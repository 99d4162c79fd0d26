/*
 * One string constant holding the key groupId; interface fields are implicitly static and final.
 */
package in.co.teldevia.whatsappgroupfinder.models.requests;

public interface DeleteRequest {
    String GROUP_ID = "groupId";
}
