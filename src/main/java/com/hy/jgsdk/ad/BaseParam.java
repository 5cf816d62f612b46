/*
 * Base of every call-time ad parameter, carrying an optional request class name and the
 * constructor arguments that AdRequestUtil uses.
 */
package com.hy.jgsdk.ad;

import java.io.Serializable;

public class BaseParam implements Serializable {
    // 请求类名及其构造参数（中介平台自定义请求）
    private String requestClass;
    private Object[] requestExtrs;

    public String getRequestClass() {
        return requestClass;
    }

    public Object[] getRequestExtrs() {
        return requestExtrs;
    }
}
