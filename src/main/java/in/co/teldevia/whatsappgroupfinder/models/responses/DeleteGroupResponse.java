package in.co.teldevia.whatsappgroupfinder.models.responses;

import in.co.teldevia.whatsappgroupfinder.dataprovider.CommonResponse;

/**
 * Reply to a delete-group request; its listeners read only that it succeeded.
 */
public class DeleteGroupResponse extends CommonResponse {
}
