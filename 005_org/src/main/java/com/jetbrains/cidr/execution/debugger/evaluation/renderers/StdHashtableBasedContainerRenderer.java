/*
 * Walks a hashtable-based std container bucket by bucket in target memory. willExpand reads the
 * bucket count and bucket array address and asks the subclass whether hash codes are cached. It
 * then loads the head of the first bucket. nextChild reads the node at currentNode and follows its
 * next pointer, moving past empty buckets until index reaches bucketCount. The fields index,
 * buckets and currentNode form a shared cursor, so willExpand must run first.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.debugger.OCDebuggerLog;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCValue;

import org.jetbrains.annotations.NotNull;

public abstract class StdHashtableBasedContainerRenderer extends StdAssociativeContainerRenderer {

  private boolean caching;
  private int index;
  private long bucketCount;
  /**
   * Address of the current bucket slot, advanced one pointer width per bucket while index counts
   * the slots passed.
   */
  private long buckets;
  private long currentNode;

  public StdHashtableBasedContainerRenderer(OCPhysicalValue ocPhysicalValue, ValueCaster caster) {
    super(ocPhysicalValue, caster);
  }

  @Override
  protected void willExpand(DebuggerBackendDriver driver) throws ExecutionException, DBCannotCollectVariablesException {
    // Runs first so myValueReader exists before any node is read.
    super.willExpand(driver);

    try {
      this.caching = isCachingHashcodes();
    }
    catch (DBCannotEvaluateException e) {
      throw new DBCannotCollectVariablesException(e);
    }

    this.index = 0;
    this.bucketCount = findChildRecursively(myValue.getVar(), "_M_bucket_count", driver).intValue();
    this.buckets = findChildRecursively(myValue.getVar(), "_M_buckets", driver).intValue();

    try {
      // A failed head read is only logged, so expansion still goes ahead.
      loadBucketHead(driver);
    }
    catch (DBCannotEvaluateException e) {
      OCDebuggerLog.LOG.debug(e);
    }
  }

  private void loadBucketHead(DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException {
    LLValue firstNode = driver.evaluate(getThreadId(), getFrameNumber(), "*(void **)" + buckets);
    this.currentNode = firstNode.intValue();
  }

  @Override
  protected int doComputeChildrenCount(@NotNull DebuggerBackendDriver driver) throws ExecutionException, DBCannotCollectVariablesException {
    LLValue llValue = findChildRecursively(myValue.getVar(), "_M_element_count", driver);
    // Element count comes from _M_element_count; 0 when that member is not found.
    return llValue == null ? 0 : (int)llValue.intValue();
  }

  protected abstract boolean isCachingHashcodes() throws DBCannotEvaluateException;

  @Override
  protected OCValue nextChild(DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException, DBCannotCollectVariablesException {
    // Run before reading so that a first bucket that is empty is skipped.
    skipEmptyBuckets(driver);
    if (index == bucketCount) return null;
    OCValue nextValue = myValueReader.readValueFromMemory(driver, currentNode);
    advanceToNextNode(driver);
    return nextValue;
  }

  private void advanceToNextNode(DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException {
    currentNode = readNextNode(driver, currentNode);
    skipEmptyBuckets(driver);
  }

  private void skipEmptyBuckets(DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException {
    while (currentNode == 0 && index < bucketCount) {
      index ++;
      // Each empty bucket moves the slot address one pointer width on and reloads its head; the
      // loop stops at a non-null node or after the last bucket.
      buckets += sizeof(driver, "void *", myValue.getFrame());
      loadBucketHead(driver);
    }
  }

  private long readNextNode(DebuggerBackendDriver driver, long node) throws ExecutionException, DBCannotEvaluateException {
    final long pointerSize = sizeof(driver, "void *", myValue.getFrame());
    // The next pointer sits after the element payload plus, when hash codes are cached, one
    // pointer-sized slot; e.g. with 8-byte pointers, a payload offset of 16 and caching, it is
    // read at node + 24.
    long payloadSize = alignedOffset(driver, myValueReader.getValueSize(), pointerSize);
    long cacheSize = caching ? pointerSize : 0;

    String expression = "*(void **)(" + (node + payloadSize + cacheSize) + ")";
    LLValue value = driver.evaluate(getThreadId(), getFrameNumber(), expression);
    return value.intValue();
  }
}
