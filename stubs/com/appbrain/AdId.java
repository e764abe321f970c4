// Stand-in for the AppBrain SDK, which no registry serves: only what PTAManager calls. No ad server can be had.
package com.appbrain;

public final class AdId {
    public static final AdId LEVEL_COMPLETE = new AdId("level_complete");

    private final String name;

    private AdId(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
