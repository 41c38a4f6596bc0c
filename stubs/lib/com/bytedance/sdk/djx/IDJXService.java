// Stand-in for the DJX short-drama SDK (com.bytedance.sdk.djx, a content service that is not served): a few dramas in memory.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.List;
import java.util.Map;

/** Pages are 1-based; each answer arrives later on the main thread. */
public interface IDJXService {

    void requestDramaCategoryList(IDJXDramaCategoryCallback callback);

    void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback);

    void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback);

    /** With fuzzy, dramas whose title holds the query; else the title must equal it. */
    void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXDramaCallback callback);

    /** Dramas watched, the latest first, each with the episode last watched as its index. */
    void getDramaHistory(int page, int count, IDJXDramaCallback callback);

    interface IDJXDramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DJXDrama> dramas, Map<String, Object> extra);
    }

    interface IDJXDramaCategoryCallback {
        void onError(int code, String msg);

        void onSuccess(List<String> categories);
    }
}
