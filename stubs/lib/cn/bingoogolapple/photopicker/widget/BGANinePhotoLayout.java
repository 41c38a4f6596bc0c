// Stand-in for BGAPhotoPicker's BGANinePhotoLayout (JitPack only, not served): the photos by URL in a
// three-column grid, nine at most until expanded; a tap on a photo tells the delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BGANinePhotoLayout extends GridLayout {

    private static final int COLUMNS = 3;
    private static final int COLLAPSED_MAX = 9;

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, android.view.View view, int position,
                                  String model, List<String> models);

        void onClickExpand(BGANinePhotoLayout ninePhotoLayout, android.view.View view, int position,
                           String model, List<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private boolean expand;
    private int currentClickItemPosition;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only GridLayout: BGANinePhotoLayout's own bga_npl_ settings, such as
     * span count and spacing, are not read, so the grid always has three columns, unlike the
     * library, which takes them from XML.
     */
    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<>() : photos;
        flushItems();
    }

    public void setIsExpand(boolean expand) {
        this.expand = expand;
    }

    /** Lays the cells out again for the data and the expand state. */
    public void flushItems() {
        removeAllViews();
        int shown = expand ? data.size() : Math.min(COLLAPSED_MAX, data.size());
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < shown; i++) {
            ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            params.width = 0;
            params.height = size;
            params.setMargins(4, 4, 4, 4);
            addView(cell, params);
            Glide.with(cell).load(data.get(i)).centerCrop().into(cell);
            final int position = i;
            // The last collapsed cell stands for the photos beyond it.
            final boolean more = !expand && i == COLLAPSED_MAX - 1 && data.size() > COLLAPSED_MAX;
            cell.setOnClickListener(v -> {
                currentClickItemPosition = position;
                if (delegate == null) {
                    return;
                }
                if (more) {
                    delegate.onClickExpand(this, v, position, data.get(position), data);
                } else {
                    delegate.onClickNinePhotoItem(this, v, position, data.get(position), data);
                }
            });
        }
    }

    public int getItemCount() {
        return data.size();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getCurrentClickItemPosition() {
        return currentClickItemPosition;
    }

    public String getCurrentClickItem() {
        return data.get(currentClickItemPosition);
    }
}
