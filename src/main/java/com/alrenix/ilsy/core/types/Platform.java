/*
 * Lets callers turn a platform code into its group type through getType(int).
 */
package com.alrenix.ilsy.core.types;

/**
 * 平台类型
 * code表示平台具体类型
 * type表示大类(0:淘宝客，1:拼多多，2:京东)
 */
public enum Platform {
    TB(0, 0, "淘宝"),
    TM(1, 0, "天猫"),
    PDD(2, 1, "拼多多"),
    JD(3, 2, "京东"),
    UNKNOWN(-1, 0, "未知");

    private int code;
    private int type;
    private String label;
    Platform(int code, int type, String label) {
        this.code = code;
        this.type = type;
        this.label = label;
    }

    /**
     * Searches linearly by code. An unmatched code such as 99 returns 0, the same type as TB, TM
     * and UNKNOWN.
     */
    public static int getType(int code) {
        for (Platform p : values()) {
            if (p.code == code) {
                return p.type;
            }
        }
        return 0;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }
}
