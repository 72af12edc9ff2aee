package com.xiaomi.gamecenter.sdk;

/** Stand-in for Xiaomi's game-center SDK, which no registry serves: only the members this game calls. */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
