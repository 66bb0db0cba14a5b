// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable;

import com.intellij.openapi.project.Project;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/** Written from its callers in this project: only the members that they use. */
public class RubyFQNTypeComputable {
  public RType getType(Project p0) { return null; }
}
