/*
 * Names the three attribute-declaring calls; name() still gives READER, WRITER or ACCESSOR, while
 * toString gives the Ruby call.
 */
package org.jetbrains.plugins.ruby.ruby.actions.generate;

/** The kinds of Ruby attribute declarations; toString gives the declaring call, e.g. "attr_reader". */
public enum RPropertyType {
  READER("attr_reader"),
  WRITER("attr_writer"),
  ACCESSOR("attr_accessor");

  private final String myCommand;

  RPropertyType(final String command) {
    myCommand = command;
  }

  @Override
  public String toString() {
    return myCommand;
  }
}
