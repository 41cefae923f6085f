// Sharing stand-in (no registry serves the sharing service): the QZone platform; it shares through the QQ client, which isn't installed.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME, "QQ");
    }
}
