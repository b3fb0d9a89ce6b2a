/*
 * Stand-in for the Adjust SDK (served only as an AAR; an attribution service).
 */
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
