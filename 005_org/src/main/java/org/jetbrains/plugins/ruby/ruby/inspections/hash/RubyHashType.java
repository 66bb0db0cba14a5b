package org.jetbrains.plugins.ruby.ruby.inspections.hash;

/**
 * The shape of the arguments of a `Hash[...]` call, as RubyHashUtil.checkSyntax classifies them.
 */
public enum RubyHashType {
  /** Not a `Hash[...]` call the inspections look at. */
  NO_ACTION_TYPE,
  /** Arguments that mix the shapes below or break their layout. */
  BAD_SYNTAX_TYPE,
  /** `Hash[[key, value], ...]`: arrays of pairs. */
  ARRAY_TYPE,
  /** `Hash[key => value, ...]`: pairs. */
  ASSOC_TYPE,
  /** `Hash[key, value, key]`: a flat list whose last key has no value. */
  ODD_NUMBER_OF_PARAMETERS_TYPE,
  /** `Hash[key, value, ...]`: a flat list of keys and values. */
  LIST_TYPE
}
