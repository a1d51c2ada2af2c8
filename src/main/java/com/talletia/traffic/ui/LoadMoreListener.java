/*
 * Defines a one-method callback contract; implementers supply the refresh behavior.
 */
package com.talletia.traffic.ui;

public interface LoadMoreListener
{

    /**
     * Takes no arguments and returns nothing, so results come through side effects.
     */
    public abstract void refresh();
}
