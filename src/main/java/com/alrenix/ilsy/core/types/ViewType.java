/*
 * Pairs view kinds with a numeric code and a view class name, and exposes only the name, through
 * getViewName.
 */
package com.alrenix.ilsy.core.types;

public enum ViewType {
    BANNER(0, "SingleBannerView"),
    IMAGE_TEXT(1, "ImageTextView"),
    BANNER_IMAGE(2, "BannerImageView"),
    VIDEO_LIST(3, "VideoListView"),
    /**
     * Codes are not unique: 8 is shared by VIDEIO_DETAIL and both GOODS_ITEM styles, and 7 by
     * CENTER_BOTTOM and the three ROB items, so a code alone cannot identify one constant.
     */
    VIDEIO_DETAIL(8, "VideoDetailActivity"),
    TJ_HEADER(4, "TjHeaderView"),
    GOODS_ITEM(5, "GoodsItemView"),
    GOODS_ITEM_STYLE(8, "GoodsItemViewSecondStyle"),
    GOODS_ITEM_HOR_STYLE(8, "GoodsItemViewHorizontalStyle"),
    CENTER_TOP(6, "CenterTopTextImageView"),
    CENTER_BOTTOM(7, "CenterBottomTextImageView"),
    ROB_ITEM(7, "RobGoodsItemView"),
    ROB2_ITEM(7, "RobGoodsItem2View"),
    ROB3_ITEM(7, "RobGoodsItem3View");

    private int code;
    private String viewName;
    ViewType(int code, String name) {
        this.code = code;
        this.viewName = name;
    }
    public String getViewName() {
        return viewName;
    }
}
