// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.concurrency;

import com.intellij.openapi.util.Pair;
import org.chromium.sdk.SyncCallback;

/** Stand-in for com.intellij.util.concurrency.QueueProcessor: only what this project calls, see stubs/README.md. */
public class QueueProcessor<T> {
  public void consume(Pair<Runnable, SyncCallback> p0) { }
}
