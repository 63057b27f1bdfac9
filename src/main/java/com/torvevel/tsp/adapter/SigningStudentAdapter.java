/*
 * Lists students for a sign-in round. Each row shows a portrait loaded with Glide, the user name,
 * and a check box whose state and the row's opacity follow the student's sign status. A click on
 * an enabled box is forwarded, with the bound StudentSign, to the OnItemSignClick listener
 * registered through setOnItemSignClick. Rows also cycle through seven background images by
 * position. BaseRecyclerAdapter supplies mContext and calls the create and bind hooks.
 */
package com.torvevel.tsp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.bean.StudentSign;

import de.hdodenhof.circleimageview.CircleImageView;

public class SigningStudentAdapter extends BaseRecyclerAdapter<StudentSign> {
    private boolean[] flag = new boolean[500];
    /**
     * Glide request manager built from mContext. In this class it is used only for portrait loads.
     */
    private RequestManager reqManager;
    /**
     * Callback for sign clicks. It stays null until setOnItemSignClick is called.
     */
    private OnItemSignClick onItemSignClick;

    public SigningStudentAdapter(Context context) {
        super(context, 3);
        reqManager = Glide.with(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new SignStudentViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_sign_student_signing, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final StudentSign item, final int position) {
        SignStudentViewHold mHolder = (SignStudentViewHold) holder;

        // An empty or null pic skips Glide and shows the bundled default portrait. Otherwise Glide
        // loads the pic as a bitmap, and the same default image serves as placeholder while
        // loading and as fallback on error.
        if (TextUtils.isEmpty(item.getPic())) {
            mHolder.ivPortrait.setImageResource(R.mipmap.ic_portrait);
        } else {
            reqManager.load(item.getPic()).asBitmap()
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.ic_portrait))
                    .error(mContext.getResources().getDrawable(R.mipmap.ic_portrait))
                    .into(mHolder.ivPortrait);
        }
        mHolder.tvName.setText(item.getUsername());

        // The box is unchecked first. Both branches below then set checked, enabled and alpha
        // explicitly, so a recycled holder keeps none of the previous student's state.
        mHolder.cbSign.setChecked(false);

        // Status 1 gives a checked, disabled box and a fully opaque row. Any other status gives an
        // unchecked, enabled box and a row drawn at 0.5 alpha.
        if (1 == item.getStatus()) {
            mHolder.cbSign.setChecked(true);
            mHolder.itemView.setAlpha(1F);
            mHolder.cbSign.setEnabled(false);
        } else {
            mHolder.cbSign.setChecked(false);
            mHolder.cbSign.setEnabled(true);
            mHolder.itemView.setAlpha(0.5F);
        }

        // A new listener is set on each bind so a click reports the item now shown, not the one
        // the holder first displayed. The id passed is always 0.
        mHolder.cbSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, not at bind time, so a listener set after
                // the rows were bound still receives clicks.
                if (null != onItemSignClick) {
                    onItemSignClick.onItemSignClick(item, 0);
                }
            }
        });

        //条目背景色
        switch (position % 7) {
            // Same seven-image cycle by position: position 13 gives 13 % 7 = 6 and bg_07. The
            // default only matters for a negative position.
            case 0:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
            case 1:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_02);
                break;
            case 2:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_03);
                break;
            case 3:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_04);
                break;
            case 4:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_05);
                break;
            case 5:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_06);
                break;
            case 6:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_07);
                break;
            default:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops click forwarding.
     */
    public void setOnItemSignClick(OnItemSignClick onItemSignClick) {
        this.onItemSignClick = onItemSignClick;
    }

    /**
     * Receives the StudentSign whose box was clicked, together with an id argument.
     */
    public interface OnItemSignClick {
        void onItemSignClick(StudentSign item, long id);
    }

    /**
     * The holder's portrait, name and check box fields are package-private so its binder can
     * assign them when the constructor calls ButterKnife.bind.
     */
    public static final class SignStudentViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_portrait)
        CircleImageView ivPortrait;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.cb_sign)
        CheckBox cbSign;

        public SignStudentViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
