/*
 * Declares the one hook that injects dependencies into a MainActivity.
 */
package com.melvomex.golf;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
