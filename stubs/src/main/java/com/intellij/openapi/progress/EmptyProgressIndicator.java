package com.intellij.openapi.progress;

/** Stand-in for com.intellij.openapi.progress.EmptyProgressIndicator: only what this project calls, see stubs/README.md. */
public class EmptyProgressIndicator implements ProgressIndicator {
  private volatile boolean myRunning;
  private volatile boolean myCanceled;
  private String myText;
  private String myText2;
  private double myFraction;
  private boolean myIndeterminate;

  public void start() { myRunning = true; myCanceled = false; }
  public void stop() { myRunning = false; }
  public boolean isRunning() { return myRunning; }
  public void cancel() { myCanceled = true; }
  public boolean isCanceled() { return myCanceled; }
  public void setText(String text) { myText = text; }
  public String getText() { return myText; }
  public void setText2(String text) { myText2 = text; }
  public String getText2() { return myText2; }
  public double getFraction() { return myFraction; }
  public void setFraction(double fraction) { myFraction = fraction; }
  public boolean isIndeterminate() { return myIndeterminate; }
  public void setIndeterminate(boolean indeterminate) { myIndeterminate = indeterminate; }
  public void checkCanceled() { if (myCanceled) throw new ProcessCanceledException(); }
}
