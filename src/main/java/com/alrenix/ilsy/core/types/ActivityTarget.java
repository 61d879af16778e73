/*
 * Enumerates navigation targets, each pairing an integer code with an activity class name; only
 * the code is exposed, through getCode.
 */
package com.alrenix.ilsy.core.types;

public enum ActivityTarget {
    H5(0, "H5Activity"),
    NINE(1, "NineActivity"),
    MIAOSHA(2, "MiaoshaActivity"),
    VIDEOLIST(3, "VideoListActivity"),
    /**
     * Code 7 is declared ahead of codes 4 to 6, so from this constant onward the ordinal no longer
     * equals the code.
     */
    VIDEODETAIL(7, "VideoDetailActivity"),
    BABY(4, "BabyActivity"),
    DETAIL(5, "DetailActivity"),
    DTKRANKLIST(6, "DtkRankListActivity");


    private int code;
    private String activityClass;

    ActivityTarget(int code, String activityClass) {
        this.code = code;
        this.activityClass = activityClass;
    }

    public int getCode() {
        return code;
    }

}
