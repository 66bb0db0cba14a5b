package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods;

import com.intellij.psi.PsiNamedElement;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDTag;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RTypeComputable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/**
 * Describes method from def statement
 */
public interface RMethod extends PsiNamedElement, RContainer {
  /**
   * A shared empty array, so callers need not allocate one.
   */
  RMethod[]EMPTY_ARRAY = new RMethod[0];
  @NonNls String INITIALIZE = "initialize";
  @NonNls String NEW = "new";
  @NonNls String CLASS = "class";

  /**
   * The star keeps this marker from clashing with a real method name.
   */
  String SEVERAL_VARIANTS = "*several_variants";

  boolean isDeprecated();

  @NotNull
  String getName();

  /**
  * @return null only if name is incorrect. E.g.: containing name will be empty one.
  */
  @Nullable RName getMethodName();

  /**
   * @return returns method arguments if it exists in def.
   */
  @Nullable
  RArgumentList getArgumentList();

  /**
   * Tells whether this method acts as a constructor.
   */
  boolean isConstructor();

  /**
   * Get presentation name, e.g.: method(arg1, * aarg2)
   *
   * @param withTypes should presentable arguments show each argument type
   * @return presentation name
   */
  String getPresentableName(boolean withTypes);

  /**
   * @return list of arguments
   */
  List<RArgument> getArguments();

  /**
   * @return list of argument infos
   */
  List<ArgumentInfo> getArgumentInfos();

  /**
   * @return minimal number of arguments
   */
  int getMinNumberOfArguments();

  /**
   * @return maximal number of arguments
   */
  int getMaxNumberOfArguments();

  /**
   * @return true if it has a code block
   */
  boolean hasCodeBlockArgument();

  /**
   * Null when the method's comment gives no return type.
   */
  @Nullable
  RType getReturnTypeFromComment();

  /**
   * Return return type name from rdoc comment of method.
   *
   * @return return type name
   */
  @Nullable
  RTypeComputable getReturnTypeNameFromComment();

  /**
   * YARD tags read from the method's doc comment.
   */
  List<YARDTag> getYARDTags();

  /**
   * Visibility that applies to this method.
   */
  Visibility getVisibility();
}
