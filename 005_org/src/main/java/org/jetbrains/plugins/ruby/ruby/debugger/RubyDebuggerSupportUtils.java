/*
 * Connects the Ruby debugger to the IDE's PSI and to its variable tree. It builds evaluation code
 * fragments whose context is the first Ruby element on the caret's line. It picks the text range
 * of an expression worth showing at an offset. It fills XCompositeNode trees with debugger
 * variables. The add…InContext methods walk a scope's PSI and collect the text of class and
 * instance variables, globals, constants and expressions supplied by providers. Each piece of text
 * goes to addInspectedExpression, which evaluates it in the stack frame and adds it as a child at
 * most once per call. PSI text is always read inside read actions.
 */
package org.jetbrains.plugins.ruby.ruby.debugger;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.encoding.EncodingManager;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.util.containers.HashSet;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XValueChildrenList;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyStackFrame;
import org.jetbrains.plugins.ruby.ruby.debugger.values.RubyDebugValueFactory;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyExpressionCodeFragment;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.RControlFlowBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;
import org.rubyforge.debugcommons.RubyDebuggerException;
import org.rubyforge.debugcommons.model.RubyVariable;

public class RubyDebuggerSupportUtils {
  private RubyDebuggerSupportUtils() {
  }

  /**
   * When a file is given, the fragment is resolved against the element that getContextElement
   * finds at offset. Without a file the context stays null and the fragment has no surrounding
   * scope.
   */
  public static Document createDocument(@NotNull final String expression,
                                        @NotNull final Project project,
                                        @Nullable final VirtualFile virtualFile, final int offset) {
    RPsiElement context = null;
    if (virtualFile != null) context = getContextElement(virtualFile, offset, project);

    final RubyExpressionCodeFragment fragment =
            RubyElementFactory.createExpressionCodeFragment(project, expression, context, true);
    return PsiDocumentManager.getInstance(project).getDocument(fragment);
  }

  /**
   * Returns null when the file is invalid or has no document, no view provider or no Ruby PSI.
   * Otherwise it scans forward from offset, but never past the end of offset's line, for a usable
   * leaf.
   */
  @Nullable
  public static RPsiElement getContextElement(@NotNull VirtualFile virtualFile, final int offset, @NotNull Project project) {
    if (!virtualFile.isValid()) return null;

    Document document = FileDocumentManager.getInstance().getDocument(virtualFile);
    if (document == null) return null;

    PsiManager psiManager = PsiManager.getInstance(project);
    FileViewProvider viewProvider = psiManager.findViewProvider(virtualFile);
    if (viewProvider == null) return null;

    final PsiFile file = viewProvider.getPsi(RubyLanguage.INSTANCE);
    if (file == null) return null;

    // The line end bounds the scan, so the context never comes from a later line; a blank or
    // comment-only rest of line yields null.
    int line = document.getLineNumber(offset);
    int lineEnd = document.getLineEndOffset(line);

    // skip whitespace and comments until the first Ruby element on the line
    int start = offset;
    while (true) {
      PsiElement element = file.findElementAt(start);
      if (element == null) return null;
      // The leaf must be neither whitespace nor a comment, and its node type must be a Ruby
      // element type; tokens of other languages in a mixed file are skipped.
      if (!(element instanceof PsiWhiteSpace) && !(element instanceof PsiComment) &&
              (element.getNode().getElementType() instanceof RubyElementType)) {
        // The leaf is mapped to the element RControlFlowBuilder associates with it, rather than
        // being returned itself.
        return RControlFlowBuilder.getControlFlowNodeElement(element);
      }
      // The next probe starts one character past the current leaf's end; for example, a leaf
      // ending at offset 14 gives a next probe at 15. Reaching or passing the line end stops the
      // scan with null.
      start = element.getTextRange().getEndOffset() + 1;
      if (start >= lineEnd) return null;
    }
  }

  /**
   * Returns a range only for parameter or local-variable identifiers, fields, globals, and text
   * that TextUtil.isCIDOrColonQualifiedReference accepts. Every other covering expression yields
   * null.
   */
  @Nullable
  public static TextRange getExpressionAtOffset(@NotNull Project project, @NotNull Document document, int offset) {
    PsiFile psiFile = PsiDocumentManager.getInstance(project).getPsiFile(document);
    if (psiFile == null) {
      return null;
    }
    PsiElement element = psiFile.findElementAt(offset);
    RExpression expression = RubyPsiUtil.getCoveringExpression(element);
    if (expression == null) return null;

    if (expression instanceof RIdentifier) {
      RIdentifier identifier = (RIdentifier)expression;
      if (identifier.isParameterDeclaration() || identifier.isLocalVariable()) {
        return identifier.getTextRange();
      }
    }

    if (expression instanceof RField || expression instanceof RGlobalVariable) {
      return expression.getTextRange();
    }

    String str = expression.getText();
    if (TextUtil.isCIDOrColonQualifiedReference(str)) {
      return expression.getTextRange();
    }
    return null;
  }

  /**
   * Delegates with isAlreadySorted set to false, so the tree orders the children itself.
   */
  public static void addRubyVariablesToNode(Project project,
                                                XSourcePosition sourcePosition,
                                                @NotNull XCompositeNode node,
                                                @NotNull RubyVariable[] rubyVariables,
                                                @NotNull RubyStackFrame stackFrame,
                                                boolean isCanBeModified) {
    addRubyVariablesToNode(project, sourcePosition, node, rubyVariables, stackFrame, isCanBeModified, false);
  }

  public static void addRubyVariablesToNode(Project project,
                                                XSourcePosition sourcePosition,
                                                @NotNull XCompositeNode node,
                                                @NotNull RubyVariable[] rubyVariables,
                                                @NotNull RubyStackFrame stackFrame,
                                                boolean isCanBeModified,
                                                boolean isAlreadySorted) {
    // Nothing is added to a node the tree has already marked obsolete.
    if (node.isObsolete()) return;

    XValueChildrenList children = new XValueChildrenList();
    children.setAlreadySorted(isAlreadySorted);
    for (RubyVariable var : rubyVariables) {
      // The converted name is used both as the child's label and as the value's name.
      String name = convertToIdeEncoding(var.getName());
      children.add(name, RubyDebugValueFactory.create(project, sourcePosition, stackFrame, name, var, isCanBeModified));
    }
    // All variables go in as one batch with last set to true, which marks the node complete.
    // addInspectedExpression instead passes false so that more children can follow.
    node.addChildren(children, true);
  }

  /**
   * Extension point through which other plugins contribute extra expressions to evaluate for a
   * scope. Each provider must return a non-null list.
   */
  public interface ContextInfoProvider {
    ExtensionPointName<ContextInfoProvider> EP_NAME =
            ExtensionPointName.create("org.jetbrains.plugins.ruby.debug.infoProvider");

    @NotNull
    List<String> getEvaluateExpression(RContainer scope, final XSourcePosition position);
  }

  public static void addFieldsMentionedInContext(final XSourcePosition sourcePosition,
                                                final XCompositeNode node,
                                                final RubyStackFrame stackFrame,
                                                final RContainer scope) {
    final HashSet<String> instFields = new HashSet<String>();
    final Project project = scope.getProject();

    scope.acceptChildren(new RubyRecursiveElementVisitor() {

      @Override
      public void visitRClassVariable(final RClassVariable rClassVariable) {
        String text = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
          public String compute() {
            return rClassVariable.getText();
          }
        });

        addInspectedExpression(instFields, project, sourcePosition, text, stackFrame, node);
      }

      @Override
      public void visitRInstanceVariable(final RInstanceVariable rInstanceVariable) {
        String text = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
          public String compute() {
            return rInstanceVariable.getText();
          }
        });

        addInspectedExpression(instFields, project, sourcePosition, text, stackFrame, node);
      }
    });
  }

  /**
   * Returns the names that were actually added. A global whose evaluation failed or gave null is
   * absent from the set and is retried at its next occurrence in the scope.
   */
  public static Set<String> addGlobalsMentionedInContext(final XSourcePosition sourcePosition,
                                                         final XCompositeNode node,
                                                         final RubyStackFrame stackFrame,
                                                         final RContainer scope) {
    final HashSet<String> globals = new HashSet<String>();
    final Project project = scope.getProject();

    scope.acceptChildren(new RubyRecursiveElementVisitor() {
      @Override
      public void visitRGlobalVariable(final RGlobalVariable rGlobalVariable) {
        String name = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
          public String compute() {
            return rGlobalVariable.getText();
          }
        });

        addInspectedExpression(globals, project, sourcePosition, name, stackFrame, node);
      }
    });

    return globals;
  }

  /**
   * One set spans all providers, so an expression returned by two providers is shown once. Each
   * provider is queried inside a read action.
   */
  public static void addContextInfoFromProviders(final XSourcePosition sourcePosition,
                                                 final XCompositeNode node,
                                                 final RubyStackFrame stackFrame,
                                                 final RContainer scope) {
    final HashSet<String> objects = new HashSet<String>();
    for (final ContextInfoProvider provider : ContextInfoProvider.EP_NAME.getExtensions()) {
      List<String> expressions = ApplicationManager.getApplication().runReadAction(new Computable<List<String>>() {
        public List<String> compute() {
          return provider.getEvaluateExpression(scope, sourcePosition);
        }
      });

      for (String context : expressions) {
        addInspectedExpression(objects, scope.getProject(), sourcePosition, context, stackFrame, node);
      }
    }
  }

  public static void addConstantsMentionedInContext(final XSourcePosition sourcePosition,
                                                    final XCompositeNode node,
                                                    final RubyStackFrame stackFrame,
                                                    final RContainer scope) {
    final HashSet<String> constants = new HashSet<String>();
    final Project project = scope.getProject();

    scope.acceptChildren(new RubyRecursiveElementVisitor() {
      @Override
      public void visitRReference(RReference reference) {
        String fullyQualifiedName = getFullyQualifiedName(reference);
        if (fullyQualifiedName != null) {
          addInspectedExpression(constants, project, sourcePosition, fullyQualifiedName, stackFrame, node);
        } else {
          RPsiElement receiver = reference.getReceiver();
          if (receiver != null) {
            receiver.accept(this);
          }
        }
      }

      @Override
      public void visitRConstant(final RConstant rConstant) {
        String resultExpr = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
          public String compute() {
            return rConstant.getText();
          }
        });

        addInspectedExpression(constants, project, sourcePosition, resultExpr, stackFrame, node);
      }

      // null unless every part of the reference's name is a constant identifier
      @Nullable
      private String getFullyQualifiedName(final RReference reference) {
        final RStubName name = ApplicationManager.getApplication().runReadAction(new Computable<RStubName>() {
          public RStubName compute() {
            return RNameUtil.createName(reference);
          }
        });

        // Any path segment rejected by isConstId, such as a lowercase method name, makes the whole
        // reference ineligible.
        for (String s : name.getPath()) {
          if (!TextUtil.isConstId(s)) return null;
        }
        return name.getFullName();
      }
    });
  }

  /**
   * Returns true only when the expression was not yet in alreadyAdded and the frame evaluated it
   * to a non-null variable. The set is updated only on success. A RubyDebuggerException is
   * swallowed and gives false. Each value is added with last set to false, leaving the node open
   * for further children.
   */
  static boolean addInspectedExpression(HashSet<String> alreadyAdded,
                                        Project project,
                                        XSourcePosition sourcePosition,
                                        String expression,
                                        RubyStackFrame stackFrame,
                                        XCompositeNode node) {
    if (alreadyAdded.contains(expression)) return false;

    try {
      RubyVariable variable = stackFrame.getFrame().inspectExpression(expression);
      if (variable == null) return false;
      alreadyAdded.add(expression);
      node.addChildren(XValueChildrenList.singleton(expression,
              RubyDebugValueFactory.create(project, sourcePosition, stackFrame, expression, variable, true)), false);
    }
    catch (RubyDebuggerException e) {
      return false;
    }
    return true;
  }

  /**
   * Encodes s with the JVM's default charset and decodes the bytes with the IDE's default charset.
   * When the two charsets are the same, the text comes back unchanged.
   */
  public static String convertToIdeEncoding(String s) {
    return new String(s.getBytes(), EncodingManager.getInstance().getDefaultCharset());
  }

}
