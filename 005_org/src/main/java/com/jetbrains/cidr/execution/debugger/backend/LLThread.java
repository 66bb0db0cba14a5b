/*
 * Immutable description of a debugged thread with an id and an optional state, work queue and
 * name, where empty strings are stored as null. getDisplayName uses the explicit name when one is
 * given and otherwise builds a label from the id, queue and state. equals and hashCode compare
 * only id, state and work queue, so two threads that differ only in name are equal.
 */
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.Nullable;

public class LLThread {
  private final int id;
  @Nullable private final String state;
  @Nullable private final String workQueue;
  @Nullable private final String name;

  public LLThread(int id, @Nullable String state, @Nullable String workQueue) {
    this(id, state, workQueue, null);
  }

  public LLThread(int id, @Nullable String state, @Nullable String workQueue, @Nullable String name) {
    this.id = id;
    // Nullizing here lets getDisplayName and equals treat an empty string the same as an absent
    // value.
    this.state = StringUtil.nullize(state);
    this.workQueue = StringUtil.nullize(workQueue);
    this.name = StringUtil.nullize(name);
  }

  public int getId() {
    return id;
  }

  @Nullable
  public String getState() {
    return state;
  }

  @Nullable
  public String getWorkQueue() {
    return workQueue;
  }

  public String getDisplayName() {
    if (name != null) {
      return name;
    }
    // For example, id 7 with work queue "main" and state "stopped" yields
    // "Thread-7-<main>:stopped"; with neither queue nor state the label is just "Thread-7".
    final StringBuilder sb = new StringBuilder();
    sb.append("Thread-").append(id);
    if (workQueue != null) {
      sb.append("-<").append(workQueue).append(">");
    }
    if (state != null) {
      sb.append(":").append(state);
    }
    return sb.toString();
  }

  public String toString() {
    return getDisplayName();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    LLThread llThread = (LLThread)o;

    if (id != llThread.id) return false;
    if (!Comparing.equal(state, llThread.state)) return false;
    if (!Comparing.equal(workQueue, llThread.workQueue)) return false;

    return true;
  }

  public int hashCode() {
    int result = id;
    result = 31 * result + ((state != null) ? state.hashCode() : 0);
    result = 31 * result + ((workQueue != null) ? workQueue.hashCode() : 0);
    return result;
  }
}
