/*
 * The contract for remembering, per local path and server, the remote timestamp and bytes seen at
 * the last transfer. Callers read the base with getBaseRevision and record a new one with
 * putBaseRevision. The new revision is passed as a factory, so it is built only by trackers that
 * call it.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.util.ThrowableComputable;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import java.io.IOException;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps, per local file and server, the remote state (timestamp and content) the file had when it was last
 * uploaded or downloaded: the base the remote-overwrite checks compare against.
 */
public interface DeploymentRevisionTracker {
  /** A tracker that keeps nothing. */
  DeploymentRevisionTracker DEAF = new DeploymentRevisionTracker() {
    @Nullable
    public Revision getBaseRevision(String localPath, WebServerConfig server) {
      // Always null, so every check finds no base to compare against.
      return null;
    }

    // The factory is never called, so nothing is computed or read when this tracker is used.
    public void putBaseRevision(String localPath, WebServerConfig server,
                                @Nullable ThrowableComputable<Revision, IOException> revisionFactory) throws IOException {
    }
  };

  @Nullable
  Revision getBaseRevision(String localPath, WebServerConfig server);

  /** Stores the revision the factory makes; a null factory drops the stored one. */
  void putBaseRevision(String localPath, WebServerConfig server, @Nullable ThrowableComputable<Revision, IOException> revisionFactory)
    throws IOException;

  /**
   * A timestamp together with the content bytes; the array is held as passed, not copied.
   */
  class Revision {
    public final long timestamp;
    public final byte[] content;

    public Revision(long timestamp, byte[] content) {
      this.timestamp = timestamp;
      this.content = content;
    }
  }
}
