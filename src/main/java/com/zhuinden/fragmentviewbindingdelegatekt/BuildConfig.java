package com.zhuinden.fragmentviewbindingdelegatekt;

public final class BuildConfig {
}
