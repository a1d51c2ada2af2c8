/*
 * Three text alignment choices: left, center and right.
 */
package com.talletia.traffic.ui;

public enum TextAlignment {
   ALIGN_LEFT,
   ALIGN_CENTER,
   ALIGN_RIGHT
}
