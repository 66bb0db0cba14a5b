// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import com.intellij.util.PathMappingSettings;

/** Written from its callers in this project: only the members that they use. */
public class RemotePositionConverter {
  public RemotePositionConverter() {}
  public RemotePositionConverter(PathMappingSettings p0) {}
}
