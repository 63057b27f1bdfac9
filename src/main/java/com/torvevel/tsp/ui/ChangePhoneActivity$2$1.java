package com.torvevel.tsp.ui;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.bean.SmsCode;
import com.torvevel.tsp.bean.base.ResultBean;

class ChangePhoneActivity$2$1 extends TypeToken<ResultBean<SmsCode>> {
    final ChangePhoneActivity$2 outer;

    ChangePhoneActivity$2$1(ChangePhoneActivity$2 ext) {
        super();
        outer = ext;
    }
}
