/*
 * Stand-in for the Crashlytics crash-reporting kit, which no package registry serves. It reports
 * nothing; the app only hands an instance to Fabric.with().
 */
package com.crashlytics.android;

/**
 * Empty here, unlike the Crashlytics kit, which offers static calls such as logException.
 */
public class Crashlytics {
}
