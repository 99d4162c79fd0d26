/*
 * Six string constants holding the keys category, language, tags, imageUrl, link and groupName.
 */
package in.co.teldevia.whatsappgroupfinder.models.requests;

public interface AddGroupRequest {
    String CATEGORY = "category";
    String LANGUAGE = "language";
    String TAGS = "tags";
    String IMAGE_URL = "imageUrl";
    String LINK = "link";
    String GROUP_NAME = "groupName";
}
