/*
 * Static helpers shared by the Ruby refactorings: a reserved-word set for name checks, a
 * snake_case file name for a new class or module, a search for copies of a PSI element inside a
 * scope, and a lookup of a same-named method in a container. getOccurrences drives the private
 * collectOccurrences recursion, which compares texts after normalize strips white space. The other
 * helpers stand alone, and none of them keeps state.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/** Helpers of the Ruby refactorings. */
public class RubyRefactoringUtil {
  /** Ruby's reserved words: no variable, method or constant may be named so. */
  public static final Set<String> RESWORDS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
    "BEGIN", "END", "alias", "and", "begin", "break", "case", "class", "def", "defined?", "do", "else", "elsif", "end",
    "ensure", "false", "for", "if", "in", "module", "next", "nil", "not", "or", "redo", "rescue", "retry", "return",
    "self", "super", "then", "true", "undef", "unless", "until", "when", "while", "yield", "__FILE__", "__LINE__",
    "__ENCODING__")));

  /**
   * Not instantiable; every member is static.
   */
  private RubyRefactoringUtil() {
  }

  /** The file of a class or module by Ruby's naming: "MyClass" gives "my_class.rb", "A::BCd" gives "b_cd.rb". */
  @NotNull
  public static String getNewFileName(@NotNull final String containerName) {
    String name = containerName;
    // Only the part after the last "::" counts, so nesting inside modules doesn't change the file
    // name.
    final int colons = name.lastIndexOf("::");
    if (colons >= 0) {
      name = name.substring(colons + 2);
    }
    final StringBuilder builder = new StringBuilder();
    for (int i = 0; i < name.length(); i++) {
      final char c = name.charAt(i);
      if (Character.isUpperCase(c)) {
        // An upper-case letter opens a new word after a lower-case letter or a digit, unless a '_'
        // already separates them: in "MyClass" the 'C' follows 'y' and becomes "_c".
        final boolean afterLower = i > 0 && !Character.isUpperCase(name.charAt(i - 1)) && name.charAt(i - 1) != '_';
        // Inside a run of capitals, the last one before a lower-case letter opens a word:
        // "HTTPServer" becomes "http_server", since 'S' sits between 'P' and 'e'. A capital at
        // index 0 never gets a leading '_'.
        final boolean beforeLower = i > 0 && i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1))
                                    && Character.isUpperCase(name.charAt(i - 1));
        if (afterLower || beforeLower) {
          builder.append('_');
        }
        builder.append(Character.toLowerCase(c));
      }
      else {
        // Lower-case letters, digits and '_' are copied as they are; an empty name gives just
        // ".rb".
        builder.append(c);
      }
    }
    return builder.append(".rb").toString();
  }

  /**
   * The elements of the scope written like the pattern (same kind, same text apart from white
   * space), in document order; the pattern itself is among them when it lies in the scope.
   */
  @NotNull
  public static List<PsiElement> getOccurrences(@NotNull final RPsiElement pattern, @Nullable final PsiElement scope) {
    final List<PsiElement> occurrences = new ArrayList<PsiElement>();
    // With no scope the result is an empty list, never null.
    if (scope == null) {
      return occurrences;
    }
    // Computed once, so each candidate only needs its own text normalized.
    final String text = normalize(pattern.getText());
    collectOccurrences(scope, pattern.getClass(), text, occurrences);
    return occurrences;
  }

  private static void collectOccurrences(final PsiElement element, final Class<?> kind, final String text,
                                         final List<PsiElement> occurrences) {
    // The kind is tested with isInstance, so subclasses of the pattern's class also qualify. A
    // matched element is not searched further, so an occurrence nested inside another occurrence
    // is not reported.
    if (kind.isInstance(element) && text.equals(normalize(element.getText()))) {
      occurrences.add(element);
      return;
    }
    // Depth-first over the children in sibling order, which gives the result its document order.
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      collectOccurrences(child, kind, text, occurrences);
    }
  }

  private static String normalize(final String text) {
    // All runs of white space are removed, so "a + b" and "a+b" compare equal; a null text
    // compares as the empty string.
    return text == null ? "" : text.replaceAll("\\s+", "");
  }

  /**
   * The method of the container with the method's name and kind (instance or singleton), or null.
   * Only the container's own methods are searched; superclasses are not.
   */
  @Nullable
  public static RMethod findMethodBySignature(@NotNull final RContainer container, @NotNull final RMethod method,
                                              final boolean checkBases) {
    final String name = method.getName();
    // A method with no name matches nothing.
    if (name == null) {
      return null;
    }
    for (RPsiStructureElement element : container.getStructureElements()) {
      // The method itself is skipped. An instance method never matches a singleton method of the
      // same name, so "def foo" and "def self.foo" don't collide. The first match in structure
      // order wins.
      if (element instanceof RMethod && element != method && name.equals(((RMethod)element).getName())
          && (element instanceof RSingletonMethod) == (method instanceof RSingletonMethod)) {
        return (RMethod)element;
      }
    }
    return null;
  }
}
