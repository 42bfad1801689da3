/*
 * Measures a file, or a directory by recursively summing every file beneath it, and turns the byte
 * count into either a number in a chosen unit or a text label with an automatically chosen unit.
 * Both public entry points follow the same path: measure the directory or the file, catch any
 * exception and fall back to 0 bytes, then pass the count to one of the two FormetFileSize
 * overloads. Units step by 1024.
 */
package com.solbevel.youcai.utils;

import android.util.Log;

import com.yanzhenjie.nohttp.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {

    /**
     * 以字节为单位显示文件大小
     */
    public static final int SIZETYPE_B = 1;
    /**
     * 以千字节为单位显示文件大小
     */
    public static final int SIZETYPE_KB = 2;
    /**
     * 以兆字节为单位显示文件大小
     */
    public static final int SIZETYPE_MB = 3;
    /**
     * 以吉字节为单位显示文件大小
     */
    public static final int SIZETYPE_GB = 4;
    /**
     * Returns the size in the unit named by one of the SIZETYPE constants, rounded to two
     * decimals; an unknown sizeType gives 0.0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType){
        File file=new File(filePath);
        long blockSize=0;
        try {
            if(file.isDirectory()){
                blockSize = getFileSizes(file);
            }else{
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小","获取失败!");
        }
        // blockSize is assigned only once measuring finishes, so any exception, including one from
        // a directory that cannot be listed, leaves it at 0.
        return FormetFileSize(blockSize, sizeType);
    }
    /**
     * 获取文件指定文件的大小
     * @param filePath
     * @return
     */
    public static String getAutoFileOrFilesSize(String filePath){
        // Measures the same way as getFileOrFilesSize but returns a label, for example "1.50KB"
        // for 1536 bytes.
        File file=new File(filePath);
        long blockSize=0;
        try {
            if(file.isDirectory()){
                blockSize = getFileSizes(file);
            }else{
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小","获取失败!");
        }
        return FormetFileSize(blockSize);
    }
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        // A missing path gives 0 and a log line rather than an exception, and the stream is closed
        // in finally even if reading the channel size fails.
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                size = fis.getChannel().size();
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }
        } else {
            Log.e("获取文件大小","文件不存在!");
        }
        return size;
    }

    /**
     * Recurses into subdirectories and adds up file sizes; if listFiles returns null, indexing it
     * throws, and the public callers catch that and report 0.
     */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    private static String FormetFileSize(long fileS){// 转换文件大小
        // The pattern always prints two decimals, and the decimal separator follows the device's
        // default locale, so this label is for display only.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // The thresholds are 1024, 1024² and 1024³; for example, 5,242,880 bytes is not below
        // 1,048,576 but is below 1,073,741,824, so it is divided by 1,048,576 and shows as
        // "5.00MB".
        if(fileS == 0){
            fileSizeString = "0B";
        }else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    private static double FormetFileSize(long fileS, int sizeType) {
        // Locale.US forces a dot as the separator so Double.valueOf can parse the formatted text;
        // this round trip does the rounding, for example 1500 bytes in KB is 1.46484375, formats
        // as "1.46" and returns 1.46, and 512 bytes in KB formats as ".50", which still parses to
        // 0.5.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double fileSizeLong = 0.0d;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
            default:
                break;
        }

        Logger.e("原文件大小： "+fileSizeLong);
        return fileSizeLong;
    }

}
