/*
 * Wraps one opened remote file system with its root folder and counts how many holders share it.
 * The shared one-element array is both the reference counter and the lock, so every clone
 * serializes its server operations on the same monitor. The file system is closed through the
 * publish manager only when the count reaches zero.
 */
package com.jetbrains.plugins.webDeployment.connections;

import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.ThrowableRunnable;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystem;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.Nullable;

/**
 * An open connection to a server: its root folder and the file system under it. Clones share the connection, which
 * is closed when the last of them is released. Server operations run one at a time on a connection.
 */
public class RemoteConnection implements Cloneable {
  private final WebServerConfig myServer;
  private final FileObject myRoot;
  /**
   * This is a single-element array so that it can be shared by all clones: it is both the user
   * count and the monitor of every operation.
   */
  private final int[] myUsers;
  /**
   * This is per instance, so releasing the same clone twice decrements the shared count only once.
   */
  private boolean myReleased;

  /**
   * A new connection starts with one user, this instance.
   */
  public RemoteConnection(@Nullable WebServerConfig server, @Nullable FileObject root) {
    this(server, root, new int[]{1});
  }

  private RemoteConnection(WebServerConfig server, FileObject root, int[] users) {
    myServer = server;
    myRoot = root;
    myUsers = users;
  }

  public FileSystem getFileSystem() {
    return myRoot.getFileSystem();
  }

  /** The server's root folder (the mounted folder for local access), read afresh. */
  public FileObject resolveRoot() throws FileSystemException {
    // The root is looked up again by its remote path, so the result reflects the server's current
    // state rather than the cached root object.
    return myServer.findFile(getFileSystem(), myServer.getRemotePath(myRoot));
  }

  public <T> T executeServerOperation(ThrowableComputable<T, FileSystemException> computation, @Nullable ProgressIndicator pi)
    throws FileSystemException {
    // Locking the shared array runs at most one operation at a time across all clones of the
    // connection. Cancellation is checked only before the operation starts, and a running
    // computation is not interrupted.
    synchronized (myUsers) {
      if (pi != null && pi.isCanceled()) throw new ProcessCanceledException();
      return computation.compute();
    }
  }

  public void executeServerOperation(final ThrowableRunnable<FileSystemException> runnable, @Nullable ProgressIndicator pi)
    throws FileSystemException {
    executeServerOperation(new ThrowableComputable<Object, FileSystemException>() {
      public Object compute() throws FileSystemException {
        runnable.run();
        return null;
      }
    }, pi);
  }

  public <T> T executeServerOperation(final Computable<T> computation, @Nullable ProgressIndicator pi) {
    try {
      return executeServerOperation(new ThrowableComputable<T, FileSystemException>() {
        public T compute() {
          return computation.compute();
        }
      }, pi);
    }
    catch (FileSystemException e) {
      // The wrapped computable declares no checked exception, so this catch only satisfies the
      // signature of the throwing overload.
      throw new IllegalStateException(e);
    }
  }

  public void executeServerOperation(final Runnable runnable, @Nullable ProgressIndicator pi) {
    executeServerOperation(new Computable<Object>() {
      public Object compute() {
        runnable.run();
        return null;
      }
    }, pi);
  }

  /** Another user of the same connection; each clone is released on its own. */
  @Override
  public RemoteConnection clone() {
    // The count is raised under the same lock that release uses, so a clone made concurrently with
    // the last release cannot be lost.
    synchronized (myUsers) {
      myUsers[0]++;
    }
    return new RemoteConnection(myServer, myRoot, myUsers);
  }

  public void release() {
    synchronized (myUsers) {
      if (myReleased) return;
      myReleased = true;
      // For example, with one clone the count is 2; the first release leaves 1 and returns, and
      // the second release reaches 0 and closes.
      if (--myUsers[0] > 0) return;
    }
    // Closing happens outside the lock, so a server operation still running on another clone is
    // not waited for here.
    PublishUtils.getManager().closeFileSystem(getFileSystem());
  }
}
