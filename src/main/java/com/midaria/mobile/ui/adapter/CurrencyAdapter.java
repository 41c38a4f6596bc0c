/*
 * Fills a RecyclerView with coin entries, each row showing the entry's name above its code, and
 * passes taps and long presses on the row layout to an optional listener along with the row's
 * position. The listener is read during binding, so it should be set before rows are bound; rows
 * bound earlier get no handlers until they are rebound.
 */
package com.midaria.mobile.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midaria.mobile.R;
import com.midaria.mobile.http.model.Coin;
import com.midaria.mobile.ui.adapter.viewholder.CurrencyViewHolder;

import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyViewHolder> {
    public static final String TAG = "CurrencyAdapter";

    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Held by reference: rows index it directly and the row count is its size.
     */
    public List<Coin.ResultBean.ListBean> currencies;

    public CurrencyAdapter(Context context, List<Coin.ResultBean.ListBean> currencies) {
        this.context = context;
        this.currencies = currencies;
    }

    @Override
    public void onBindViewHolder(final CurrencyViewHolder holder, final int position) {
        holder.title.setText(currencies.get(position).getName());
        holder.subtitle.setText(currencies.get(position).getCode());
        // 如果设置了回调，则设置点击事件
        if (itemClickListener != null) {
            // Handlers are attached only when a listener exists; otherwise a reused holder keeps
            // whatever handlers an earlier bind gave it.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not taken from the bind call, so
                    // it stays correct after rows above it are added or removed.
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.layout, position);
                }
            });
            holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(holder.layout, position);
                    // Returning false leaves the long press unconsumed, so the view may also
                    // deliver a normal click after it.
                    return false;
                }
            });
        }
    }

    @Override
    public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coin_recycle_item, parent, false);
        return new CurrencyViewHolder(view);
    }

    /**
     * 设置条目点击监听器
     * @param listener 监听器
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    /**
     * 设计自定义的回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
