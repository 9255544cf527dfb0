// Stand-in for the GroMore SDK class com.bytedance.msdk.api.AdError.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
