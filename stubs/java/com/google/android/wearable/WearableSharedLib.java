// Stand-in for the watch's "com.google.android.wearable" shared library, which the device itself provides and no registry serves.
package com.google.android.wearable;

public final class WearableSharedLib {
  private WearableSharedLib() {}

  public static int version() {
    // Fixed here; the device library reports its own version.
    return 1;
  }
}
