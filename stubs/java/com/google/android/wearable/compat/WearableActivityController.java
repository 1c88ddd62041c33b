// Stand-in for the watch's "com.google.android.wearable" shared library, which the device itself provides and no registry serves.
package com.google.android.wearable.compat;

import android.app.Activity;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The device's ambient-mode controller for one activity. No watch system is here to send the
 * activity into ambient mode, so it stays interactive and the callback is never called.
 */
public class WearableActivityController {
  private boolean ambientEnabled;

  public WearableActivityController(String tag, Activity activity, AmbientCallback callback) {}

  public void onCreate() {}

  public void onResume() {}

  public void onPause() {}

  public void onStop() {}

  public void onDestroy() {}

  /**
   * Only records the flag, which dump prints.
   */
  public void setAmbientEnabled() {
    ambientEnabled = true;
  }

  public void setAmbientOffloadEnabled(boolean enabled) {}

  public void setAutoResumeEnabled(boolean enabled) {}

  public boolean isAmbient() {
    // Always false here; on a watch it reports whether the activity is currently ambient.
    return false;
  }

  public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    writer.println(prefix + "WearableActivityController ambientEnabled=" + ambientEnabled);
  }

  public abstract static class AmbientCallback {
    public void onEnterAmbient(Bundle ambientDetails) {}

    public void onUpdateAmbient() {}

    public void onExitAmbient() {}

    public void onInvalidateAmbientOffload() {}
  }
}
