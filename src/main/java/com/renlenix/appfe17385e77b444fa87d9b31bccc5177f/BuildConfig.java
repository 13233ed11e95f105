package com.renlenix.appfe17385e77b444fa87d9b31bccc5177f;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
