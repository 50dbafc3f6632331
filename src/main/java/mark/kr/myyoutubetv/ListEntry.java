package mark.kr.myyoutubetv;

import java.io.Serializable;

/**
 * One video of a play list, sent to MyYouTubePlayer in the "PlayList" extra.
 */
public class ListEntry implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
