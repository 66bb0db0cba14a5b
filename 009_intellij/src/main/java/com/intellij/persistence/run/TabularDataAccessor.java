/*
 * Loads SQL results page by page into a handler, returning a Future, and can cancel pending loads.
 */
package com.intellij.persistence.run;

import com.intellij.openapi.util.ActionCallback;

import java.util.concurrent.Future;

public interface TabularDataAccessor {
  Future<?> loadData(String sql, int firstRow, boolean secondaryRows, TabularDataHandler handler, ActionCallback callback);
  OutputHandler getOutputHandler();
  void cancelPendingRequests();
}
