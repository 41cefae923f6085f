// Sharing stand-in (no registry serves the sharing service): the Weibo platform; its client isn't installed.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME, "SinaWeibo");
    }
}
