/*
 * List adapter that shows only each class's name and reports taps on the name to a listener as the
 * row position. The list starts empty, and setClassList swaps it out as a whole and redraws
 * everything.
 */
package com.torvevel.tsp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.MyClass;

import java.util.ArrayList;
import java.util.List;

public class  ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.MyViewHolder> {
    private List<MyClass> mClassList ;
    private Context mContext;
    private OnClassItemClickListener itemClickListener;
    public ClassListAdapter(Context context){
        this.mContext = context;
        mClassList = new ArrayList<MyClass>();
    }

    /**
     * Keeps the given list rather than copying it; the list must not be null, since getItemCount
     * calls size on it.
     */
    public void setClassList(List<MyClass> classList){
        this.mClassList = classList;
        notifyDataSetChanged();
    }

    public void setOnClassItemClickListener(OnClassItemClickListener listener) {
        this.itemClickListener = listener;
    }
    /**
     * Looks up the name view once per created row, so binding avoids repeated findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_class_name);
        }
    }

    @Override
    public ClassListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_list,parent,false));
    }

    @Override
    public void onBindViewHolder(ClassListAdapter.MyViewHolder holder, final int position) {
        holder.tv.setText(mClassList.get(position).getClassname());

        // A listener is attached only if one was registered before this row was bound, and it
        // receives the position from this bind.
        if(itemClickListener != null) {
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClassItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mClassList.size();
    }

    public interface OnClassItemClickListener{
        void onClassItemClick(View view, int position);
    }
}
