/*
 * Lists goods categories, each with a code, a sort value and a display label.
 */
package com.alrenix.ilsy.core.types;

import java.util.ArrayList;
import java.util.List;

public enum GoodsCategory {
    A(0,0,"全部"),
    B(1,1,"女装"),
    C(2,2,"母婴"),
    D(3,3,"美妆"),
    E(4,4,"居家日用"),
    F(5,5,"鞋品"),
    G(6,6,"美食"),
    H(7,7,"文娱车品"),
    I(8,8,"数码家电"),
    J(9,9,"男装"),
    K(10,10,"内衣"),
    L(11,11,"箱包"),
    M(12,12,"配饰"),
    N(13,13,"户外运动"),
    O(14,14,"家装家纺");

    private int code;
    private int sortValue;
    private String label;

    GoodsCategory(int code, int sortValue, String label) {
        this.code = code;
        this.sortValue = sortValue;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Builds a new list on each call, in declaration order. Code and sortValue equal the ordinal
     * for every constant, so a label's index matches its code; for example, index 3 is "美妆", whose
     * code is 3.
     */
    public static List<String> listLabels() {
        List<String> arr = new ArrayList<>();
        for (GoodsCategory v : values()) {
            arr.add(v.getLabel());
        }
        return arr;
    }
}
