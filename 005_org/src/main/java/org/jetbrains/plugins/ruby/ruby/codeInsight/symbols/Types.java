/*
 * Names the kind sets that resolve and completion use to filter symbols, each built by union from
 * smaller sets.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols;

/**
 * The usual sets of symbol kinds.
 */
public class Types {
  /**
   * Must stay above METHODS_LIKE, which is built from it: static fields are initialized in order,
   * and a field declared later would still be null here.
   */
  public static final TypeSet METHODS = TypeSet.of(Type.INSTANCE_METHOD, Type.CLASS_METHOD);
  /** Methods and what is called like one: aliases and attribute accessors. */
  public static final TypeSet METHODS_LIKE = METHODS.union(TypeSet.of(Type.ALIAS, Type.FIELD_READER, Type.FIELD_WRITER,
                                                                      Type.CLASS_FIELD_READER, Type.CLASS_FIELD_WRITER));
  public static final TypeSet FIELDS = TypeSet.of(Type.INSTANCE_FIELD, Type.CLASS_FIELD);
  public static final TypeSet MODULE_OR_CLASS = TypeSet.of(Type.MODULE, Type.CLASS);
  public static final TypeSet MODULE_OR_CLASS_OR_FILE = MODULE_OR_CLASS.union(Type.FILE.asSet());
  /**
   * Declared before the context sets below, which are built from it; a name with no receiver also
   * takes METHODS_LIKE and global variables.
   */
  public static final TypeSet MODULE_OR_CLASS_OR_CONSTANT = MODULE_OR_CLASS.union(Type.CONSTANT.asSet());
  /** What a name with no receiver may resolve to. */
  public static final TypeSet EMPTY_CONTEXT_RESOLVE_TYPES =
    MODULE_OR_CLASS_OR_CONSTANT.union(METHODS_LIKE).union(Type.GLOBAL_VARIABLE.asSet());
  /** What an instance sees: instance methods, accessors and instance variables. */
  public static final TypeSet INSTANCE_CONTEXT_TYPES =
    TypeSet.of(Type.INSTANCE_METHOD, Type.ALIAS, Type.FIELD_READER, Type.FIELD_WRITER, Type.INSTANCE_FIELD);

  /**
   * Holds constants only, so it is never instantiated.
   */
  private Types() {
  }
}
