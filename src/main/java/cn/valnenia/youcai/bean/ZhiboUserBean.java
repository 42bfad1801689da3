/*
 * Carries one person's record as plain fields, each returned by its getter and replaced by its
 * setter without checks; Strings stay null and ints 0 until set. IsCompanyCustomer,
 * AnyCooperationIntention and AddTime are all held as String rather than boolean or date types, so
 * any comparison or parsing happens in callers.
 */
package cn.valnenia.youcai.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field therefore makes instances serialized before the change fail to
 * deserialize.
 */
public class ZhiboUserBean implements Serializable {

    private int ID;
    /**
     * UserID is a String while ID and LiveID are ints; the three are set independently and nothing
     * here links them.
     */
    private String UserID;
    private int LiveID;
    private String Appellation;
    private String Mobile;
    private String Email;
    private String CompanyName;
    private String CompanyType;
    private String JobTitle;
    private String IsCompanyCustomer;
    private String AnyCooperationIntention;
    private String AddTime;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public int getLiveID() {
        return LiveID;
    }

    public void setLiveID(int liveID) {
        LiveID = liveID;
    }

    public String getAppellation() {
        return Appellation;
    }

    public void setAppellation(String appellation) {
        Appellation = appellation;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanyType() {
        return CompanyType;
    }

    public void setCompanyType(String companyType) {
        CompanyType = companyType;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getIsCompanyCustomer() {
        return IsCompanyCustomer;
    }

    public void setIsCompanyCustomer(String isCompanyCustomer) {
        IsCompanyCustomer = isCompanyCustomer;
    }

    public String getAnyCooperationIntention() {
        return AnyCooperationIntention;
    }

    public void setAnyCooperationIntention(String anyCooperationIntention) {
        AnyCooperationIntention = anyCooperationIntention;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }
}
