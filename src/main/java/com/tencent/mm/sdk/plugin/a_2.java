/*
 * Declares a single callback that receives an MMPluginOAuth object.
 */
package com.tencent.mm.sdk.plugin;

public abstract interface a_2
{
  public abstract void a(MMPluginOAuth oauth);
}
