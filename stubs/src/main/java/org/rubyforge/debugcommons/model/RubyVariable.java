// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons.model;

public class RubyVariable {
  private final RubyFrame frame;
  private final String name;
  private final String kind;
  private RubyValue value;

  public RubyVariable(RubyFrame frame, String name, String kind) {
    this.frame = frame;
    this.name = name;
    this.kind = kind;
  }

  public RubyFrame getFrame() { return frame; }
  public String getName() { return name; }
  public String getKind() { return kind; }
  public RubyValue getValue() { return value; }
  public void setValue(RubyValue value) { this.value = value; }
  /** An entry of a Hash: its name is the key. */
  public boolean isHashValue() { return "hash".equals(kind); }
}
