/*
 * All inputs are typed Object, so each card casts sessionInfo and data to the kind it shows.
 */
package com.alibaba.android.avbase.plugin.interaction.base;

/**
 * A card that shows one kind of interaction data. It needs a public no-arg constructor.
 */
public interface IInteractPresent {

    void initParams(Object sessionInfo);

    void setData(Object data);

    void release();

    void onEnterForeground();
}
