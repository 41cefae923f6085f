// Sharing stand-in (no registry serves the sharing service): the QQ platform; its client isn't installed.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME, "QQ");
    }
}
