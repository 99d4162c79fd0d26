/*
 * Integer tags naming each endpoint; ApiProvider switches on them to pick a URL, and
 * RequestProvider attaches the same tag to each request so listeners can tell responses apart.
 */
package in.co.teldevia.whatsappgroupfinder.dataprovider;

public class ApiTag {
    public static final int CREATE_USER            = 1;
    public static final int TOKEN                  = 2;
    public static final int CATEGORY_LIST          = 3;
    public static final int GROUP_LIST             = 4;
    public static final int GROUP_BY_NAME_AND_CATEGORY = 5;
    public static final int IS_GROUP_EXISTS        = 6;
    public static final int LANGUAGE_LIST          = 7;
    public static final int CREATE_GROUP           = 8;
    public static final int GROUP_BY_ID            = 9;
    public static final int GROUP_DELETE           = 10;
}
