package com.intellij.util.ui.update;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.util.ui.update.MergingUpdateQueue: runs the queued tasks on a timer thread once the merging
 * time has passed; a task eaten by one queued later does not run.
 */
public class MergingUpdateQueue {
  private final String myName;
  private final int myMergingTimeSpan;
  private final java.util.Timer myTimer;
  private final List<Update> myPending = new ArrayList<Update>();
  private java.util.TimerTask myTask;
  private boolean myRestartTimerOnAdd;

  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, javax.swing.JComponent modalityStateComponent) {
    myName = name;
    myMergingTimeSpan = mergingTimeSpan;
    // isActive and the component are ignored here, and updates run on this timer thread; the
    // platform's queue runs them on the event thread by default.
    myTimer = new java.util.Timer(name, true);
  }

  public MergingUpdateQueue setRestartTimerOnAdd(boolean restart) {
    myRestartTimerOnAdd = restart;
    return this;
  }

  public synchronized void queue(Update update) {
    for (Update pending : new ArrayList<Update>(myPending)) {
      if (update.canEat(pending)) myPending.remove(pending);
      else if (pending.canEat(update)) return;
    }
    myPending.add(update);
    if (myTask != null && !myRestartTimerOnAdd) return;
    if (myTask != null) myTask.cancel();
    myTask = new java.util.TimerTask() {
      public void run() {
        flush();
      }
    };
    myTimer.schedule(myTask, Math.max(0, myMergingTimeSpan));
  }

  /** Drops the queued tasks that have not run yet. */
  public synchronized void cancelAllUpdates() {
    myPending.clear();
    if (myTask != null) myTask.cancel();
    myTask = null;
  }

  public void flush() {
    List<Update> updates;
    synchronized (this) {
      updates = new ArrayList<Update>(myPending);
      myPending.clear();
      myTask = null;
    }
    for (Update update : updates) update.run();
  }

  public String toString() {
    return myName;
  }
}
