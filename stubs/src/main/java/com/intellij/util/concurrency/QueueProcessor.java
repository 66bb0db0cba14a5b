package com.intellij.util.concurrency;

import com.intellij.openapi.util.Condition;
import com.intellij.util.Consumer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for com.intellij.util.concurrency.QueueProcessor: hands queued items to the processor one at a time, in order, on a pooled thread. */
public class QueueProcessor<T> {
  private static final ExecutorService ourPool = Executors.newCachedThreadPool(r -> {
    Thread thread = new Thread(r, "queue processor");
    thread.setDaemon(true);
    return thread;
  });

  private final Consumer<T> myProcessor;
  private final Condition<?> myDeathCondition;
  private final Deque<T> myQueue = new ArrayDeque<T>();
  private boolean myRunning;

  public QueueProcessor(Consumer<T> processor) {
    this(processor, null);
  }

  /** Items added once the death condition holds are dropped. */
  public QueueProcessor(Consumer<T> processor, Condition<?> deathCondition) {
    myProcessor = processor;
    myDeathCondition = deathCondition;
  }

  @SuppressWarnings("unchecked")
  private boolean isDead() {
    return myDeathCondition != null && ((Condition<Object>)myDeathCondition).value(null);
  }

  public void add(T item) {
    synchronized (myQueue) {
      if (isDead()) return;
      myQueue.addLast(item);
      if (myRunning) return;
      myRunning = true;
    }
    ourPool.execute(this::drain);
  }

  private void drain() {
    while (true) {
      T item;
      synchronized (myQueue) {
        item = myQueue.pollFirst();
        if (item == null) {
          myRunning = false;
          return;
        }
      }
      try {
        myProcessor.consume(item);
      }
      catch (RuntimeException ignored) {
      }
    }
  }
}
