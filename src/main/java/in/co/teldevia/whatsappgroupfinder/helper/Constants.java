/*
 * Defines shared string keys for a group's id, name, category, icon, icon link and color, so every
 * code path that writes or reads these values uses identical keys.
 */
package in.co.teldevia.whatsappgroupfinder.helper;

public class Constants {

    public static final String EXTRA_GRP_ID = "id";
    public static final String EXTRA_GRP_NAME = "name";
    public static final String EXTRA_GRP_CATEGORY = "category";
    public static final String EXTRA_GRP_ICON = "icon";
    public static final String EXTRA_GRP_ICON_LINK="link";
    public static final String EXTRA_GRP_COLOR = "color";
}
