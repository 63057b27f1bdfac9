/*
 * ListView adapter that shows one class member per row: student number, name, mobile and picture.
 * Rows are reused through convertView and a tag that holds the looked-up views. Every bind
 * rewrites all four views, using a fallback caption or drawable where a value is missing. setList
 * replaces the list, addAll appends to it, and both redraw.
 */
package com.torvevel.tsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.StudentInfo;

import java.util.List;

public class ClassMemberListAdapter extends BaseAdapter {
    private Context context;
    private List<StudentInfo> classList;

    public ClassMemberListAdapter(Context context, List<StudentInfo> classlist) {
        this.context = context;
        this.classList = classlist;
    }

    public void setList(List<StudentInfo> classList) {
        this.classList = classList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held, so that list must be non-null and able to grow.
     */
    public void  addAll(List<StudentInfo> classList) {
        this.classList.addAll(classList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return classList == null ? 0 : classList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;
        // Only a new row inflates the layout and looks up its views; a reused row takes the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.class_member_item, parent, false);

            myViewHolder = new MyViewHolder();
            myViewHolder.sNumber = (TextView) convertView.findViewById(R.id.tv_stu_number);
            myViewHolder.sName = (TextView) convertView.findViewById(R.id.tv_stu_name);
            myViewHolder.sMobile = (TextView) convertView.findViewById(R.id.tv_stu_mobile);
            myViewHolder.sPic = (ImageView) convertView.findViewById(R.id.iv_stu_pic);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        // A null or empty number falls back to a fixed caption, which also overwrites any text
        // left from the row's previous student.
        if (classList.get(position).getNumber() != null && !classList.get(position).getNumber().isEmpty()) {//判空。
            myViewHolder.sNumber.setText(classList.get(position).getNumber());
        } else {
            myViewHolder.sNumber.setText("学号未设置");
        }
        if (classList.get(position).getUsername() != null && !classList.get(position).getUsername().isEmpty()) {//判空。
            myViewHolder.sName.setText(classList.get(position).getUsername());
        } else {
            myViewHolder.sName.setText("姓名未设置");
        }
        myViewHolder.sMobile.setText(classList.get(position).getMobile());
        // Without a picture, the default drawable is set explicitly so a reused row does not keep
        // the previous student's image.
        if (classList.get(position).getPic() != null && !classList.get(position).getPic().isEmpty()) {
            Glide.with(context).load(classList.get(position).getPic()).into(myViewHolder.sPic);
        } else {
            myViewHolder.sPic.setImageResource(R.drawable.ic_pic_empty);
        }
        return convertView;
    }

    static class MyViewHolder {
        TextView sNumber;
        TextView sName;
        TextView sMobile;
        ImageView sPic;
    }
}
