/*
 * Names ranking lists, each with a code, a period and a label. fromCode resolves a stored code
 * back to a constant, and listLabels returns the labels in declaration order.
 */
package com.alrenix.ilsy.core.types;

import java.util.ArrayList;
import java.util.List;

public enum  RankType {
    A(0, 1, "实时榜"),
    B(1, 2, "全天榜"),
    C(2, 3, "热推榜"),
    D(3, 4, "复购榜"),
    E(4, 5,"热词飙升榜"),
    F(5, 6, "热词排行榜"),
    G(6, 7, "综合热搜榜");

    private int code;
    private int period;
    private String label;


    RankType(int code, int period, String label) {
        this.code = code;
        this.period = period;
        this.label = label;
    }

    /**
     * An unknown code falls back to A rather than null, so fromCode(9) returns A.
     */
    public static  RankType fromCode(int c) {
        for (RankType v : values()) {
            if (v.code == c) return v;
        }
        return A;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The period is the code plus one for every constant; for example, D has code 3 and period 4.
     */
    public int getPeriod() {
        return period;
    }

    public static List<String> listLabels() {
        List<String> arr = new ArrayList<>();
        for (RankType v : values()) {
            arr.add(v.getLabel());
        }
        return arr;
    }
}
