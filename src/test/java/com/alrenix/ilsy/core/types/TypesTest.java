/*
 * Checks the lookup types that screens use: label lists, the mapping of codes to constants with
 * fallbacks for unknown codes, and fixed codes and view names.
 */
package com.alrenix.ilsy.core.types;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class TypesTest {

    @Test
    public void lookupsForTheScreens() {
        assertEquals(15, GoodsCategory.listLabels().size());
        assertEquals("鞋品", GoodsCategory.listLabels().get(5));
        assertEquals(Arrays.asList("实时榜", "全天榜", "热推榜", "复购榜", "热词飙升榜", "热词排行榜", "综合热搜榜"), RankType.listLabels());
        assertEquals(RankType.C, RankType.fromCode(2));
        assertEquals(3, RankType.fromCode(2).getPeriod());
        assertEquals(1, Platform.getType(2));
        assertEquals(2, Platform.getType(3));
        assertEquals(7, ActivityTarget.VIDEODETAIL.getCode());
        assertEquals("RobGoodsItem3View", ViewType.ROB3_ITEM.getViewName());
    }

    @Test
    public void unknownCodesFallBack() {
        // Code 99 matches no rank, so fromCode falls back to A rather than returning null or
        // throwing, and Platform.getType gives 0.
        assertEquals(RankType.A, RankType.fromCode(99));
        assertEquals(0, Platform.getType(99));
    }
}
