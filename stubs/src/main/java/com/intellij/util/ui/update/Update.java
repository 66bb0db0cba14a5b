package com.intellij.util.ui.update;

/** Stand-in for com.intellij.util.ui.update.Update: a queued task; tasks with equal identities merge in the queue. */
public abstract class Update implements Runnable {
  private final Object myIdentity;

  public Update(Object identity) {
    myIdentity = identity;
  }


  /** True when this task makes the other one needless: by default when both have the same identity. */
  public boolean canEat(Update update) {
    return myIdentity != null && myIdentity.equals(update.myIdentity);
  }
}
