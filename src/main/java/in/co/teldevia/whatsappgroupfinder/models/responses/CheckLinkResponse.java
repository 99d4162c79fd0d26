/*
 * Gson maps the reply into response. data is kept as the reply's string, so callers compare text
 * rather than a boolean.
 */
package in.co.teldevia.whatsappgroupfinder.models.responses;

import in.co.teldevia.whatsappgroupfinder.dataprovider.CommonResponse;

/**
 * Reply to a link check: data is "true" when a group with that link exists, else "false".
 */
public class CheckLinkResponse extends CommonResponse {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        private String data;

        public String getData() {
            return data;
        }
    }
}
