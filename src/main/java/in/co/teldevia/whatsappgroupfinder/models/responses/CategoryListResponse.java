/*
 * Gson fills response with the whole reply and data with its array of category names; getData
 * returns null if the reply has no data.
 */
package in.co.teldevia.whatsappgroupfinder.models.responses;

import in.co.teldevia.whatsappgroupfinder.dataprovider.CommonResponse;

/**
 * Reply with the category names.
 */
public class CategoryListResponse extends CommonResponse {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        private String[] data;

        public String[] getData() {
            return data;
        }
    }
}
