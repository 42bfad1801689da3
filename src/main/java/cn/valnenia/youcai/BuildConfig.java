package cn.valnenia.youcai;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 336;
  public static final String VERSION_NAME = "3.3.6";
  public static final String API_HOST = "http://m.materials-portal.example";
  public static final boolean LOG = false;
}
