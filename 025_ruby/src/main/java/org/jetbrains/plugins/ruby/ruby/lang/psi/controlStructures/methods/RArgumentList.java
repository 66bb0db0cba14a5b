package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * Describes argument list from def statement
 */
public interface RArgumentList extends RPsiElement {
  @NotNull List<RArgument> getArguments();

  /**
   * @return argument infos without auto-generated arguments such as "(params) = {}"
   */
  @NotNull List<ArgumentInfo> getArgumentInfos();

  @NotNull List<ArgumentInfo> getArgumentInfos(boolean generatePredefined);

  /**
   * @param arg argument
   * @return number of argument or -1 if not found
   */
  int getArgNumber(@NotNull RArgument arg);

  /**
   * Get presentation name of list, e.g.: (arg1, * aarg2)
   *
   * @param withTypes if true then add types
   * @return name of list
   */
  @NotNull String getPresentableName(boolean withTypes);

  /**
   * Add a new parameter (for stub synchronization purposes)
   *
   * @param newParameter parameter name
   */
  void addParameter(String newParameter);
}
