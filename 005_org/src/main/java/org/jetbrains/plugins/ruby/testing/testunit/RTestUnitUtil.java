/*
 * Decides whether Ruby classes, methods and files belong to Test::Unit or minitest tests, and
 * finds test classes and their methods. Cheap textual checks on the file name, the superclass text
 * and the class name suffix run first. isUnitTestCaseDescendant resolves the class symbol and
 * walks its superclass chain only after those checks pass. Lookup by qualified name runs in a read
 * action over the project test scope, and method collection expands member symbols into all their
 * declarations.
 */
package org.jetbrains.plugins.ruby.testing.testunit;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.GlobalSearchScopes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilterFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.presentation.RClassPresentationUtil;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

public class RTestUnitUtil {
  /**
   * A test method name must start with this prefix and be longer than it.
   */
  public static final String TEST_METHOD_NAME_PREFIX = "test";

  // Prohibits instantiation
  private RTestUnitUtil() {
  }

  /**
   * Recursively follows superclass symbols, each resolved in the context of clazz, until one is
   * Test::Unit::TestCase. A symbol that is not a ClassModuleSymbol, or has no superclass, ends
   * that branch with false.
   */
  public static boolean isUserUnitTestCase(@NotNull final Symbol symbol, final RClass clazz) {
    if (isBaseUnitTestCase(symbol)) {
      return true;
    }
    if (symbol instanceof ClassModuleSymbol) {
      final Symbol superClass = ((ClassModuleSymbol) symbol).getSuperClassSymbol(clazz);
      if (superClass != null && isUserUnitTestCase(superClass, clazz)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Walks two parent symbols, so it matches only TestCase inside Unit inside Test. For example,
   * MiniTest::Unit::TestCase fails at the outermost step because that parent is named MiniTest.
   * The Test symbol need not be top level.
   */
  public static boolean isBaseUnitTestCase(@NotNull final Symbol symbol) {
    if (Comparing.equal(RTestUnitConstants.TEST_CASE_CLASS_NAME, symbol.getName())) {
      Symbol unitModuleSymbol = symbol.getParentSymbol();
      if (unitModuleSymbol != null && Comparing.equal(RTestUnitConstants.UNIT_MODULE_NAME, unitModuleSymbol.getName())) {
        Symbol testModuleSymbol = unitModuleSymbol.getParentSymbol();
        if (testModuleSymbol != null && Comparing.equal(RTestUnitConstants.TEST_MODULE_NAME, testModuleSymbol.getName())) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Returns false when the class has no file or virtual file, or when the file name fails the
   * test-unit name check. Only otherwise are the superclass and class name inspected.
   */
  public static boolean isUnitTestCaseLikeClass(@NotNull final RClass clazz) {
    final PsiFile file = clazz.getContainingFile();
    final VirtualFile virtualFile = file != null ? file.getVirtualFile() : null;
    if (virtualFile != null && TestUnitUtil.isFileWithValidTestUnitFileName(virtualFile)) {
      return isUnitTestCaseLikeClassWithoutFileNameCheck(clazz);
    }
    else {
      return false;
    }
  }

  /**
   * Works on source text, not resolved symbols. For example, Foo < ActiveSupport::TestCase matches
   * the set, Foo < MyLib::TestCase matches the ::TestCase suffix, Foo < MiniTest::Whatever matches
   * the MiniTest:: prefix, and FooTest < Bar matches by its own name.
   */
  public static boolean isUnitTestCaseLikeClassWithoutFileNameCheck(@NotNull final RClass clazz) {
    // Check superclass first
    RSuperClass rsuperClass = clazz.getPsiSuperClass();
    // getText gives the superclass exactly as written, so a leading :: or an alias is compared
    // literally.
    final String superClassName = rsuperClass == null ? null : rsuperClass.getText();
    if (superClassName != null) {
      if (RTestUnitConstants.STD_TESTUNIT_TESTCASES.contains(superClassName)) {
        return true;
      }
      else if (superClassName.endsWith("::" + RTestUnitConstants.TEST_CASE_CLASS_NAME)) {
        return true;
      }
	  else if (RTestUnitConstants.STD_MINITEST_TESTCASES.contains(superClassName)) {
		return true;
	  }
	  else if (superClassName.startsWith("MiniTest::")) {
		return true;
	  }
    }

      // then check class name
    return clazz.getName().endsWith("Test");
  }

  /**
   * The class must pass the textual filter, and its resolved symbol must descend from
   * Test::Unit::TestCase. A class outside a Ruby file has no symbol and yields false.
   */
  public static boolean isUnitTestCaseDescendant(@NotNull final RClass clazz) {
    if (!isUnitTestCaseLikeClass(clazz)) {
      return false;
    }
    final Symbol symbol = getSymbolByContainerRubyTestMode(clazz);
    return symbol != null ? isUserUnitTestCase(symbol, clazz) : false;
  }

  /**
   * Rejects singleton methods and a method named exactly test. For example, test_add and testing
   * both pass, since each is longer than the four-character prefix.
   */
  public static boolean hasValidTestNameAndNotSingleton(@NotNull final RMethod rmethod) {
    final String name = rmethod.getName();
    return name.startsWith(TEST_METHOD_NAME_PREFIX) &&
           name.length() > TEST_METHOD_NAME_PREFIX.length() &&
           !(rmethod instanceof RSingletonMethod);
  }

  /**
   * Checks whether there are inheritors of TestCase classes and possibly other classes that can match Test::Unit runner requirements.
   *
   * @param file ruby file to be analyzed
   * @return true if ruby file contains at least one TestCase-like class declaration
   */
  public static boolean containsTestCaseLikeClasses(@NotNull final RFile file) {
    // Passing null as the excluded container means no class is skipped.
    return checkForAnotherTestCaseLikeClasses(null, file);
  }

  public static boolean containsToplevelMinitestExampleGroups(@NotNull final RFile file) {

	// Only the file's direct statements are scanned, so example-group calls nested in modules or
	// other blocks are not found.
	for (final RPsiElement statement : file.getStatements() ) {
		if (statement instanceof RBlockCall && TestUnitUtil.isMiniTestExampleGroupCall( (RBlockCall) statement))
		{
			return true;
		}
	}
	return false;
  }

  /**
   * Looks only at the file's top-level classes and skips container by identity. This lets a caller
   * ask whether the file holds a test class other than the one it already has.
   */
  public static boolean checkForAnotherTestCaseLikeClasses(@Nullable final RContainer container, @NotNull final RFile file) {
	final List<RClass> classes = RContainerUtil.getTopLevelClasses(file);
    for (final RClass clazz : classes) {
      if (container != clazz &&
          clazz != null &&
          isUnitTestCaseLikeClass(clazz)) {
        return true;
      }
    }

    return false;
  }

  @Nullable
  public static Symbol getSymbolByContainerRubyTestMode(@NotNull final RContainer container) {
    // Skip containers without a ruby file
    if (RubyPsiUtil.getRFile(container) == null) {
      return null;
    }

    return SymbolUtil.getSymbolByContainer(container);
  }

  @Nullable
  public static RClass getClassByNameInScriptInRubyTestMode(@NotNull final String className, @NotNull final Project project,
                                                      @NotNull final VirtualFile virtualFile) {
    // A Ref carries the result out of the Runnable. It stays null when the search is skipped
    // because documents are uncommitted.
    final Ref<RClass> result = new Ref<RClass>(null);
    ApplicationManager.getApplication().runReadAction(new Runnable() {
      @Override
      public void run() {
        // Search only when all documents are committed
        if (!PsiDocumentManager.getInstance(project).hasUncommitedDocuments()) {
          result.set(internalGetClassByNameInScriptInRubyTestMode(className, project, virtualFile));
        }
      }
    });

    return result.get();
  }

  @Nullable
  private static RClass internalGetClassByNameInScriptInRubyTestMode(@NotNull final String className, @NotNull final Project project,
                                                                     @NotNull final VirtualFile virtualFile) {
    // Only the project test scope is searched, so classes in production sources or libraries are
    // not found.
    final GlobalSearchScope scope = GlobalSearchScopes.projectTestScope(project);

    // Search for class declarations
    final Collection<RContainer> declarations =
      RubyClassModuleNameIndex.find(project, RClassPresentationUtil.getNameByQualifiedName(className), scope);
    // The index lookup by the name derived from className can return many containers. A hit is
    // accepted only if it is a class in the same virtual file whose runtime qualified name equals
    // className exactly, and the first such hit wins.
    for (final RContainer decl : declarations) {
      if (decl instanceof RClass) {
        final RClass clazz = (RClass) decl;
        final VirtualFile declVirtualFile = decl.getContainingFile().getVirtualFile();
        if (Comparing.equal(declVirtualFile, virtualFile) && className.equals(getRuntimeQualifiedNameInRubyTestMode(clazz))) {
          return clazz;
        }
      }
    }

    return null;
  }

  @Nullable
  public static String getRuntimeQualifiedNameInRubyTestMode(@NotNull final RClass clazz) {
    // Null when the class has no symbol, otherwise the symbol's full path from SymbolUtil.
    final Symbol symbol = getSymbolByContainerRubyTestMode(clazz);
    return symbol != null ? SymbolUtil.getSymbolFullPath(symbol) : null;
  }

  @NotNull
  public static RMethod[] getAllMethods(@Nullable final Symbol symbol, @NotNull final Context context) {
    //noinspection ConstantConditions
    return symbol != null ? toMethodArray(
        SymbolUtil.collectMembers(symbol, context, Types.METHODS.getFilter(), symbol.getPsiElement())) :
           RMethod.EMPTY_ARRAY;
  }

  @NotNull
  public static RMethod[] getAllMethodsWithName(@Nullable final Symbol symbol, @NotNull final String name, @NotNull final Context context) {
    //noinspection ConstantConditions
    return symbol != null ? toMethodArray(SymbolUtil
        .collectMembers(symbol, context, SymbolFilterFactory.createFilterByNameAndTypes(name, Types.METHODS), symbol.getPsiElement())) :
           RMethod.EMPTY_ARRAY;
  }

  /**
   * Expands each symbol into every declaration it has, so a method defined in several places
   * contributes one RMethod per definition.
   */
  private static RMethod[] toMethodArray(final List<Symbol> methodSymbols) {
    final List<RMethod> rmethods = new ArrayList<RMethod>();
    for (final Symbol methodSymbol : methodSymbols) {
      for (final PsiElement rmethod : methodSymbol.getAllDeclarations(null)) {
        rmethods.add((RMethod) rmethod);
      }
    }
    return rmethods.toArray(new RMethod[rmethods.size()]);
  }

  @Nullable
  public static String getSimpleTestClassQualifiedName(@NotNull final RClass clazz) {
    return RContainerPresentationUtil.getContainerNameWithLocation(clazz, false);
  }
}
