package com.intellij.util.concurrency;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Stand-in for com.intellij.util.concurrency.FutureResult: a value another thread sets once. */
public class FutureResult<T> implements Future<T> {
  private final CountDownLatch myLatch = new CountDownLatch(1);
  private volatile T myValue;

  public synchronized void set(T value) {
    if (myLatch.getCount() == 0) return;
    myValue = value;
    myLatch.countDown();
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) { return false; }

  @Override
  public boolean isCancelled() { return false; }

  @Override
  public boolean isDone() { return myLatch.getCount() == 0; }

  @Override
  public T get() throws InterruptedException {
    myLatch.await();
    return myValue;
  }

  @Override
  public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    if (!myLatch.await(timeout, unit)) throw new TimeoutException();
    return myValue;
  }
}
