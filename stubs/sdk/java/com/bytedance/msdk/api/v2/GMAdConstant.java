// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.GMAdConstant.
package com.bytedance.msdk.api.v2;

public class GMAdConstant {

    public enum ADULT_STATE {
        AGE_ADULT
    }
}
