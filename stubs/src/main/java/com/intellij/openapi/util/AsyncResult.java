/*
 * Unlike the host's AsyncResult, which extends ActionCallback, this one stands alone, so it cannot
 * be passed where an ActionCallback is wanted.
 */
package com.intellij.openapi.util;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.openapi.util.AsyncResult: a result that is set later, done or rejected, with callbacks run when it is. */
public class AsyncResult<T> {
  private enum State { PENDING, DONE, REJECTED }

  private State myState = State.PENDING;
  protected T myResult;
  private final List<Handler<T>> myDoneHandlers = new ArrayList<Handler<T>>();
  private final List<Runnable> myRejectedHandlers = new ArrayList<Runnable>();

  public AsyncResult<T> setDone(T result) {
    List<Handler<T>> handlers;
    synchronized (this) {
      if (myState != State.PENDING) return this;
      myResult = result;
      myState = State.DONE;
      handlers = new ArrayList<Handler<T>>(myDoneHandlers);
      myDoneHandlers.clear();
      myRejectedHandlers.clear();
    }
    for (Handler<T> handler : handlers) handler.run(result);
    return this;
  }

  public AsyncResult<T> setRejected() {
    List<Runnable> handlers;
    synchronized (this) {
      if (myState != State.PENDING) return this;
      myState = State.REJECTED;
      handlers = new ArrayList<Runnable>(myRejectedHandlers);
      myDoneHandlers.clear();
      myRejectedHandlers.clear();
    }
    for (Runnable handler : handlers) handler.run();
    return this;
  }

  public AsyncResult<T> doWhenDone(Handler<T> handler) {
    synchronized (this) {
      if (myState == State.PENDING) {
        myDoneHandlers.add(handler);
        return this;
      }
      if (myState != State.DONE) return this;
    }
    handler.run(myResult);
    return this;
  }

  public AsyncResult<T> doWhenDone(final Runnable runnable) {
    return doWhenDone(new Handler<T>() {
      public void run(T t) { runnable.run(); }
    });
  }

  public AsyncResult<T> doWhenRejected(Runnable runnable) {
    synchronized (this) {
      if (myState == State.PENDING) {
        myRejectedHandlers.add(runnable);
        return this;
      }
      if (myState != State.REJECTED) return this;
    }
    runnable.run();
    return this;
  }

  /** Runs when the result is either done or rejected. */
  public AsyncResult<T> doWhenProcessed(Runnable runnable) {
    doWhenDone(runnable);
    doWhenRejected(runnable);
    return this;
  }

  public synchronized boolean isDone() { return myState == State.DONE; }
  public synchronized boolean isRejected() { return myState == State.REJECTED; }
  public synchronized boolean isProcessed() { return myState != State.PENDING; }
  public T getResult() { return myResult; }

  public interface Handler<T> {
    void run(T t);
  }

  /** A result that is done from the start. */
  public static class Done<T> extends AsyncResult<T> {
    public Done(T value) {
      setDone(value);
    }
  }
}
