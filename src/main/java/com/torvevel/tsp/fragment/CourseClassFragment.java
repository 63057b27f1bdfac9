/*
 * Narrows the teacher's class list to one course: it reads a Course from the arguments and swaps
 * the endpoint, while paging, the callback and the grid come from ClassListFragment.
 */
package com.torvevel.tsp.fragment;

import android.os.Bundle;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.bean.Course;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * [教师]一门课程下的班级（BUNDLE_KEY_CLASS: Course）
 */
public class CourseClassFragment extends ClassListFragment {

    private Course mCourse;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The Course must be present under this key, because request() reads its id on every load.
        mCourse = (Course) bundle.getSerializable("BUNDLE_KEY_CLASS");
    }

    @Override
    protected void initWidget(android.view.View root) {
        super.initWidget(root);
        mErrorLayout.setNoDataContent("暂无班级, 请创建班级!");
    }

    @Override
    protected PostFormBuilder request() {
        // course_id is added here, and requestData then appends the token, uid, page and pagesize
        // to this same builder.
        return OkHttpUtils.post().url(AppConfig.API_URL + "Class/course_class_list")
                .addParams("course_id", mCourse.getCourse_id());
    }
}
