// Stand-in for the host's com.intellij.openapi.util.AtomicClearableLazyValue: a thread-safe ClearableLazyValue.
package com.intellij.openapi.util;

public abstract class AtomicClearableLazyValue<T> extends ClearableLazyValue<T> {
}
