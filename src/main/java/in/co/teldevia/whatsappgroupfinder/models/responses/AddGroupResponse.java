package in.co.teldevia.whatsappgroupfinder.models.responses;

import in.co.teldevia.whatsappgroupfinder.dataprovider.CommonResponse;

/**
 * Reply to an add-group request; its listeners read only that it succeeded.
 */
public class AddGroupResponse extends CommonResponse {
}
