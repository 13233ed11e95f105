// Stand-in for the old AdMob SDK: banner sizes.
package com.google.ads;

public enum AdSize { SMART_BANNER }
