package share.util;

/**
 * What ShareManager shares: a web page with its title, text, image and link.
 */
public class ShareParamModel {

    private final String title;
    private final String text;
    private final String imageUrl;
    private final String url;

    public ShareParamModel(String title, String text, String imageUrl, String url) {
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
