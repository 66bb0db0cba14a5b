// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.gem.detector;

import com.intellij.openapi.projectRoots.Sdk;
import java.util.Set;
import org.jetbrains.plugins.ruby.gem.GemDependency;

/** Written from its callers in this project: only the members that they use. */
public interface GemDetector<T> {
  default Set<GemDependency> detect(Sdk p0, T p1) { return null; }
  default <R> R getContainingFile() { return null; }
  default <R> R getText() { return null; }
  default boolean accepts(Object p0) { return false; }
}
