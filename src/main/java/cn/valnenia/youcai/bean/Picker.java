/*
 * Describes which picker to show by a type code plus an optional level and unit array, set through
 * three constructors.
 */
package cn.valnenia.youcai.bean;

public class Picker {
    public static final int DATEPICKER = 0;
    public static final int DATETIMEPICKER = 1;
    public static final int AREAPICKER = 2;

    private int mPickerType;
    // use for area picker
    private int mLevel;
    // use for custom picker
    private String[] mUnit;

    /**
     * Leaves mLevel at 0 and mUnit null.
     */
    public Picker(int pickerType) {
        this.mPickerType = pickerType;
    }

    /**
     * Leaves mUnit null.
     */
    public Picker(int type, int level) {
        this.mPickerType = type;
        this.mLevel = level;
    }

    public Picker(int pickerType, int level, String[] unit) {
        this.mPickerType = pickerType;
        this.mUnit = unit;
        this.mLevel = level;
    }

    /**
     * The type is not checked against the three constants, so any int passes through.
     */
    public int getPickerType() {
        return mPickerType;
    }

    public void setmPickerType(int pickerType) {
        this.mPickerType = pickerType;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    /**
     * Returns the array itself, not a copy.
     */
    public String[] getUnit() {
        return mUnit;
    }

    public void setUnit(String[] unit) {
        this.mUnit = unit;
    }
}
