package org.jetbrains.plugins.ruby.motion.run;

import com.intellij.util.concurrency.Semaphore;

/** A process handler that waits on the debugger's semaphore before it detaches from the simulator's process. */
public interface ProcessHandlerWithDetachSemaphore {
  void setDetachSemaphore(Semaphore semaphore);
}
