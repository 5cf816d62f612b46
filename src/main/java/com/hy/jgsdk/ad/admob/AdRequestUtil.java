/*
 * Builds the AdMob AdRequest for a load: either a named class constructed reflectively from the
 * parameter's arguments, or a default request.
 */
package com.hy.jgsdk.ad.admob;

import com.google.android.gms.ads.AdRequest;
import com.hy.jgsdk.JGSdkLog;
import com.hy.jgsdk.ad.BaseParam;

public class AdRequestUtil {
    // 指定请求类时以其构造参数创建请求，否则为默认请求
    public static AdRequest getRequest(BaseParam param) {
        try {
            if (param != null && param.getRequestClass() != null && !param.getRequestClass().equals("")) {
                Object[] extrs = param.getRequestExtrs() == null ? new Object[0] : param.getRequestExtrs();
                Class<?>[] classes = new Class[extrs.length];
                // Constructor lookup uses each argument's exact runtime class, so Gson-parsed
                // numbers, which are Double, match only a Double parameter; a mismatch, a null
                // argument or a failed cast falls back to the default request.
                for (int i = 0; i < extrs.length; i++) classes[i] = extrs[i].getClass();
                return (AdRequest) Class.forName(param.getRequestClass()).getConstructor(classes).newInstance(extrs);
            }
        } catch (Exception e) {
            JGSdkLog.log("AdRequestUtil", "自定义请求创建失败：" + e);
        }
        return new AdRequest.Builder().build();
    }
}
