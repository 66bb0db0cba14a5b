/*
 * Models a dialect function definition: a name, its primary name, dialect attributes looked up by
 * key, and an array of Prototypes. Each Prototype is a SEQUENCE block of Parameters. A Parameter
 * is a typed value, a reference, a keyword, a syntax word, or a nested block.
 * ParameterBlock.toString walks that tree recursively to write a signature, and a caller-supplied
 * processor writes each leaf. Types are mapped to SqlTypes by identity against the shared
 * constants, so only those instances carry a SQL type.
 */
package com.intellij.sql.dialects.functions;

import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A built-in function of a dialect as its definition file describes it: the name, the dialect's
 * attributes (e.g. {@code analytic="true"}) and the prototypes, each a return type and a sequence
 * of parameters (typed values, keywords, syntax words and nested optional or choice blocks).
 */
public class SqlFunctionDefinition {
  /** A parameter or return type, named as in the definition files. */
  public static class Type {
    private final String myName;

    public Type(@NonNls String name) {
      myName = name;
    }

    public String getName() {
      return myName;
    }

    /** The name shown to the user, in lower case (for a parameter type, "p1" and so on). */
    public String getDisplayName() {
      // For example, ParamType(3) displays as "p3".
      return myName.toLowerCase();
    }

    /**
     * The SQL type a value of this type has, or null when the type does not fix one (ANY, a
     * parameter's type, a data type name or a reference).
     */
    @Nullable
    public SqlType getSqlType() {
      // These are identity checks, so a new Type("N") gives null, as does an EllipsisType that
      // wraps N.
      if (this == N) return SqlType.INTEGER;
      if (this == X) return SqlType.REAL;
      if (this == B) return SqlType.BOOLEAN;
      if (this == STR) return SqlType.STRING;
      if (this == DATE) return SqlType.DATE;
      if (this == DATETIME) return SqlType.DATE_TIME;
      if (this == TIMESTAMP) return SqlType.TIMESTAMP;
      if (this == INTERVAL) return SqlType.INTERVAL;
      if (this == ARRAY) return SqlType.ARRAY;
      return null;
    }

    @Override
    public String toString() {
      return myName;
    }
  }

  /** "The type of parameter i" (1-based), written {@code Pi}. */
  public static class ParamType extends Type {
    private final int myI;

    public ParamType(int i) {
      // The name is built from the index, so an index of 2 gives "P2". The index is not
      // range-checked.
      super("P" + i);
      myI = i;
    }

    public int getI() {
      return myI;
    }

    /** The same 1-based parameter index as getI. */
    public int getIndex() {
      return myI;
    }
  }

  /** A parameter that may repeat ({@code type...}). */
  public static class EllipsisType extends Type {
    private final Type myType;

    public EllipsisType(Type type) {
      // For example, wrapping STR gives "STR...", and getType returns STR itself.
      super(type.getName() + "...");
      myType = type;
    }

    public Type getType() {
      return myType;
    }
  }

  public static final Type ANY = new Type("ANY");
  public static final Type N = new Type("N");
  public static final Type X = new Type("X");
  public static final Type B = new Type("B");
  public static final Type STR = new Type("STR");
  public static final Type DATE = new Type("DATE");
  public static final Type DATETIME = new Type("DATETIME");
  public static final Type TIMESTAMP = new Type("TIMESTAMP");
  public static final Type INTERVAL = new Type("INTERVAL");
  public static final Type ARRAY = new Type("ARRAY");
  public static final Type TABLE = new Type("TABLE");
  public static final Type DATATYPE = new Type("DATATYPE");
  public static final Type REF = new Type("REF");
  /**
   * Only the shared constants appear here. ParamType and EllipsisType instances are made per
   * parameter, so they do not.
   */
  public static final Type[] SIMPLE_TYPES = {ANY, N, X, B, STR, DATE, DATETIME, TIMESTAMP, INTERVAL, ARRAY, TABLE, DATATYPE, REF};

  public enum ParameterBlockType { SEQUENCE, OPTIONAL_SEQUENCE, CHOICE }

  /** One element of a prototype's parameter list. */
  public abstract static class Parameter {
    private final String myName;

    protected Parameter(String name) {
      myName = name;
    }

    public String getName() {
      return myName;
    }

    @Override
    public String toString() {
      return myName;
    }
  }

  /** A value of a type. */
  public static class SimpleParameter extends Parameter {
    private final Type myType;

    public SimpleParameter(String name, Type type) {
      super(name);
      myType = type;
    }

    public Type getType() {
      return myType;
    }
  }

  /** A reference to a database object; {@code REF/TABLE} gives the target kind. */
  public static class ReferenceParameter extends SimpleParameter {
    private final String myRefTypeName;

    public ReferenceParameter(String name, Type type, String refTypeName) {
      super(name, type);
      myRefTypeName = refTypeName;
    }

    public String getRefTypeName() {
      return myRefTypeName;
    }
  }

  /** A keyword token of the dialect, matched by its type. */
  public static class Keyword extends Parameter {
    public Keyword(String name) {
      super(name);
    }
  }

  /** A word or sign matched by its text. */
  public static class SyntaxParameter extends Parameter {
    public SyntaxParameter(String text) {
      super(text);
    }

    public String getText() {
      return getName();
    }
  }

  /** A group of parameters: a sequence, an optional sequence or a choice, maybe repeated. */
  public static class ParameterBlock extends Parameter {
    private final ParameterBlockType myBlockType;
    private final Parameter[] myParams;
    private final boolean myEllipsis;

    public ParameterBlock(ParameterBlockType blockType, Parameter[] params, boolean ellipsis) {
      // A block's name is its kind, such as "CHOICE", so Parameter.toString returns that rather
      // than the rendered contents.
      super(blockType.name());
      myBlockType = blockType;
      // The array is kept and returned as passed, unlike getPrototypes, which hands out a copy.
      myParams = params;
      myEllipsis = ellipsis;
    }

    public ParameterBlockType getBlockType() {
      return myBlockType;
    }

    public Parameter[] getParams() {
      return myParams;
    }

    public boolean isMany() {
      return myEllipsis;
    }

    /**
     * Writes the block's parameters into sb: each one that is not a block is written by the processor
     * (which may note where it lands), nested blocks the same way in their own turn. A sequence's
     * parameters are separated by spaces (none before a comma), a choice's by "|"; an optional
     * sequence is put in brackets and a repeated block is followed by "...".
     */
    public void toString(StringBuilder sb, com.intellij.util.PairProcessor<Parameter, StringBuilder> processor) {
      boolean optional = myBlockType == ParameterBlockType.OPTIONAL_SEQUENCE;
      boolean choice = myBlockType == ParameterBlockType.CHOICE;
      if (optional) sb.append('[');
      for (int i = 0; i < myParams.length; i++) {
        Parameter param = myParams[i];
        // For example, an optional sequence of COMMA and b with ellipsis renders as "[, b]...".
        // The COMMA has no separator because it is first, b gets a space, then come the bracket
        // and the "...". A choice of x and y renders as "x|y".
        if (i > 0) {
          if (choice) sb.append('|');
          else if (param != COMMA) sb.append(' ');
        }
        // Nested blocks recurse with the same processor and never pass through it themselves.
        if (param instanceof ParameterBlock) ((ParameterBlock)param).toString(sb, processor);
        else processor.process(param, sb);
      }
      if (optional) sb.append(']');
      if (myEllipsis) sb.append("...");
    }
  }

  /** The separator between parameters. */
  public static final Parameter COMMA = new SyntaxParameter(",");

  /** One form of the function: its parameters as a sequence and its return type. */
  public static class Prototype extends ParameterBlock {
    private final Type myReturnType;
    private final int myPrototypeId;

    public Prototype(Type returnType, int prototypeId, Parameter[] params) {
      // A prototype is always a plain sequence that is not repeated, so rendering it adds no
      // brackets or "...".
      super(ParameterBlockType.SEQUENCE, params, false);
      myReturnType = returnType;
      myPrototypeId = prototypeId;
    }

    public Type getReturnType() {
      return myReturnType;
    }

    public int getPrototypeId() {
      return myPrototypeId;
    }
  }

  private final String myName;
  private final String myPrimaryName;
  private final Map<String, String> myDialectAttributes;
  private final Prototype[] myPrototypes;

  /**
   * The map and the array are stored as given.
   */
  public SqlFunctionDefinition(@NotNull String name, @NotNull String primaryName, @NotNull Map<String, String> dialectAttributes, @NotNull Prototype[] prototypes) {
    myName = name;
    myPrimaryName = primaryName;
    myDialectAttributes = dialectAttributes;
    myPrototypes = prototypes;
  }

  public String getName() {
    return myName;
  }

  /** The first name of the definition; the others are its aliases. */
  public String getPrimaryName() {
    return myPrimaryName;
  }

  /** The function this name is an alias of (the primary name); its help page serves all the aliases. */
  public String getAliasedFunction() {
    // This returns the same value as getPrimaryName.
    return myPrimaryName;
  }

  @Nullable
  public String getDialectAttribute(String name) {
    // Returns null when the dialect did not set the attribute.
    return myDialectAttributes.get(name);
  }

  public Prototype[] getPrototypes() {
    // The clone is shallow: callers can reorder the array without affecting this definition, but
    // they share the Prototype objects.
    return myPrototypes.clone();
  }

  @Override
  public String toString() {
    return myName;
  }
}
