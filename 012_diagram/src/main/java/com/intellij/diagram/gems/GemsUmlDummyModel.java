/*
 * Implements the Ruby class element interface so that a module and a gem can travel to the diagram
 * provider through its RClass-typed element parameter. Only the constructor-set fields, the
 * dependency setter and getter, getName and getProject give real data. Every other member returns
 * null, false, zero or an empty array, or does nothing. Callers therefore read it through
 * getModule and getGem rather than as a parsed class.
 */
package com.intellij.diagram.gems;

import com.intellij.codeInsight.controlflow.ControlFlow;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Iconable;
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
import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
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

/**
 * Placeholder class element that carries the module and gem a diagram is built for.
 */
public class GemsUmlDummyModel implements RClass {
  /**
   * Set once in the constructor; createDataModel reads it through getModule to build the data
   * model.
   */
  private Module myModule;
  private Project myProject;
  /**
   * Stays null until setDependencies is called, since the constructor leaves it unset.
   */
  private Set<GemInfo> myDependencies;
  /**
   * Copied from the gem in the constructor, so it keeps the name the gem had at construction time.
   */
  private String myGemName;
  private GemInfo myGemInfo;

  /**
   * Both arguments are dereferenced here, so a null module or gem throws NullPointerException
   * during construction.
   */
  public GemsUmlDummyModel(@NotNull Module module, @NotNull GemInfo gemInfo) {
    myModule = module;
    myProject = module.getProject();
    myGemInfo = gemInfo;
    myGemName = myGemInfo.getName();
  }

  /**
   * Returns the set passed to setDependencies as the same reference, or null if the setter was
   * never called.
   */
  public Set<GemInfo> getDependencies() {
    return myDependencies;
  }

  public void setDependencies(Set<GemInfo> dependencies) {
    myDependencies = dependencies;
  }

  /**
   * The gem name is kept apart from getName, which is built from the module instead.
   */
  public String getGemName() {
    return myGemName;
  }

  public GemInfo getGem() {
    return myGemInfo;
  }

  public Module getModule() {
    return myModule;
  }

  @Override
  @NotNull
  public String getName() {
    // Prefixes the module name with a hash, so a module named app gives the name #app; the gem
    // name plays no part.
    return "#"+ myModule.getName();
  }

  /**
   * From here, the Ruby class members carry no content: there is no name node, superclass,
   * qualified name, call, method, field, constant or statement, so each returns null or false.
   */
  public RName getClassName() {
    return null;  
  }

  @NotNull
  public List<RClass> resolveSuperClass(PsiElement psiElement) {
    return null;  
  }

  public Symbol resolveSuperClassSymbol(PsiElement psiElement) {
    return null;  
  }

  public RSuperClass getPsiSuperClass() {
    return null;  
  }

  public Object getSuperClassValue() {
    return null;  
  }

  public String getQualifiedName() {
    return null;  
  }

  public RCall findCall(RubyCallType rubyCallType) {
    return null;  
  }

  public List<RCall> findCallsOfType(RubyCallType rubyCallType) {
    return null;  
  }

  @NotNull
  public List<RPsiStructureElement> getStructureElements() {
    return null;  
  }

  public String getFullName() {
    return null;  
  }

  public ItemPresentation getPresentation() {
    return null;  
  }

  @NotNull
  public List<String> getFullPath() {
    return null;  
  }

  public boolean isGlobal() {
    return false;  
  }

  public List<RPsiElement> getStatements() {
    return null;  
  }

  @NotNull
  public RCompoundStatement getCompoundStatement() {
    return null;  
  }

  public Type getSymbolType() {
    return null;  
  }

  public PsiElement setName(@NonNls @NotNull String string) throws IncorrectOperationException {
    return null;  
  }

  @NotNull
  public List<RConstant> getConstantDeclarations() {
    return null;  
  }

  @NotNull
  public List<RField> getFieldsDeclarations() {
    return null;  
  }

  @NotNull
  public List<RMethod> getMethods() {
    return null;  
  }

  public RMethod findMethodByName(String string) {
    return null;  
  }

  @NotNull
  public RType getType() {
    return null;  
  }

  @NotNull
  public Scope getScope() {
    return null;  
  }

  @NotNull
  public ControlFlow getControlFlow() {
    return null;  
  }

  public RContainer getParentContainer() {
    return null;  
  }

  public LanguageLevel getLanguageLevel() {
    return null;  
  }

  public PsiReference getReferenceEx(boolean b) {
    return null;  
  }

  /**
   * Navigation does nothing, and both canNavigate checks return false, so the element offers no
   * place to jump to.
   */
  public void navigate(boolean b) {
    
  }

  public boolean canNavigate() {
    return false;  
  }

  public boolean canNavigateToSource() {
    return false;  
  }

  @NotNull
  public Project getProject() throws PsiInvalidElementAccessException {
    // The only PSI member backed by data; it returns the project of the module given to the
    // constructor.
    return myProject;
  }

  @NotNull
  public Language getLanguage() {
    return null;  
  }

  public PsiManager getManager() {
    return null;  
  }

  @NotNull
  public PsiElement[] getChildren() {
    // Tree access yields an empty child array, while parent, children and siblings come back null,
    // so a walk from this element finds no neighbours.
    return new PsiElement[0];  
  }

  public PsiElement getParent() {
    return null;  
  }

  public PsiElement getFirstChild() {
    return null;  
  }

  public PsiElement getLastChild() {
    return null;  
  }

  public PsiElement getNextSibling() {
    return null;  
  }

  public PsiElement getPrevSibling() {
    return null;  
  }

  /**
   * With no containing file, there is no text range or text either, and offsets and lengths report
   * zero.
   */
  public PsiFile getContainingFile() throws PsiInvalidElementAccessException {
    return null;  
  }

  public TextRange getTextRange() {
    return null;  
  }

  public int getStartOffsetInParent() {
    return 0;  
  }

  public int getTextLength() {
    return 0;  
  }

  public PsiElement findElementAt(int i) {
    return null;  
  }

  public PsiReference findReferenceAt(int i) {
    return null;  
  }

  public int getTextOffset() {
    return 0;  
  }

  public String getText() {
    return null;  
  }

  @NotNull
  public char[] textToCharArray() {
    // Gives an empty array here, while getText returns null, so these two text views differ on
    // what the missing text is.
    return new char[0];  
  }

  public PsiElement getNavigationElement() {
    return null;  
  }

  public PsiElement getOriginalElement() {
    return null;  
  }

  /**
   * Every text comparison returns false, including a comparison against an empty sequence.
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

  /**
   * Visitors are never called back, so a visitor passed here sees neither this element nor any
   * child.
   */
  public void accept(@NotNull PsiElementVisitor psiElementVisitor) {

  }

  public void acceptChildren(@NotNull PsiElementVisitor psiElementVisitor) {

  }

  /**
   * Copying and every add or replace call return null without changing anything, and no
   * IncorrectOperationException is thrown.
   */
  public PsiElement copy() {
    return null;  
  }

  public PsiElement add(@NotNull PsiElement psiElement) throws IncorrectOperationException {
    return null;  
  }

  public PsiElement addBefore(@NotNull PsiElement psiElement, PsiElement psiElement1) throws IncorrectOperationException {
    return null;  
  }

  public PsiElement addAfter(@NotNull PsiElement psiElement, PsiElement psiElement1) throws IncorrectOperationException {
    return null;  
  }

  public void checkAdd(@NotNull PsiElement psiElement) throws IncorrectOperationException {

  }

  public PsiElement addRange(PsiElement psiElement, PsiElement psiElement1) throws IncorrectOperationException {
    return null;  
  }

  public PsiElement addRangeBefore(@NotNull PsiElement psiElement, @NotNull PsiElement psiElement1, PsiElement psiElement2) throws IncorrectOperationException {
    return null;  
  }

  public PsiElement addRangeAfter(PsiElement psiElement, PsiElement psiElement1, PsiElement psiElement2) throws IncorrectOperationException {
    return null;  
  }

  /**
   * Deletion and the delete checks do nothing, so they neither remove the element nor refuse the
   * call.
   */
  public void delete() throws IncorrectOperationException {

  }

  public void checkDelete() throws IncorrectOperationException {

  }

  public void deleteChildRange(PsiElement psiElement, PsiElement psiElement1) throws IncorrectOperationException {

  }

  public PsiElement replace(@NotNull PsiElement psiElement) throws IncorrectOperationException {
    return null;  
  }

  /**
   * Reports the element as invalid, which sets it apart from real class elements that a validity
   * filter would keep.
   */
  public boolean isValid() {
    return false;  
  }

  /**
   * Not writable and not physical, so it stands for no file content.
   */
  public boolean isWritable() {
    return false;  
  }

  public PsiReference getReference() {
    return null;  
  }

  @NotNull
  public PsiReference[] getReferences() {
    // Returns an empty reference array, while getReference returns null, so the element reports no
    // references.
    return new PsiReference[0];  
  }

  /**
   * Copyable user data is not stored: the put discards its value and the get returns null for
   * every key.
   */
  public <T> T getCopyableUserData(Key<T> tKey) {
    return null;  
  }

  public <T> void putCopyableUserData(Key<T> tKey, @Nullable T t) {

  }

  /**
   * Returns false for every scope processor.
   */
  public boolean processDeclarations(@NotNull PsiScopeProcessor psiScopeProcessor, @NotNull ResolveState resolveState, @Nullable PsiElement psiElement, @NotNull PsiElement psiElement1) {
    return false;  
  }

  public PsiElement getContext() {
    return null;  
  }

  public boolean isPhysical() {
    return false;  
  }

  @NotNull
  public GlobalSearchScope getResolveScope() {
    return null;  
  }

  @NotNull
  public SearchScope getUseScope() {
    return null;  
  }

  public ASTNode getNode() {
    return null;  
  }

  /**
   * No element, including this one, is reported as equivalent.
   */
  public boolean isEquivalentTo(PsiElement psiElement) {
    return false;  
  }

  public Icon getIcon(@Iconable.IconFlags int i) {
    return null;  
  }

  /**
   * Plain user data behaves the same as the copyable kind: putUserData keeps nothing, so
   * getUserData gives null for every key.
   */
  public <T> T getUserData(@NotNull Key<T> tKey) {
    return null;  
  }

  public <T> void putUserData(@NotNull Key<T> tKey, @Nullable T t) {

  }
}
