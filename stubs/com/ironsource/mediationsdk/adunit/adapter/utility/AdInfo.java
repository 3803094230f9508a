package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Stand-in for the IronSource ad SDK: the details of an ad, of which the app reads none. */
public class AdInfo {
}
