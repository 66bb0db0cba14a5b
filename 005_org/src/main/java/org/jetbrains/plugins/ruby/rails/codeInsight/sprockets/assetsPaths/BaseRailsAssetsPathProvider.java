// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;

/** Written from its callers in this project: only the members that they use. */
public class BaseRailsAssetsPathProvider {
  protected VirtualFile getBaseDir(RailsApp p0) { return null; }
  protected String getPresentableName(String p0, VirtualFile p1) { return null; }
}
