/*
 * Declares an empty public class with no members or behavior.
 */
package com.tencent.mm.sdk.plugin;

public class c_2
{
}
