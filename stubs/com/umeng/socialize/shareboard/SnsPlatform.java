// Stand-in for the Umeng share SDK's share-board entry; the app only receives it.
// Written from this app's callers.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
