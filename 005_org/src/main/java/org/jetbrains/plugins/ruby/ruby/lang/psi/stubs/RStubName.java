/*
 * Stores a qualified name as an unmodifiable copy of its path plus a top-level flag. getFullName
 * renders it without the leading ::, toString renders it with it, and getBaseName gives only its
 * last part.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RQualifiedName;

/** A qualified name as a stub keeps it: its path (A::B gives [A, B]) and whether it starts at the top level (::A). */
public class RStubName implements RQualifiedName {
  /**
   * A shared instance with an empty path; getFullName and getBaseName both give an empty string
   * for it.
   */
  public static final RStubName EMPTY_NAME = new RStubName(Collections.<String>emptyList(), false);

  private final List<String> myPath;
  private final boolean myGlobal;

  public RStubName(@NotNull final List<String> path, final boolean global) {
    // Copied before wrapping, so later changes to the caller's list do not reach this name.
    myPath = Collections.unmodifiableList(new ArrayList<String>(path));
    myGlobal = global;
  }

  @NotNull
  public List<String> getPath() {
    return myPath;
  }

  /** The path joined with "::" (A::B), without the top-level mark. */
  @NotNull
  public String getFullName() {
    final StringBuilder builder = new StringBuilder();
    for (String part : myPath) {
      if (builder.length() > 0) builder.append("::");
      builder.append(part);
    }
    return builder.toString();
  }

  public boolean isGlobal() {
    return myGlobal;
  }

  @NotNull
  public String getBaseName() {
    // The last path element: [A, B] gives B.
    return myPath.isEmpty() ? "" : myPath.get(myPath.size() - 1);
  }

  public String toString() {
    // Example: path [A, B] with global true gives ::A::B; with global false it gives A::B, the
    // same as getFullName.
    final StringBuilder builder = new StringBuilder(myGlobal ? "::" : "");
    for (int i = 0; i < myPath.size(); i++) {
      builder.append(i > 0 ? "::" : "").append(myPath.get(i));
    }
    return builder.toString();
  }
}
