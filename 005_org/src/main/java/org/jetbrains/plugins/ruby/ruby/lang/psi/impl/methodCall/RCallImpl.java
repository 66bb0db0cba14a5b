/*
 * PSI element for a Ruby method call, built either from an AST node or from an RCallStub. When a
 * stub is present, the call type, command, argument names and evaluated arguments come from the
 * stub instead of the tree. The call type drives most behavior: it creates references and
 * evaluates arguments, and it selects the icon, name, presentation and rename handling, with
 * alias_method and RubyAttrCallType calls treated specially. The call type is cached per instance
 * and dropped on every subtree change. Types are served through TypeInferenceContext, which falls
 * back to computeType.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall;

import com.intellij.lang.ASTNode;
import com.intellij.navigation.DelegatingItemPresentation;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RubyTypeProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceHelper;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RQualifiedName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RQualifiedNameAdapter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RStubBasedPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyAttrCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RCallImpl extends RStubBasedPsiElementBase<RCallStub> implements RPsiElement, RCall, RExpressionEx, StubBasedPsiElement<RCallStub> {
  /**
   * User-data key an attribute call may carry; when it is set, getName returns its value and
   * setName renames the argument whose text equals it.
   */
  public static Key<String> ATTR_CALL_NAME = new Key<String>("ATTR_ACCESSOR_NAME");

  /**
   * Filled lazily by getCallType and reset to null in subtreeChanged, so an edit forces a
   * recompute.
   */
  private RubyCallType cachedCallType;

  public RCallImpl(final ASTNode node) {
    super(node);
  }

  public RCallImpl(final RCallStub stub) {
    super(stub, RubyElementTypes.CALL);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) ((RubyElementVisitor)visitor).visitRCall(this);
    else super.accept(visitor);
  }

  @NotNull
  public RubyCallType getCallType() {
    // On first use, a stub's stored call type is taken if a stub exists; otherwise RCallBaseUtil
    // derives the type from the command text.
    RubyCallType not_cached = cachedCallType == null?(cachedCallType = getStub() != null ? getStub().getCallType() : RCallBaseUtil.getCallType(this)):cachedCallType;
    return not_cached;
  }

  @Override
  public PsiElement getCallElement() {
    return this;
  }

  @NotNull
  public PsiElement getPsiCommand() {
    // The command is the first RPsiElement child; a call with no such child is accepted only when
    // its first child is the super keyword token, which is then returned itself.
    RPsiElement child = PsiTreeUtil.getChildOfType(this, RPsiElement.class);
    if (child == null) {
      PsiElement firstChild = getFirstChild();
      if (firstChild != null && firstChild.getNode().getElementType() == RubyTokenTypes.kSUPER) {
        return firstChild;
      }
      else {
        assert false : "Cannot find command in call " + getText();
      }
    }
    if (child != null) {
      return child;
    }
    else {
      throw new IllegalStateException();
    }
  }

  @NotNull
  public PsiReference[] getReferences() {
    // The call type builds the references from this call and its argument elements;
    // getCallArguments throws when there is no argument list child.
    final Collection<? extends PsiReference> references = getCallType().createReferences(this, getCallArguments().getElements());
      return references.toArray(new PsiReference[references.size()]);
  }

  @NotNull
  public RListOfExpressions getCallArguments() {
    final RListOfExpressions child = PsiTreeUtil.getChildOfType(this, RListOfExpressions.class);
    if (child != null) return child;
    throw new IllegalStateException();
  }

  public void subtreeChanged() {
    super.subtreeChanged();
    // An edit may change the command text, so the cached call type must not outlive it.
    cachedCallType = null;
  }

  @NotNull
  public String getCommand() {
    final RCallStub stub = getStub();
    // The stub's command is used only when the stub's call type persists it; with no stub, or a
    // type that does not persist it, the text is read from the PSI command.
    if (stub != null && stub.getCallType().isNeedToPersistCommand()) {
      final String command = stub.getCommand();
      if (command != null) return command;
    } else {
      final String command = getPsiCommand().getText();
      if (command != null) return command;
    }

    throw new IllegalStateException();
  }

  public String getPossibleCommand() {
    return getCommand();
  }

  public PsiElement getPossiblePsiCommand() {
    return getPsiCommand();
  }

  public boolean isCall() {
    return true;
  }

  @NotNull
  public List<RPsiElement> getArguments() {
    List<RPsiElement> result = getCallArguments().getElements();
    return result;
  }

  @NotNull
  public List<? extends RQualifiedName> getCallArgumentsAsNames() {
    // A stub supplies its stored names; without a stub, each argument element is wrapped in an
    // RQualifiedNameAdapter, keeping argument order.
    final RCallStub stub = getStub();
    if (stub != null) {
      final List<? extends RQualifiedName> names = stub.getArgumentsAsNames();
      if (names != null) return names;
    } else {
      final List<RQualifiedName> names = new ArrayList<RQualifiedName>();
      for (RPsiElement e : getArguments()) {
        names.add(new RQualifiedNameAdapter(e));
      }
      if (names != null) return names;
    }
    throw new IllegalStateException();
  }

  @NotNull
  public List<String> getEvaluatedCallArguments() {
    final RCallStub stub = getStub();
    if (stub != null) {
      final List<String> contents = stub.getEvaluatedArguments();
      if (contents != null) return contents;
    } else {
      // Each argument is evaluated by the call type, and only non-null results are kept, so this
      // list can be shorter than the argument list and its indexes need not line up with it.
      List<String> contents = new ArrayList<String>();
      final List<RPsiElement> arguments = getArguments();
      final RubyCallType callType = getCallType();
      for (RPsiElement arg : arguments) {
        final String argument = callType.evaluateArgument(arg);
        if (argument != null){
          contents.add(argument);
        }
      }
      if (contents != null) return contents;
    }
    throw new IllegalStateException();    
  }

  public Icon getIcon(int flags) {
    final RubyCallType callType = getCallType();
    return callType.getIcon();
  }

  public String getName() {
    final RubyCallType callType = getCallType();
    // For alias_method the name is the first evaluated argument; when none evaluate, it falls
    // through to the full call text.
    if (callType == RubyCallTypes.ALIAS_METHOD_CALL) {
      final List<String> args = getEvaluatedCallArguments();
      if (args.size() > 0) return args.get(0);
    }
    // An attribute call has its own name only when ATTR_CALL_NAME was attached to it; otherwise
    // the whole call text is returned.
    if (callType instanceof RubyAttrCallType) {
      final String attrAccessorName = getUserData(ATTR_CALL_NAME);
      if (attrAccessorName != null) return attrAccessorName;
    }
    return getText();
  }

  public ItemPresentation getPresentation() {
    final ItemPresentation superPresentation = super.getPresentation();
    assert superPresentation != null : "Super presentation cannot be null here";
    final RubyCallType callType = getCallType();
    // Only these call types get custom text, built as the command name, a space and getName(),
    // plus the call type's icon; every other call keeps the inherited presentation.
    if (callType == RubyCallTypes.ALIAS_METHOD_CALL || callType instanceof RubyAttrCallType) {
      return new DelegatingItemPresentation(superPresentation).withPresentableText(callType.getCommandName() + " " + getName()).withIcon(callType.getIcon());
    }
    else {
      return superPresentation;
    }
  }

  public PsiElement setName(@NonNls @NotNull final String name) throws IncorrectOperationException {
    final RubyCallType callType = getCallType();
    // Renaming an alias_method call rewrites its first argument, which is the name getName
    // reports.
    if (callType == RubyCallTypes.ALIAS_METHOD_CALL) {
      final RPsiElement argument = getCallArguments().getElement(0);
      RNameUtil.rename(argument, name);
      return this;
    }
    else if (callType instanceof RubyAttrCallType) {
      // An attribute call renames the first argument whose text equals ATTR_CALL_NAME; nothing is
      // renamed when the key is unset or no argument matches.
      final String attrAccessorName = getUserData(ATTR_CALL_NAME);
      if (attrAccessorName != null) {
        final List<RPsiElement> arguments = getArguments();
        for (RPsiElement element : arguments) {
          if (attrAccessorName.equals(RubyPsiUtil.getElementText(element))) {
            RNameUtil.rename(element, name);
            return this;
          }
        }
      }
    }
    // Null means no rename happened, either because the call type is not handled or because no
    // argument matched.
    return null;
  }

  @NotNull
  public RType getType() {
    return TypeInferenceContext.getCachedOrComputeType(this);
  }

  @NotNull
  public RType computeType() {
    // Registered RubyTypeProvider extensions are asked first, in extension order, and the first
    // non-null type wins; checkCanceled lets a cancelled inference stop between providers.
    final RubyTypeProvider[] extensions = Extensions.getExtensions(RubyTypeProvider.EP_NAME);
    for (final RubyTypeProvider provider : extensions) {
      ProgressManager.checkCanceled();
      final RType t = provider.createTypeByRExpression(this);
      if (t != null) return t;
    }

    // Next, a type spelled out by the command name itself is tried, before the general inference
    // over the call and its arguments.
    final String call = getCommand();
    final RType extracted = RTypeUtil.extractExplicitTypeFromCallName(getProject(), call);
    if (extracted != null) {
      return extracted;
    }
    final RType t = TypeInferenceHelper.inferCallType(this, getArguments());
    if (t != null) return t;
    throw new IllegalStateException();
  }
}
