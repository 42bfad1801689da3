/*
 * Declares the custom permission name strings for push messages and the permission bridge as
 * constants.
 */
package cn.valnenia.youcai;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "cn.valnenia.youcai.permission.JPUSH_MESSAGE";
    public static final String bridge = "cn.valnenia.youcai.andpermission.bridge";
  }
}
