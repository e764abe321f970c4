// Stand-in for the Tapsell Plus SDK, which no registry serves: only what PTAManager calls. No ad server can be had.
package ir.tapsell.plus;

public enum TapsellPlusBannerType {
    BANNER_320x50
}
