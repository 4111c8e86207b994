/*
 * Serializable status fields inherited by the response classes. Codes 200, 0 and 1000 count as
 * success, while 1004, 900 and 2000 each mark one failure kind.
 */
package com.garreza.quan.dto;

import java.io.Serializable;

public class BaseDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    public int code;
    public String msg;
    public String image_url;

    /**获取数据是否成功*/
    public boolean isSucceeded() {
        return code == 200 || code == 0 || code == 1000;
    }

    /**会话失败*/
    public boolean isSessionFailure() {
        return code == 1004;
    }

    /**服务器修复中*/
    public boolean isSeverRepair() {
        return code == 900;
    }

    /**未登录*/
    public boolean isNotLogin() {
        return code == 2000;
    }
}
