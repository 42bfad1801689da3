/*
 * Computes the MD5 digest of a string's bytes and renders it as a 32-character lowercase hex
 * string, two characters per digest byte.
 */
package cn.valnenia.youcai.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {


    //加密
    public static String md5(String text) {
        StringBuffer sb = null;
        try {
            //创建具有指定算法名称的信息摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            //使用指定的字节数组对摘要进行最后的更新，然后完成摘要计算
            md.update(text.getBytes());
            //通过执行诸如填充之类的最终操作完成哈希计算，结果是一个128位的长整数
            byte[] digest = md.digest();

            //将整数转化为16进制
            sb = new StringBuffer("");
            for (byte b : digest) {
                // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; for example,
                // byte -16 becomes 240, which is "f0".
                int y = (int) b;
                if (y < 0) {
                    y += 256;
                }
                // Values under 16 give one hex digit, so a leading zero keeps every byte at two
                // characters: 10 becomes "0a".
                if (y < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(y));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sb.toString().toLowerCase();
    }

}
