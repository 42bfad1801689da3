/*
 * Holds the fields of one live entry in capitalized private fields with plain accessors. Times,
 * the creator id and the registration form settings are kept as raw strings, so any parsing
 * happens outside this class.
 */
package cn.valnenia.youcai.bean;

public class MyZhiboBean {
    private int ID ;
    private String CreatorID ;
    private int Status ;
    private String Title ;
    private String BroadcastTime ;
    private String Introduction ;
    private String CoverImage ;
    /**
     * Stored as a plain int, and setIsRegistrationRequired does not reject values other than 0 or
     * 1.
     */
    private int IsRegistrationRequired ;//0为不需要登记 1为需要登记
    private int IsPublic ;//0 不公开 1 公开
    /**
     * Kept as one unparsed string; the class does nothing with its content beyond storing and
     * returning it.
     */
    private String RegistrationFormSettings ;//报名登记表单设置
    private String CreateTime ;
    private String LiveDetailUrl ;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCreatorID() {
        return CreatorID;
    }

    /**
     * The field is assigned without this. because the parameter name differs from the field only
     * in case. Renaming the parameter to CreatorID would make the line assign the parameter to
     * itself and leave the field unchanged. The other setters here follow the same pattern.
     */
    public void setCreatorID(String creatorID) {
        CreatorID = creatorID;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Status is an int code with no check against any set of values.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBroadcastTime() {
        return BroadcastTime;
    }

    public void setBroadcastTime(String broadcastTime) {
        BroadcastTime = broadcastTime;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }

    public int getIsRegistrationRequired() {
        return IsRegistrationRequired;
    }

    public void setIsRegistrationRequired(int isRegistrationRequired) {
        IsRegistrationRequired = isRegistrationRequired;
    }

    public int getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(int isPublic) {
        IsPublic = isPublic;
    }

    public String getRegistrationFormSettings() {
        return RegistrationFormSettings;
    }

    public void setRegistrationFormSettings(String registrationFormSettings) {
        RegistrationFormSettings = registrationFormSettings;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getLiveDetailUrl() {
        return LiveDetailUrl;
    }

    public void setLiveDetailUrl(String liveDetailUrl) {
        LiveDetailUrl = liveDetailUrl;
    }
}
