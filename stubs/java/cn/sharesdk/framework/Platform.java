// Sharing stand-in (no registry serves the sharing service): a platform whose client isn't installed; a share answers onError with "<client>ClientNotExistException".
package cn.sharesdk.framework;

public class Platform {

    public static final int SHARE_WEBPAGE = 1;
    static final int ACTION_SHARE = 1;

    private final String name;
    private final String client;
    private PlatformActionListener listener;

    protected Platform(String name, String client) {
        this.name = name;
        this.client = client;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the params and always reports an error when a listener is set; the library's share
     * hands the content to the platform instead.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new Throwable(client + "ClientNotExistException"));
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private String titleUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
