// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs;

import java.util.Collection;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationField;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;

/** Written from its callers in this project: only the members that they use. */
public class MigrationFieldRefParam {
  public Object modelClassRefDependency;
  protected Collection<MigrationField> getFields(ParamContext p0) { return null; }
  public <R> R getName() { return null; }
}
