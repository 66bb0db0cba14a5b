/*
 * Inlines a Ruby method either at one call site or at every call site it finds, and in the second
 * case then deletes the method and its leading comments. inspectMethod rejects methods that cannot
 * be inlined. findUsages collects the calls, plus a leading super call in each overriding
 * container. preprocessUsages runs inspectUsages, which records conflicts and fills an include set
 * stored as user data on the method; invoke asserts that set exists, so inspection must come
 * first. invoke then rebuilds the body text and hands each usage to inlineIntoElement, which
 * renames clashing locals, rewrites self, binds arguments and splices the body into the caller.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.inline;

import com.intellij.history.LocalHistory;
import com.intellij.history.LocalHistoryAction;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.BaseRefactoringProcessor;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.ui.UsageViewDescriptorAdapter;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.usageView.UsageInfo;
import com.intellij.usageView.UsageViewDescriptor;
import com.intellij.usageView.UsageViewUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.MultiMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyOverrideImplementUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.Scope;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeVariable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.RMethodSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyUnnecessaryReturnStatementInspection;
import org.jetbrains.plugins.ruby.ruby.lang.documentation.RubyCommentsUtil;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.RControlFlowUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RCallNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references.RReferenceNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RArrayToArguments;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFid;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RPseudoConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;
import org.jetbrains.plugins.ruby.ruby.refactoring.RubyReplaceExpressionUtil;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.NamesSuggestor;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.parameter.RubyIntroduceParameterProcessor;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubyInlineMethodProcessor extends BaseRefactoringProcessor {
  private static final Logger logger = Logger.getInstance(RubyInlineMethodProcessor.class);
  public static final String REFACTORING_NAME = RefactoringBundle.message("inline.method.title");
  /**
   * Token text of the super keyword, compared with statement text when looking for super calls in
   * overriding methods.
   */
  private static final String superKeyword = RubyTokenTypes.kSUPER.toString();
  public static final String HELP_ID = "refactoring.inlineMethod";

  /**
   * The method being inlined; it is deleted at the end unless only one call is inlined.
   */
  private RMethod method;
  /**
   * May be null: performRefactoring skips all caret handling when there is no editor.
   */
  private final Editor editor;
  private String descriptiveName;
  /**
   * The single call site inlined when inlineThisOnly is set; ignored by findUsages otherwise.
   */
  private PsiReference reference;
  private final boolean inlineThisOnly;

  /**
   * User data placed on identifiers, fids and constants in the method body during inspectUsages,
   * holding the fully qualified name of the class method or constant they resolve to.
   */
  static final Key<String> fqnTransformationKey = Key.create("ruby.inline.method.fqn.transformation");
  /**
   * User data on the method holding fully qualified module names; inspectUsages creates it empty
   * and fills it, invoke adds an include call for each entry and then clears it to null.
   */
  private static final Key<Set<String>> includeTransformationKey = Key.create("ruby.inline.method.include.transformation");

  /**
   * The descriptive name is computed once here and reused for the command and history labels.
   */
  public RubyInlineMethodProcessor(Project project, Editor editor, RMethod method, PsiReference reference, boolean inlineThisOnly) {
    super(project);

    this.method = method;
    this.editor = editor;
    this.reference = reference;
    this.inlineThisOnly = inlineThisOnly;
    this.descriptiveName = UsageViewUtil.getDescriptiveName(this.method);
  }

  /**
   * Used both as the local history label in performRefactoring and, with the method name, as the
   * undoable command name in invoke.
   */
  protected String getCommandName() {
    return RefactoringBundle.message("inline.method.command", descriptiveName);
  }

  /**
   * The usage view shows the method itself as the processed element and all its invocations as
   * usages.
   */
  @NotNull
  protected UsageViewDescriptor createUsageViewDescriptor(UsageInfo[] usages) {

    return new UsageViewDescriptorAdapter() {
      @NotNull
      public PsiElement[] getElements() {
        return new PsiElement[] { method };
      }

      public String getProcessedElementsHeader() {
        return RefactoringBundle.message("all.invocations.in.project");
      }
    };
  }

  @NotNull
  protected UsageInfo[] findUsages() {

    return findUsages(method, reference, inlineThisOnly);
  }

  /**
   * inspectUsages must run here before performRefactoring, because it creates the include set that
   * invoke asserts on; showConflicts decides whether the refactoring goes ahead.
   */
  protected boolean preprocessUsages(final Ref<UsageInfo[]> usages) {
    final MultiMap<PsiElement, String> conflictMap = new MultiMap<PsiElement, String>();

    final UsageInfo[] infos = usages.get();
    inspectUsages(method, conflictMap, infos);
    return showConflicts(conflictMap, infos);
  }

  protected void performRefactoring(UsageInfo[] usages) {
    int col = -1;
    int line = -1;
    if (editor != null) {
      col = editor.getCaretModel().getLogicalPosition().column;
      line = editor.getCaretModel().getLogicalPosition().line;

      LogicalPosition position = new LogicalPosition(0, 0);
      editor.getCaretModel().moveToLogicalPosition(position);
    }

    // Groups every edit under one local history action; finish runs in the finally block, so the
    // action is closed even if inlining throws.
    LocalHistoryAction action = LocalHistory.getInstance().startAction(getCommandName());
    try {
      inlineUsages(usages);
    } finally {
      action.finish();
    }

    if (editor != null) {
      LogicalPosition position = new LogicalPosition(line, col);
      editor.getCaretModel().moveToLogicalPosition(position);
    }

  }

  private void inlineUsages(UsageInfo[] usages) {
    invoke(myProject, method, inlineThisOnly, usages);
  }

  /**
   * Both body texts are built before the write command starts, from the unchanged method: the
   * plain text for usages without a receiver, and the text from RubyInlineMethodTextBuilder for
   * reference usages.
   */
  public static void invoke(final Project project, final RMethod method,
                            final boolean inlineThisOnly, final UsageInfo[] usages) {
    final String methodToInlineText = getInlinedMethodText(project, method, false);
    final String methodToInlineQualifiedCallText = getInlinedMethodText(project, method, true);

    CommandProcessor.getInstance().executeCommand(
        project, new Runnable() {
          public void run() {
            ApplicationManager.getApplication().runWriteAction(new Runnable() {
              public void run() {
                if (logger.isDebugEnabled()) {
                  logger.info("Fix all the usages include super calls");
                }

                for (UsageInfo usage : usages) {
                  // Each usage is handled on its own; the same two texts are reparsed afresh for
                  // every call site inside inlineIntoElement.
                  RPsiElement usageElement = (RPsiElement)usage.getElement();
                  final boolean hasNonSuperReceiver = hasNonSuperReceiver(usageElement);
                  final String inlineText =
                      hasNonSuperReceiver ? methodToInlineQualifiedCallText : methodToInlineText;

                  //if the usage is in command form then we replace the RCall element as a whole
                  final RCall callElement = RCallNavigator.getByCommand(usageElement);
                  if (callElement != null) {
                    usageElement = callElement;
                  }

                  // Include calls go into the enclosing class or module, or into the file when the
                  // call is at top level.
                  RContainer container = RubyPsiUtil.getContainingRClassOrModule(usageElement);
                  if (container == null) {
                    container = RubyPsiUtil.getRFile(usageElement);
                  }

                  // Reference usages need the module includes collected by inspectUsages so that
                  // module methods called in the body still resolve at the call site.
                  if (hasNonSuperReceiver) {
                    final Set<String> fqList = method.getUserData(includeTransformationKey);
                    assert fqList != null : "fqn data should be initialized before inspecting all the references";
                    for (String fqn : fqList) {
                      RubyPsiUtil.addIncludeFQNCall(container, fqn);
                    }
                  }

                  // On a failed inlining the remaining usages are skipped, and the include set is
                  // neither cleared nor the method deleted.
                  if (!inlineIntoElement(project, inlineText, usageElement)) {
                    return;
                  }
                }
                // Clearing the set keeps module names from this run out of any later run on the
                // same method.
                method.putUserData(includeTransformationKey, null);

                if (!inlineThisOnly) {
                  if (logger.isDebugEnabled()) {
                    logger.info("Removing method with comments");
                  }

                  // Deletion runs from the first leading comment through the sibling that follows
                  // the last comment, and then the method itself is deleted.
                  List<PsiComment> comments = RubyCommentsUtil.getPsiComments(method);
                  if (!comments.isEmpty()) {
                    PsiElement from = comments.get(0);
                    PsiElement to = comments.get(comments.size() - 1).getNextSibling();
                    from.getParent().deleteChildRange(from, to);
                  }
                  method.delete();
                }
              }
            });
          }
        }, RefactoringBundle.message("inline.method.command", method.getName()), null);
  }

  /**
   * Picks the body text and include handling for a usage; any element that is not an RReference,
   * such as the bare super statements gathered from overriding methods, gets false.
   */
  private static boolean hasNonSuperReceiver(PsiElement usageElement) {
    return usageElement instanceof RReference && !RubyTokenTypes.kSUPER.toString().equals(((RReference)usageElement).getReceiver());
  }

  /**
   * Builds the body text to splice in: either the method's raw text or the text from
   * RubyInlineMethodTextBuilder. It reparses that text into a detached method at the original
   * language level, removes the return statements RubyUnnecessaryReturnStatementInspection reports
   * (each in its own write action), and returns the text of that copy, so the real method is never
   * edited here.
   */
  private static String getInlinedMethodText(final Project project, final RMethod method, boolean tranformQualifiedCall) {
    String newText;
    if (tranformQualifiedCall) {
      final StringBuilder sb = new StringBuilder();
      method.accept(new RubyInlineMethodTextBuilder(sb));
      newText = sb.toString();
    } else {
      newText = method.getText();
    }

    final RMethod methodToInline = (RMethod)RubyElementFactory.getTopLevelElements(project, newText,
                                                                                   method.getLanguageLevel()).get(0);


    for (RReturnStatement returnStatement : RubyUnnecessaryReturnStatementInspection.inspectMethod(methodToInline)) {
      ApplicationManager.getApplication().runWriteAction(new RubyInlineMethodReturnRemover(returnStatement));
    }
    return methodToInline.getText();
  }

  /**
   * With inlineThisOnly the single given reference is the only call. Otherwise every reference
   * comes from RubyIntroduceParameterProcessor. In both cases each overriding container
   * contributes its first statement when that statement is a bare super or a call whose command is
   * super; a super call anywhere other than first is not collected.
   */
  public static UsageInfo[] findUsages(RMethod method, PsiReference reference, boolean inlineThisOnly) {
    List<UsageInfo> usages = new ArrayList<UsageInfo>();

    if (inlineThisOnly) {
      usages.add(new UsageInfo(reference.getElement()));
    } else {    // build array of usages
      final Set<UsageInfo> set = RubyIntroduceParameterProcessor
          .findUsages(Collections.singletonList(method));
      if (logger.isDebugEnabled()) {
        logger.info("References Found: " + set.size());
      }
      usages.addAll(set);
    }

    Collection<RContainer> containers = RubyOverrideImplementUtil.getOverridingElements(method);
    if (logger.isDebugEnabled()) {
      logger.info("Overriding Methods Found: " + containers.size());
    }
    for (RContainer oContainer : containers) {
      // Only the first statement counts; an overriding method with an empty body adds nothing.
      List<RPsiElement> statements = oContainer.getCompoundStatement().getStatements();
      if (!statements.isEmpty()) {
        RPsiElement statement = statements.get(0);
        if (statement instanceof RIdentifier && superKeyword.equals(statement.getText())) {
          usages.add(new UsageInfo(statement));
        } else if (statement instanceof RCall &&
                   (superKeyword.equals(((RCall)statement).getCommand()))) {
          usages.add(new UsageInfo(statement));
        }
      }
    }

    return ArrayUtil.toObjectArray(usages, UsageInfo.class);
  }

  /**
   * Splices the method body in at one call site. It works on a fresh parse of the text, so each
   * call site edits its own copy. The steps run in order: collect the names already taken at the
   * call site; rename clashing body variables; rewrite self for calls with a receiver; add
   * argument assignments; then replace the call according to where it sits.
   */
  private static boolean inlineIntoElement(final Project project, String methodToInlineText, final RPsiElement reference) {
    final Scope scope = ScopeUtil.getScope(reference);
    logger.assertTrue(scope != null, "Null scope is not expected here");

    // Taken names are the variables declared in the call site's scope plus the implicit local
    // variables that appear before the call; implicit locals after it are not counted.
    Set<String> occupiedNames = new HashSet<String>();
    for (ScopeVariable sVar : scope.getDeclaredVariables(reference)) {
      occupiedNames.add(sVar.getName());
    }
    for (RIdentifier identifier : scope.getImplicitLocalVariables(reference)) {
      if (RubyPsiUtil.isBefore(identifier, reference)) {
        occupiedNames.add(identifier.getName());
      }
    }

    final LanguageLevel languageLevel = reference.getLanguageLevel();
    List<ASTNode> addedNodes = new ArrayList<ASTNode>();
    final RMethod methodToInline = (RMethod)RubyElementFactory.getTopLevelElements(project,
                                                                                   methodToInlineText, languageLevel).get(0);
    Map<String, String> renames = new HashMap<String, String>();
    // Each clashing body variable gets the smallest free numeric suffix: if x and x1 are both
    // taken, the loop stops at i = 2 and x becomes x2, which is then marked taken so no other
    // variable is renamed to it.
    for (ScopeVariable var : methodToInline.getScope().getAllDeclaredVariables()) {
      final String varName = var.getName();
      if (occupiedNames.contains(varName)) {
        int i = 1;
        while(occupiedNames.contains(varName + i)) {
          i++;
        }
        final String newName = varName + i;
        renames.put(varName, newName);
        occupiedNames.add(newName);    // rename and protect from renaming another name to that name
      }
    }

    final Set<Pair<RIdentifier, String>> referencesToReplace = new HashSet<Pair<RIdentifier, String>>();
    // Occurrences are collected first and renamed afterwards, so the tree is not changed while the
    // visitor walks it.
    methodToInline.accept(new RubyInlineMethodRenameCollector(renames, referencesToReplace));

    for (Pair<RIdentifier, String> pair : referencesToReplace) {
      pair.first.setName(pair.second);
    }

    // For a call with a receiver, self in the body must stand for that receiver.
    if (reference instanceof RReference) {
      final RPsiElement receiver = ((RReference)reference).getReceiver();
      if (receiver != null) {
        // Constant values and fields are used directly in place of self. Any other receiver is
        // stored once in _self_, so for compute.foo the receiver expression is evaluated a single
        // time, by the inserted line _self_ = compute.
        boolean isBackReference = RubyPsiUtil.isConstantValue(receiver) || receiver instanceof RField;
        String selfName = isBackReference ? receiver.getText() : "_self_";
        final Ref<Boolean> selfUsedRef = new Ref<Boolean>(false);
        methodToInline.acceptChildren(new RubyInlineMethodSelfReplacer(project, selfName, languageLevel, selfUsedRef));

        // The assignment is only added when the replacer reports that self actually occurs in the
        // body.
        if (selfUsedRef.get() && !isBackReference) {    // add self to receiver assignment
          RPsiElement e = RubyElementFactory.createExpressionFromText(reference, selfName + " = " + receiver.getText());
          addedNodes.add(e.getNode());
          addedNodes.add(RubyElementFactory.createNewLine(reference).getNode());
        }
      }
    }


    // create new additional statements for method arguments
    List<PsiElement> argAssignments = createArgumentAssignments(project, reference, languageLevel, methodToInline);
    // Each argument binding becomes its own statement followed by a newline, placed after the self
    // assignment.
    for (PsiElement argumentAssignment : argAssignments) {
      addedNodes.add(argumentAssignment.getNode());
      addedNodes.add(RubyElementFactory.createNewLine(reference).getNode());
    }



    // replace reference with the statements of methodToInline
    List<RPsiElement> statements = methodToInline.getCompoundStatement().getStatements();
    // parentStatement is the whole statement holding the call; it equals reference when the call
    // stands alone as a statement.
    RPsiElement parentStatement = RubyPsiUtil.getStatement(reference);

    // Name of the temporary that holds the body's last value when the call sits inside a larger
    // expression, e.g. foo_value for a method named foo.
    String valueReceiverName = methodToInline.getName() + "_value";
    // If the body itself had a variable of that name which was renamed, the loop settles on the
    // last suggested name that is not among the renamed body variables.
    if (renames.containsKey(valueReceiverName)) {
      String[] suggestedNames = NamesSuggestor.getSuggestedNames(reference);
      for (String tempName : suggestedNames) {
        if (!renames.containsKey(tempName)) {
          valueReceiverName = tempName;
        }
      }
    }

    // first we assign last statement to temp receiver variable
    if (parentStatement != reference && statements.size() > 1) {
      // Only for a call inside an expression with a multi-statement body: for y = foo + 1 where
      // the body is a = 2 and a * 3, the last statement becomes foo_value = a * 3, and the call is
      // later replaced by foo_value.
      RPsiElement dummy = statements.get(statements.size() - 1);
      dummy.replace(RubyElementFactory.createExpressionFromText(project, valueReceiverName + " = " + dummy.getText(), languageLevel));
    }

    // New nodes go into the compound statement that holds the call, each one just before the
    // call's statement, so they keep the order in which they were added: self assignment first,
    // then argument assignments.
    ASTNode anchor = RubyPsiUtil.getCompoundStatement(reference).getNode();
    ASTNode anchorBefore = parentStatement.getNode();
    if (!addedNodes.isEmpty()) {
      for (ASTNode addedNode : addedNodes) {
        anchor.addChild(addedNode, anchorBefore);
      }
    }

    if (parentStatement == reference) {
      // insert copy of method body before reference call
      ASTNode block = methodToInline.getCompoundStatement().getNode();
      // A standalone call's value is unused, so the whole body is copied in before it and the call
      // is removed.
      ASTNode[] children = block.getChildren(null);
      for (ASTNode child : children) {
        anchor.addChild(child, anchorBefore);
      }

      // Removing the end-of-line token before the call keeps the deletion from leaving an empty
      // line.
      deletePrecedingEol(reference);
      reference.delete();
    } else {
      // An empty body evaluates to nil, so the call becomes nil.
      if (statements.isEmpty()) {
        reference.replace(RubyElementFactory
            .createExpressionFromText(project, RubyTokenTypes.kNIL.toString(), languageLevel));
      } else if (statements.size() == 1) {
        // A single expression replaces the call in place, wrapped in parentheses when
        // RubyReplaceExpressionUtil.isNeedParenthesis reports it would otherwise combine
        // differently with the surrounding expression.
        if (RubyReplaceExpressionUtil.isNeedParenthesis(reference, statements.get(0))) {
          reference.replace(RubyElementFactory.createExpressionFromText(project, "(" + statements.get(0).getText() + ")", languageLevel));
        } else {
          reference.replace(statements.get(0));
        }
      } else {
        // statements.size() > 1
        ASTNode block = methodToInline.getCompoundStatement().getNode();
        // With several statements, all of them run before the enclosing statement, and the call is
        // replaced by the temporary that received the last value.
        ASTNode[] children = block.getChildren(null);
        for (ASTNode child : children) {
          anchor.addChild(child, anchorBefore);
        }
        anchor.addChild(RubyElementFactory.createNewLine(reference).getNode(), anchorBefore);
        reference.replace(RubyElementFactory.createExpressionFromText(project, valueReceiverName, languageLevel));
      }
    }

    // The shown code has no failure path, so this is the only result.
    return true;
  }

  /**
   * Removes at most one end-of-line token, and only when it is the immediate previous sibling.
   */
  private static void deletePrecedingEol(PsiElement element) {
    PsiElement prev = element.getPrevSibling();
    if (prev != null && prev.getNode().getElementType() == RubyTokenTypes.tEOL) {
      prev.delete();
    }
  }

  /**
   * Binds the call's arguments to the method's parameters, walking the parameters in order while
   * refCounter points at the next call argument. A non-RCall usage, such as a bare identifier, has
   * no arguments. Any parameter type other than simple, predefined or array produces no statement.
   * For def m(a, b = 5, *rest) called as m(x), a takes x, b falls back to its default 5, and rest
   * becomes *rest = [].
   */
  private static List<PsiElement> createArgumentAssignments(Project project, RPsiElement reference, LanguageLevel languageLevel, RMethod method) {
    List<PsiElement> argAssignments = new ArrayList<PsiElement>();

    List<RPsiElement> refArguments = reference instanceof RCall ? ((RCall)reference).getArguments() : Collections.<RPsiElement>emptyList();
    List<RArgument> arguments = method.getArguments();

    int refCounter = 0;
    for (int i = 0; i < arguments.size(); i++) {
      RArgument argument = arguments.get(i);
      ArgumentInfo.Type type = argument.getType();

      // A parameter that gets a value is first offered to tryToInlineArgument; only when that
      // refuses is an explicit name = value statement emitted.
      if (type == ArgumentInfo.Type.SIMPLE || type == ArgumentInfo.Type.PREDEFINED) {
        StringBuilder assignment = new StringBuilder();
        if (refCounter < refArguments.size()) {
          PsiElement refValue = refArguments.get(refCounter);
          // A splat argument cannot be matched one to one, so this and every later parameter are
          // bound in one multiple assignment.
          if (refValue instanceof RArrayToArguments) {
            // just assign all the arguments
            appendArrayArguments(assignment, arguments, i, refArguments, refCounter);
            // Setting i to the size ends the loop after this iteration, since the remaining
            // parameters have been bound.
            i = arguments.size();

            argAssignments.add(RubyElementFactory.createExpressionFromText(project, assignment.toString(), languageLevel));
          } else {
            if (tryToInlineArgument(method, argument.getName(), refArguments.get(refCounter))) {
              refCounter++;
              continue;
            }

            assignment.append(argument.getName()).append(" = ").append(refArguments.get(refCounter).getText());
            argAssignments.add(RubyElementFactory.createExpressionFromText(project, assignment.toString(), languageLevel));
            refCounter++;
          }
        } else {
          // A missing argument falls back to the default value for a predefined parameter and to
          // nil for a simple one.
          PsiElement value = type == ArgumentInfo.Type.PREDEFINED ? argument.getValue() :
                         RubyElementFactory.createExpressionFromText(project, RubyTokenTypes.kNIL.toString(), languageLevel);

          if (tryToInlineArgument(method, argument.getName(), value)) {
            refCounter++;
            continue;
          }

          assignment.append(argument.getName()).append(" = ").append(value.getText());
          argAssignments.add(RubyElementFactory.createExpressionFromText(project, assignment.toString(), languageLevel));
        }
      } else if (type == ArgumentInfo.Type.ARRAY) {
        // An array parameter takes every remaining call argument, so it and any parameters after
        // it are bound in one multiple assignment and the loop ends.
        StringBuilder assignment = new StringBuilder();
        appendArrayArguments(assignment, arguments, i, refArguments, refCounter);
        i = arguments.size();

        argAssignments.add(RubyElementFactory.createExpressionFromText(project, assignment.toString(), languageLevel));
      }
    }
    return argAssignments;
  }

  /**
   * Builds a multiple assignment: the left side lists the parameters from index i on, prefixing
   * the array parameter with *; the right side lists the call arguments from refCounter on, or []
   * when none are left. With parameters b, *c and remaining arguments 1, 2, 3 the result is b, *c
   * = 1, 2, 3.
   */
  private static void appendArrayArguments(StringBuilder assignment, List<RArgument> arguments, int i,
                                    List<RPsiElement> refArguments, int refCounter) {
    for (int j = i; j < arguments.size(); j++) {
      if (assignment.length() != 0) {
        assignment.append(", ");
      }

      RArgument argument = arguments.get(j);
      if (argument.getType() == ArgumentInfo.Type.ARRAY) {
        assignment.append("*");
      }
      assignment.append(argument.getName());
    }
    assignment.append(" = ");
    if (refCounter < refArguments.size()) {
      for (int j = refCounter; j < refArguments.size(); j++) {
        assignment.append(refArguments.get(j).getText());
        if (j < refArguments.size() - 1) {
          assignment.append(", ");
        }
      }
    } else {
      assignment.append("[]");
    }
  }

  /**
   * Substitutes the value for every use of the parameter in the body, but only when the body never
   * assigns it and the value is a constant or used exactly once, so evaluation count and side
   * effects stay the same. The body is modified in place.
   */
  public static boolean tryToInlineArgument(RMethod method, final String argumentName, final PsiElement paramValue) {
    // Only identifiers that are parameters or local variables with this name count as uses; any
    // declaration among them, such as an assignment, makes the parameter not read-only.
    final List<RIdentifier> usages = new ArrayList<RIdentifier>();
    final Ref<Boolean> readAccessOnly = new Ref<Boolean>(true);

    method.getCompoundStatement().accept(new RubyRecursiveElementVisitor() {
      @Override
      public void visitRIdentifier(RIdentifier identifier) {
        if (argumentName.equals(identifier.getName())) {
          if (identifier.isParameter() || identifier.isLocalVariable()) {
            usages.add(identifier);
            readAccessOnly.set(readAccessOnly.get() && !RubyPsiUtil.isDeclaration(identifier));
          }
        }
      }
    });


    // With zero uses and a non-constant value the result is false, so the caller still emits an
    // assignment and the argument is evaluated; with zero uses and a constant value the result is
    // true and nothing is emitted.
    if (readAccessOnly.get() && (RubyPsiUtil.isConstantValue(paramValue) || usages.size() == 1)) {

      for (RIdentifier identifier : usages) {
        identifier.replace(paramValue);
      }

      return true;
    }

    return false;
  }

  /**
   * Records conflicts in three passes and prepares the include set that invoke needs. First, early
   * exits: when the method has more than one exit point or statement, a call is flagged unless it
   * is a standalone statement at the end of a block directly inside a container. Second, calls
   * with a receiver are flagged when the body uses fields or super. Third, each call with a
   * receiver gets a scan of the body that resolves names, records qualified names and module
   * includes, and flags names that would not be reachable.
   */
  public static void inspectUsages(RMethod method, MultiMap<PsiElement, String> conflictMap, UsageInfo[] usages) {
    final List<RPsiElement> elements = RControlFlowUtil.findExitPointsAndStatements(method.getControlFlow());
    if (elements.size() > 1) {
      String message =
          RefactoringBundle.message("refactoring.is.not.supported.when.return.statement.interrupts.the.execution.flow",
                                    REFACTORING_NAME);

      for (UsageInfo usage : usages) {
        PsiElement element = usage.getElement();
        // A call that is only part of a statement cannot absorb an early return, so it is always
        // flagged.
        RPsiElement statement = RubyPsiUtil.getStatement(element);
        if (statement != element) {
          conflictMap.putValue(element, message);
        } else {
          // A standalone call's parent is taken to be its compound statement; the nearest
          // container or compound statement above that block tells whether the block is nested.
          RCompoundStatement block = (RCompoundStatement)statement.getParent();
          PsiElement parent = PsiTreeUtil.getParentOfType(block, RContainer.class, RCompoundStatement.class);
          if (parent instanceof RCompoundStatement) {
            // nested subblock
            conflictMap.putValue(element, message);
          } else {
            final List<RPsiElement> statements = block.getStatements();
            // index is 1 only when the call is the block's last statement; any other position is
            // flagged, because code after it would run where the method would have returned.
            int index = statements.get(statements.size() - 1) != statement ? 0 : 1;
            if (index != 1) {
              conflictMap.putValue(element, message);
            }
          }
        }
      }
    }

    final Set<String> instanceFields = new HashSet<String>();
    final Set<String> classFields = new HashSet<String>();
    final Ref<Boolean> superCallUsed = new Ref<Boolean>(false);


    // Collects the text of class variables and instance variables used in the body, and whether
    // super appears; sets keep each name once.
    method.acceptChildren(new RubyRecursiveElementVisitor() {

      @Override
      public void visitRClassVariable(RClassVariable classField) {
        classFields.add(classField.getText());
      }

      @Override
      public void visitRInstanceVariable(RInstanceVariable field) {
        instanceFields.add(field.getText());
      }

      @Override
      public void visitRPseudoConstant(RPseudoConstant self) {
        if (RubyTokenTypes.kSUPER.toString().equals(self.getText())) {
          superCallUsed.set(true);
        }
      }
    });

    // These are only reported for RReference usages, once per distinct name per call.
    if (!instanceFields.isEmpty() || !classFields.isEmpty() || superCallUsed.get()) {
      for (UsageInfo usage : usages) {
        PsiElement usageElement = usage.getElement();
        if (!(usageElement instanceof RReference)) {
          continue;
        }
        for (String fieldName : instanceFields) {
          conflictMap.putValue(usageElement, RefactoringBundle.message
              ("0.that.is.used.in.inlined.method.is.not.accessible.from.call.site.s.in.1",
               fieldName, usageElement.getText()));
        }
        for (String fieldName : classFields) {
          conflictMap.putValue(usageElement, RefactoringBundle.message
              ("0.that.is.used.in.inlined.method.is.not.accessible.from.call.site.s.in.1",
               fieldName, usageElement.getText()));
        }
        if (superCallUsed.get()) {
          conflictMap.putValue(usageElement, RefactoringBundle.message
              ("0.that.is.used.in.inlined.method.is.not.accessible.from.call.site.s.in.1", RubyTokenTypes.kSUPER.toString(), usageElement.getText()));
        }
      }
    }

    // A fresh set is created on every inspection, so includes from an earlier run never carry
    // over.
    method.putUserData(includeTransformationKey, new HashSet<String>());
    for (UsageInfo usage : usages) {
      final PsiElement callElement = usage.getElement();

      // Usages that are not references keep the plain body text and need no name resolution.
      if (!hasNonSuperReceiver(callElement)) {
        continue;
      }

      // The body is scanned again for every reference usage, so conflicts are recorded per call
      // site and the qualified-name user data is overwritten with the same value each time.
      method.acceptChildren(new RubyRecursiveElementVisitor() {
            @Override
            public void visitRIdentifier(final RIdentifier element) {
              // Parameters and locals are bound at the call site by argument assignments, so they
              // need no resolution.
              if (element.isParameter() || element.isLocalVariable()) {
                return;
              }

              inspectElement(element);
            }

            @Override
            public void visitRFid(final RFid element) {
              inspectElement(element);
            }

            @Override
            public void visitRConstant(final RConstant element) {
              inspectElement(element);
            }

            public void inspectElement(final RPsiElement element) {
              if (RReferenceNavigator.getReferenceByRightPart(element) != null) {
                // right parts of references are skipped,
                // only elements without an explicit receiver are transformed
                return;
              }

              final PsiReference reference = element.getReference();
              if (reference == null) {
                return;
              }

              // Unresolved names are left as they are, without a conflict.
              final Symbol symbol = ResolveUtil.resolveToSymbolWithCaching(reference, false);
              if (symbol == null) {
                return;
              }

              // Top-level symbols resolve from any call site.
              if (SymbolUtil.isTopLevelSymbol(symbol)) {
                return;
              }

              // Members of top-level Kernel or Object are likewise available everywhere.
              final Symbol parent = symbol.getParentSymbol();
              if (parent != null && SymbolUtil.isTopLevelSymbol(parent)) {
                if ("Kernel".equals(parent.getName()) || "Object".equals(parent.getName())) {
                  return;
                }
              }

              // A class method keeps working at the call site through its qualified name, but a
              // non-public one is also flagged as not accessible.
              if (symbol.getType() == Type.CLASS_METHOD) {
                // remember the full name for the class method call
                final RMethodSymbol methSymbol = (RMethodSymbol)symbol;
                if (methSymbol.getVisibility() != Visibility.PUBLIC) {
                  conflictMap.putValue(element,
                                       RefactoringBundle.message
                                           ("0.that.is.used.in.inlined.method.is.not.accessible.from.call.site.s.in.1",
                                            element.getText(), callElement.getText())
                  );
                }
                final String fqn = RNameUtil.getFullQualifiedNameByPath(SymbolUtil.getPath(symbol));
                element.putUserData(fqnTransformationKey, fqn);
              } else if (symbol.getType() == Type.CONSTANT) {
                // remember the full name of the constant
                final String fqn = RNameUtil.getFullQualifiedNameByPath(SymbolUtil.getPath(symbol));
                // Constants are remembered by fully qualified name so they resolve from any call
                // site.
                element.putUserData(fqnTransformationKey, fqn);
              } else if (symbol.getType() == Type.INSTANCE_METHOD) {
                // An instance method that is not public is flagged; if it belongs to a module,
                // that module is queued for inclusion, otherwise it is flagged as not accessible
                // from the receiver's side.
                final RMethodSymbol methSymbol = (RMethodSymbol)symbol;
                if (methSymbol.getVisibility() != Visibility.PUBLIC) {
                  conflictMap.putValue(element,
                                       RefactoringBundle.message
                                           ("0.that.is.used.in.inlined.method.is.not.accessible.from.call.site.s.in.1",
                                            element.getText(), callElement.getText())
                  );
                }

                if (parent != null && parent.getType() == Type.MODULE) {
                  // import the module fully-qualified name
                  final Set<String> transformedIncludes = method.getUserData(includeTransformationKey);
                  final String fqn = RNameUtil.getFullQualifiedNameByPath(SymbolUtil.getPath(parent));
                  assert transformedIncludes != null : "data should be initialized before inspection";
                  transformedIncludes.add(fqn);
                  return;
                }

                conflictMap.putValue(element,
                                     RefactoringBundle.message
                                         ("0.that.is.used.in.inlined.method.is.not.accessible.from.call.site.s.in.1",
                                          element.getText(), callElement.getText())
                );
              } else {
                // Any other symbol type that remains after these checks is reported as not
                // accessible.
                conflictMap.putValue(element,
                                     RefactoringBundle.message
                                         ("0.that.is.used.in.inlined.method.is.not.accessible.from.call.site.s.in.1",
                                          element.getText(), callElement.getText())
                );
              }
            }
          }
      );
    }
  }

  /**
   * Runs before the refactoring starts. Each failed check shows an error hint and returns false.
   * The read-only check is skipped in unit test mode. A method is rejected when it lies under
   * vendor or belongs to no module, is a constructor, takes a block parameter, or calls itself.
   */
  public static boolean inspectMethod(Project project, Editor editor, RMethod refMethod) {
    if (!ApplicationManager.getApplication().isUnitTestMode() &&
        !CommonRefactoringUtil.checkReadOnlyStatus(project, refMethod)) {
      return false;
    }

    if (RailsUtil.isUnderVendor(refMethod) || ModuleUtil.findModuleForPsiElement(refMethod) == null) {
      CommonRefactoringUtil.showErrorHint(project, editor,
                                          "Cannot perform refactoring with method in libraries",
                                          REFACTORING_NAME, HELP_ID);
      return false;
    }

    if (refMethod.isConstructor()) {
      CommonRefactoringUtil.showErrorHint(project, editor,
                                          "Cannot perform refactoring with constructor",
                                          REFACTORING_NAME, HELP_ID);
      return false;
    }

    List<ArgumentInfo> arguments = refMethod.getArgumentInfos();
    for (ArgumentInfo arg : arguments) {
      if (arg.getType() == ArgumentInfo.Type.BLOCK) {
        CommonRefactoringUtil.showErrorHint(project, editor,
                                            "Cannot perform refactoring with method that has block parameter",
                                            REFACTORING_NAME, HELP_ID);
        return false;
      }
    }

    // The method is treated as recursive when any fid or identifier in it has a reference that
    // resolves back to the method.
    final Ref<Boolean> recursionCallFound = new Ref<Boolean>(false);
    refMethod.accept(new RubyRecursiveElementVisitor() {
      @Override
      public void visitRFid(RFid refName) {
        PsiReference reference = refName.getReference();
        if (reference != null && ResolveUtil.isReferenceTo(reference, refMethod)) {
          recursionCallFound.set(true);
        }
      }

      @Override
      public void visitRIdentifier(RIdentifier reference) {
        PsiReference psiReference = reference.getReference();
        if (psiReference != null && ResolveUtil.isReferenceTo(psiReference, refMethod)) {
          recursionCallFound.set(true);
        }
      }
    });

    if (recursionCallFound.get()) {
      String message =
          RefactoringBundle.message("refactoring.is.not.supported.for.recursive.methods", REFACTORING_NAME);
      CommonRefactoringUtil.showErrorHint(project, editor, message, REFACTORING_NAME, HELP_ID);
      return false;
    }

    return true;
  }
}
