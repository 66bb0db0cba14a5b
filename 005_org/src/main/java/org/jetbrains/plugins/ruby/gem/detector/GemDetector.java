package org.jetbrains.plugins.ruby.gem.detector;

import com.intellij.openapi.projectRoots.Sdk;
import java.util.Set;
import org.jetbrains.plugins.ruby.gem.GemDependency;

/** Finds the gems a file of some kind (Gemfile, environment.rb, database.yml, ...) depends on. */
public interface GemDetector<T> {
  /** The gem dependencies declared in the file; never null. */
  Set<GemDependency> detect(Sdk sdk, T file);

  /** Whether this detector reads the given object (a file of its kind). */
  boolean accepts(Object object);
}
