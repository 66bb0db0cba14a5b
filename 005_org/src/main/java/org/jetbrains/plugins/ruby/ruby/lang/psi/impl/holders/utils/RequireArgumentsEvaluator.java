/*
 * Evaluates the argument of a Ruby require statically to a path string, returning null as soon as
 * any part cannot be resolved. It handles plain strings, integers, __FILE__,
 * File.dirname(__FILE__), "+" concatenation, and the File.join, File.expand_path and
 * File.absolute_path calls. A string with exactly one interpolation is also handled: its last
 * statement is evaluated, and a local variable or constant there is looked up through earlier
 * assignments in the enclosing container. evaluateRequireArg and findEndEvaluateAssignmentIn call
 * each other recursively, and an offset of -1 means the scope has no limit.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils;

import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RIntegerConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RExpressionSubstitution;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RPseudoConstant;

class RequireArgumentsEvaluator {
  private RequireArgumentsEvaluator() {
  }

  /**
   * The checks run in order and the first that matches decides the result. The file is used only
   * to resolve __FILE__ and its directory.
   */
  @Nullable
  public static String evaluateRequireArg(@Nullable VirtualFile file, @Nullable PsiElement arg) {
    if (arg == null) {
      return null;
    }
    if (isSimpleString(arg)) {
      // A string without interpolation gives its content with surrounding whitespace trimmed.
      return ((RBaseString)arg).getContent().trim();
    }
    if (arg instanceof RIntegerConstant) {
      return arg.getText();
    }
//  require File.expand_path(File.join(File.dirname(__FILE__), 'ruby2ruby'))
    if (arg instanceof RPseudoConstant && "__FILE__".equals(arg.getText())) {
      return file != null ? file.getPath() : null;
    }
    // Spaces are removed before the text is compared, so "File.dirname( __FILE__ )" also matches.
    if (isFileDIRNAME(arg)) {
      return getFileParentDirPath(file);
    }
    // Example: 'lib' + '/x' gives "lib/x". If either operand gives null, the whole sum is null.
    if (arg instanceof RBinaryExpression && ((RBinaryExpression)arg).getOperationType() == RubyTokenTypes.tPLUS) {
      String leftArg = evaluateRequireArg(file, ((RBinaryExpression)arg).getLeftOperand());
      if (leftArg == null) {
        return null;
      }
      String rightArg = evaluateRequireArg(file, ((RBinaryExpression)arg).getRightOperand());
      if (rightArg == null) {
        return null;
      }
      return leftArg + rightArg;
    }
    if (arg instanceof RCall) {
      String command = ((RCall)arg).getCommand().trim();
      if ("File.join".equals(command) || "File.expand_path".equals(command) || "File.absolute_path".equals(command)) {
        List<String> args = new ArrayList<String>();

        // Every argument must evaluate, otherwise the whole call gives null.
        for (RPsiElement psiElement : (List<RPsiElement>) (List) ((RCall)arg).getArguments()) {
          String s = evaluateRequireArg(file, psiElement);
          if (s == null) {
            return null;
          }
          args.add(s);
        }
        // expand_path and absolute_path take at most two arguments, which are reversed so the base
        // directory comes first. Example: File.expand_path('x', '/dir') gives "/dir/x". No "." or
        // ".." segment is resolved.
        if ("File.expand_path".equals(command) || "File.absolute_path".equals(command)) {
          if (args.size() > 2) {
            return null;
          }
          Collections.reverse(args);
        }
        // Example: File.join('a', 'b') gives "a/b".
        return StringUtil.join(args, "/");
      }
    }
    if (arg instanceof RStringLiteral) {
      RStringLiteral stringLiteral = (RStringLiteral) arg;
      List<RExpressionSubstitution> substitutions = stringLiteral.getExpressionSubstitutions();
      if (substitutions.size() == 1) {
        RExpressionSubstitution herechosenSubstitution = substitutions.get(0);
        RCompoundStatement compoundStatement = herechosenSubstitution.getCompoundStatement();
        List<RPsiElement> statements = compoundStatement != null ? compoundStatement.getStatements() : null;
        //noinspection unchecked
        RPsiElement statement = statements != null && !statements.isEmpty() ? statements.get(statements.size() - 1) : null;
        String value = null;
        if (statement instanceof RIdentifier) {
          RIdentifier identifier = (RIdentifier)statement;
          // An identifier that is not a local variable cannot be traced to an assignment, so it
          // gives null.
          if (!identifier.isLocalVariable()) {
            return null;
          }
          value = evalSubstitution(stringLiteral, identifier);
        } else if (statement instanceof RConstant) {
          value = evalSubstitution(stringLiteral, statement);
        } else if (statement instanceof RAssignmentExpression) {
          value = evaluateRequireArg(file, ((RAssignmentExpression)statement).getValue());
        } else {
          value = evaluateRequireArg(file, statement);
        }
        if (value != null) {
          //noinspection unchecked
          List<PsiElement> content = stringLiteral.getPsiContent();
          StringBuilder s = new StringBuilder();
          // The string is rebuilt from its content pieces: the substitution is replaced by its
          // value and every other piece keeps its source text.
          for (PsiElement element : content) {
            if (element == herechosenSubstitution) {
              s.append(value);
            } else {
              s.append(element.getText());
            }
          }
          return s.toString();

        }
      }
    }
    return null;
  }

    public static boolean startOffsetOutOfScopeBounds (@NotNull PsiElement element,
                                                       final int scopeOffset) {
        // True when the element starts at or after the limit; -1 disables the check.
        return (scopeOffset != -1) && element.getTextOffset() >= scopeOffset;
    }

    public static boolean endOffsetOutOfScopeBounds (@NotNull PsiElement element,
                                                         final int scopeOffset) {

        // Uses the end of the element, so an assignment that ends at or after the limit counts as
        // out of scope.
        return scopeOffset != -1 && element.getTextRange().getEndOffset() >= scopeOffset;
    }

    @Nullable
    public static String evalSubstitution(@NotNull RStringLiteral originalHeredoc, @NotNull RPsiElement identifier) {
        // Looks for an assignment to the same name among the statements of the identifier's
        // container, up to the identifier's position, and takes the first hit when searching from
        // the last statement back.
        RContainer container = identifier.getParentContainer();
        if (container == null) {
            return null;
        }
        String result = null;
        final int scopeOffset = identifier.getTextOffset();
        // walk through block statements
        final String identifierName = identifier.getName();
        assert (identifierName != null);
        List <RPsiElement> statements = container.getStatements();
        // last statements first
        for (int i = statements.size() - 1; i >= 0; --i) {
            RPsiElement statement = statements.get(i);
            // A non-null Ref stops the search even when the assigned value evaluated to null, so a
            // nearer assignment that cannot be evaluated hides earlier ones.
            Ref<String> ref = findEndEvaluateAssignmentIn(statement, identifierName, scopeOffset, originalHeredoc);
            if (ref != null) {
                result = ref.get();
                break;
            }
        }
        return result;
    }

    @Nullable
    public static Ref<String> findEndEvaluateAssignmentIn(PsiElement element,
                                                    final String identifierName,
                                                    final int outOfScopeOffset,
                                                    final RStringLiteral originalHeredoc) {
        // Block calls and compound statements are not searched, so assignments inside nested
        // bodies or blocks are ignored.
        if (!(element instanceof RPsiElement) ||
                element instanceof RBlockCall ||
                element instanceof RCompoundStatement) {
            return null;
        }
        // cut statements after outOfScopeOffset
        if (startOffsetOutOfScopeBounds(element, outOfScopeOffset)) {
           return null;
        }
        if (element instanceof RAssignmentExpression) {
            // check that the assignment ends before outOfScopeOffset
            RAssignmentExpression assign = ((RAssignmentExpression)element);
            if (endOffsetOutOfScopeBounds(assign, outOfScopeOffset)) {
               return null;
            }
            RPsiElement object = assign.getObject();
            // The target must be a constant or identifier whose name equals the one looked up.
            if ((object instanceof RConstant ||
                 object instanceof RIdentifier) &&
                identifierName.equals(object.getName())) {
                RPsiElement value = assign.getValue();
                if (value == null) {
                    return null;
                }
                // The value is evaluated against the heredoc's own file, so __FILE__ there
                // resolves to that file.
                String s = evaluateRequireArg(originalHeredoc.getContainingFile().getVirtualFile(), value);
                Ref<String> result = new Ref<String>(s);
                return result;
            }
        }
        // last children first
        PsiElement[] children = element.getChildren();
        // The first non-null Ref from a child, taken from the last child backward, is returned
        // unchanged.
        for (int i = children.length - 1; i >= 0; --i) {
            Ref<String> ref = findEndEvaluateAssignmentIn(children[i], identifierName, outOfScopeOffset, originalHeredoc);
            if (ref != null) {
                return ref;
            }
        }

        return null;
    }

    @Nullable
    public static String getFileParentDirPath(VirtualFile file) {
    // Gives null when there is no file or the file has no parent directory.
    if (file == null) {
      return null;
    }
    VirtualFile parent = file.getParent();
    return parent == null ? null : parent.getPath();
  }

  public static boolean isFileDIRNAME(PsiElement arg) {
    return "File.dirname(__FILE__)".equals(arg.getText().replace(" ", ""));
  }

  public static boolean isSimpleString(PsiElement arg) {
    // Only an RBaseString with no substitutions counts; any interpolation sends the argument to
    // the later checks.
    return arg instanceof RBaseString && ((RBaseString)arg).getExpressionSubstitutions().size() == 0;
  }

}
