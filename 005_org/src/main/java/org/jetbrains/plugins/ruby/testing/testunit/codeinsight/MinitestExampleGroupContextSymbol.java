/*
 * Wraps the MiniTest::Spec or MiniTest::Spec::Rails class symbol as a delegating context symbol
 * for code inside spec blocks. Both factories turn the qualified name into a path and look up a
 * class of that name in the project. They return null when no such class exists. Otherwise they
 * wrap it with empty mixin lists for instances, metaclasses and metamodules, so the context adds
 * nothing beyond the delegate's own members.
 */
package org.jetbrains.plugins.ruby.testing.testunit.codeinsight;

import com.intellij.openapi.project.Project;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.AbstractDelegatingSymbolWithMixins;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;

/**
 * Generates a context symbol on top of <pre>MiniTest::Spec</pre> and <pre>MiniTest::Spec::Rails</pre> classes. Used to mixin
 * things like assertions.
 */
public class MinitestExampleGroupContextSymbol extends AbstractDelegatingSymbolWithMixins {

  /**
   * The lists go straight to the superclass. Both factories here pass empty ones.
   */
  protected MinitestExampleGroupContextSymbol(@NotNull Symbol delegate,
                                           @NotNull List<Symbol> mixins,
                                           @NotNull List<Symbol> metaClassesMixins,
                                           @NotNull List<Symbol> metaModulesMixins) {
    super(delegate, mixins, metaClassesMixins, metaModulesMixins);
  }

  @Nullable
  public static MinitestExampleGroupContextSymbol createRailsDefaultExampleGroupContext(@NotNull Project project) {
    List<String> fqn = RNameUtil.qualifiedNameToPath(
            MinitestSymbolProvider.DEFAULT_RAILS_EXAMPLE_GROUP_CLASS_FQN);
    // Only class-typed symbols match, so a module with the same qualified name is not found and
    // the factory returns null.
    Symbol symbol = SymbolUtil.findSymbol(project, Type.CLASS.asSet(), fqn, null);
    if (symbol == null) {
      return null;
    }
    return new MinitestExampleGroupContextSymbol(symbol,
            Collections.<Symbol>emptyList(),
            Collections.<Symbol>emptyList(),
            Collections.<Symbol>emptyList());
  }

  @Nullable
  public static MinitestExampleGroupContextSymbol createDefaultExampleGroupContext(@NotNull Project project) {
    List<String> fqn = RNameUtil.qualifiedNameToPath(
            MinitestSymbolProvider.DEFAULT_EXAMPLE_GROUP_CLASS_FQN);
    Symbol symbol = SymbolUtil.findSymbol(project, Type.CLASS.asSet(), fqn, null);
    if (symbol == null) {
      return null;
    }
    return new MinitestExampleGroupContextSymbol(symbol,
            Collections.<Symbol>emptyList(),
            Collections.<Symbol>emptyList(),
            Collections.<Symbol>emptyList());
  }
}
