/*
 * Serializable result of an SMS code check, holding the mobile number and the verify string.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 短信验证码校验结果
 */
public class SmsCode implements Serializable {

    private String mobile;
    private String verify;

    public String getMobile() {
        return mobile;
    }

    public String getVerify() {
        return verify;
    }
}
