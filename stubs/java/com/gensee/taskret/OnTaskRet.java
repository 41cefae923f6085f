// Stand-in for the live/recorded class service (no registry serves it): the answer to a task.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean isOk, int id, String desc);
}
