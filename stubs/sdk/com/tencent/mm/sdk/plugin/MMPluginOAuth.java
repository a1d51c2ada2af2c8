package com.tencent.mm.sdk.plugin;

/**
 * Stand-in for the WeChat SDK's MMPluginOAuth (an OAuth session with the WeChat app), which is not
 * in the tree. Only the type is needed: the tree names it in the plugin callback a_2 and calls none
 * of its members.
 */
public class MMPluginOAuth {
}
