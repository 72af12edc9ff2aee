package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for Xiaomi's game-center SDK, which no registry serves: only the members this game calls. */
public enum MiAppType { online }
