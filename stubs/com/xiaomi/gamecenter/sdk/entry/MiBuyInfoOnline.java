package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for Xiaomi's game-center SDK, which no registry serves: only the members this game calls. */
public class MiBuyInfoOnline {

    private String cpOrderId;
    private String cpUserInfo;
    private int miBi;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public void setMiBi(int miBi) {
        this.miBi = miBi;
    }

    public int getMiBi() {
        return miBi;
    }
}
