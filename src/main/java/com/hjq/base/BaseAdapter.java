/*
 * RecyclerView adapter base. Binding goes to each holder's bind. Holders are inner classes that
 * reach the adapter's context, its RecyclerView and its click listener. The RecyclerView is known
 * only between attach and detach. A row tap goes through the holder's onClick to the listener with
 * the current position.
 */
package com.hjq.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : RecyclerView 适配器技术基类: 条目布局与点击
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    /** RecyclerView 对象 */
    private RecyclerView mRecyclerView;
    /** 条目点击监听器 */
    @Nullable
    private OnItemClickListener mItemClickListener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // All binding happens in the holder, so subclasses need not override this.
        holder.bind(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Kept so holders built from a layout id can use the RecyclerView as the inflation parent.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // After detach getRecyclerView returns null, and clicks report a null RecyclerView.
        mRecyclerView = null;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 条目 ViewHolder: 由布局 id 或 View 创建
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseViewHolder(@LayoutRes int id) {
            // Before the adapter is attached the parent is null, and inflating without a parent
            // drops the root's layout_ attributes.
            this(LayoutInflater.from(mContext).inflate(id, mRecyclerView, false));
        }

        public BaseViewHolder(View itemView) {
            super(itemView);
            // The whole row sends taps to onClick below.
            itemView.setOnClickListener(this);
        }

        /**
         * 数据绑定回调
         */
        public abstract void bind(int position);

        public final View getItemView() {
            return itemView;
        }

        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        public Context getContext() {
            return mContext;
        }

        @Override
        public void onClick(View view) {
            // The position is -1 when the holder is no longer bound, and can pass the count after
            // removals; both cases, and a missing listener, drop the click.
            int position = getBindingAdapterPosition();
            if (position >= 0 && position < getItemCount() && mItemClickListener != null) {
                mItemClickListener.onItemClick(mRecyclerView, view, position);
            }
        }
    }

    /**
     * RecyclerView 条目点击监听类
     */
    public interface OnItemClickListener {

        void onItemClick(@Nullable RecyclerView recyclerView, @Nullable View itemView, int position);
    }
}
