/*
 * Shows picked media in a grid and, while fewer than maxSelectNum are picked, one trailing cell
 * that asks the listener to add more. Picked cells show a cover or an audio placeholder, a
 * duration badge for video and audio, and a delete button that removes the entry and rebinds the
 * cells after it. Every position check compares against selectedMedia's current size, so the add
 * cell's index always equals the number of picked items. Clicks and long presses go to optional
 * listeners that are read at bind time.
 */
package com.midaria.mobile.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.OnItemLongClickListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.midaria.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public final static String TAG = "PictureSelector";
    /**
     * 显示类型-图库选择状态
     */
    public final static int TYPE_ADD = 1;
    /**
     * 显示类型-数据状态
     */
    public final static int TYPE_ITEM = 2;

    /**
     * 最多可选择的数量
     */
    public int maxSelectNum = 9;

    /**
     * Live backing list; getData hands out this same list, so outside changes must be followed by
     * a notify call for the grid to match.
     */
    public final ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    public OnPictureActionListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;
    public final LayoutInflater inflater;


    public GridImageAdapter(Context context, List<LocalMedia> result) {
        inflater = LayoutInflater.from(context);
        // Copies the entries of result into the adapter's own list, so later changes to result do
        // not reach the grid.
        selectedMedia.addAll(result);
    }

    /**
     * Nothing is redrawn here; the item count changes with the limit, so a notify call should
     * follow.
     */
    public void setMaxSelectNum(int selectMax) {
        this.maxSelectNum = selectMax;
    }

    /**
     * 删除对应位置的数据
     *
     * @param position 选中位置
     */
    public void delete(int position) {
        try {
            // Skips the no-position marker and any index at or past the end, which includes the
            // add cell's index.
            if (position != RecyclerView.NO_POSITION && selectedMedia.size() > position) {
                selectedMedia.remove(position);
                notifyItemRemoved(position);
                // Cells from the removed index on now hold what was one place further along, so
                // they are rebound.
                notifyItemRangeChanged(position, selectedMedia.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ArrayList<LocalMedia> getData() {
        return selectedMedia;
    }


    @Override
    public int getItemCount() {
        // 当选择的图像小于最大数量时，额外的视图用于选择图像，即要显示的最多图像是MaxSelectSum+1
        if (selectedMedia.size() < maxSelectNum) {
            return selectedMedia.size() + 1;
        } else {
            return selectedMedia.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        }
        return TYPE_ITEM;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public final boolean isAddPosition(int position) {
        // The add index is one past the last picked item; when the list is full that index is
        // never shown.
        return position == selectedMedia.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // 少于最大选择图像时显示，最后一项为加号图片
        if (getItemViewType(position) == TYPE_ADD) {
            // The add cell puts its handler on the image, not on the whole item view.
            viewHolder.image.setImageResource(R.drawable.ic_add_image);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onAddClick();
                }
            });

            // INVISIBLE hides the delete button but keeps its space, so the add cell keeps the
            // same layout as picked cells.
            viewHolder.deleteView.setVisibility(View.INVISIBLE);

            /*
             * 非添加图标处理相关操作，此处以图片为例，如有其他需求可根据 media.getMimeType() 类型处理
             * 例如：视频可以显示时长，音频显示音频图标等
             */
        } else {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setOnClickListener(view -> onDeleteClick(viewHolder, view));

            final LocalMedia media = selectedMedia.get(position);
            int chooseModel = media.getChooseModel();
            final String availablePath = media.getAvailablePath();
            final long duration = media.getDuration();

            // The badge shows for video types; audio entries turn it back on below, and every
            // other kind hides it.
            viewHolder.duration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);


            if (chooseModel == SelectMimeType.ofAudio()) {
                viewHolder.duration.setVisibility(View.VISIBLE);
                viewHolder.duration.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ps_ic_audio, 0, 0, 0);
            } else {
                viewHolder.duration.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ps_ic_video, 0, 0, 0);
            }
            // The text is set for every picked cell, badge shown or not, so a reused cell does not
            // keep an older entry's duration.
            viewHolder.duration.setText(DateUtils.formatDurationTime(duration));

            // Audio gets a fixed placeholder; otherwise Glide loads the cover, parsing a content
            // path into a Uri only when the entry was neither cut nor compressed and passing the
            // plain string in every other case.
            if (chooseModel == SelectMimeType.ofAudio()) {
                viewHolder.image.setImageResource(R.drawable.ps_audio_placeholder);
            } else {
                // 封面图像
                Glide.with(viewHolder.itemView.getContext())
                        .load(PictureMimeType.isContent(availablePath)
                                && !media.isCut() && !media.isCompressed() ? Uri.parse(availablePath) : availablePath)
                        .centerCrop()
                        .placeholder(R.color.white90)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.image);
            }

            // Handlers are attached only when a listener is set; a reused holder otherwise keeps
            // earlier handlers.
            if (itemClickListener != null) {
                viewHolder.itemView.setOnClickListener(view -> onContentClick(viewHolder, view));
            }

            if (itemLongClickListener != null) {
                viewHolder.itemView.setOnLongClickListener(view -> onContentLongClick(viewHolder, view));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        return new ViewHolder(itemView);
    }

    private void onDeleteClick(ViewHolder viewHolder, View view) {
        // Position is read at click time; same checks and notifications as delete, but without the
        // exception guard.
        int position = viewHolder.getAbsoluteAdapterPosition();
        if (position != RecyclerView.NO_POSITION && selectedMedia.size() > position) {
            selectedMedia.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, selectedMedia.size());
        }
    }

    /**
     * 移除对应位置的图片
     *
     * @param position 图片位置
     */
    public void remove(int position) {
        // Only drops the entry; no notify is sent, so the caller must refresh the grid.
        if (position < selectedMedia.size()) {
            selectedMedia.remove(position);
        }
    }

    private void onContentClick(ViewHolder viewHolder, View view) {
        int position = viewHolder.getAbsoluteAdapterPosition();
        itemClickListener.onItemClick(view, position);
    }

    private boolean onContentLongClick(ViewHolder viewHolder, View view) {
        int position = viewHolder.getAbsoluteAdapterPosition();
        itemLongClickListener.onItemLongClick(viewHolder, position, view);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    /**
     * Holds the cover image, delete button and duration badge found in the gv_filter_image layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView deleteView;
        public TextView duration;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            deleteView = view.findViewById(R.id.iv_del);
            duration = view.findViewById(R.id.tv_duration);
        }

    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setItemClickListener(OnPictureActionListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 多功能回调接口
     */
    public interface OnPictureActionListener {
        /**
         * 添加一个图像
         */
        void onAddClick();

        /**
         * 点击图像条目
         *
         * @param position 项目位置
         * @param v view
         */
        void onItemClick(View v,int position);
    }
}
