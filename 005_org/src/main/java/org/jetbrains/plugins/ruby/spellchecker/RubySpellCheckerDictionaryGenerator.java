/*
 * Builds the "ruby" spellchecker dictionary from Ruby source files. Each RFile is walked with a
 * recursive visitor, which feeds names into the shared seenNames set through the inherited process
 * calls. The names come from classes, modules, methods and their arguments, declared constants and
 * globals, alias statements and symbols. Files of other types are ignored.
 */
package org.jetbrains.plugins.ruby.spellchecker;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.spellchecker.generator.SpellCheckerDictionaryGenerator;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;

public class RubySpellCheckerDictionaryGenerator extends SpellCheckerDictionaryGenerator {
  /**
   * Also used by the generate action as the dictionary name for SDK roots.
   */
  static final String RUBY_DIC_NAME = "ruby";

  public RubySpellCheckerDictionaryGenerator(Project project, String outDirPath) {
    super(project, outDirPath, RUBY_DIC_NAME);
  }

  @Override
  protected void processFile(PsiFile file, final HashSet<String> seenNames) {
    if (!(file instanceof RFile)) {
      return;
    }
    // Each override calls its super method after recording. Without that call the walk would stop
    // at the element, so, for example, methods inside a class body would never be reached.
    file.accept(new RubyRecursiveElementVisitor() {

      @Override
      public void visitRClass(RClass rc) {
        // Classes and modules pass their name string, while constants, globals, aliases and
        // symbols pass the element itself.
        RubySpellCheckerDictionaryGenerator.this.process(rc.getClassName(), seenNames);
        super.visitRClass(rc);
      }

      @Override
      public void visitRModule(RModule module) {
        RubySpellCheckerDictionaryGenerator.this.process(module.getModuleName(), seenNames);
        super.visitRModule(module);
      }

      @Override
      public void visitRMethod(RMethod method) {
        extractNames(method, seenNames);
        super.visitRMethod(method);
      }

      @Override
      public void visitRSingletonMethod(RSingletonMethod method) {
        extractNames(method, seenNames);
        super.visitRSingletonMethod(method);
      }

      @Override
      public void visitRConstant(RConstant constant) {
        // Only declarations are recorded, so constants that are merely referenced add nothing.
        if (RubyPsiUtil.isDeclaration(constant)) {
          RubySpellCheckerDictionaryGenerator.this.process(constant, seenNames);
        }
        super.visitRConstant(constant);
      }

      @Override
      public void visitRGlobalVariable(RGlobalVariable variable) {
        if (RubyPsiUtil.isDeclaration(variable)) {
          RubySpellCheckerDictionaryGenerator.this.process(variable, seenNames);
        }
        super.visitRGlobalVariable(variable);
      }

      @Override
      public void visitRAliasStatement(RAliasStatement statement) {
        RubySpellCheckerDictionaryGenerator.this.process(statement, seenNames);
        super.visitRAliasStatement(statement);
      }

      @Override
      public void visitRSymbol(RSymbol symbol) {
        RubySpellCheckerDictionaryGenerator.this.process(symbol, seenNames);
        super.visitRSymbol(symbol);
      }
    });
  }

  /**
   * Records the method name and then each argument. Singleton methods also come through here,
   * because they are passed as an RMethod.
   */
  private void extractNames(@NotNull RMethod method, @NotNull HashSet<String> seenNames) {
    process(method.getMethodName(), seenNames);
    for (RArgument argument : method.getArguments()) {
      process(argument, seenNames);
    }
  }
}
