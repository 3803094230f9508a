package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource ad SDK: an ad error, of which the app reads nothing. */
public class IronSourceError {
}
