/*
 * Message-bus listener that asks the server tree to refresh given remote paths of one server and,
 * when a path is given, to select it for a requestor.
 */
package com.jetbrains.plugins.webDeployment;

import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.Collection;
import java.util.EventListener;

import org.jetbrains.annotations.Nullable;

public interface ServerTreeContentListener extends EventListener {
  void refreshSubtree(final WebServerConfig serverConfig, final Collection<WebServerConfig.RemotePath> affectedPaths,
                      final boolean synchronously, @Nullable final WebServerConfig.RemotePath pathToSelect, @Nullable final Object requestor);
}
