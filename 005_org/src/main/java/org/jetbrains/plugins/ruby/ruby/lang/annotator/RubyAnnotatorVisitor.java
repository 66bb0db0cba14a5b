/*
 * Checks Ruby syntax-tree elements and reports problems and extra highlighting through an
 * AnnotationHolder. A visitor is built around one holder, and the element's accept call dispatches
 * to the visit method for its kind. Visit methods add error annotations for misplaced or
 * unsupported constructs, or info annotations whose only effect is to set text attributes.
 * Identifiers and call sites share highlightCall, which takes the colour from the call type and
 * otherwise falls back to method names known to ParamDefManager. Some checks also depend on the
 * module's Ruby SDK through isRuby20, or on MacRuby support.
 */
package org.jetbrains.plugins.ruby.ruby.lang.annotator;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.rdoc.RDocHighlighter;
import org.jetbrains.plugins.ruby.rdoc.yard.references.YARDReferenceProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefManager;
import org.jetbrains.plugins.ruby.ruby.lang.highlighter.RubyHighlighter;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.LexicalBNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ErrorMsg;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RWords;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RNamedArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.RSymbolNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RLBeginStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RCompoundStatementNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.names.RNameNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RSelfAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RBlockCallNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references.RReferenceNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeRegistry;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.RAssocKey;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

public class RubyAnnotatorVisitor extends RubyElementVisitor {
  /**
   * A single static context shared by every visitor instance; it is used only to query YARD
   * references in visitComment.
   */
  private static final ProcessingContext context = new ProcessingContext();

  private final AnnotationHolder holder;
  /**
   * Read once per visitor; highlightCall consults it only when a call's type is UNKNOWN.
   */
  private final Set<String> methodNames;

  public RubyAnnotatorVisitor(@NotNull final AnnotationHolder holder) {
    this.holder = holder;

    methodNames = ParamDefManager.getInstance().getMethodNames();
  }

  /**
   * The message is null, so the annotation only recolours the element and adds no tooltip text.
   */
  private void highlight(PsiElement element, TextAttributesKey highlighterKey) {
    holder.createInfoAnnotation(element, null).setTextAttributes(highlighterKey);
  }

  @Override
  public void visitElement(PsiElement element) {
    // checkCanceled throws when the highlighting pass has been cancelled, so a long walk stops
    // early; most visit methods below repeat this first step.
    ProgressManager.checkCanceled();
    super.visitElement(element);
  }

  @Override
  public void visitRAliasStatement(RAliasStatement element) {
    ProgressManager.checkCanceled();
    
    final RPsiElement rTypeGlobal = element.getPsiNewName();
    // The statement is reported only when the new name is a global variable of type NTH_REFERENCE;
    // any other new name passes silently.
    if (rTypeGlobal instanceof RGlobalVariable &&
        ((RGlobalVariable) rTypeGlobal).getGlobalVariableType() == RGlobalVariable.Type.NTH_REFERENCE) {
      holder.createErrorAnnotation(element, RBundle.message("annotation.error.cannot.make.alias.for.nth.variable"));
    }
  }

  @Override
  public void visitRLBeginStatement(RLBeginStatementImpl element) {
    ProgressManager.checkCanceled();
    
    // Only the nearest enclosing container is tested, so a BEGIN block is reported only when that
    // container is itself a method.
    final PsiElement parent = RubyPsiUtil.getParentContainer(element);
    if (parent instanceof RMethod) {
      holder.createErrorAnnotation(element, RBundle.message("annotation.error.begin.in.method"));
    }
  }

  @Override
  public void visitRFName(RFName fname) {
    ProgressManager.checkCanceled();
    
    // A method name that is the object of a symbol is left uncoloured; every other RFName gets
    // METHOD_NAME.
    if (RSymbolNavigator.getSymbolByObject(fname) == null) {
      highlight(fname, RubyHighlighter.METHOD_NAME);
    }
  }

  @Override
  public void visitRIdentifier(RIdentifier identifier) {
    ProgressManager.checkCanceled();
    
    // This error does not end the method: the same identifier is still coloured by the branches
    // below.
    if (RNameNavigator.getRName(identifier) != null) {
      holder.createErrorAnnotation(identifier, RBundle.message("annotation.error.class.module.name.must.be.constant"));
    }
    // Order matters: a parameter wins over a local variable, and only an identifier that is
    // neither is treated as a call, and only when it stands alone as a statement or is the call of
    // a block call.
    if (identifier.isParameter()) {
      highlight(identifier, RubyHighlighter.PARAMETER);
    } else if (identifier.isLocalVariable()) {
      highlight(identifier, RubyHighlighter.LOCAL_VARIABLE);
    } else if (RCompoundStatementNavigator.isStatement(identifier) || RBlockCallNavigator.getByCall(identifier) != null) {
      final String callName = identifier.getName();
      highlightCall(identifier, callName, RubyCallTypeRegistry.getInstance().getCallType(callName));
    }
  }

  @Override
  public void visitRName(RName name) {
    // Only the nearest RContainer counts; the deepest last leaf is coloured, so in a qualified
    // name only its final segment is marked.
    final RContainer parent = PsiTreeUtil.getParentOfType(name, RContainer.class);
    if (parent instanceof RClass || parent instanceof RModule) {
      highlight(PsiTreeUtil.getDeepestLast(name), RubyHighlighter.CONSTANT_DECLARATION);
    }
  }

  @Override
  public void visitRConstant(RConstant constant) {
    ProgressManager.checkCanceled();
    
    // For a constant on the right of a qualified reference, the whole reference is the unit that
    // may appear on the left of an assignment, so the lookup below uses it instead of the bare
    // constant.
    final RReference refByPath = RReferenceNavigator.getReferenceByRightPart(constant);
    final PsiElement element = refByPath != null ? refByPath : constant;      
    if (RAssignmentExpressionNavigator.getAssignmentByLeftPart(element) != null ||
        RSelfAssignmentExpressionNavigator.getSelfAssignmentByLeftPart(element) != null) {
      highlight(constant, RubyHighlighter.CONSTANT_DECLARATION);
    }
  }

  @Override public void visitComment(PsiComment comment) {
    // Reference ranges are relative to the comment, so each one is shifted by the comment's
    // offset: with the comment at offset 100 and a reference at 5..9, the annotation covers
    // 105..109.
    for (final PsiReference ref: YARDReferenceProvider.getInstance().getReferencesByElement(comment, context)) {
      final int offset = comment.getTextOffset();
      final TextRange origTextRange = ref.getRangeInElement();
      final TextRange newTextRange =
        TextRange.create(offset + origTextRange.getStartOffset(), offset + origTextRange.getEndOffset());
      holder.createInfoAnnotation(newTextRange, null).setTextAttributes(RDocHighlighter.IDENTIFIER);
    }
    // Calling super keeps the default handling of comments after the YARD references are coloured.
    super.visitComment(comment);
  }

  private void highlightCall(PsiElement element, String callName, RubyCallType type) {
    // A known call type uses only its own key and never falls back to methodNames; when that key
    // is null, nothing is coloured. An UNKNOWN type is coloured only when methodNames contains the
    // name.
    if (type != RubyCallTypes.UNKNOWN) {
      final TextAttributesKey callHighlightAttributeKey = type.getHighlightAttributeKey();

      if (callHighlightAttributeKey != null) {
        highlight(element, callHighlightAttributeKey);
      }
    } else if (methodNames.contains(callName)) {
      highlight(element, RubyHighlighter.RUBY_PARAMDEF_CALL);
    }    
  }

  @Override
  public void visitRCall(RCall call) {
    ProgressManager.checkCanceled();
    
    PsiElement command = call.getPsiCommand();

    // For a possible call, the colour goes to the command it wraps, not to the wrapper.
    if (command instanceof RPossibleCall) {
      command = ((RPossibleCall)command).getPossiblePsiCommand();
    }

    if (command != null) {
      // The command's source text serves as the call name for the methodNames lookup.
      highlightCall(command, command.getText(), call.getCallType());
    }

    // Check the order of named and positional arguments
    boolean isMotionSupported = RubyMotionUtil.hasMacRubySupport(call);
    // Once a named argument is seen, isNamedArgumentFound stays true; positionalArgumentFound can
    // become true only with MacRuby support.
    boolean isNamedArgumentFound = false;
    boolean positionalArgumentFound = false;
    // The double cast views the argument list as RPsiElement items so that each node's element
    // type can be read.
    for (RPsiElement callParameter : (List<RPsiElement>) (List) call.getArguments()) {
      final IElementType type = callParameter.getNode().getElementType();
      if (type == RubyElementTypes.ASSOC) {
        isNamedArgumentFound = true;
        // With MacRuby, given (a: 1, b, c: 2), b sets positionalArgumentFound and c: is reported
        // here. Without MacRuby, b is reported below instead and the flag stays false, so c: is
        // accepted.
        if (positionalArgumentFound) {
          holder.createErrorAnnotation(callParameter.getTextRange(), RBundle.message("annotation.error.unexpected.named.arg"));
        }
      }
      else if (isNamedArgumentFound && type != RubyElementTypes.DO_BLOCK_CALL && !LexicalBNF.COMMANDS.contains(type)
               && type != RubyElementTypes.ARG_TO_BLOCK) {
        if (!isMotionSupported) {
          holder.createErrorAnnotation(callParameter.getTextRange(), ErrorMsg.expected(RubyTokenTypes.tASSOC));
        }
        else {
          positionalArgumentFound = true;
        }
      }
    }
  }

  @Override
  public void visitRClass(RClass rClass) {
    ProgressManager.checkCanceled();
    
    final PsiElement parent = rClass.getParentContainer();
    if (parent instanceof RMethod) {
      // The error is placed on the first child rather than on the whole class, so only the start
      // of the declaration is marked.
      holder.createErrorAnnotation(rClass.getFirstChild(), RBundle.message("annotation.error.class.in.method"));
    }
  }

  @Override
  public void visitRModule(RModule module) {
    ProgressManager.checkCanceled();
    
    final PsiElement parent = module.getParentContainer();
    if (parent instanceof RMethod) {
      // As with classes, only a module whose nearest container is a method is reported, and the
      // error sits on its first child.
      holder.createErrorAnnotation(module.getFirstChild(), RBundle.message("annotation.error.module.in.method"));
    }
  }
  
  @Override
  public void visitRArgument(RArgument argument) {
    ProgressManager.checkCanceled();
    
    // The kind of the first child decides the error; the four checks are independent, and the hash
    // check after them applies whatever that child is.
    PsiElement variable = argument.getFirstChild();
    if (variable instanceof RConstant) {
      holder.createErrorAnnotation(argument, RBundle.message("annotation.error.formal.arg.cannot.be.constant"));
    }
    if (variable instanceof RInstanceVariable) {
      holder.createErrorAnnotation(argument, RBundle.message("annotation.error.formal.arg.cannot.be.inst.var"));
    }
    if (variable instanceof RGlobalVariable) {
      holder.createErrorAnnotation(argument, RBundle.message("annotation.error.formal.arg.cannot.be.global.var"));
    }
    if (variable instanceof RClassVariable) {
      holder.createErrorAnnotation(argument, RBundle.message("annotation.error.formal.arg.cannot.be.class.var"));
    }
    // A HASH-type formal argument is accepted only when the module's SDK counts as Ruby 2.0.
    if (argument.getType() == ArgumentInfo.Type.HASH &&
        !isRuby20(argument)) {
      holder.createErrorAnnotation(argument, RBundle.message("annotation.error.unsupported.named.arg"));
    }
  }

  @Override
  public void visitRAssocKey(RAssocKey key) {
    ProgressManager.checkCanceled();
    // Every hash key of this kind is coloured as a symbol, with no further checks.
    highlight(key, RubyHighlighter.SYMBOL);
  }
  
  @Override
  public void visitRNamedArgument(RNamedArgument argument) {
    // Whitespace directly after the first child is reported as an unexpected named argument.
    final PsiElement afterVariable = argument.getFirstChild().getNextSibling();
    if (afterVariable instanceof PsiWhiteSpace) {
      holder.createErrorAnnotation(afterVariable, RBundle.message("annotation.error.unexpected.named.arg"));
    }

    if (RubyMotionUtil.hasMacRubySupport(argument)) {
      // it contains :name in MacRuby syntax
      final PsiElement[] children = argument.getChildren();
      // In the MacRuby form exactly two children are expected, and the second is the name after
      // the colon.
      assert children.length == 2;
      final PsiElement nameInParam = children[1];

      // Any name that is not a plain identifier is reported, with a literal message instead of a
      // bundle key.
      if (!(nameInParam instanceof RIdentifier)) {
        holder.createErrorAnnotation(nameInParam, "identifier expected");
      }
    }
    else {
      // Outside MacRuby, named arguments are accepted only when the SDK counts as Ruby 2.0.
      if (!isRuby20(argument)) {
        holder.createErrorAnnotation(argument, RBundle.message("annotation.error.unsupported.named.arg"));
      }
    }
  }

  @Override
  public void visitRSymbols(@NotNull final RWords symbols) {
    // Symbol word arrays are reported whenever the module's SDK does not count as Ruby 2.0.
    if (!isRuby20(symbols)) {
      holder.createErrorAnnotation(symbols, RBundle.message("annotation.error.unsupported.i"));
    }
  }

  @Override
  public void visitRDSymbols(@NotNull final RWords symbols) {
    // Same rule as visitRSymbols, but with the message for the other symbol-array form.
    if (!isRuby20(symbols)) {
      holder.createErrorAnnotation(symbols, RBundle.message("annotation.error.unsupported.i_u"));
    }
  }

  private static boolean isRuby20(@NotNull final PsiElement element) {
    // Resolves element to module, module to Ruby SDK, and SDK to a version test, so the answer
    // depends on the module the file belongs to.
    return RubySdkUtil.isRuby20(RubySdkType.findRubySdkForModule(ModuleUtilCore.findModuleForPsiElement(element)));
  }
}
