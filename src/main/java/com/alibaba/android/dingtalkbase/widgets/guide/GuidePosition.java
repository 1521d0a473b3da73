/*
 * Only two placements exist: above or below the target.
 */
package com.alibaba.android.dingtalkbase.widgets.guide;

/**
 * Where the guide bubble shows: above or below its target.
 */
public enum GuidePosition {
    UP, DOWN
}
