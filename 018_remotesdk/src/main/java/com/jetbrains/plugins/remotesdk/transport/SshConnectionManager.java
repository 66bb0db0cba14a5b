/*
 * Hands out one SSH session per full interpreter path from a single shared instance. A cached
 * session is reused while it reports itself connected; otherwise RemoteSdkUtil checks the
 * connection and opens a new one, which replaces the cached entry. The map is touched only inside
 * the synchronized getSession, so callers on several threads get one session per key.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.intellij.openapi.project.Project;
import com.intellij.remotesdk.RemoteInterpreterException;
import com.intellij.remotesdk.RemoteSdkData;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps one SSH session a remote interpreter (by its full path) while it stays connected; a new one is made, with the
 * connection checked first, when there is none.
 */
public class SshConnectionManager {
  private static final SshConnectionManager ourInstance = new SshConnectionManager();

  /**
   * Keyed by getFullInterpreterPath. Entries are only ever put or overwritten here, never removed.
   */
  private final Map<String, SshRunProcessSession> mySessions = new HashMap<String, SshRunProcessSession>();

  @NotNull
  public static SshConnectionManager getInstance() {
    return ourInstance;
  }

  @NotNull
  public synchronized SshRunProcessSession getSession(@Nullable Project project, @NotNull RemoteSdkData data)
    throws RemoteInterpreterException {
    String key = data.getFullInterpreterPath();
    SshRunProcessSession session = mySessions.get(key);
    // If creating the session throws, nothing is stored, so the stale entry stays and the next
    // call tries again.
    if (session == null || !session.isConnected()) {
      session = RemoteSdkUtil.checkConnectionAndCreateSession(project, data);
      mySessions.put(key, session);
    }
    return session;
  }
}
