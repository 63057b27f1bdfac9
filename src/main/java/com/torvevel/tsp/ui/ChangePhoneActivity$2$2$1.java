package com.torvevel.tsp.ui;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.bean.base.ResultBean;

class ChangePhoneActivity$2$2$1 extends TypeToken<ResultBean<User>> {
    final ChangePhoneActivity$2$2 outer;

    ChangePhoneActivity$2$2$1(ChangePhoneActivity$2$2 ext) {
        super();
        outer = ext;
    }
}
