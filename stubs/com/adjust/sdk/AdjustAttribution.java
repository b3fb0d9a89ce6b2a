/*
 * Stand-in for the Adjust SDK (served only as an AAR; an attribution service): where an install
 * came from.
 */
package com.adjust.sdk;

public class AdjustAttribution {
}
