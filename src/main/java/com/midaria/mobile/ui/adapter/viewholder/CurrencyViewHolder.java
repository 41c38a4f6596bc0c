/*
 * Caches the row layout and two text views of one coin row, looked up once when the holder is
 * created so each bind reuses them instead of searching again.
 */
package com.midaria.mobile.ui.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaria.mobile.R;

public class CurrencyViewHolder extends RecyclerView.ViewHolder{
    public LinearLayout layout;
    public TextView title;
    public TextView subtitle;

    public CurrencyViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.ll_coin_type);
        title = itemView.findViewById(R.id.tv_coin_title);
        subtitle = itemView.findViewById(R.id.tv_coin_subtitle);
    }
}
