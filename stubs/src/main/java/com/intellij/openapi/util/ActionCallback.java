// Stand-in for the host's com.intellij.openapi.util.ActionCallback: an outcome, done or rejected, with waiting runnables.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ActionCallback implements Disposable {
  private enum Outcome { NONE, DONE, REJECTED }

  private Outcome myOutcome = Outcome.NONE;
  private final List<Runnable> myDoneRunnables = new ArrayList<Runnable>();
  private final List<Runnable> myRejectedRunnables = new ArrayList<Runnable>();
  private int myCountToDone;

  public ActionCallback() { this(1); }
  public ActionCallback(int countToDone) { myCountToDone = countToDone; }

  public synchronized ActionCallback setDone() {
    if (myOutcome == Outcome.NONE && --myCountToDone <= 0) {
      myOutcome = Outcome.DONE;
      run(myDoneRunnables);
    }
    return this;
  }

  public synchronized ActionCallback setRejected() {
    if (myOutcome == Outcome.NONE) {
      myOutcome = Outcome.REJECTED;
      run(myRejectedRunnables);
    }
    return this;
  }

  public synchronized boolean isDone() { return myOutcome == Outcome.DONE; }
  public synchronized boolean isRejected() { return myOutcome == Outcome.REJECTED; }
  public synchronized boolean isProcessed() { return myOutcome != Outcome.NONE; }

  public synchronized ActionCallback doWhenDone(Runnable runnable) {
    if (myOutcome == Outcome.DONE) runnable.run();
    else if (myOutcome == Outcome.NONE) myDoneRunnables.add(runnable);
    return this;
  }

  public synchronized ActionCallback doWhenRejected(Runnable runnable) {
    if (myOutcome == Outcome.REJECTED) runnable.run();
    else if (myOutcome == Outcome.NONE) myRejectedRunnables.add(runnable);
    return this;
  }

  public ActionCallback doWhenProcessed(Runnable runnable) {
    doWhenDone(runnable);
    doWhenRejected(runnable);
    return this;
  }

  /** Passes this callback's outcome on to the given one. */
  public ActionCallback notify(final ActionCallback child) {
    doWhenDone(new Runnable() { public void run() { child.setDone(); } });
    doWhenRejected(new Runnable() { public void run() { child.setRejected(); } });
    return this;
  }



  @Override
  public void dispose() { }

  private static void run(List<Runnable> runnables) {
    List<Runnable> copy = new ArrayList<Runnable>(runnables);
    runnables.clear();
    for (Runnable runnable : copy) runnable.run();
  }

  public static class Done extends ActionCallback {
    public Done() { setDone(); }
  }

  public static class Rejected extends ActionCallback {
    public Rejected() { setRejected(); }
  }
}
