// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects.functions;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class SqlFunctionDefinition {
  public static final Object SIMPLE_TYPES = null;
  public static final Object REF = null;
  public List<SqlFunctionDefinition.Prototype> getPrototypes() { return null; }
  public <R> R getName() { return null; }
  public static class Parameter {
  }
  public static class ParameterBlock {
  }
  public static class ParameterBlockType {
  }
  public static class SyntaxParameter {
  }
  public static class EllipsisType {
  }
  public static class Keyword {
  }
  public interface Prototype {
  }
  public static class ReferenceParameter {
  }
  public static class SimpleParameter {
  }
  public static class Type {
  }
}
