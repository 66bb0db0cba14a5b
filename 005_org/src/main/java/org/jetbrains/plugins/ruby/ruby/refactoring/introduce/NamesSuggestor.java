/*
 * Builds an ordered list of candidate variable names for an expression in three steps: names cut
 * from the called method or referenced name, then fixed names for the literal kind, then "value".
 * A LinkedHashSet gathers them, so the order of first insertion is kept and repeats drop out; the
 * result is never empty.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.introduce;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RFloatConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RIntegerConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RRangeExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

/**
 * Proposes names (snake_case, most fitting first) for a variable that will hold the expression:
 * from the called method ("user.full_name" gives "full_name", "name"), else from the kind of value
 * ("str", "i", "array", ...), "value" as the last resort.
 */
public class NamesSuggestor {
  private NamesSuggestor() {
  }

  @NotNull
  public static String[] getSuggestedNames(@NotNull final PsiElement expression) {
    final Set<String> names = new LinkedHashSet<String>();
    // Calls, references and identifiers give a name here; literals give null and go straight to
    // the kind-based names.
    final String calledName = getCalledName(expression);
    if (calledName != null) {
      addNamesFromMethodName(calledName, names);
    }
    if (expression instanceof RStringLiteral) {
      names.add("str");
      names.add("string");
    }
    else if (expression instanceof RSymbol) {
      names.add("sym");
      names.add("symbol");
    }
    else if (expression instanceof RIntegerConstant) {
      names.add("i");
      names.add("num");
    }
    else if (expression instanceof RFloatConstant) {
      names.add("f");
      names.add("num");
    }
    else if (expression instanceof RArray) {
      names.add("array");
    }
    else if (expression instanceof RAssocList) {
      names.add("hash");
    }
    else if (expression instanceof RRangeExpression) {
      names.add("range");
    }
    // Added last unless already present: for a call to value, "value" comes first and isn't
    // repeated.
    names.add("value");
    return names.toArray(new String[names.size()]);
  }

  private static String getCalledName(final PsiElement expression) {
    if (expression instanceof RCall) {
      return ((RCall)expression).getCommand();
    }
    if (expression instanceof RReference) {
      final PsiElement value = ((RReference)expression).getValue();
      // An identifier value gives its name, any other value its text, and a missing value null.
      return value instanceof RIdentifier ? ((RIdentifier)value).getName() : value == null ? null : value.getText();
    }
    if (expression instanceof RIdentifier) {
      return ((RIdentifier)expression).getName();
    }
    return null;
  }

  /** "get_full_name!" gives "full_name" and then "name"; prefixes get_/is_/has_ and ?, ! go. */
  private static void addNamesFromMethodName(final String methodName, final Set<String> names) {
    // Strips one trailing ?, ! or =, so "empty?" becomes "empty" and "name=" becomes "name".
    String name = methodName.replaceAll("[?!=]$", "");
    for (String prefix : new String[]{"get_", "is_", "has_", "to_"}) {
      // The length test keeps a bare prefix such as "is_" whole, and the break means at most one
      // prefix is removed: "get_is_x" gives "is_x".
      if (name.startsWith(prefix) && name.length() > prefix.length()) {
        name = name.substring(prefix.length());
        break;
      }
    }
    // Names that are empty, start with a non-identifier character or start upper case, such as
    // Foo, add nothing.
    if (name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0)) || Character.isUpperCase(name.charAt(0))) {
      return;
    }
    final List<String> parts = new ArrayList<String>();
    for (String part : name.split("_")) {
      // Empty pieces from doubled or edge underscores are dropped: "a__b" gives the parts a and b.
      if (part.length() > 0) parts.add(part);
    }
    // Adds each suffix of the parts, longest first: parts max, user, id give "max_user_id",
    // "user_id", "id".
    for (int i = 0; i < parts.size(); i++) {
      final StringBuilder builder = new StringBuilder();
      for (int j = i; j < parts.size(); j++) {
        if (builder.length() > 0) builder.append('_');
        builder.append(parts.get(j));
      }
      names.add(builder.toString());
    }
  }
}
