// Sharing stand-in (no registry serves the sharing service): the WeChat platform; its client isn't installed.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, "Wechat");
    }
}
