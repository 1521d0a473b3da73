/*
 * setController starts delivery and release ends it. PowerMessageDataProvider subscribes in the
 * first and unsubscribes in the second.
 */
package com.alibaba.android.avbase.plugin.interaction.base;

import unnamed.InteractionController;

/**
 * A source of interaction data; it hands what it receives to its controller's presentData.
 */
public interface IDataProvider {

    void setController(InteractionController controller);

    void release();
}
