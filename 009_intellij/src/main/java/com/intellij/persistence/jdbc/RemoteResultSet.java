package com.intellij.persistence.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * A result set that hands out its rows in chunks, so rows of a result open in another process come
 * over in one call per chunk.
 */
public interface RemoteResultSet extends Remote {
  /**
   * Reads up to count rows from the current position; fewer rows mean the end was reached.
   * dialectName is the simple class name of the dialect, which may pick how values are read.
   */
  List<Object[]> getObjects(int count, String dialectName) throws RemoteException;

  /**
   * Moves past rows from..to (1-based, inclusive; to == -1: up to the end) and returns the number of
   * the last row skipped.
   */
  int scrollToPosition(int from, int to) throws RemoteException;
}
