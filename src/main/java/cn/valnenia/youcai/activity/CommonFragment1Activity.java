package cn.valnenia.youcai.activity;

/**
 * Hosts the fragment whose class is passed as "KEY_CLASS_PATH"; the other extras become the
 * fragment's arguments. Unlike CommonFragmentActivity, the status bar padding is added here
 * for fragments that do not add it themselves.
 */
public class CommonFragment1Activity extends CommonFragmentActivity {

    @Override
    protected boolean isPaddingSmart() {
        return true;
    }
}
