// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons.model;

import org.rubyforge.debugcommons.RubyDebuggerException;

public class RubyValue {
  private final RubyVariable owner;
  private final String valueString;
  private final String referenceTypeName;
  private final boolean hasChildren;
  private RubyVariable[] variables;

  public RubyValue(RubyVariable owner, String valueString, String referenceTypeName, boolean hasChildren) {
    this.owner = owner;
    this.valueString = valueString;
    this.referenceTypeName = referenceTypeName;
    this.hasChildren = hasChildren;
  }

  public String getValueString() { return valueString; }
  public String getReferenceTypeName() { return referenceTypeName; }
  public boolean hasVariables() { return hasChildren; }

  public RubyVariable[] getVariables() throws RubyDebuggerException {
    if (variables == null) {
      variables = hasChildren && owner != null && owner.getFrame() != null
                  ? owner.getFrame().getThread().getProxy().readInstanceVariables(owner) : new RubyVariable[0];
    }
    return variables;
  }
}
