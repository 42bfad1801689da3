/*
 * Holds one economic calendar item: indicator name, country, period, publish time, unit and flag
 * image address. It also keeps Consensus, Perous and Actual as strings, a Star count, and a
 * calendarJihua flag that none of the sample comments show.
 */
package cn.valnenia.youcai.bean;

public class HongguanBean {
    private int ID;
    private String Name;// "美国9月NFIB小企业信心指数",
    private String Country;// "美国",
    private String TimePeriod;// "2016年10月-9月",
    private String PublishTime;// "10月11日",
    private String Unit;// "%",
    private String CountryFlag;// 国旗图片地址
    /**
     * Consensus, Perous and Actual are Strings even though the samples show 0, so callers must
     * parse them before any arithmetic.
     */
    private String Consensus;// 0,
    private String Perous;// 0,
    private String Actual;// 0,
    /**
     * Star is an int; the sample value is 3, and no range is enforced.
     */
    private int Star;// 3
    private boolean calendarJihua;

    public boolean isCalendarJihua() {
        return calendarJihua;
    }

    /**
     * The parameter is spelled calendaJihua, but it still assigns the calendarJihua field.
     */
    public void setCalendarJihua(boolean calendaJihua) {
        this.calendarJihua = calendaJihua;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getTimePeriod() {
        return TimePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        TimePeriod = timePeriod;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getCountryFlag() {
        return CountryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        CountryFlag = countryFlag;
    }

    public String getConsensus() {
        return Consensus;
    }

    public void setConsensus(String consensus) {
        Consensus = consensus;
    }

    public String getPerous() {
        return Perous;
    }

    public void setPerous(String perous) {
        Perous = perous;
    }

    public String getActual() {
        return Actual;
    }

    public void setActual(String actual) {
        Actual = actual;
    }

    public int getStar() {
        return Star;
    }

    public void setStar(int star) {
        Star = star;
    }
}
