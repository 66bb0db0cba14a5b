/*
 * A YARD @param tag together with the parameter name and type names that YARDParser read from its
 * text. getType turns those names into a type computable.
 */
package org.jetbrains.plugins.ruby.rdoc.yard;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RTypeComputable;

/**
 * {@code @param name [Type] description} (or {@code @param [Type] name description}): the types of a parameter.
 */
public class YARDParamTag extends YARDTag {
  private final String myName;
  private final List<String> myTypeNames;

  public YARDParamTag(@NotNull String text, @Nullable String name, @NotNull List<String> typeNames) {
    // The tag name is always PARAM_TAG, whatever text is given.
    super(YARDParser.PARAM_TAG, text);
    myName = name;
    myTypeNames = typeNames;
  }

  /** The parameter name; null when the tag gives none. */
  @Nullable
  public String getName() {
    return myName;
  }

  @NotNull
  public List<String> getTypeNames() {
    return myTypeNames;
  }

  /** The type the names stand for; null when the tag names none. */
  @Nullable
  public RTypeComputable getType() {
    // A new computable is made on every call, and it is null when the list of type names is empty.
    return YARDParser.createTypeComputable(myTypeNames);
  }
}
