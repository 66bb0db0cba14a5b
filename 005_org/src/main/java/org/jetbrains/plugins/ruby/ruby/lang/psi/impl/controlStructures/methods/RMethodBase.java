/*
 * Holds what all method definitions share. The method's name, path, arguments and deprecation come
 * from the stub when the element was built from one, and from the parse tree otherwise. Argument
 * infos feed the arity counts, the block check and the presentable name. The doc comment is read
 * for a return type and tags. Subclasses supply the name element, which decides where the text
 * offset points.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.io.StringRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDTag;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RTypeComputable;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgumentList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.RContainerBodyUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.RStubBasedContainerBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RMethodStubBase;

/**
 * Base of method definitions (def name(args) ... end and def object.name(args) ... end): the name, arguments and
 * deprecation come from the stub when there is one, else from the tree.
 */
public abstract class RMethodBase<T extends RMethodStubBase> extends RStubBasedContainerBase<T> implements RMethod {
  public RMethodBase(@NotNull final ASTNode node) {
    super(node);
  }

  public RMethodBase(@NotNull final T stub, @NotNull final IStubElementType nodeType) {
    super(stub, nodeType);
  }

  /** The element that holds the method's name (for rename and navigation). */
  protected abstract RPsiElement getNameElement();

  /** The element's own start offset (getTextOffset points at the name). */
  public abstract int getOriginalTextOffset();

  @Nullable
  public RName getMethodName() {
    // The method name is the container's definition name, so it is null whenever that lookup finds
    // none.
    return getDefinitionName();
  }

  /** The name as written after def, the receiver of a singleton method included (self.unit). */
  public String getFullName() {
    // Parts are joined with "." rather than "::". A path of ["self", "unit"] gives "self.unit",
    // and a plain method gives its one name.
    final List<String> path = getFullPath();
    final StringBuilder builder = new StringBuilder();
    for (String part : path) {
      builder.append(builder.length() > 0 ? "." : "").append(part);
    }
    return builder.toString();
  }

  public boolean isGlobal() {
    return false;
  }

  public boolean isDeprecated() {
    final T stub = getStub();
    // Deprecation is read only from the stub, so an element with no stub always reports false
    // here.
    return stub != null && stub.isDeprecated();
  }

  @Nullable
  public RArgumentList getArgumentList() {
    // getChildOfType checks direct children only. An argument list nested deeper is not found, and
    // the fallback below runs.
    return PsiTreeUtil.getChildOfType(this, RArgumentList.class);
  }

  /** The arguments in the parentheses (or without them) after the name, in order. */
  public List<RArgument> getArguments() {
    final RArgumentList list = getArgumentList();
    if (list != null) {
      return list.getArguments();
    }
    // The fallback searches by node type, the parenthesized list first and then the command list.
    // It then keeps the RArgument children of the list it found, in order.
    PsiElement arguments = RContainerBodyUtil.getChildOfNodeType(this, RubyElementTypes.FUNCTION_ARGUMENT_LIST);
    if (arguments == null) {
      arguments = RContainerBodyUtil.getChildOfNodeType(this, RubyElementTypes.COMMAND_ARGUMENT_LIST);
    }
    final List<RArgument> result = new ArrayList<RArgument>();
    // When neither list node exists the result stays empty, so a method without arguments gives an
    // empty list, never null.
    if (arguments != null) {
      for (PsiElement child = arguments.getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child instanceof RArgument) {
          result.add((RArgument)child);
        }
      }
    }
    return result;
  }

  public List<ArgumentInfo> getArgumentInfos() {
    final T stub = getStub();
    if (stub != null) {
      // Stub infos are returned as stored. The tree branch below keeps each argument's own type,
      // so default-valued arguments stay PREDEFINED here.
      return stub.getArgumentInfos();
    }
    final List<ArgumentInfo> infos = new ArrayList<ArgumentInfo>();
    for (RArgument argument : getArguments()) {
      infos.add(new ArgumentInfo(StringRef.fromString(argument.getName()), argument.getType()));
    }
    return infos;
  }

  /** The number of arguments without a default value. */
  public int getMinNumberOfArguments() {
    int count = 0;
    for (ArgumentInfo info : getArgumentInfos()) {
      // Only SIMPLE arguments are required. For (a, b = 1, *rest, &blk) the count is 1.
      if (info.getType() == ArgumentInfo.Type.SIMPLE) count++;
    }
    return count;
  }

  /** The number of simple and default-valued arguments; -1 when a *rest argument takes any number. */
  public int getMaxNumberOfArguments() {
    int count = 0;
    for (ArgumentInfo info : getArgumentInfos()) {
      // Any ARRAY argument makes the maximum unbounded, and the loop ends there. (a, b = 1, &blk)
      // gives 2, since BLOCK arguments are not counted.
      if (info.getType() == ArgumentInfo.Type.ARRAY) return -1;
      if (info.getType() == ArgumentInfo.Type.SIMPLE || info.getType() == ArgumentInfo.Type.PREDEFINED) count++;
    }
    return count;
  }

  public boolean hasCodeBlockArgument() {
    for (ArgumentInfo info : getArgumentInfos()) {
      // Returns on the first BLOCK info, so only the presence of an &block argument matters, not
      // where it stands.
      if (info.getType() == ArgumentInfo.Type.BLOCK) return true;
    }
    return false;
  }

  /** name(arg1, *rest, &block); the name alone when the method has no arguments. */
  public String getPresentableName(final boolean withTypes) {
    final List<ArgumentInfo> infos = getArgumentInfos();
    if (infos.isEmpty()) {
      // A method with no infos shows the bare name with no empty parentheses.
      return getName();
    }
    final StringBuilder builder = new StringBuilder(getName()).append('(');
    for (int i = 0; i < infos.size(); i++) {
      // Each info adds its own presentable text, comma-separated. Infos a and *rest on foo give
      // "foo(a, *rest)".
      builder.append(i > 0 ? ", " : "").append(infos.get(i).getPresentableName());
    }
    return builder.append(')').toString();
  }

  protected String getPresentableText() {
    return getPresentableName(false);
  }

  /** The return type a doc comment gives; none is read here. */
  @Nullable
  public RType getReturnTypeFromComment() {
    final RTypeComputable computable = getReturnTypeNameFromComment();
    // The computable is resolved against the project only when the doc comment yields one;
    // otherwise the result is null.
    return computable != null ? computable.getType(getProject()) : null;
  }

  @Nullable
  public RTypeComputable getReturnTypeNameFromComment() {
    final String help = org.jetbrains.plugins.ruby.ruby.lang.documentation.RubyCommentsUtil.getPsiHelp(this);
    // Without doc help text no extraction is attempted, and null is returned.
    return help != null ? org.jetbrains.plugins.ruby.ruby.codeInsight.types.RubyCommentsHelper.extractReturnTypeFromComment(help) : null;
  }

  public List<YARDTag> getYARDTags() {
    return org.jetbrains.plugins.ruby.rdoc.yard.YARDParser.parse(org.jetbrains.plugins.ruby.ruby.lang.documentation.RubyCommentsUtil.getPsiHelp(this));
  }

  public Type getSymbolType() {
    // A singleton method is recorded as a class method, and every other method as an instance
    // method.
    return this instanceof RSingletonMethod ? Type.CLASS_METHOD : Type.INSTANCE_METHOD;
  }

  public int getTextOffset() {
    final RPsiElement name = getNameElement();
    // The offset points at the name element, so navigation lands on the name rather than on def.
    // When there is no name element, the element's own start is used.
    return name != null ? name.getTextOffset() : super.getTextOffset();
  }

  /** The qualified name of the method for messages: the enclosing path and the name joined by '#'. */
  public String getQualifiedNameForMessages() {
    // The full path is turned into the message form by RNameUtil, so this name follows the stub's
    // path when a stub exists.
    return RNameUtil.getMethodFullQualifiedName(getFullPath());
  }
}
