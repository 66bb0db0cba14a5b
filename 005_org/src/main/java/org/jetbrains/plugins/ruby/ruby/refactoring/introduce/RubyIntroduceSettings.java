/*
 * Immutable holder of a variable name, a confirmation flag and a replace-all flag; the base
 * handler builds one to run its validator on a given name.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.introduce;

public class RubyIntroduceSettings {
  private final String name;
  private final boolean ok;
  private final boolean replaceAll;

  public RubyIntroduceSettings(final String name, final boolean ok, final boolean replaceAll) {
    this.ok = ok;
    this.replaceAll = replaceAll;
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public boolean doReplaceAllOccurrences() {
    return replaceAll;
  }

  public boolean isOK() {
    return ok;
  }
}
