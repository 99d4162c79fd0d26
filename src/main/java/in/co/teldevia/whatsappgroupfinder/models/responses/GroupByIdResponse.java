/*
 * Gson fills response with the reply. data is a single object read into the Data type used for
 * category lists, so it carries _id, name and link.
 */
package in.co.teldevia.whatsappgroupfinder.models.responses;

import in.co.teldevia.whatsappgroupfinder.dataprovider.CommonResponse;

/**
 * Reply with one group.
 */
public class GroupByIdResponse extends CommonResponse {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        private GroupByCategoryResponse.Response.Data data;

        public GroupByCategoryResponse.Response.Data getData() {
            return data;
        }
    }
}
