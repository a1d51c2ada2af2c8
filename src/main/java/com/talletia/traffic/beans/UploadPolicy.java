/*
 * Two public mutable defaults, freq 12 and Policy "1", read and changed directly.
 */
package com.talletia.traffic.beans;

public class UploadPolicy
{
    public int freq = 12;
    public String Policy = "1";
}
