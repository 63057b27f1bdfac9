package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 推送来的消息类别
 */
public class NoticeType implements Serializable {
}
