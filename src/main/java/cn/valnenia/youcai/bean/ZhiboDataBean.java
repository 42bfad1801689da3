/*
 * Holds one record of counters and display strings in plain fields, each read by its getter and
 * overwritten by its setter with no checks or conversion. Int fields start at 0 and String fields
 * at null until set. Paired values are independent: setting AvgDuration does not change
 * AvgDurationStr, and BroadcastTimeStr is kept as text, not parsed into a time.
 */
package cn.valnenia.youcai.bean;

public class ZhiboDataBean {
    private int ID;
    private int Status;
    private String Title;
    private String BroadcastTimeStr;
    private String CoverImage;
    private int TotalPV;
    private int TotalUV;
    /**
     * Stored apart from AvgDurationStr below; a caller that changes one must set the other itself
     * to keep the two in step.
     */
    private int AvgDuration;
    private String AvgDurationStr;
    private int ShareCount;
    private int TotalRegistration;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBroadcastTimeStr() {
        return BroadcastTimeStr;
    }

    public void setBroadcastTimeStr(String broadcastTimeStr) {
        BroadcastTimeStr = broadcastTimeStr;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }

    public int getTotalPV() {
        return TotalPV;
    }

    public void setTotalPV(int totalPV) {
        TotalPV = totalPV;
    }

    public int getTotalUV() {
        return TotalUV;
    }

    public void setTotalUV(int totalUV) {
        TotalUV = totalUV;
    }

    public int getAvgDuration() {
        return AvgDuration;
    }

    public void setAvgDuration(int avgDuration) {
        AvgDuration = avgDuration;
    }

    public String getAvgDurationStr() {
        return AvgDurationStr;
    }

    public void setAvgDurationStr(String avgDurationStr) {
        AvgDurationStr = avgDurationStr;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int shareCount) {
        ShareCount = shareCount;
    }

    public int getTotalRegistration() {
        return TotalRegistration;
    }

    public void setTotalRegistration(int totalRegistration) {
        TotalRegistration = totalRegistration;
    }
}
