package com.intellij.util.concurrency;

/** Stand-in for com.intellij.util.concurrency.Semaphore: a counter that waiters block on until it is back to zero. */
public class Semaphore {
  private int myCount;

  public synchronized void down() {
    myCount++;
  }

  public synchronized void up() {
    if (myCount > 0) myCount--;
    notifyAll();
  }

  /** Waits until every down() has had its up(). */
  public synchronized void waitFor() {
    try {
      while (myCount > 0) wait();
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /** Waits at most timeoutMillis; true when the count reached zero. */
  public synchronized boolean waitFor(long timeoutMillis) {
    long end = System.currentTimeMillis() + timeoutMillis;
    try {
      while (myCount > 0) {
        long left = end - System.currentTimeMillis();
        if (left <= 0) return false;
        wait(left);
      }
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    return myCount == 0;
  }
}
