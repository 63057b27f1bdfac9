/*
 * Generic serializable envelope for API replies, carrying a status code, a message and a typed
 * payload.
 */
package com.torvevel.tsp.bean.base;

import java.io.Serializable;

/**
 * 接口返回：{"code":..,"msg":..,"data":..}，code 200 为成功，-6 为登录失效
 */
public class ResultBean<T> implements Serializable {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    /**
     * Only code 200 counts as success; -6 or any other code returns false, and the payload may
     * then be null.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
