/*
 * Shared string constants naming JSON fields and the status values "0", "1" and "Success".
 */
package in.co.teldevia.whatsappgroupfinder.dataprovider;

public interface CommonRequestKey {
    String FAIL = "0";
    String SUCCESS = "1";
    String SUCCESS_TEMP = "Success";
    String STATUS = "status";
    String MESSAGE = "message";
    String DATA = "data";
    String ACCESS_TOKEN = "access_token";
}
