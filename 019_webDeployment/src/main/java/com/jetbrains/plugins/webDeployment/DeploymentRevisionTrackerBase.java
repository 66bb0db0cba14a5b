/*
 * Keeps revisions in a HashMap keyed by server id and local path, with every map access under the
 * instance's lock. putBaseRevision builds the revision through the caller's factory before taking
 * the lock, then stores it, or removes the entry when there is none. clearFiles empties everything
 * at once.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ThrowableComputable;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

/** Base revisions kept in memory, by server id and local path, for the files of one project (or one folder). */
public class DeploymentRevisionTrackerBase implements DeploymentRevisionTracker {
  private static final Logger LOG = Logger.getInstance(DeploymentRevisionTrackerBase.class.getName());

  /** Files larger than this are tracked without their content. */
  public static final long MAX_FILE_SIZE = 1024 * 1024;

  @Nullable private final Project myProject;
  private final String myName;
  private final String myBasePath;
  private final Map<String, Revision> myRevisions = new HashMap<String, Revision>();

  public DeploymentRevisionTrackerBase(@Nullable Project project, String name, String basePath) {
    myProject = project;
    myName = name;
    myBasePath = basePath;
  }

  private static String key(String localPath, WebServerConfig server) {
    // Server id, then "|", then the path: id "s1" and "/p/a" give "s1|/p/a".
    return server.getId() + "|" + localPath;
  }

  @Nullable
  public synchronized Revision getBaseRevision(String localPath, WebServerConfig server) {
    return myRevisions.get(key(localPath, server));
  }

  public void putBaseRevision(String localPath, WebServerConfig server,
                              @Nullable ThrowableComputable<Revision, IOException> revisionFactory) {
    Revision revision = null;
    if (revisionFactory != null) {
      try {
        // The factory runs outside the lock, so a slow read does not hold up other calls on this
        // tracker.
        revision = revisionFactory.compute();
      }
      catch (IOException e) {
        // The IOException is logged as a warning, not thrown; revision stays null and the old
        // entry is removed below.
        LOG.warn(e);
      }
    }
    // Both the store and the removal change the map under the same lock that getBaseRevision
    // takes.
    synchronized (this) {
      if (revision == null) {
        myRevisions.remove(key(localPath, server));
      }
      else {
        myRevisions.put(key(localPath, server), revision);
      }
    }
  }

  public synchronized void clearFiles() {
    myRevisions.clear();
  }
}
