// Stand-in for the DJX short-drama SDK (com.bytedance.sdk.djx, a content service that is not served): a few dramas in memory.
package com.bytedance.sdk.djx.model;

public class DJXDrama {

    public long id;
    public String title;
    /** The category. */
    public String type;
    public String coverImage;
    /** Number of episodes. */
    public int total;
    /** The episode (1-based): the one last watched, in the history. */
    public int index = 1;
    public int favoriteCount;
    /** When the drama came out, in seconds. */
    public long createTime;

    private DJXDrama copy() {
        DJXDrama drama = new DJXDrama();
        drama.id = id;
        drama.title = title;
        drama.type = type;
        drama.coverImage = coverImage;
        drama.total = total;
        drama.index = index;
        drama.favoriteCount = favoriteCount;
        drama.createTime = createTime;
        return drama;
    }

    /** A copy of this drama at the given episode. */
    public DJXDrama atEpisode(int index) {
        DJXDrama drama = copy();
        drama.index = index;
        return drama;
    }

    @Override
    public String toString() {
        return title + " #" + index;
    }
}
