// Stand-in for the DJX short-drama SDK (com.bytedance.sdk.djx, a content service that is not served): a few dramas in memory.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The dramas, the watch history, and the feed and player widgets as plain views. */
class DramaStore implements IDJXService, IDJXWidgetFactory {

    /** The code the SDK reports when it has no ad to show. */
    static final int NO_AD = 20001;

    private static final String[] CATEGORIES = {"都市", "古装", "逆袭"};
    private static final String[] TITLES = {"都市情缘", "古装传奇", "逆袭人生"};
    private static final int PER_CATEGORY = 24;

    private final List<DJXDrama> dramas = new ArrayList<>();
    private final List<DJXDrama> history = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    DramaStore() {
        long now = System.currentTimeMillis() / 1000;
        for (int c = 0; c < CATEGORIES.length; c++) {
            for (int n = 1; n <= PER_CATEGORY; n++) {
                DJXDrama drama = new DJXDrama();
                drama.id = (c + 1) * 100 + n;
                drama.title = TITLES[c] + n;
                drama.type = CATEGORIES[c];
                drama.total = 20 + n % 10;
                drama.favoriteCount = (c * PER_CATEGORY + n) * 37 % 1000;
                drama.createTime = now - n * 86400L;
                dramas.add(drama);
            }
        }
    }

    @Override
    public void requestDramaCategoryList(IDJXDramaCategoryCallback callback) {
        List<String> categories = new ArrayList<>();
        Collections.addAll(categories, CATEGORIES);
        main.post(() -> callback.onSuccess(categories));
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback) {
        List<DJXDrama> all = new ArrayList<>(dramas);
        all.sort((a, b) -> b.favoriteCount - a.favoriteCount);
        answer(all, page, count, callback);
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback) {
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama drama : dramas) {
            if (drama.type.equals(category)) found.add(drama);
        }
        answer(found, page, count, callback);
    }

    @Override
    public void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXDramaCallback callback) {
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama drama : dramas) {
            if (isFuzzy ? drama.title.contains(query) : drama.title.equals(query)) found.add(drama);
        }
        answer(found, page, count, callback);
    }

    @Override
    public void getDramaHistory(int page, int count, IDJXDramaCallback callback) {
        answer(history, page, count, callback);
    }

    /** Puts the drama, at the episode played, at the top of the history. */
    void record(DJXDrama drama, int index) {
        history.removeIf(d -> d.id == drama.id);
        history.add(0, drama.atEpisode(index));
    }

    private DJXDrama find(long id) {
        for (DJXDrama drama : dramas) {
            if (drama.id == id) return drama;
        }
        return null;
    }

    private void answer(List<DJXDrama> list, int page, int count, IDJXDramaCallback callback) {
        String failure = DJXSdk.failure;
        if (failure != null) {
            main.post(() -> callback.onError(-1, failure));
            return;
        }
        int from = Math.max(page - 1, 0) * count;
        List<DJXDrama> pageList = new ArrayList<>();
        for (int i = from; i < Math.min(from + count, list.size()); i++) {
            pageList.add(list.get(i).atEpisode(list.get(i).index));
        }
        main.post(() -> callback.onSuccess(pageList, new HashMap<>()));
    }

    @Override
    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        DrawFragment fragment = new DrawFragment();
        fragment.params = params;
        return () -> fragment;
    }

    @Override
    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        DetailFragment fragment = new DetailFragment();
        fragment.params = params;
        return () -> fragment;
    }

    private static TextView text(LinearLayout parent, CharSequence text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        parent.addView(view);
        return view;
    }

    /** A dark page standing in for the video, with text lines under it. */
    private static LinearLayout page(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.DKGRAY);
        View video = new View(inflater.getContext());
        video.setBackgroundColor(Color.BLACK);
        root.addView(video, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /** The feed: the most recommended drama, with an entry to watch it whole. */
    public static class DrawFragment extends Fragment {
        DJXWidgetDrawParams params;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
            LinearLayout root = page(inflater);
            if (params == null) return root;
            List<DJXDrama> all = new ArrayList<>(((DramaStore) DJXSdk.service()).dramas);
            all.sort((a, b) -> b.favoriteCount - a.favoriteCount);
            DJXDrama drama = all.get(0);
            if (!params.hideDramaInfo) text(root, drama.title);
            if (!params.hideDramaEnter) {
                text(root, "看全集").setOnClickListener(v -> {
                    if (params.enterDelegate != null) params.enterDelegate.onEnter(v.getContext(), drama, 0);
                });
            }
            if (params.listener != null) params.listener.onDJXVideoPlay(info(drama, drama.index));
            return root;
        }
    }

    /** The player: one episode at a time; episodes past the free ones need an ad, and there is none. */
    public static class DetailFragment extends Fragment {
        DJXWidgetDramaDetailParams params;
        private DJXDrama drama;
        private TextView episodeView;
        private int index;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
            LinearLayout root = page(inflater);
            drama = params == null ? null : ((DramaStore) DJXSdk.service()).find(params.dramaId);
            if (drama == null) return root;
            text(root, drama.title);
            episodeView = text(root, "");
            text(root, "下一集").setOnClickListener(v -> play(index + 1));
            play(Math.max(params.index, 1));
            return root;
        }

        private void play(int episode) {
            if (episode > drama.total) return;
            index = episode;
            DJXDramaDetailConfig config = params.config;
            if (config != null && episode > config.freeSet) {
                episodeView.setText("第" + episode + "集 未解锁");
                IDJXDramaUnlockListener unlock = config.unlockListener;
                if (unlock != null) unlock.unlockFlowStart(drama, info -> {
                    if (info.method == DJXDramaUnlockMethod.METHOD_AD && !info.cancelUnlock && config.adListener != null) {
                        config.adListener.onDJXAdRequestFail(NO_AD, "no ad", null);
                    }
                    unlock.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.AD_ERROR, null);
                }, null);
                return;
            }
            episodeView.setText("第" + episode + "集");
            ((DramaStore) DJXSdk.service()).record(drama, episode);
            if (config != null && config.listener != null) config.listener.onDJXVideoPlay(info(drama, episode));
        }
    }

    private static Map<String, Object> info(DJXDrama drama, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("index", index);
        return map;
    }
}
