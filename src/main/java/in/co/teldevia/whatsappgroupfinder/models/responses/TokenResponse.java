/*
 * The reply itself becomes response, so access_token must be a top-level key of the reply for
 * getAccessToken to return it.
 */
package in.co.teldevia.whatsappgroupfinder.models.responses;

import in.co.teldevia.whatsappgroupfinder.dataprovider.CommonResponse;

/**
 * Reply to a token request, with the token as access_token.
 */
public class TokenResponse extends CommonResponse {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        private String access_token;

        public String getAccessToken() {
            return access_token;
        }
    }
}
