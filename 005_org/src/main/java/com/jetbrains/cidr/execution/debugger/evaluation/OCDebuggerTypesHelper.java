/*
 * Does text-only work on C++ type names as the debugger prints them, through one shared instance.
 * One method splits out template arguments by tracking bracket depth. The other strips qualifiers
 * and elaborated-type keywords from a value's type and makes the name globally qualified.
 */
package com.jetbrains.cidr.execution.debugger.evaluation;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Reads C++ type names as the debugger prints them. */
public class OCDebuggerTypesHelper {
  private static final OCDebuggerTypesHelper INSTANCE = new OCDebuggerTypesHelper();

  public static OCDebuggerTypesHelper getInstance() {
    return INSTANCE;
  }

  /**
   * Template arguments of the outermost template in the type, e.g. "std::map<int, std::pair<int, int> >" gives
   * "int" and "std::pair<int, int>"; none when the type is not a template. The context is where the type is
   * used; names are taken as printed.
   */
  @NotNull
  public List<String> parseTemplateArgsInDebugContext(@NotNull String type, @Nullable PsiElement context) {
    final List<String> result = new ArrayList<String>();
    // Takes the first '<' and the last '>', so only the outermost argument list is split, and text
    // after the last '>' is ignored.
    final int open = type.indexOf('<');
    final int close = type.lastIndexOf('>');
    // A type with no '<', or whose last '>' comes before its first '<', has no arguments, and an
    // empty list is returned.
    if (open < 0 || close < open) return result;
    int depth = 0;
    int start = open + 1;
    for (int i = open + 1; i < close; i++) {
      final char c = type.charAt(i);
      // Parentheses and brackets nest the same way as angle brackets, so a comma inside "f<void
      // (int, int)>" does not split the argument.
      if (c == '<' || c == '(' || c == '[') depth++;
      else if (c == '>' || c == ')' || c == ']') depth--;
      else if (c == ',' && depth == 0) {
        addArg(result, type.substring(start, i));
        start = i + 1;
      }
    }
    // The text after the last top-level comma, up to the closing '>', is the final argument.
    addArg(result, type.substring(start, close));
    return result;
  }

  private static void addArg(List<String> result, String arg) {
    arg = arg.trim();
    // Blank pieces are dropped, so "A<>" gives no arguments and "A<int,>" gives just "int".
    if (!arg.isEmpty()) result.add(arg);
  }

  /**
   * Fully qualified name of the value's type, e.g. "class std::vector<int> const" gives "::std::vector<int>";
   * null when the value has no type name.
   */
  @Nullable
  public String getCanonicalCPPTypeName(@NotNull OCPhysicalValue value) {
    String type = value.getVar().getBestType().trim();
    // Prefixes are tried once each, in this order, so "const class X" becomes "X", while "class
    // const X" keeps its "const".
    for (String prefix : new String[]{"const ", "volatile ", "class ", "struct ", "union "}) {
      if (type.startsWith(prefix)) type = type.substring(prefix.length()).trim();
    }
    // With "X const&", the "&" is removed first, which exposes " const" for the next step, and the
    // result is "X".
    for (String suffix : new String[]{"&", " const", " volatile"}) {
      if (type.endsWith(suffix)) type = type.substring(0, type.length() - suffix.length()).trim();
    }
    // A type that is empty or made only of qualifiers has no name.
    if (type.isEmpty()) return null;
    // The "::" is added only when the name does not already start with it, so "::X" is returned
    // unchanged.
    return type.startsWith("::") ? type : "::" + type;
  }
}
