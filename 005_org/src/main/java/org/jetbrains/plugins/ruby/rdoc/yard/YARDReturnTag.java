/*
 * Holds the type names of a return-style tag and turns them into a type on request through
 * YARDParser.
 */
package org.jetbrains.plugins.ruby.rdoc.yard;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RTypeComputable;

/**
 * {@code @return [Type, OtherType] description}: the types of what a method returns.
 */
public class YARDReturnTag extends YARDTag {
  private final List<String> myTypeNames;

  public YARDReturnTag(@NotNull String text, @NotNull List<String> typeNames) {
    this(YARDParser.RETURN_TAG, text, typeNames);
  }

  /**
   * Lets a subclass reuse the type list under another tag name; the public constructor always
   * passes YARDParser.RETURN_TAG.
   */
  protected YARDReturnTag(@NotNull String tagName, @NotNull String text, @NotNull List<String> typeNames) {
    super(tagName, text);
    myTypeNames = typeNames;
  }

  /** The type names between the brackets, as written. */
  @NotNull
  public List<String> getTypeNames() {
    return myTypeNames;
  }

  /** The type the names stand for; null when the tag names none. */
  @Nullable
  public RTypeComputable getType() {
    // Built anew from the names on every call, not cached, so callers that use it often should
    // keep the result.
    return YARDParser.createTypeComputable(myTypeNames);
  }
}
