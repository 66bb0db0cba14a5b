// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.run;

import java.util.Map;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;

/** Written from its callers in this project: only the members that they use. */
public class RunEnvironmentProvider {
  public static void processRunConfig(AbstractRubyRunConfiguration p0, Map p1) { }
}
