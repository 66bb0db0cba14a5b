/*
 * Marks non-primitive Firefox values with integer markers numbered 0, 1, 2 and so on, in the order
 * markValue is called on this provider. The value itself stores the marker and removes it again.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.firefoxConnector.debugger.values.FirefoxJavaScriptValue;
import com.intellij.xdebugger.frame.XValueMarkerProvider;

import org.jetbrains.annotations.NotNull;

class FirefoxValueMarkerProvider extends XValueMarkerProvider<FirefoxJavaScriptValue, Integer> {
  private int myNextMarker = 0;
  public FirefoxValueMarkerProvider() {
    super(FirefoxJavaScriptValue.class);
  }

  @Override
  public boolean canMark(@NotNull FirefoxJavaScriptValue value) {
    return !value.isPrimitive();
  }

  @Override
  public Integer getMarker(@NotNull FirefoxJavaScriptValue value) {
    return value.getMarker();
  }


  @NotNull
  @Override
  public Integer markValue(@NotNull FirefoxJavaScriptValue value) {
    // Post-increment: the first call returns 0 and leaves the counter at 1. Numbers are not reused
    // after an unmark.
    int marker = myNextMarker++;
    value.markValue(marker);
    return marker;
  }

  @Override
  public void unmarkValue(@NotNull FirefoxJavaScriptValue value, @NotNull Integer marker) {
    value.unmarkValue(marker);
  }
}
