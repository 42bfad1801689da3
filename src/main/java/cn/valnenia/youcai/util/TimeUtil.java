package cn.valnenia.youcai.util;

import java.text.DecimalFormat;

public class TimeUtil {

    /**
     * 根据毫秒数返回时间显示形式
     * @param millisecond
     * @return
     */
    public static String formatDateTime(long millisecond){

        StringBuilder sb = new StringBuilder();
        //获取总的 秒
        long sumSec=millisecond/1000;
        //获取秒
        long sec=(sumSec%60);
        //获取 分
        long min=(sumSec%3600)/60;
        //获取 时
        long h=sumSec/3600;
        //获取 天
        long d=sumSec/(3600*24);
        DecimalFormat decimalFormat=new DecimalFormat("00");
        if(d>0||h>0){
            //开始拼接 时
            sb.append(decimalFormat.format(h));
            sb.append(":");
            //开始拼接 分
            sb.append(decimalFormat.format(min));
            sb.append(":");
            //开始拼接 秒
            sb.append(decimalFormat.format(sec));
        }else{
            //开始拼接 分
            sb.append(decimalFormat.format(min));
            sb.append(":");
            //开始拼接 秒
            sb.append(decimalFormat.format(sec));
        }

        return sb.toString();
    }
}
