/*
 * Lets a Rails UML diagram hold a whole IDE module as if it were a Ruby class, so the diagram can
 * start from a module before any real model class is chosen. The object wraps a Module and the
 * Project taken from it at construction. Its identity is the string "#" plus the module name, the
 * same form RailsUmlVfsResolver writes and parses back into a new instance. A few members return
 * fixed neutral values (no children, zero offsets and lengths, no text match, not valid, not
 * writable), findCallsOfType returns null, and the rest throw DummyUmlNodeAccessException.
 */
package com.intellij.diagram.rails;

import com.intellij.codeInsight.controlflow.ControlFlow;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiInvalidElementAccessException;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.util.IncorrectOperationException;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.Scope;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RailsUmlInitialDummyModel implements RClass {

  /**
   * The wrapped module; set once in the constructor and the source of the name and of the project.
   */
  private Module myModule;
  /**
   * Captured from the module at construction, so getProject answers without going back to the
   * module.
   */
  private Project myProject;

  /**
   * The module must not be null, because its project and name are read right away and again later
   * by getName and the resolver.
   */
  public RailsUmlInitialDummyModel(@NotNull Module module) {
    myModule = module;
    myProject = module.getProject();
  }

  /**
   * RailsUmlVfsResolver reads this to build the "#"-prefixed qualified name for this placeholder.
   */
  public Module getModule() {
    return myModule;
  }

  /**
   * For a module named "blog" this gives "#blog", the same string the resolver produces, so both
   * describe the element the same way.
   */
  @NotNull
  public String getName() {
    return "#" + myModule.getName();
  }

  /**
   * None of the Ruby class structure exists here (name node, superclass, qualified name, members,
   * scope), so these accessors throw DummyUmlNodeAccessException instead of returning empty or
   * null results.
   */
  public RName getClassName() {
    throw new DummyUmlNodeAccessException();
  }

  @NotNull
  public List<RClass> resolveSuperClass(PsiElement place) {
    throw new DummyUmlNodeAccessException();
  }

  public Symbol resolveSuperClassSymbol(PsiElement place) {
    throw new DummyUmlNodeAccessException();
  }

  public RSuperClass getPsiSuperClass() {
    throw new DummyUmlNodeAccessException();
  }

  public Object getSuperClassValue() {
    throw new DummyUmlNodeAccessException();
  }

  public String getQualifiedName() {
    throw new DummyUmlNodeAccessException();
  }

  public RCall findCall(RubyCallType callType) {
    throw new DummyUmlNodeAccessException();
  }

  /**
   * Unlike its neighbours this returns null rather than throwing, so a caller that asks this
   * element for calls of a type gets null, not a list.
   */
  @Override
  public List<RCall> findCallsOfType(RubyCallType type) {
    return null;
  }

  @NotNull
  public List<RPsiStructureElement> getStructureElements() {
    throw new DummyUmlNodeAccessException();
  }

  public String getFullName() {
    throw new DummyUmlNodeAccessException();
  }

  public ItemPresentation getPresentation() {
    throw new DummyUmlNodeAccessException();
  }

  @NotNull
  public List<String> getFullPath() {
    throw new DummyUmlNodeAccessException();
  }

  public boolean isGlobal() {
    throw new DummyUmlNodeAccessException();
  }

  public List<RPsiElement> getStatements() {
    throw new DummyUmlNodeAccessException();
  }

  @NotNull
  public RCompoundStatement getCompoundStatement() {
    throw new DummyUmlNodeAccessException();
  }

  public Type getSymbolType() {
    throw new DummyUmlNodeAccessException();
  }

  /**
   * Renaming is not supported; the call throws DummyUmlNodeAccessException, not the declared
   * IncorrectOperationException.
   */
  public PsiElement setName(@NonNls @NotNull String s) throws IncorrectOperationException {
    throw new DummyUmlNodeAccessException();
  }

  @NotNull
  public List<RConstant> getConstantDeclarations() {
    throw new DummyUmlNodeAccessException();
  }

  @NotNull
  public List<RField> getFieldsDeclarations() {
    throw new DummyUmlNodeAccessException();
  }

  @NotNull
  public List<RMethod> getMethods() {
    throw new DummyUmlNodeAccessException();
  }

  public RMethod findMethodByName(String name) {
    throw new DummyUmlNodeAccessException();
  }

  @NotNull
  public RType getType() {
    throw new DummyUmlNodeAccessException();
  }

  @NotNull
  public Scope getScope() {
    throw new DummyUmlNodeAccessException();
  }

  @NotNull
  public ControlFlow getControlFlow() {
    throw new DummyUmlNodeAccessException();
  }

  public RContainer getParentContainer() {
    throw new DummyUmlNodeAccessException();
  }

  public LanguageLevel getLanguageLevel() {
    throw new DummyUmlNodeAccessException();
  }

  public PsiReference getReferenceEx(boolean recursive) {
    throw new DummyUmlNodeAccessException();
  }

  /**
   * canNavigate and canNavigateToSource throw as well instead of returning false, so code must not
   * ask this element about navigation.
   */
  public void navigate(boolean requestFocus) {
    throw new DummyUmlNodeAccessException();
  }

  public boolean canNavigate() {
    throw new DummyUmlNodeAccessException();
  }

  public boolean canNavigateToSource() {
    throw new DummyUmlNodeAccessException();
  }

  /**
   * One of the few members that returns real data: the project taken from the module in the
   * constructor. The declared exception is never thrown here.
   */
  @NotNull
  public Project getProject() throws PsiInvalidElementAccessException {
    return myProject;
  }

  @NotNull
  public Language getLanguage() {
    throw new DummyUmlNodeAccessException();
  }

  public PsiManager getManager() {
    throw new DummyUmlNodeAccessException();
  }

  /**
   * A new empty array on each call, so code that walks children sees a leaf instead of hitting the
   * exception.
   */
  @NotNull
  public PsiElement[] getChildren() {
    return new PsiElement[0];
  }

  public PsiElement getParent() {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement getFirstChild() {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement getLastChild() {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement getNextSibling() {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement getPrevSibling() {
    throw new DummyUmlNodeAccessException();
  }

  public PsiFile getContainingFile() throws PsiInvalidElementAccessException {
    throw new DummyUmlNodeAccessException();
  }

  public TextRange getTextRange() {
    throw new DummyUmlNodeAccessException();
  }

  /**
   * The offset, the text length and the text offset below are all zero, which describes an empty
   * range at position 0. getTextRange still throws.
   */
  public int getStartOffsetInParent() {
    return 0;
  }

  public int getTextLength() {
    return 0;
  }

  public PsiElement findElementAt(int i) {
    throw new DummyUmlNodeAccessException();
  }

  public PsiReference findReferenceAt(int i) {
    throw new DummyUmlNodeAccessException();
  }

  public int getTextOffset() {
    return 0;
  }

  public String getText() {
    throw new DummyUmlNodeAccessException();
  }

  /**
   * Empty, which matches the zero text length reported above.
   */
  @NotNull
  public char[] textToCharArray() {
    return new char[0];
  }

  public PsiElement getNavigationElement() {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement getOriginalElement() {
    throw new DummyUmlNodeAccessException();
  }

  /**
   * Both textMatches overloads and textContains return false for any argument, while getText
   * itself throws.
   */
  public boolean textMatches(@NotNull @NonNls CharSequence charSequence) {
    return false;
  }

  public boolean textMatches(@NotNull PsiElement psiElement) {
    return false;
  }

  public boolean textContains(char c) {
    return false;
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    throw new DummyUmlNodeAccessException();
  }

  public void acceptChildren(@NotNull PsiElementVisitor visitor) {
    throw new DummyUmlNodeAccessException();
  }

  /**
   * Copying and every structural edit (add, addRange, delete, replace and their checks) throw, so
   * this element cannot take part in PSI modification.
   */
  public PsiElement copy() {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement add(@NotNull PsiElement newElement) throws IncorrectOperationException {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement addBefore(@NotNull PsiElement element, PsiElement anchor) throws IncorrectOperationException {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement addAfter(@NotNull PsiElement element, PsiElement anchor) throws IncorrectOperationException {
    throw new DummyUmlNodeAccessException();
  }

  public void checkAdd(@NotNull PsiElement element) throws IncorrectOperationException {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement addRange(PsiElement element, PsiElement element1) throws IncorrectOperationException {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement addRangeBefore(@NotNull PsiElement element, @NotNull PsiElement element1, PsiElement element2)
      throws IncorrectOperationException {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement addRangeAfter(PsiElement element, PsiElement element1, PsiElement element2) throws IncorrectOperationException {
    throw new DummyUmlNodeAccessException();
  }

  public void delete() throws IncorrectOperationException {
    throw new DummyUmlNodeAccessException();
  }

  public void checkDelete() throws IncorrectOperationException {
    throw new DummyUmlNodeAccessException();
  }

  public void deleteChildRange(PsiElement element, PsiElement element1) throws IncorrectOperationException {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement replace(@NotNull PsiElement newElement) throws IncorrectOperationException {
    throw new DummyUmlNodeAccessException();
  }

  /**
   * Through the PsiElement contract, reports that there is no live source behind this element to
   * read or edit.
   */
  public boolean isValid() {
    return false;
  }

  public boolean isWritable() {
    return false;
  }

  public PsiReference getReference() {
    throw new DummyUmlNodeAccessException();
  }

  @NotNull
  public PsiReference[] getReferences() {
    throw new DummyUmlNodeAccessException();
  }

  /**
   * User data, copyable or not, can be neither stored nor read. Code that attaches keys to diagram
   * elements fails on this one.
   */
  public <T> T getCopyableUserData(Key<T> tKey) {
    throw new DummyUmlNodeAccessException();
  }

  public <T> void putCopyableUserData(Key<T> tKey, @Nullable T t) {
    throw new DummyUmlNodeAccessException();
  }

  public boolean processDeclarations(@NotNull PsiScopeProcessor psiScopeProcessor, @NotNull ResolveState resolveState,
                                     @Nullable PsiElement element, @NotNull PsiElement element1) {
    throw new DummyUmlNodeAccessException();
  }

  public PsiElement getContext() {
    throw new DummyUmlNodeAccessException();
  }

  public boolean isPhysical() {
    throw new DummyUmlNodeAccessException();
  }

  @NotNull
  public GlobalSearchScope getResolveScope() {
    throw new DummyUmlNodeAccessException();
  }

  @NotNull
  public SearchScope getUseScope() {
    throw new DummyUmlNodeAccessException();
  }

  /**
   * There is no AST node or icon behind the placeholder; the diagram node supplies its icon on its
   * own.
   */
  public ASTNode getNode() {
    throw new DummyUmlNodeAccessException();
  }

  public boolean isEquivalentTo(PsiElement psiElement) {
    throw new DummyUmlNodeAccessException();
  }

  public Icon getIcon(int i) {
    throw new DummyUmlNodeAccessException();
  }

  public <T> T getUserData(@NotNull Key<T> tKey) {
    throw new DummyUmlNodeAccessException();
  }

  public <T> void putUserData(@NotNull Key<T> tKey, @Nullable T t) {
    throw new DummyUmlNodeAccessException();
  }
}
