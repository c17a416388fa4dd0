// Stand-in for the analytics service's tracker: it records and sends nothing.
package com.google.android.gms.analytics;

/**
 * No methods here; the library's Tracker has send and set.
 */
public class Tracker {
}
