// Stand-in for the live class service (no registry serves it): what a live room tells its listener.
package com.gensee.player;

import com.gensee.entity.UserInfo;

public interface OnPlayListener {
    void onPageSize(int width, int height, int page);

    void onAudioLevel(int level);

    void onVideoSize(int width, int height, boolean isPublish);

    void onUserJoin(UserInfo userInfo);

    void onUserLeave(UserInfo userInfo);

    void onUserUpdate(UserInfo userInfo);

    void onDocSwitch(int playerType, String subject);

    void onErr(int errCode);

    void onInvite(int fromId, boolean audioOpen);

    /**
     * The stub Player calls only this, with 8, so no other callback here ever fires.
     */
    void onJoin(int joinRet);

    void onPublish(boolean isPublish);

    void onMicNotify(int identity);

    void onLeave(int reason);

    void onReconnecting();

    void onRollcall(int duration);

    void onLottery(int code, String luckWeb);

    void onPublicMsg(long time, String content);

    void onLiveText(String userName, String content);

    void onRosterTotal(int total);

    void onFileShare(int fileId, String fileName, String info);

    void onFileShareDl(int ret, String path, String fileName);

    void onVideoBegin();

    void onVideoEnd();

    void onSubject(String subject);

    void onCaching(boolean isCaching);
}
