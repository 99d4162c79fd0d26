/*
 * Maps each ApiTag constant to a full endpoint URL by appending a fixed path to a base URL read
 * once from a system property. Several results end in a query key with no value, so callers append
 * the value themselves, as RequestProvider does for group lists, existence checks and lookups by
 * id.
 */
package in.co.teldevia.whatsappgroupfinder.dataprovider;

public class ApiProvider {

    /**
     * The system property api.base.url points the app at another server, such as a local one.
     */
    private static final String BASE_URL = System.getProperty("api.base.url", "https://api.service.example/api/v1/");

    /**
     * Returns null for any tag outside the listed cases, since url keeps its initial value; for
     * example, tag 11 yields null.
     */
    public static String getApiByTag(int apiTag) {
        String url = null;
        switch (apiTag){
            case ApiTag.CREATE_USER:
                url = BASE_URL + "user";
                break;

            case ApiTag.TOKEN:
                url = BASE_URL + "auth/token";
                break;

            case ApiTag.CATEGORY_LIST:
                url = BASE_URL + "group/categoryList";
                break;

            case ApiTag.GROUP_LIST:
                url = BASE_URL + "group/groupList?category=";
                break;

            case ApiTag.GROUP_BY_NAME_AND_CATEGORY:
                url = BASE_URL + "groupByNameAndCategory?name=Badminton_1&category=Sports";
                break;

            case ApiTag.IS_GROUP_EXISTS:
                url = BASE_URL + "group/isGroupExists?link=";
                break;

            case ApiTag.LANGUAGE_LIST:
                url = BASE_URL + "general/language/list";
                break;

            case ApiTag.CREATE_GROUP:
                url = BASE_URL + "group";
                break;

            case ApiTag.GROUP_BY_ID:
                url = BASE_URL + "group?id=";
                break;

            // Same URL as CREATE_GROUP; RequestProvider tells the two calls apart only by the
            // request type and body it gives each.
            case ApiTag.GROUP_DELETE:
                url = BASE_URL + "group";
                break;
        }

        return url;
    }
}
