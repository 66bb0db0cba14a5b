/*
 * Reads and edits the argument list of a method definition. Arguments are gathered from the direct
 * children by type. They are turned into name-and-type infos, optionally treating default-valued
 * ones as simple, and rendered as comma-joined text. addParameter writes raw tokens into the tree,
 * so the new argument becomes an RArgument only after the file is parsed again. The parenthesized
 * list reuses all of this through inheritance.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.util.io.StringRef;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgumentList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

/** The arguments of a method definition written without parentheses: def m a, b (also the base of the parenthesized list). */
public class RCommandArgumentListImpl extends RPsiElementBase implements RArgumentList {
  public RCommandArgumentListImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /** a, *rest, &block: the presentable names of the infos joined with commas. */
  @NotNull
  public static String getPresentableName(@NotNull final List<ArgumentInfo> infos) {
    final StringBuilder builder = new StringBuilder();
    for (ArgumentInfo info : infos) {
      // The separator is chosen by whether anything has been written yet, so no leading comma
      // appears. Infos a and *rest give "a, *rest"; an empty list gives "".
      builder.append(builder.length() > 0 ? ", " : "").append(info.getPresentableName());
    }
    return builder.toString();
  }

  @NotNull
  public List<RArgument> getArguments() {
    return RubyPsiUtil.getChildrenByFilter(this, RArgument.class);
  }

  @NotNull
  public List<ArgumentInfo> getArgumentInfos() {
    // The no-argument form keeps default-valued arguments as PREDEFINED.
    return getArgumentInfos(true);
  }

  /** The infos of the arguments; without generatePredefined, arguments with default values count as simple ones. */
  @NotNull
  public List<ArgumentInfo> getArgumentInfos(final boolean generatePredefined) {
    final List<ArgumentInfo> infos = new ArrayList<ArgumentInfo>();
    for (RArgument argument : getArguments()) {
      ArgumentInfo.Type type = argument.getType();
      // Only PREDEFINED is rewritten. ARRAY and BLOCK keep their types even when
      // generatePredefined is false.
      if (!generatePredefined && type == ArgumentInfo.Type.PREDEFINED) {
        type = ArgumentInfo.Type.SIMPLE;
      }
      // Each info keeps the argument's name and type, so the result has one entry per RArgument
      // child, in tree order.
      infos.add(new ArgumentInfo(StringRef.fromString(argument.getName()), type));
    }
    return infos;
  }

  /** The position of arg among the arguments (from 0); -1 when it is not one of them. */
  public int getArgNumber(@NotNull final RArgument arg) {
    // indexOf compares with equals against a freshly collected list, so the result follows the
    // current children.
    return getArguments().indexOf(arg);
  }

  @NotNull
  public String getPresentableName(final boolean withTypes) {
    return getPresentableName(getArgumentInfos());
  }

  /**
   * Adds an argument at the end: a comma (after existing arguments) and newParameter's text as a token. The text is
   * right at once; the new argument is an RArgument once the file is parsed again.
   */
  public void addParameter(final String newParameter) {
    final List<RArgument> arguments = getArguments();
    // The anchor is the node right after the last argument, often the closing parenthesis or null
    // at the end. addChild inserts before the anchor, and a null anchor appends at the end of the
    // list node.
    final ASTNode anchor = arguments.isEmpty() ? null : arguments.get(arguments.size() - 1).getNode().getTreeNext();
    if (!arguments.isEmpty()) {
      // The comma and space are added only when an argument already exists, so the first parameter
      // of an empty list gets no separator.
      getNode().addChild(new LeafPsiElement(RubyTokenTypes.tCOMMA, ","), anchor);
      getNode().addChild(new LeafPsiElement(RubyTokenTypes.tWHITE_SPACE, " "), anchor);
    }
    // All three nodes go before the same anchor, so they keep their call order. Adding b to (a)
    // yields "a, b" before the closing parenthesis.
    getNode().addChild(new LeafPsiElement(RubyTokenTypes.tIDENTIFIER, newParameter), anchor);
  }
}
