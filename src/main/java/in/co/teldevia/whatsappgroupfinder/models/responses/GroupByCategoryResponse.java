/*
 * Gson fills response with the reply and data with an array of groups, each with _id, name and
 * link. Field names must match the reply's keys, so a renamed field is simply left null.
 */
package in.co.teldevia.whatsappgroupfinder.models.responses;

import in.co.teldevia.whatsappgroupfinder.dataprovider.CommonResponse;

/**
 * Reply with the groups of a category.
 */
public class GroupByCategoryResponse extends CommonResponse {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        private Data[] data;

        public Data[] getData() {
            return data;
        }

        public static class Data {

            /**
             * Named exactly as the reply's key; GroupByIdResponse reuses this Data type.
             */
            private String _id;
            private String name;
            private String link;

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
