/*
 * Application subclass that keeps two registration id strings and gives them value semantics
 * through toString, equals and hashCode.
 */
package mark.kr.myyoutubetv;

import android.app.Application;

public class myApplication extends Application {
    @Override
    public String toString() {
        return "myApplication{" +
                "regGCMId='" + regGCMId + '\'' +
                ", regAppId='" + regAppId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof myApplication)) return false;

        myApplication that = (myApplication) o;

        // The ids are compared pairwise: two nulls count as equal, and null against a value counts
        // as different.
        if (getRegGCMId() != null ? !getRegGCMId().equals(that.getRegGCMId()) : that.getRegGCMId() != null) return false;
        return !(getRegAppId() != null ? !getRegAppId().equals(that.getRegAppId()) : that.getRegAppId() != null);

    }

    @Override
    public int hashCode() {
        int result = getRegGCMId() != null ? getRegGCMId().hashCode() : 0;
        // Null ids hash as 0, so with both null the result is 0, and with only the app id set it
        // equals that id's hash.
        result = 31 * result + (getRegAppId() != null ? getRegAppId().hashCode() : 0);
        return result;
    }

    private String regGCMId;
    private String regAppId;

    public String getRegAppId() {
        return regAppId;
    }

    public void setRegAppId(String regAppId) {
        this.regAppId = regAppId;
    }


    public myApplication() {
        super();
    }


    public String getRegGCMId() {
        return regGCMId;
    }

    public void setRegGCMId(String regGCMId) {
        this.regGCMId = regGCMId;
    }


}
