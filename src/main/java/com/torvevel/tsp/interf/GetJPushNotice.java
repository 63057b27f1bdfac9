/*
 * Callback that hands a push notice, given as a NoticeType, to a listener.
 */
package com.torvevel.tsp.interf;

import com.torvevel.tsp.bean.NoticeType;

public interface GetJPushNotice {
    void sendMessage(NoticeType noticeType);
}
