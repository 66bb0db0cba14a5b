/*
 * Each of the two kinds carries a fixed pair of values, such as table and Cucumber::Ast::Table for
 * TABLE; the stub only reads that pair and keeps the argument's text next to it.
 */
package org.jetbrains.plugins.ruby.cucumber.inspections;

/**
 * The multiline argument of a step, a doc string or a table, as the last block argument of its step
 * definition: its default argument name and, via toString, the Ruby class the step definition receives.
 */
public class MultilineArgClassStub {
  public enum Type {
    TEXT("string", "String"),
    TABLE("table", "Cucumber::Ast::Table");

    private final String myArgName;
    private final String myRubyClass;

    Type(String argName, String rubyClass) {
      myArgName = argName;
      myRubyClass = rubyClass;
    }
  }

  private final Type myType;
  private final String myText;

  public MultilineArgClassStub(Type type, String text) {
    myType = type;
    myText = text;
  }

  public String defaultArgName() {
    return myType.myArgName;
  }

  public boolean isTable() {
    // Only TABLE counts; TEXT and a null type both give false.
    return myType == Type.TABLE;
  }

  /** The argument's text: the doc string, or the table's first data row. */
  public String getText() {
    return myText;
  }

  @Override
  public String toString() {
    // String concatenation calls this, so a TABLE stub appears as Cucumber::Ast::Table in any text
    // built from it.
    return myType.myRubyClass;
  }
}
