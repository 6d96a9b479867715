/*
 * Pairs an invite QR code string with a URL; both are stored and returned exactly as given, with
 * no format or null checks.
 */
package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 处理二维码返回参数类
 */
public class QrCode extends Entity {
    private String inviteQrCode;
    private String url;
    
    public String getInviteQrCode() {
        return inviteQrCode;
    }
    
    public void setInviteQrCode(String inviteQrCode) {
        this.inviteQrCode = inviteQrCode;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
}
