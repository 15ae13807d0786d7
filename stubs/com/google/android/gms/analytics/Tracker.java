package com.google.android.gms.analytics;

/** Stand-in for Google Analytics' tracker: only the type, since the launcher never makes one. */
public class Tracker {
}
