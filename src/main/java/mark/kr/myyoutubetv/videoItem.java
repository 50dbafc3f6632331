/*
 * Serializable value object describing one video: its id, title, description, thumbnail and
 * download fields, and a MIME type. The adapters attach it to buttons as a view tag and read it
 * back on click. myYouTubeDBManager copies every field except DownURL into and out of its table.
 * equals and hashCode both cover all eight fields, so two items are equal only when every field
 * matches, with nulls counted equal to each other.
 */
package mark.kr.myyoutubetv;

import java.io.Serializable;

public class videoItem implements Serializable {
    private String title;
    private String description;
    /**
     * Picasso loads this into the row image, and an empty string means no thumbnail.
     */
    private String thumbnailURL;
    /**
     * Never written to the database, so items read back by myYouTubeDBManager have it null.
     */
    private String DownURL;
    private String DownFile;
    private String thumbnail;
    /**
     * Used as the YouTube video id when launching the player and as the key for deleting saved
     * rows; the saved-video adapter hides play and delete when it is empty.
     */
    private String id;
    private String mimeType;

    public String getId() {
        return id;
    }

    public String getDownURL() {
        return DownURL;
    }

    public void setDownURL(String downURL) {
        DownURL = downURL;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getDownFile() {
        return DownFile;
    }

    public void setDownFile(String downFile) {
        DownFile = downFile;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        return "videoItem{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", thumbnailURL='" + thumbnailURL + '\'' +
                ", DownURL='" + DownURL + '\'' +
                ", DownFile='" + DownFile + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", id='" + id + '\'' +
                ", mimeType='" + mimeType + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof videoItem)) return false;

        videoItem that = (videoItem) o;

        // Each field is compared in turn and the first mismatch returns false; for example, items
        // that differ only in mimeType get through every check to the last line and are unequal.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
        if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null)
            return false;
        if (getThumbnailURL() != null ? !getThumbnailURL().equals(that.getThumbnailURL()) : that.getThumbnailURL() != null)
            return false;
        if (getDownURL() != null ? !getDownURL().equals(that.getDownURL()) : that.getDownURL() != null)
            return false;
        if (getDownFile() != null ? !getDownFile().equals(that.getDownFile()) : that.getDownFile() != null)
            return false;
        if (getThumbnail() != null ? !getThumbnail().equals(that.getThumbnail()) : that.getThumbnail() != null)
            return false;
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
        return !(getMimeType() != null ? !getMimeType().equals(that.getMimeType()) : that.getMimeType() != null);

    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as in equals, each step multiplying by 31; null
        // fields add 0, so an item with every field null hashes to 0.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (getThumbnailURL() != null ? getThumbnailURL().hashCode() : 0);
        result = 31 * result + (getDownURL() != null ? getDownURL().hashCode() : 0);
        result = 31 * result + (getDownFile() != null ? getDownFile().hashCode() : 0);
        result = 31 * result + (getThumbnail() != null ? getThumbnail().hashCode() : 0);
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        result = 31 * result + (getMimeType() != null ? getMimeType().hashCode() : 0);
        return result;
    }
}
