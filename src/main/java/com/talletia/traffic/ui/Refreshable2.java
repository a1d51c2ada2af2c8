package com.talletia.traffic.ui;

public interface Refreshable2
{

    public abstract void refresh();
}
