package com.talletia.aoe;

/**
 * Empty; this package declares no attribute resource IDs.
 */
public final class R$attr
{
}
