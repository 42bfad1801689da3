/*
 * Wraps an Android Bundle in a chainable form: each put method stores a value and returns this
 * wrapper, and getBundle yields the filled Bundle.
 */
package cn.valnenia.youcai.bean;

public class Bundle {
    private android.os.Bundle mBundle=new android.os.Bundle();


    public Bundle putString(String key, String value){
        mBundle.putString( key,value );
        return this;
    }

    public Bundle putInt(String key, int value){
        mBundle.putInt( key,value );
        return this;
    }

    public Bundle putBoolean(String key, boolean value){
        mBundle.putBoolean( key,value );
        return this;
    }

    public android.os.Bundle getBundle() {
        return mBundle;
    }

    /**
     * Later put calls write into the given Bundle; passing null makes them throw
     * NullPointerException.
     */
    public void setBundle(android.os.Bundle bundle) {
        mBundle = bundle;
    }

    @Override
    public String toString() {
        return mBundle.toString();
    }
}
