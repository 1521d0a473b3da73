/*
 * Holds one node of an administrative region tree: fixed identity fields set once in the
 * constructor, a mutable full key and level, and a list of child regions. Children are attached
 * through addSubRegion and the list can be emptied, so callers build the tree by linking parents
 * to children. The whole object graph is Serializable, and toString renders every field for
 * logging.
 */
package com.alibaba.android.user.presenter.region;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

/**
 * 行政区域
 */
public class RegionV2 implements Serializable {

    /**
     * 地区的标识
     */
    private final String key;
    /**
     * 地区 code
     */
    private final String code;
    /**
     * 父亲的 code
     */
    private final String parentCode;
    /**
     * 地区名称
     */
    private final String displayName;
    /**
     * 完整标识
     */
    private String fullKey;
    /**
     * 下钻层级
     */
    private int level;
    /**
     * 子节点列表
     */
    private final List<RegionV2> subRegionList;

    /**
     * The four identity fields are final and fixed here; fullKey stays null and level stays 0
     * until their setters are called.
     */
    public RegionV2(String key, String code, String parentCode, String displayName) {
        this.key = key;
        this.code = code;
        this.parentCode = parentCode;
        this.displayName = displayName;

        // Every node starts with its own empty child list, so getSubRegionList never returns null.
        subRegionList = new ArrayList<RegionV2>();
    }

    public String getKey() {
        return key;
    }

    public String getCode() {
        return code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFullKey() {
        return fullKey;
    }

    public void setFullKey(String fullKey) {
        this.fullKey = fullKey;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect this node.
     */
    public List<RegionV2> getSubRegionList() {
        return subRegionList;
    }

    public void addSubRegion(RegionV2 subRegion) {
        // Null children are dropped silently, so the list never holds null entries.
        if (subRegion == null) {
            return;
        }
        subRegionList.add(subRegion);
    }

    public void clearSubRegionList() {
        subRegionList.clear();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field shows as 'null' in the output.
        final String quote = "'";
        return StringUtils.joinStrings("RegionV2{",
                "key=", quote, key, quote, ", ",
                "fullKey=", quote, fullKey, quote, ", ",
                "level=", quote, String.valueOf(level), quote, ", ",
                "code=", quote, code, quote, ", ",
                "parentCode=", quote, parentCode + quote, ", ",
                "displayName=", quote, displayName, quote,
                "}");
    }
}
