/*
 * Collects the declarations that a name can resolve to. A scope walk passes each candidate to
 * execute, which filters it and hands any survivor to a ResultSink. When the name is null the sink
 * is a CompletionResultSink; otherwise it is a ResolveResultSink, unless a sink is passed in. The
 * filters are the sink, the accessibility handler, an optional TypeScript argument check,
 * getter/setter direction, constructor binding, self-reference and package access. A rejected
 * element goes back to the sink as a possible candidate with a message key, and handleEvent tells
 * both the sink and the handler about each declaration holder the walk enters.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.codeInsight.highlighting.ReadWriteAccessDetector;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.findUsages.JSReadWriteAccessDetector;
import com.intellij.lang.javascript.flex.ImportUtils;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSImportStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSSuperExpression;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSPackageStatementImpl;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.validation.ValidateTypesUtil;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlToken;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ResolveProcessor extends UserDataHolderBase implements PsiScopeProcessor {
  /**
   * Stored in this processor's own user data. Its mere presence makes
   * specificallyAskingToResolveQualifiedNames and needsAllVariants return true, and the value is
   * the qualified name returned by getQualifiedNameToImport.
   */
  static final Key<String> ASKING_FOR_QUALIFIED_IMPORT = Key.create("asking.for.import.of.qname"); // qualified name
  protected static final Key<Boolean> LOOKING_FOR_USE_NAMESPACES = Key.create("looking.for.use.directive");

  /**
   * Filled only by checkVisited and never cleared, so each class name is reported as new at most
   * once per processor instance.
   */
  private final Set<String> visitedClasses = new THashSet<>();
  /**
   * When true, an unqualified assignment that passes the definition checks in execute is added as
   * a real result. When false, it is only reported as a possible candidate.
   */
  private boolean myToStopOnAssignment;
  protected final String myName;
  private boolean toProcessHierarchy;
  private boolean toSkipClassDeclarationOnce;
  private boolean toProcessMembers = true;
  /**
   * Only the first class declaration holder seen decides this flag; encounteredDynamicClassesSet
   * blocks any later change.
   */
  private boolean encounteredDynamicClasses;
  private boolean encounteredDynamicClassesSet;

  private boolean encounteredFunctionExpression;
  private boolean encounteredXmlLiteral;

  private boolean myTypeContext;
  private boolean localResolve;

  private boolean processingFromIndices;
  protected final PsiElement place;
  public static final Key<JSImportStatement> IMPORT_KEY = Key.create("import.key");
  /**
   * Computed lazily on the first execute call that has a place, then reused for every later
   * candidate.
   */
  private PsiElement placeTopParent;
  /**
   * Set only when the nearest enclosing JSVariable is closer than any enclosing JSFunction.
   * execute uses it so that a variable is not resolved from inside its own initializer.
   */
  private PsiElement nearestVarWeAreIn;

  /**
   * Holds Boolean.TRUE or nothing; only presence is tested, so passing false to
   * setSkipPackageLocalCheck removes the mark.
   */
  private static final Key<Boolean> skipResolveKey = Key.create("skip.package.local.check");
  private boolean myNeedsAllVariants;
  private boolean myForceImportsForPlace;
  /**
   * Filled lazily in execute from the place, or set up front by setForcedPackageName.
   */
  private String myPackageName;
  private ResultSink myResultSink;
  public static final String AS3_NAMESPACE = "AS3";
  private boolean myForcedPackage;
  private boolean myCheckArgumentTypes;
  private List<JSType> myArgumentTypes;

  /**
   * Has no place and does not stop on assignments; a null name here still selects a
   * CompletionResultSink with a null place.
   */
  public ResolveProcessor(String name) {
    this(name, false);
  }

  /**
   * The null argument selects the PsiElement constructor, because null cannot convert to the
   * boolean overload.
   */
  public ResolveProcessor(String name, boolean toStopOnAssignment) {
    this(name, null);
    myToStopOnAssignment = toStopOnAssignment;
  }

  /*
   * We remember place for build-in context element resolves
  */
  public ResolveProcessor(String name, PsiElement placeElement) {
    // A null name means every visible name is wanted (completion), while a non-null name means a
    // single name is being resolved.
    this(name, placeElement, name == null ? new CompletionResultSink(placeElement) : new ResolveResultSink(placeElement));
  }

  /**
   * place may be null; in that case no enclosing variable is recorded and no per-file
   * ProcessingOptions override is applied.
   */
  public ResolveProcessor(String name, PsiElement placeElement, ResultSink resultSink) {
    myName = name != null ? fixGenericTypeName(name) : null;
    place = placeElement;
    accessibilityProcessingHandler = new AccessibilityProcessingHandler(place, isProcessingFromIndices());
    myResultSink = resultSink;

    if (place != null) {
      PsiElement element = PsiTreeUtil.getNonStrictParentOfType(place, JSVariable.class, JSFunction.class);
      if (element instanceof JSVariable) nearestVarWeAreIn = element;

      // The override is read from the original file of the place's file. Because field
      // initializers run before this body, it replaces DEFAULT_RESOLVE.
      final ProcessingOptions processingOptionsOverride = place.getContainingFile().getOriginalFile().getUserData(PROCESSING_OPTIONS);
      if (processingOptionsOverride != null) setProcessingOptions(processingOptionsOverride);
    }
  }

  public PsiElement getResult() {
    return myResultSink.getResult();
  }

  public List<PsiElement> getResults() {
    return myResultSink.getResults();
  }

  public void setCheckArgumentTypes(boolean checkArgumentTypes) {
    myCheckArgumentTypes = checkArgumentTypes;
  }

  /**
   * Elements outside TypeScript files always pass. Otherwise place must be non-null and its parent
   * must be a JSCallExpression, because of the cast below.
   */
  private boolean checkParameterTypes(@NotNull PsiElement element, final ResolveProcessor resolveProcessor) {
    if (!element.getContainingFile().getLanguage().isKindOf(JavaScriptSupportLoader.TYPESCRIPT)) {
      return true;
    }
    // Argument types are computed once and then reused for every later candidate of this
    // processor; their file context comes from the first element checked.
    if (myArgumentTypes == null) {
      PsiElement parent = place.getParent();
      myArgumentTypes = new ArrayList<>();
      final PsiFile elementContainingFile = element.getContainingFile();
      for (JSExpression expr : ((JSCallExpression)parent).getArguments()) {
        myArgumentTypes.add(JSResolveUtil.getExpressionJSType(expr, elementContainingFile));
      }
    }
    final String problem = ValidateTypesUtil.checkParameterTypes(element, myArgumentTypes);

    // A parameter mismatch keeps the element out of the results but reports it as a possible
    // candidate, with the problem text from ValidateTypesUtil.
    if (problem != null) {
      resolveProcessor.addPossibleCandidateResult(element, problem);
      return false;
    }
    return true;
  }

  /**
   * Returning true lets the walk go on. Only the sink's addResult can return false and stop it
   * early.
   */
  @Override
  public boolean execute(@NotNull PsiElement element, ResolveState state) {
    // The sink and accessibility filters run first, so a rejected element never reaches the
    // getter/setter or package checks.
    if (!myResultSink.accepts(element, this)) return true;
    if (!accessibilityProcessingHandler.accepts(element, this)) return true;

    if (myCheckArgumentTypes) {
      if (!checkParameterTypes(element, this)) {
        return true;
      }
    }

    // Function expressions are excluded, so only declared functions and accessors go through the
    // read/write direction check.
    if (place != null && element instanceof JSFunction && !(element instanceof JSFunctionExpression)) {
      JSFunction function = (JSFunction) element;
      final ReadWriteAccessDetector.Access context = doSetterProcessing(place);
      // On a write, or when place is itself a setter, a getter is rejected as read-only. In
      // completion at statement position inside a class, a getter is dropped only if its class
      // also declares a setter with the same name.
      if (context == ReadWriteAccessDetector.Access.Write ||
          (place instanceof JSFunction && ((JSFunction)place).isSetProperty())) {
        PsiElement clazz;
        if (function.isGetProperty() &&
            (myName != null || !(place.getParent() instanceof JSExpressionStatement) ||
            !((clazz = JSUtils.getMemberContainingClass(function)) instanceof JSClass) ||
            ((JSClass)clazz).findFunctionByNameAndKind(function.getName(), JSFunction.FunctionKind.SETTER) != null)) {
          addPossibleCandidateResult(element, "javascript.property.is.read.only.message");
          return true;
        }
      } else if (context == ReadWriteAccessDetector.Access.Read &&
                 function.isSetProperty() &&
                 !(place instanceof PsiFile) &&
                 !(place instanceof JSClass)
                ) {
        addPossibleCandidateResult(element, "javascript.property.is.write.only.message");
        return true;
      }
    }
    // Object-literal get/set properties follow the same direction rule as the accessor functions
    // above.
    if (place != null && element instanceof JSProperty) {
      JSProperty property = (JSProperty) element;
      final ReadWriteAccessDetector.Access access = doSetterProcessing(place);
      if (access == ReadWriteAccessDetector.Access.Write && property.isGetProperty()) {
        addPossibleCandidateResult(element, "javascript.property.is.read.only.message");
        return true;
      } else if (access == ReadWriteAccessDetector.Access.Read && property.isSetProperty()) {
        addPossibleCandidateResult(element, "javascript.property.is.write.only.message");
        return true;
      }
    }

    // For the callee of new, or for super, a class found by name is swapped for its constructor
    // when it has one. In completion, constructors are skipped so that only the class is offered.
    if (place != null && (completeConstructorName(place) || place instanceof JSSuperExpression)) {
      if (element instanceof JSClass && myName != null) {
        JSFunction constructor = ((JSClass)element).getConstructor();
        if (constructor != null) element = constructor;
      } else if (element instanceof JSFunction && ((JSFunction) element).isConstructor()) {
        if (myName == null) {
          return true;
        }
      }
    } else if (element instanceof JSFunction && ((JSFunction) element).isConstructor() &&
               JSResolveUtil.findParent(element) instanceof JSClass &&
               !(place instanceof JSClass)) {
      // prevent binding to constructor functions
      return true;
    }

    // Skips the variable whose declaration contains place, so that in var a = a the right-hand a
    // does not bind to itself. It is kept only for a resolve sink when place is an unqualified
    // callee in an ECMAScript 4 file.
    if (nearestVarWeAreIn == element &&
      (!(myResultSink instanceof ResolveResultSink) || !isSpecialCallResolveCaseEcmaScript(place, place != null ? place.getParent() : null))) {
      return true;
    }

    if (placeTopParent == null && place != null) {
      placeTopParent = JSResolveUtil.getTopReferenceExpression(place);
    }

    // In a strict type context, a place nested inside a larger reference expression binds only to
    // things other than variables and functions.
    if (placeTopParent instanceof JSReferenceExpression &&
        JSResolveUtil.isExprInStrictTypeContext((JSReferenceExpression)placeTopParent) &&
        place != placeTopParent &&
        !JSResolveUtil.isInsideArtificialAttrList(((JSReferenceExpression)placeTopParent)) && // HACK: be more intellegent about namespace/selectors in as3 grammar then!
        (element instanceof JSVariable || element instanceof JSFunction)) {
      return true;
    }

    boolean checkStopOnMatch = false;
    boolean doStopOnMatch = false;
    PsiElement elementToCheck = element;

    // For an anonymous function expression that is the right side of an assignment, such as foo =
    // function() {}, the left operand is checked instead.
    if (elementToCheck instanceof JSFunctionExpression) {
      final ASTNode nameIdentifier = ((JSFunctionExpression)element).findNameIdentifier();
      if (nameIdentifier == null || (nameIdentifier.getPsi().getParent() != element)) {
        final PsiElement parent = elementToCheck.getParent();
        if (parent instanceof JSAssignmentExpression) elementToCheck = ((JSAssignmentExpression)parent).getLOperand();
      }
    }

    // An assignment definition counts only when unqualified, when statics are not being processed,
    // outside ECMAScript 4, and either with stop-on-assignment or outside ECMAScript 5. Anything
    // else is skipped.
    if (elementToCheck instanceof JSDefinitionExpression) {
      boolean toProcess = false;
      JSExpression expression = ((JSDefinitionExpression)elementToCheck).getExpression();

      if (!accessibilityProcessingHandler.isProcessStatics()) {
        if (expression instanceof JSReferenceExpression &&
            ((JSReferenceExpression)expression).getQualifier() == null &&
            !myResultSink.ecma &&
            (myToStopOnAssignment || !JSResolveUtil.isEcmaScript5(element))
           ) {
          toProcess = true;
        }
      }

      if (!toProcess) return true;
      checkStopOnMatch = true;
      doStopOnMatch = myToStopOnAssignment;
    }

    // Only named elements can become results or candidates; any other element is skipped with
    // true.
    if (element instanceof PsiNamedElement) {
      // For an XmlTag this returns the second child of its name attribute's value element, so such
      // a tag must carry a name attribute.
      element = getElement(element);
      if (!checkStopOnMatch || doStopOnMatch) {
        // The package name is looked up once; with no place it becomes the empty string.
        if (myPackageName == null) {
          myPackageName = place != null ? JSResolveUtil.getPackageNameFromPlace(place):"";
        }

        // A forced package name uses the plain package check. Otherwise the check also takes the
        // place into account, and an inaccessible element is reported with the not-accessible
        // message.
        if (myForcedPackage ? JSResolveUtil.isAccessibleFromPackage(element, myPackageName)
                            : JSResolveUtil.isAccessibleFromCurrentPackage(element, myPackageName, this.place)) {
          return myResultSink.addResult(element, state, this);
        } else {
          elementIsNotAccessible(element);
          return true;
        }
      }
      // Reached only for assignment definitions when stop-on-assignment is off; they are offered
      // as candidates without a message.
      addPossibleCandidateResult(element, null);
    }
    return true;
  }

  /**
   * True when place is the unqualified callee of the call lastParent in an ECMAScript 4 file, as
   * with foo in foo().
   */
  public static boolean isSpecialCallResolveCaseEcmaScript(PsiElement place, PsiElement lastParent) {
    return lastParent instanceof JSCallExpression && place instanceof JSReferenceExpression &&
           ((JSCallExpression)lastParent).getMethodExpression() == place &&
           ((JSReferenceExpression)place).getQualifier() == null &&
           lastParent.getContainingFile().getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4);
  }

  protected void addPossibleCandidateResult(final PsiElement element, String s) {
    myResultSink.addPossibleCandidateResult(element, s);
  }

  public PsiElement getPlaceTopParent() {
    return placeTopParent;
  }

  /**
   * True when place is the callee of a new expression, as with Foo in new Foo().
   */
  static boolean completeConstructorName(PsiElement place) {
    PsiElement placeParent;
    return (placeParent = place.getParent()) instanceof JSNewExpression && ((JSNewExpression)placeParent).getMethodExpression() == place;
  }

  /**
   * A completion at the start of an expression statement counts as a write. This makes setters
   * eligible there and routes getters through the setter-sibling rule in execute.
   */
  private ReadWriteAccessDetector.Access doSetterProcessing(PsiElement place) {
    if (myName == null && place.getParent() instanceof JSExpressionStatement) {
      return ReadWriteAccessDetector.Access.Write;
    }
    return place != null ?
           JSReadWriteAccessDetector.ourInstance.getExpressionAccess(place):
           ReadWriteAccessDetector.Access.Read;
  }

  protected void elementIsNotAccessible(PsiElement element) {
    addPossibleCandidateResult(element, "javascript.element.is.not.accessible.message");
  }

  protected void prefixResolved() {
  }

  /**
   * Maps an XmlTag to a child of its name attribute value; every other element is returned
   * unchanged.
   */
  private static PsiElement getElement(PsiElement el) {
    if (el instanceof XmlTag) {
      return ((XmlTag)el).getAttribute("name").getValueElement().getChildren()[1];
    }
    return el;
  }

  /**
   * Gives JS names with a $object suffix stripped, the name attribute for XmlTag, the raw text for
   * XmlToken, and null otherwise.
   */
  @Nullable
  public static String getName(PsiElement e) {
    if (e instanceof JSNamedElement) {
      String name = ((JSNamedElement)e).getName();
      if (name != null)
        name = fixGenericTypeName(name);
      return name;
    }
    else if (e instanceof XmlTag) {
      return ((XmlTag)e).getAttributeValue("name");
    }
    else if (e instanceof XmlToken) {
      return e.getText();
    }
    return null;
  }

  /**
   * Cuts at the last '$' only when the name ends with $object; for example Vector$object becomes
   * Vector, and a$b$object becomes a$b.
   */
  @NotNull
  public static String fixGenericTypeName(@NotNull final String name) {
    int i = name.lastIndexOf('$');
    String result;

    if (i != -1 && name.endsWith("$object")) {
      result = name.substring(0, i);
    } else {
      result = name;
    }
    return result;
  }

  /**
   * This processor answers no hint keys, so callers always fall back to their default behaviour.
   */
  @Override
  public <T> T getHint(@NotNull Key<T> hintKey) {
    return null;
  }

  /**
   * A custom event distinct from the platform events; handleEvent uses it to note when the walk
   * crosses a function that is not a class member.
   */
  public static final PsiScopeProcessor.Event SCOPE_CHANGE = new Event() {};

  /**
   * For a holder event, associated must be a PsiElement whenever it is forwarded, because of the
   * casts below.
   */
  @Override
  public void handleEvent(Event event, Object associated) {
    if (event == Event.SET_DECLARATION_HOLDER) {
      boolean toProcessParent = true;
      if (associated instanceof JSClass) {
        JSClass jsClass = (JSClass)associated;
        // With toSkipClassDeclarationOnce set, class holders are not forwarded to the sink or the
        // handler, and no dynamic flag is recorded.
        if (!toSkipClassDeclarationOnce) {
          if (!encounteredDynamicClassesSet) {
            JSAttributeList attributeList = jsClass.getAttributeList();
            // A class counts as dynamic if it has the dynamic modifier or is a TypeScript
            // interface.
            if (attributeList != null && attributeList.hasModifier(JSAttributeList.ModifierType.DYNAMIC) ||
                jsClass instanceof TypeScriptInterface
               ) {
              encounteredDynamicClasses = true;
            }
            encounteredDynamicClassesSet = true;
          }
        } else {
          toProcessParent = false;
        }
      } else if (associated instanceof JSFunctionExpression) {
        // Function expressions that ImportUtils treats as anonymous event handlers do not set the
        // function-expression flag.
        if (!ImportUtils.isAnonymousEventHandler((JSFunctionExpression)associated)) {
          encounteredFunctionExpression = true;
        }
      }

      if (toProcessParent) {
        myResultSink.startingParent((PsiElement)associated, this);
        accessibilityProcessingHandler.startingParent((PsiElement)associated);
      }
    } else if (event == SCOPE_CHANGE) {
      // Crossing a function that is not a direct class member sets the same flag as entering a
      // function expression.
      if (associated instanceof JSFunction && !(JSResolveUtil.findParent((PsiElement)associated) instanceof JSClass)) {
        encounteredFunctionExpression = true;
      }
    }
  }


  public String getName() {
    return myName;
  }

  public boolean isToProcessHierarchy() {
    return toProcessHierarchy;
  }

  public void setToProcessHierarchy(boolean toProcessHierarchy) {
    this.toProcessHierarchy = toProcessHierarchy;
  }

  public boolean isToSkipClassDeclarationOnce() {
    return toSkipClassDeclarationOnce;
  }

  public void setToSkipClassDeclarationsOnce(boolean toSkipClassDeclarationOnce) {
    this.toSkipClassDeclarationOnce = toSkipClassDeclarationOnce;
  }

  public void setTypeContext(boolean b) {
    myTypeContext = b;
  }

  public boolean isTypeContext() {
    return myTypeContext;
  }

  /**
   * True once the walk has passed a function expression or a scope change out of a non-member
   * function, or once an XML literal flag has been set.
   */
  public boolean processingEncounteredAnyTypeAccess() {
    return encounteredFunctionExpression || encounteredXmlLiteral;
  }

  public boolean isToProcessMembers() {
    return toProcessMembers;
  }

  public void setToProcessMembers(boolean toProcessMembers) {
    this.toProcessMembers = toProcessMembers;
  }

  /**
   * Returns false on the first call with a name and true on every later call; for example A gives
   * false, then true.
   */
  public boolean checkVisited(String className) {
    if (visitedClasses.contains(className)) return true;
    visitedClasses.add(className);
    return false;
  }

  public boolean isLocalResolve() {
    return localResolve;
  }

  public boolean isProcessingFromIndices() {
    return processingFromIndices;
  }

  /**
   * Sets the processingFromIndices field. The accessibility handler took its value when it was
   * constructed, so it does not see this change.
   */
  public void setSkipImplicitDeclarations(boolean processingFromIndices) {
    this.processingFromIndices = processingFromIndices;
  }

  public void setLocalResolve(boolean localResolve) {
    this.localResolve = localResolve;
  }


  public boolean specificallyAskingToResolveQualifiedNames() {
    return getUserData(ASKING_FOR_QUALIFIED_IMPORT) != null;
  }

  public String getQualifiedNameToImport() {
    return  getUserData(ASKING_FOR_QUALIFIED_IMPORT);
  }

  public boolean lookingForUseNamespaces() {
    return getUserData(LOOKING_FOR_USE_NAMESPACES) != null;
  }

  public boolean isEncounteredDynamicClasses() {
    return encounteredDynamicClasses;
  }

  public static void setSkipPackageLocalCheck(PsiElement el, boolean state) {
    el.putUserData(skipResolveKey, state ? Boolean.TRUE:null);
  }

   public static boolean toSkipPackageLocalCheck(PsiElement el) {
    return el.getUserData(skipResolveKey) != null;
  }

  public void setNeedsAllVariants() {
    myNeedsAllVariants = true;
  }

  /**
   * Also true whenever a qualified import name is stored in user data.
   */
  public boolean needsAllVariants() {
    return myNeedsAllVariants || specificallyAskingToResolveQualifiedNames();
  }

  public boolean isForceImportsForPlace() {
    return myForceImportsForPlace;
  }

  public void setForceImportsForPlace(boolean forceImportsForPlace) {
    myForceImportsForPlace = forceImportsForPlace;
  }

  public void setEncounteredXmlLiteral(boolean encounteredXmlLiteral) {
    this.encounteredXmlLiteral = encounteredXmlLiteral;
  }

  public boolean isEncounteredXmlLiteral() {
    return encounteredXmlLiteral;
  }

  /**
   * A non-null name switches execute to the plain package check. Null clears forced mode and the
   * cached name, so the name is recomputed from place.
   */
  public void setForcedPackageName(String forcedPackageName) {
    myPackageName = forcedPackageName;
    myForcedPackage = forcedPackageName != null;
  }

  public boolean needPackages() {
    return myProcessingOptions.needPackages();
  }

  /**
   * Defaults to the shared DEFAULT_RESOLVE; the constructor may replace it with the file override.
   */
  private ProcessingOptions myProcessingOptions = DEFAULT_RESOLVE;

  /**
   * By default, function body declarations and package imports are used only when the walk comes
   * from a direct child of that function or package statement. Package content and packages are
   * never included, and no filter is applied.
   */
  public static abstract class ProcessingOptions {
    public boolean toProcessFunctionBodyDeclarations(@Nullable PsiElement lastParent, @NotNull JSFunction fun) {
      return lastParent != null && lastParent.getParent() == fun;
    }

    public boolean toProcessFunctionArguments() {
      return true;
    }

    public boolean toProcessPackageImports(PsiElement lastParent, JSPackageStatementImpl packageStatement) {
      return lastParent != null && packageStatement == lastParent.getParent();
    }

    public boolean toProcessPackageContent(final PsiElement lastParent, final JSPackageStatementImpl packageStatement) {
      return false;
    }

    public boolean needPackages() {
      return false;
    }

    @Nullable
    public Condition<PsiElement> getFilter() {
      return null;
    }
  }

  @NotNull
  public ProcessingOptions getProcessingOptions() {
    return myProcessingOptions;
  }

  public void setProcessingOptions(@NotNull ProcessingOptions processingOptions) {
    myProcessingOptions = processingOptions;
  }

  /**
   * One shared instance that keeps every default of ProcessingOptions.
   */
  public static final ProcessingOptions DEFAULT_RESOLVE = new ProcessingOptions() {
  };

  private final AccessibilityProcessingHandler accessibilityProcessingHandler;
  /**
   * Read from the original file's user data in the constructor to override the processing options.
   */
  public final static Key<ProcessingOptions> PROCESSING_OPTIONS = Key.create("PROCESSING_OPTIONS");

  /**
   * This setter and the three below only configure the accessibility handler that filters
   * candidates in execute.
   */
  public void setProcessStatics(boolean useStatics) {
    accessibilityProcessingHandler.setProcessStatics(useStatics);
  }

  public void configureClassScope(JSClass clazzOfContext) {
    accessibilityProcessingHandler.configureClassScope(clazzOfContext);
  }

  public void setAllowUnqualifiedStaticsFromInstance(boolean allowUnqualifiedStaticsFromInstance) {
    accessibilityProcessingHandler.setAllowUnqualifiedStaticsFromInstance(allowUnqualifiedStaticsFromInstance);
  }

  public void setTypeName(String qualifiedName) {
    accessibilityProcessingHandler.setTypeName(qualifiedName);
  }

  /**
   * Valid only when the sink is a ResolveResultSink, for example one built from a non-null name
   * without an explicit sink; otherwise the cast throws.
   */
  public ResolveResult[] getResultsAsResolveResults() {
    return ((ResolveResultSink) myResultSink).getResultsAsResolveResults();
  }

  /**
   * Valid only when the sink is a CompletionResultSink, as with a null name.
   */
  public Object[] getResultsAsObjects() {
    return ((CompletionResultSink)myResultSink).getResultsAsObjects();
  }

  /**
   * Bypasses every filter in execute and adds the element to the sink directly with the initial
   * state.
   */
  public void addResult(PsiElement element) {
    myResultSink.addResult(element, ResolveState.initial(), this);
  }

  public final ResultSink getResultSink() {
    return myResultSink;
  }

  /**
   * Default sink: it accepts everything, records every added element, ignores parent and candidate
   * notifications, and never asks the walk to stop.
   */
  public static class ResultSink {

    protected boolean ecma;
    protected PsiElement place;

    private PsiElement myResult;
    private List<PsiElement> myResults;

    ResultSink(PsiElement placeElement) {
      place = placeElement;
      // True only when the file language is exactly ECMAScript 4, not a language derived from it;
      // execute uses it to ignore assignment definitions.
      ecma = place != null && place.getContainingFile().getLanguage() == JavaScriptSupportLoader.ECMA_SCRIPT_L4;
    }

    @Nullable
    public PsiElement getResult() {
      return myResult;
    }

    @Nullable
    public List<PsiElement> getResults() {
      // Returns null rather than an empty list when nothing has been added.
      return myResults != null ? myResults : null;
    }

    /**
     * For example, three added elements give 3, and no additions give 0.
     */
    public int getResultCount() {
      if (myResults != null) return myResults.size();
      else if (myResult != null) return 1;
      else return 0;
    }

    /**
     * Always returns true, so the walk continues. myResult ends up as the last element added.
     */
    public boolean addResult(final PsiElement element, final ResolveState state, final ResolveProcessor resolveProcessor) {
      if (myResults == null) myResults = new ArrayList<>(1);

      myResults.add(element);
      myResult = element;
      return true;
    }

    public boolean accepts(final PsiElement element, final ResolveProcessor processor) {
      return true;
    }

    public void startingParent(final PsiElement parent, final ResolveProcessor resolveProcessor) {
    }

    public void addPossibleCandidateResult(final PsiElement element, @Nullable String s) {
    }
  }
}
