package com.talletia.aoe;

public final class R {
}
