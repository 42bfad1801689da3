/*
 * Checks an API name against the permission map held by the application instance and answers
 * through a callback: next() lets the action go ahead, while needVip() or needFeipei() report a
 * block. checkBanner looks up an entry for the name and passes on its VIP banner URL only when one
 * is set.
 */
package cn.valnenia.youcai.util;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.bean.ModulePermissionBean;

import java.util.Map;

public class PermissionCheckUtil {
    public static void checkPermission(String apiName, OnPermissionResult result) {
        Map<String, ModulePermissionBean> map=AppApplication.getInstance().getPermissionList();
        // With no map loaded, every API is allowed.
        if (map==null){
            result.next();
            return;
        }
        ModulePermissionBean bean=map.get(apiName);
        if (bean!=null){
            // Only a permission_value of 0 blocks. Type 2 goes to needFeipei, while type 1 and any
            // other type go to needVip. A name with no entry is allowed.
            if (bean.getPermission_value()==0){
                if (bean.getNo_permission_type()==1){
                    result.needVip();
                }else if (bean.getNo_permission_type()==2){
                    result.needFeipei();
                }else{
                    result.needVip();
                }
            }else{
                result.next();
            }
        }else{
            result.next();
        }
    }

    public static void checkBanner(String apiName, OnBannerResult result) {
        ModulePermissionBean bean=AppApplication.getInstance().getPermission(apiName);
        if (bean!=null){
            // When there is no entry or the banner is empty, no callback runs at all.
            if (!StringUtil.isEmpty(bean.getVip_banner())){
                result.onBanner(bean.getVip_banner());
            }
        }
    }

    public interface OnPermissionResult {
        void needVip();
        void needFeipei();
        void next();
    }

    public interface OnBannerResult{
        void onBanner(String bannerUrl);
    }
}
