// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.filters.Filter;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

/** Written from its callers in this project: only the members that they use. */
public interface RubyConsoleFilterProvider {
  Object EP_NAME = null;
  default Filter createFilter(Project p0, String p1, Sdk p2) { return null; }
}
