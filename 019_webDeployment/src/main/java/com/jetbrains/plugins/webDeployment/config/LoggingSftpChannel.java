/*
 * Reports whether debug output is enabled on the logger category used for SFTP channel logging.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.diagnostic.Logger;

/** Logs what an SFTP channel does, where debug logging of SFTP is on. */
public class LoggingSftpChannel {
  private static final Logger LOG = Logger.getInstance("com.jetbrains.plugins.webDeployment.sftp");

  public static boolean isEnabled() {
    return LOG.isDebugEnabled();
  }
}
