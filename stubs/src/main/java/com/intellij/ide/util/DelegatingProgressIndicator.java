package com.intellij.ide.util;

import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicator;

/** Stand-in for com.intellij.ide.util.DelegatingProgressIndicator: only what this project calls, see stubs/README.md. */
public class DelegatingProgressIndicator implements ProgressIndicator {
  private final ProgressIndicator myDelegate;

  /**
   * In this stub this always wraps a new empty indicator; IntelliJ's no-argument constructor wraps
   * the current thread's indicator when there is one.
   */
  public DelegatingProgressIndicator() { this(new EmptyProgressIndicator()); }
  public DelegatingProgressIndicator(ProgressIndicator delegate) { myDelegate = delegate; }

  public void start() { myDelegate.start(); }
  public void stop() { myDelegate.stop(); }
  public boolean isRunning() { return myDelegate.isRunning(); }
  public void cancel() { myDelegate.cancel(); }
  public boolean isCanceled() { return myDelegate.isCanceled(); }
  public void setText(String text) { myDelegate.setText(text); }
  public String getText() { return myDelegate.getText(); }
  public void setText2(String text) { myDelegate.setText2(text); }
  public String getText2() { return myDelegate.getText2(); }
  public double getFraction() { return myDelegate.getFraction(); }
  public void setFraction(double fraction) { myDelegate.setFraction(fraction); }
  public boolean isIndeterminate() { return myDelegate.isIndeterminate(); }
  public void setIndeterminate(boolean indeterminate) { myDelegate.setIndeterminate(indeterminate); }
  public void checkCanceled() { myDelegate.checkCanceled(); }
}
