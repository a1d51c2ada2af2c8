/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talletia.traffic.ui;

class Placeholder {}
