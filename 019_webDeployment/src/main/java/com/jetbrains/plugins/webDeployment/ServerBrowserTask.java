/*
 * Base for operations started from the server browser: a list-based transfer task whose console
 * output is dropped. Its balloons are anchored to the server browser tool window and appear only
 * for messages that are not informational.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.ui.MessageType;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.WebServerToolWindowFactory;

import org.jetbrains.annotations.NotNull;

public abstract class ServerBrowserTask extends TransferTask.ListBased {
  protected ServerBrowserTask(Object projectOrComponent, PublishConfig publishConfig, WebServerConfig server, String title,
                              @NotNull DeploymentRevisionTracker revisionTracker) {
    // The fixed flags are passed to TransferTask.ListBased unchanged.
    super(projectOrComponent, true, publishConfig, server, title, false, true, true, revisionTracker);
  }

  protected String getBalloonAnchor() {
    return WebServerToolWindowFactory.SERVER_BROWSER_TOOLWINDOW;
  }

  /**
   * Output is discarded, so console messages from the context produce nothing.
   */
  protected void print(final String message, final ConsoleViewContentType contentType) {
  }

  protected void showBalloon(final MessageType messageType, final String message, boolean serious) {
    // Informational balloons are suppressed, while warnings and errors still go through the base
    // method.
    if (messageType != MessageType.INFO) {
      super.showBalloon(messageType, message, serious);
    }
  }
}
