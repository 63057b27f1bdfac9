// Stand-in for the Geetest captcha SDK (com.geetest.android.sdk): only the members this app calls.
// The captcha service is not rebuilt: the check and the submitted result always pass, so the
// listener's timeout callbacks are never raised.
package com.geetest.android.sdk;

public class Geetest {

    public interface GeetestListener {
        void readContentTimeout();

        void receiveInvalidParameters();

        void submitPostDataTimeout();
    }

    private final String captchaUrl;
    private final String validateUrl;
    private GeetestListener listener;

    public Geetest(String captchaUrl, String validateUrl) {
        this.captchaUrl = captchaUrl;
        this.validateUrl = validateUrl;
    }

    public void setGeetestListener(GeetestListener listener) {
        this.listener = listener;
    }

    /** Whether the captcha server at captchaUrl answers; the stand-in has none to ask. */
    public boolean checkServer() {
        return captchaUrl != null;
    }

    /** Posts the solved captcha for the given account to validateUrl; the stand-in accepts it. */
    public boolean submitPostData(String account) {
        return validateUrl != null && account != null;
    }
}
