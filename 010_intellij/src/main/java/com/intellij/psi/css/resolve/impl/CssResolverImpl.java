/*
 * Works out which CSS applies to a markup tag. It walks every stylesheet a markup file can reach
 * and feeds each ruleset and declaration to a CssElementProcessor. Sources are default
 * stylesheets, linked sheets filtered by stylesheet name, style tags and injected CSS, template
 * includes and runtime jsp:include pages, and, as a fallback for fragments and template files,
 * module CSS files or CSS-index hits. The resolver keeps mutable per-call state: the current tag,
 * the chosen stylesheet name, the current file info and two match maps. Each resolve clears and
 * refills this state, so calls on one instance must not overlap. MyTagResolveProcessor keeps one
 * winning declaration per canonical property name, and the static position tables relate
 * shorthands to their positioned longhands.
 */
package com.intellij.psi.css.resolve.impl;

import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.intellij.diagnostic.LogMessageEx;
import com.intellij.diagnostic.errordialog.Attachment;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageUtil;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiInvalidElementAccessException;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.AbstractTagUtil;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssPseudoClass;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssRulesetList;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorList;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.impl.VirtualFileUtil;
import com.intellij.psi.css.impl.util.CssInHtmlClassOrIdReferenceProvider;
import com.intellij.psi.css.impl.util.references.HtmlCssClassOrIdReference;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.index.CssIndex;
import com.intellij.psi.css.resolve.CssElementProcessor;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.css.resolve.CssSelectorMatcher;
import com.intellij.psi.css.resolve.ResolvingProcessListener;
import com.intellij.psi.html.HtmlTag;
import com.intellij.psi.impl.DebugUtil;
import com.intellij.psi.impl.include.FileIncludeManager;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.search.FileTypeIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.templateLanguages.OuterLanguageElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlComment;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;
import com.intellij.psi.xml.XmlText;
import com.intellij.util.ArrayUtil;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.xml.util.HtmlUtil;
import com.intellij.xml.util.XmlUtil;

import gnu.trove.TIntArrayList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fields hold the setup from the setters plus the state of the resolve in progress, so results are
 * read from the maps only after a resolve call has filled them.
 */
public final class CssResolverImpl implements CssResolver {
  /**
   * Logger for the error reports in resolveAllRulesetsForTag and processStyles.
   */
  private static final Logger LOG = Logger.getInstance("#com.intellij.psi.css.resolve.impl.XhtmlFileInfo");

  /**
   * Stylesheet name that isAcceptableStyleSheetName accepts whichever stylesheet name is selected,
   * and that resolveStyleSheetNames hides from its result.
   */
  @NonNls static String PERSISTENT_STYLE_SHEET_NAME = "__$persistent$__";
  /**
   * Shared empty arrays returned or used when a ruleset yields nothing, so no new array is made
   * per miss.
   */
  private static final CssDeclaration[] ZERO_DECLARATIONS = new CssDeclaration[0];
  private final static Match[] ZERO_MATCHES = new Match[0];
  /**
   * Winning Match per canonical property name for matches without a trailing pseudo-class;
   * insertion order is kept, and re-putting an existing key does not move it, so
   * getDeclarationsFromMatchMap returns declarations in first-seen property order.
   */
  private final Map<String, Match> myMatchMap = new LinkedHashMap<String, Match>();
  /**
   * Same as myMatchMap but split by pseudo-class name, for example "hover" mapping to its own
   * property-to-Match map; filled lazily in processMatch.
   */
  private final Map<String, Map<String, Match>> myPseudoClassesMatchMap = new HashMap<String, Map<String, Match>>(1);
  /**
   * Tag being matched; read by getMatchingSelector, by the module-wide fallback in processStyles
   * and by the style-attribute pass in doResolve.
   */
  private XmlTag myTag;
  /**
   * Null means every referenced stylesheet name is accepted.
   */
  @Nullable private String myStyleSheetName;
  /**
   * Replaced by init for every file processed, including included files, so processLinks always
   * reads the info of the file most recently passed to processOneFile.
   */
  private XhtmlFileInfo myXhtmlFileInfo;
  /**
   * Processed first by processStyles, before any file content, so when a later match ties with one
   * from here the later match wins.
   */
  private CssStylesheet[] myDefaultStylesheets;
  /**
   * Matched only together with the JSP namespace in processRuntimeIncludes.
   */
  @NonNls private static final String INCLUDE_TAG_NAME = "include";
  private ResolvingProcessListener myListener;
  /**
   * When true, processStyles never falls back to scanning module or index CSS files for fragments
   * and template files.
   */
  private boolean myStrictResolveMode;
  /**
   * Attribute on myTag whose class or id values narrow the fallback lookup to files found through
   * the CSS index.
   */
  private String myResolvedAttrName;
  /**
   * Only exposed through isCareAboutClasses; nothing in this class reads it directly.
   */
  private boolean myCareAboutClasses = true;
  /**
   * Used with COLOR_PROPERTY_SUFFIX in processDependentPropertiesInner: a reference to
   * border-top-color is renamed to the current property plus "-color", so for border-left it
   * becomes border-left-color.
   */
  @NonNls private static final String BORDER_TOP_COLOR_PROPERTY_NAME = "border-top-color";
  @NonNls private static final String COLOR_PROPERTY_SUFFIX = "-color";
  /**
   * Serves both as the style tag name and as the style attribute name read in doResolve.
   */
  @NonNls public static final String STYLE_TAG_NAME = "style";
  /**
   * Passed to XhtmlFileInfo.getInfo each time init runs.
   */
  private boolean myUseAgentStylesheet = true;
  /**
   * When set, replaces each selector's own isMatch test in getMatchingSelector.
   */
  private CssSelectorMatcher mySelectorMatcher;

  public boolean isCareAboutClasses() {
    return myCareAboutClasses;
  }

  public void setSelectorMatcher(final CssSelectorMatcher selectorMatcher) {
    mySelectorMatcher = selectorMatcher;
  }

  public void setCareAboutClasses(final boolean careAboutClasses) {
    myCareAboutClasses = careAboutClasses;
  }

  public void setDefaultStylesheet(final CssStylesheet stylesheet) {
    setDefaultStylesheets(new CssStylesheet[]{stylesheet});
  }

  public void setDefaultStylesheets(final CssStylesheet[] stylesheets) {
    myDefaultStylesheets = stylesheets;
  }

  public void setResolvingProcessListener(ResolvingProcessListener listener) {
    myListener = listener;
  }

  public void setStrictResolveMode(final boolean strictMode) {
    myStrictResolveMode = strictMode;
  }

  /**
   * Resolves against the tag's top-level file, which is the host file when the tag sits in
   * injected markup; the result lists winning declarations for the tag.
   */
  public CssDeclaration[] resolve(XmlTag tag) {
    return resolve(tag,new XmlFile[]{(XmlFile)getTopLevelFile(tag)});
  }

  /**
   * Collects every ruleset reachable from the file, across all media, without matching them
   * against any tag; the set drops rulesets reached along several paths, and the array order is
   * unspecified.
   */
  public CssRuleset[] resolveAll(XmlFile file) {
    class CollectingRulesetsProcessor implements CssElementProcessor {
      Set<CssRuleset> rules = new HashSet<CssRuleset>(3);

      public void process(CssRuleset ruleset) {
         rules.add(ruleset);
      }

      public void process(CssDeclaration declaration) {
      }

      public void process(CssStylesheet stylesheet) {

      }
    }

    CollectingRulesetsProcessor processor = new CollectingRulesetsProcessor();
    // Default stylesheets are included because processStyles processes them before the file.
    processStyles(new XmlFile[]{file},processor,false);
    return processor.rules.toArray(new CssRuleset[processor.rules.size()]);
  }

  public void setUseAgentStylesheet(final boolean useAgentStylesheet) {
    myUseAgentStylesheet = useAgentStylesheet;
  }

  public void setResolvedAttrName(String attrName) {
    myResolvedAttrName = attrName;
  }

  public String getResolvedAttrName() {
    return myResolvedAttrName;
  }

  /**
   * Returns the stylesheet names referenced by the file, with duplicates dropped and the
   * persistent name removed; order is unspecified because the names pass through a HashSet.
   */
  public String[] resolveStyleSheetNames(final XmlFile file) {
    init(file);

    final HashSet<String> hashSet = new HashSet<String>(Arrays.asList(myXhtmlFileInfo.getReferencedStylesheetNames()));
    hashSet.remove(PERSISTENT_STYLE_SHEET_NAME);
    return ArrayUtil.toStringArray(hashSet);
  }

  /**
   * Returns the rulesets with at least one selector matching the tag, rather than declarations.
   * Links are taken for all media with no stylesheet-name filter. The match maps are cleared but
   * stay empty, because the collecting processor records no declarations.
   */
  public CssRuleset[] resolveAllRulesetsForTag(XmlTag tag) {
    MyTagResolveAndCollectProcessor processor = new MyTagResolveAndCollectProcessor();

    myTag = tag;
    clearMatches();

    final PsiFile topLevelFile = getTopLevelFile(tag);

    // A top-level file that is not XML is reported with its class name and text before the cast
    // below.
    if (!(topLevelFile instanceof XmlFile)) {
      final String className = topLevelFile != null ? topLevelFile.getClass().getCanonicalName() : "NULL";
      final String fileText = topLevelFile != null ? topLevelFile.getText():"";
      LOG.error("Top file should be XML but is " + className + '\n' + fileText);
    }

    processStyles(new XmlFile[]{(XmlFile)topLevelFile}, processor, true);

    return processor.matchedRulesets.toArray(new CssRuleset[processor.matchedRulesets.size()]);
  }

  @Nullable
  private static PsiFile getTopLevelFile(XmlTag tag) {
    if (tag.isValid()) {
      PsiFile topLevelFile = InjectedLanguageUtil.getTopLevelFile(tag);
      if (!(topLevelFile instanceof XmlFile)) topLevelFile = tag.getContainingFile();
      return topLevelFile;
    }

    return null;
  }

  private void clearMatches() {
    myMatchMap.clear();
    myPseudoClassesMatchMap.clear();
  }

  public CssDeclaration[] resolve(XmlTag tag, XmlFile[] xhtmlFiles) {
    return resolve(tag, xhtmlFiles, null);
  }

  /**
   * The returned declarations come from the plain map first and then from each pseudo-class map; a
   * declaration stored under several property names appears once.
   */
  public CssDeclaration[] resolve(XmlTag tag, XmlFile[] xhtmlFiles, @Nullable String styleSheet) {
    doResolve(tag, xhtmlFiles, styleSheet);
    return getDeclarationsFromMatchMap();
  }

  @NotNull
  public CssFile[] resolveStyleSheets(@NotNull XmlFile file, @Nullable String styleSheet) {
    Set<CssFile> myFileSet = null;

    init(file);
    myStyleSheetName = styleSheet != null? styleSheet : myXhtmlFileInfo.getPreferredStylesheetName();

    final CssStylesheet[] stylesheets = myXhtmlFileInfo.getLinkStylesheets();
    final String[] stylesheetNames = myXhtmlFileInfo.getReferencedStylesheetNames();

    // stylesheetNames lines up only with the stylesheets referenced from this file, so index
    // advances only for those. Example: links A (referenced), B (not referenced), C (referenced)
    // with names {"x","y"}: A is checked against "x", B is taken unconditionally, C is checked
    // against "y".
    int index = 0;
    for(CssStylesheet stylesheet: stylesheets) {
      boolean styleSheetReferencedFromOurFile = myXhtmlFileInfo.isReferencedStyleSheet(stylesheet);

      if (!styleSheetReferencedFromOurFile || isAcceptableStyleSheetName(stylesheetNames[index])) {
        final PsiFile psiFile = stylesheet.getContainingFile();

        if (psiFile instanceof CssFile &&
          !"css2default_.css".equals(psiFile.getName())
        ) {
          // Created lazily so a file with no accepted CSS returns the shared empty array; the
          // linked set keeps link order and drops a file reached through several links.
          if (myFileSet == null) {
            myFileSet = new LinkedHashSet<CssFile>(stylesheetNames.length);
          }
          myFileSet.add((CssFile)psiFile);
        }
      }

      if (styleSheetReferencedFromOurFile) ++index;
    }

    return myFileSet != null ? myFileSet.toArray(new CssFile [myFileSet.size()]) : CssFile.EMPTY_ARRAY;
  }

  /**
   * Null accepts every name. Example: with "print" selected, "print" and the persistent name pass
   * and "screen" is rejected.
   */
  private boolean isAcceptableStyleSheetName(final String styleSheetName) {
    return myStyleSheetName == null || myStyleSheetName.equals(styleSheetName) || PERSISTENT_STYLE_SHEET_NAME.equals(styleSheetName);
  }

  private void doResolve(@NotNull XmlTag tag, XmlFile[] xhtmlFiles, String styleSheetName) {
    // File info comes from the tag's containing file, which may differ from xhtmlFiles. It must be
    // set together with the stylesheet name before processStyles, because processLinks reads both.
    init((XmlFile)tag.getContainingFile());
    myStyleSheetName = styleSheetName != null? styleSheetName : myXhtmlFileInfo.getPreferredStylesheetName();

    myTag = tag;
    clearMatches();

    // Rulesets are processed first and inline style declarations afterwards, so on equal rank the
    // inline declaration replaces the ruleset one.
    MyTagResolveProcessor processor = new MyTagResolveProcessor();

    processStyles(xhtmlFiles, processor, false);

    // add style attribute
    XmlAttribute attribute = myTag.getAttribute(STYLE_TAG_NAME, null);

    // Only a present attribute with a non-null value is read; its parsed CssBlock child supplies
    // the declarations.
    if (attribute != null && myTag.getAttributeValue(STYLE_TAG_NAME) != null) {
      final XmlAttributeValue attributeValue = attribute.getValueElement();
      final CssBlock block = PsiTreeUtil.getChildOfType(attributeValue, CssBlock.class);
      // Stays false when the attribute has no parsed block or an empty one; the tag's attributes
      // are then searched for injected CSS files instead.
      boolean seenDcls = false;

      if (block != null) {
        CssDeclaration[] declarations = block.getDeclarations();

        for (CssDeclaration declaration: declarations) {
          processor.process(declaration);
          seenDcls = true;
        }
      }

      if (!seenDcls) {
      for (XmlAttribute attr : myTag.getAttributes()) {
        final XmlAttributeValue valueElement = attr.getValueElement();

        if (valueElement != null) {
          List<Pair<PsiElement,TextRange>> list = InjectedLanguageManager.getInstance(valueElement.getProject()).getInjectedPsiFiles(valueElement);

          if (list != null) {
            for (Pair<PsiElement,TextRange> pair : list) {
              if (pair.getFirst() instanceof CssFile) {
                // Only the block of the first ruleset of each injected CSS file is read.
                CssBlock cssBlock = ((CssFile)pair.getFirst()).getStylesheet().getRulesets()[0].getBlock();
                for (CssDeclaration declaration : cssBlock.getDeclarations()) {
                  processor.process(declaration);
                }
              }
            }
          }
        }
        }
      }
    }
  }

  public Map<String, Map<String, CssDeclaration>> resolveActiveDeclarations(XmlTag tag, XmlFile[] xhtmlFiles) {
    return resolveActiveDeclarations(tag, xhtmlFiles, null);
  }

  /**
   * Returns a map keyed by pseudo-class, with "" for plain matches, each holding canonical
   * property name to winning declaration. Example: if both "a {color: blue}" and "a:hover {color:
   * red}" match, the result is {"": {color: blue}, "hover": {color: red}}, plus any dependent
   * property names recorded alongside.
   */
  public Map<String, Map<String, CssDeclaration>> resolveActiveDeclarations(XmlTag tag, XmlFile[] xhtmlFiles, @Nullable String stylesheetName) {
    doResolve(tag, xhtmlFiles, stylesheetName);

    Map<String, Map<String, CssDeclaration>> resultMap = new HashMap<String, Map<String, CssDeclaration>>(1);

    Map<String, CssDeclaration> result = new HashMap<String, CssDeclaration>(myMatchMap.size());
    resultMap.put("",result);

    for (Map.Entry<String, Match> match : myMatchMap.entrySet()) {
      result.put(match.getKey(), match.getValue().getDeclaration());
    }

    for (Map.Entry<String,Map<String, Match>> mapEntry : myPseudoClassesMatchMap.entrySet()) {
      result = new HashMap<String, CssDeclaration>(mapEntry.getValue().size());
      resultMap.put(mapEntry.getKey(),result);

      for (Map.Entry<String, Match> match : mapEntry.getValue().entrySet()) {
        result.put(match.getKey(), match.getValue().getDeclaration());
      }
    }

    return resultMap;
  }

  /**
   * Files that are not CSS or are invalid are skipped. It always returns true, so the callers'
   * checks on its result never end their loops early.
   */
  private static boolean doProcess(PsiFile psifile, CssElementProcessor processor, boolean withImports, boolean allMedias) {
    if(psifile instanceof CssFile && psifile.isValid()) {
      final CssFile cssFile = (CssFile)psifile;
      processStylesheet(cssFile.getStylesheet(), processor, withImports, allMedias );
    }
    return true;
  }

  /**
   * Feeds every CSS and CSS-dialect file of the module and its dependencies, imports included, for
   * non-all media. It skips invalid files and the file whose virtual file equals expectedFile's.
   */
  public static void processStyles(@NotNull Module module, CssElementProcessor processor, @Nullable PsiFile expectedFile) {
    final Project project = module.getProject();
    Collection<VirtualFile> cssFiles = getCssFiles(module);
    final PsiManager manager = PsiManager.getInstance(project);

    for (VirtualFile file : cssFiles) {
      if ((expectedFile != null && file.equals(expectedFile.getVirtualFile())) || !file.isValid()) continue;
      PsiFile psifile = manager.findFile(file);
      if (!doProcess(psifile, processor, true, false)) return;
     }
  }

  /**
   * Gathers files of the CSS file type, then adds files of each CSS dialect's associated file
   * type, all searched in the module content scope with dependencies.
   */
  private static Collection<VirtualFile> getCssFiles(final Module module) {
    Collection<VirtualFile> cssFiles = FileTypeIndex.getFiles(
      CssFileType.INSTANCE,
      module.getModuleContentWithDependenciesScope()
    );

    for(Language dialects:CssFileType.INSTANCE.getLanguage().getDialects()) {
      cssFiles.addAll(
        FileTypeIndex.getFiles(
          dialects.getAssociatedFileType(),
          module.getModuleContentWithDependenciesScope()
        )
      );
    }
    return cssFiles;
  }

  /**
   * Order is default stylesheets, then each file through processOneFile, then the fallback below.
   * The fallback runs only when no file yielded any stylesheet source. Example: a template
   * fragment whose root is a div, with no links or style tags, gets every module CSS file scanned.
   */
  private void processStyles(XmlFile[] xhtmlFiles, CssElementProcessor processor, boolean allMedias) {
    processDefaultStylesheet(processor);
    boolean seenJspFile = false;
    boolean seenOnlyFragments = false;
    boolean cssStylesheetsScanned = false;

    for (final XmlFile xhtmlFile : xhtmlFiles) {
      if (xhtmlFile != null) {
        try {
          cssStylesheetsScanned |= processOneFile(xhtmlFile, processor, true, null, true, allMedias);
        }
        catch (PsiInvalidElementAccessException e) {
          VirtualFile vFile = xhtmlFile.getVirtualFile();

          if (vFile != null) {
            LOG.error(LogMessageEx.createEvent("InvalidElementAccess", DebugUtil.currentStackTrace(), new Attachment(vFile)));
          }

          throw e;
        }

        seenJspFile |= LanguageUtil.isInTemplateLanguageFile(xhtmlFile);
        XmlDocument doc = HtmlUtil.getRealXmlDocument(xhtmlFile.getDocument());
        XmlTag rootTag = doc != null? doc.getRootTag():null;
        // Set when any file's real root tag exists and is not named html.
        seenOnlyFragments |= rootTag != null && !"html".equals(rootTag.getLocalName());
      }
    }

    // The fallback also requires non-strict mode, a first file and a current tag; resolveAll does
    // not set myTag, so it falls back only if an earlier call left a tag behind.
    if ((seenJspFile || seenOnlyFragments) && !cssStylesheetsScanned && !myStrictResolveMode && xhtmlFiles[0] != null &&  myTag != null) {
      final Project project = myTag.getProject();

      final XmlFile xhtmlFile = xhtmlFiles[0];
      VirtualFile virtualFile = xhtmlFile.getOriginalFile().getVirtualFile();

      // Without a backing virtual file or an owning module, the fallback is skipped silently.
      if (virtualFile == null) return;

      ProjectFileIndex fileIndex = ProjectRootManager.getInstance(project).getFileIndex();
      Module moduleForFile = fileIndex.getModuleForFile(virtualFile);

      if (moduleForFile == null) return;

      Collection<VirtualFile> cssFiles = getCssFiles(moduleForFile);
      final PsiManager instance = PsiManager.getInstance(project);

      // The resolved attribute is used only when the file is its own original, not a copy.
      final String resolvedAttrName = xhtmlFile.getOriginalFile() == xhtmlFile?getResolvedAttrName():null;
      final String selector = resolvedAttrName != null ? myTag.getAttributeValue(resolvedAttrName, null):null;
      // With no attribute value to narrow by, every module CSS file is fed without following
      // imports.
      if (selector == null) {
        for (VirtualFile file : cssFiles) {
          if (file.isValid()) {
            PsiFile psifile = instance.findFile(file);
            if (!doProcess(psifile, processor, false, allMedias)) return;
          }
        }
      } else {
        XmlAttribute attribute = myTag.getAttribute(resolvedAttrName);

        if (attribute != null) {
          final XmlAttributeValue valueElement = attribute.getValueElement();

          if (valueElement != null) {
            // The attribute kind chooses between id and class index keys; each class name from the
            // value is looked up across the whole project scope, and every file with a hit is fed.
            // A file hit by several names is fed several times, which MyTagResolveProcessor
            // tolerates because the same declaration keeps the existing match.
            final boolean id = HtmlCssClassOrIdReference.isIdAttribute(attribute);
            List<String> classNames = CssInHtmlClassOrIdReferenceProvider.getClassNames(valueElement.getValue(), valueElement, null);
            FileBasedIndex index = FileBasedIndex.getInstance();
            final FileBasedIndex.ValueProcessor<TIntArrayList> valueProcessor = new FileBasedIndex.ValueProcessor<TIntArrayList>() {
              public boolean process(VirtualFile file, TIntArrayList value) {
                final PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
                if (psiFile != null) {
                  doProcess(psiFile, processor, false, allMedias);
                }
                return true;
              }
            };

            GlobalSearchScope scope = GlobalSearchScope.allScope(project);
            for (String className : classNames) {
              final String key = (id?CssIndex.IndexValue.ID:CssIndex.IndexValue.CLASS).indexKey(className);
              index.processValues(CssIndex.CSS_INDEX,key,null,valueProcessor,scope);
            }

            // Stylesheets from inclusion-context extensions are added only in this
            // attribute-narrowed branch.
            processContextJspFileDeclarations(myTag.getContainingFile(), processor, allMedias);
          }
        }
      }
    }
  }

  /**
   * Each CssInclusionContext extension may supply context files for the containing file; each
   * non-null stylesheet it returns for them is fed with imports.
   */
  private static void processContextJspFileDeclarations(@NotNull final PsiFile containingFile, final CssElementProcessor processor, boolean allMedias) {
    // process context file
    final CssInclusionContext[] contexts = Extensions.getExtensions(CssInclusionContext.EXTENSION_POINT_NAME);
    for (CssInclusionContext context : contexts) {
      final PsiFile[] contextFiles = context.getContextFiles(containingFile);

      if (contextFiles != null) {
        for (PsiFile contextFile : contextFiles) {
          final CssStylesheet stylesheet = context.getStylesheet(contextFile);
          if (stylesheet != null) {
            processStylesheet(stylesheet, processor, true, allMedias);
          }
        }
      }
    }
  }

  /**
   * Top-level entry with a fresh include-cycle set and non-all media; the result tells whether any
   * stylesheet source was found.
   */
  public boolean processOneFile(XmlFile xmlFile, CssElementProcessor processor, boolean withImports) {
    return processOneFile(xmlFile, processor, true, null, withImports, false);
  }

  /**
   * Returns true when links, style tags, embedded or injected styles, or included files yielded a
   * stylesheet source. It returns false for a null or invalid file. init runs first so
   * processLinks below reads this file's links; nested calls for included files replace that info
   * in turn.
   */
  private boolean processOneFile(XmlFile xhtmlFile, CssElementProcessor processor, boolean topLevel, Set<PsiFile> processed, boolean withImports, boolean allMedias) {
    if (xhtmlFile == null || !xhtmlFile.isValid()) return false;
    init(xhtmlFile);
    // With withImports false, links are skipped entirely and contribute false.
    boolean result = withImports && processLinks(processor, allMedias);

    XmlDocument document = xhtmlFile.getDocument();
    result |= processStyleTag(document,processor,withImports,allMedias);

    // process embedded style tags
    final XmlTag headTag = document == null ? null : AbstractTagUtil.findGenericHeadTag(document);

    // Extra handling applies only to template-language files. Only the top level scans the root
    // tag, its following sibling tags and injected content when there is no head tag; included
    // files are processed as non-top-level.
    if (LanguageUtil.isInTemplateLanguageFile(xhtmlFile)) {
      if (topLevel) {
        if (headTag == null && document != null) {
          final XmlTag tag = document.getRootTag();

          if (tag != null) {
            // The current result is passed in and ORed back, so earlier findings are kept.
            result |= processStylesRecursively(tag, processor, result, withImports, allMedias);

            for(PsiElement e = tag.getNextSibling(); e != null; e = e.getNextSibling()) {
              if(e instanceof XmlTag) {
                result |= processStylesRecursively((XmlTag)e, processor, result, withImports, allMedias);
              }
            }
            result |= processInjectedContent(xhtmlFile.getDocument(), processor, withImports, allMedias);
          }
        }

        // Single-element array used only as an accumulator for included-file results.
        final boolean[] includeResult = new boolean[1];
        if (withImports) {
          PsiFile psiFile = PsiUtilCore.getTemplateLanguageFile(xhtmlFile);
          if (psiFile != null) {
            VirtualFile virtualFile = psiFile.getVirtualFile();
            if (virtualFile != null) {
              VirtualFile[] files = FileIncludeManager.getManager(xhtmlFile.getProject()).getIncludedFiles(virtualFile, false);
              for (VirtualFile file : files) {
                PsiFile includedFile = xhtmlFile.getManager().findFile(file);
                if (includedFile instanceof XmlFile) {
                  includeResult[0] |= processOneFile((XmlFile)includedFile, processor, false, processed, true, allMedias);
                }
              }
            }
          }
        }
        result |= includeResult[0];
      }

      // Runtime includes are searched in the view provider's base-language tree, which holds the
      // jsp:include tags.
      if (withImports) { 
        FileViewProvider viewProvider = xhtmlFile.getViewProvider();
        PsiFile psiFile = viewProvider.getPsi(viewProvider.getBaseLanguage());

        if (psiFile instanceof XmlFile) {
          XmlDocument psiDocument = ((XmlFile)psiFile).getDocument();

          if (psiDocument != null) {
            XmlTag rootTag = psiDocument.getRootTag();
            if (rootTag != null) {
              result |= processRuntimeIncludes(rootTag, processor, processed, allMedias);
            }
          }
        }
      }
    }

    return result;
  }

  /**
   * Depth-first walk over sub-tags. A JSP include tag whose page attribute's last reference
   * resolves to a template-language XML file not yet processed is processed as a non-top-level
   * file, sharing this set. Any other tag is descended into; include tags are not. The shared set
   * stops cycles: if A includes B and B includes A, A is not entered again.
   */
  private boolean processRuntimeIncludes(final XmlTag rootTag, final CssElementProcessor processor, Set<PsiFile> processed, boolean allMedias) {
    if (processed == null)  processed = new HashSet<PsiFile>(4);
    processed.add(rootTag.getContainingFile());

    boolean result = false;
    for(XmlTag tag:rootTag.getSubTags()) {
      if (INCLUDE_TAG_NAME.equals(tag.getLocalName()) && "http://java.sun.com/JSP/Page".equals(tag.getNamespace())) {
        final XmlAttribute attribute = tag.getAttribute("page", null);

        if (attribute != null) {
          XmlAttributeValue valueElement = attribute.getValueElement();

          if (valueElement != null) {
            final PsiReference[] references = valueElement.getReferences();

            if (references.length > 0) {
              PsiElement psiElement = references[references.length - 1].resolve();
              if (psiElement instanceof PsiFile && LanguageUtil.isInTemplateLanguageFile(psiElement) && !processed.contains(psiElement) && psiElement instanceof XmlFile) {
                result |= processOneFile((XmlFile)psiElement, processor, false, processed, true, allMedias);
              }
            }
          }
        }
      } else { 
        result |= processRuntimeIncludes(tag, processor, processed, allMedias);
      }
    }

    return result;
  }

  /**
   * Replaces the current file info; every later link read depends on this call having run for the
   * right file.
   */
  private void init(XmlFile xhtmlFile) {
    myXhtmlFileInfo = XhtmlFileInfo.getInfo(xhtmlFile, myUseAgentStylesheet);
  }

  /**
   * Each default stylesheet is fed with imports and non-all media, whatever the caller's media
   * flag.
   */
  private void processDefaultStylesheet(CssElementProcessor processor) {
    CssStylesheet[] defaultStylesheets = myDefaultStylesheets;

    if (defaultStylesheets != null) {
      for(CssStylesheet defaultStylesheet: defaultStylesheets) {
        processStylesheet(defaultStylesheet, processor, true,false);
      }
    }
  }

  /**
   * For all media, every link stylesheet is fed with no name filter. Otherwise the same index walk
   * as resolveStyleSheets applies. The return reflects whether links exist, not whether any passed
   * the name filter.
   */
  private boolean processLinks(CssElementProcessor processor, boolean allMedias) {
    if (allMedias) {
      for (CssStylesheet stylesheet : myXhtmlFileInfo.getAllLinkStylesheets()) {
        processStylesheet(stylesheet, processor, true, allMedias);
      }

      return myXhtmlFileInfo.getAllLinksCount() > 0;
    }
    
    final CssStylesheet[] stylesheets = myXhtmlFileInfo.getLinkStylesheets();
    final String[] stylesheetNames = myXhtmlFileInfo.getReferencedStylesheetNames();

    int index = 0;
    for(CssStylesheet stylesheet: stylesheets) {
      boolean styleSheetReferencedFromOurFile = myXhtmlFileInfo.isReferencedStyleSheet(stylesheet);

      if (!styleSheetReferencedFromOurFile || isAcceptableStyleSheetName(stylesheetNames[index])) {
        processStylesheet(stylesheet, processor, true, allMedias);
      }

      if (styleSheetReferencedFromOurFile) ++index;
    }

    return myXhtmlFileInfo.getLinksCount() > 0;
  }

  /**
   * Candidates are the head tag, or, when there is none, all style tags found in the document,
   * plus the body tag. A candidate that is itself a style tag is processed along with injected
   * content around it; any other candidate has its style sub-tags and injected content processed.
   */
  private static boolean processStyleTag(XmlDocument document, CssElementProcessor processor, boolean withImports, boolean allMedias) {
    boolean result = false;
    if (document == null) return result;

    List<XmlTag> tags2look = new ArrayList<XmlTag>();

    XmlTag headTag = AbstractTagUtil.findGenericHeadTag(document);
    if (headTag != null) {
      tags2look.add(headTag);
    }
    else {
      final List<XmlTag> styleTags = AbstractTagUtil.findStyleTags(document);
      tags2look.addAll(styleTags);
    }

    XmlTag bodyTag = AbstractTagUtil.findGenericBodyTag(document);
    if (bodyTag != null) {
      tags2look.add(bodyTag);
    }

    for (XmlTag xmlTag : tags2look) {
      // processing style tags
      final String tagName;
      // HTML tags and prefixed tags are compared case-insensitively by lower-casing, so STYLE
      // matches; plain XML names must match exactly.
      if (xmlTag instanceof HtmlTag || xmlTag.getNamespacePrefix().length() > 0) {
        tagName = xmlTag.getLocalName().toLowerCase();
      }
      else {
        tagName = xmlTag.getLocalName();
      }
      if (STYLE_TAG_NAME.equals(tagName)) {
        result |= processStyleTag(xmlTag, processor, withImports, allMedias);

        final XmlTag parentTag = xmlTag.getParentTag();
        if (parentTag != null) {
          // A style tag with a parent has its parent's injected content checked; a top-level one
          // has each following sibling checked instead.
          result |= processInjectedContent(parentTag, processor, withImports, allMedias);
        } else {
          for(PsiElement e = xmlTag.getNextSibling(); e != null; e = e.getNextSibling()) {
            result |= processInjectedContent(e, processor, withImports, allMedias);  
          }
        }
      }
      else {
        final XmlTag[] styles = xmlTag.findSubTags(STYLE_TAG_NAME);
        for (XmlTag styleTag : styles) {
          result |= processStyleTag(styleTag, processor, withImports, allMedias);
        }

        result |= processInjectedContent(xmlTag, processor, withImports, allMedias);
      }
    }

    return result;
  }

  /**
   * Searches injection hosts for injected XML and feeds the style tags among that XML's root tag
   * and its following siblings, without descending further. Hosts are the element itself when it
   * is an injection-host comment, the host children of a text element, or for any other element
   * the host children of its text children and its host comment children.
   */
  private static boolean processInjectedContent(PsiElement element, final CssElementProcessor processor, final boolean withImports,
                                                final boolean allMedias) {
    // One-element array so the anonymous visitor can update the result.
    final boolean[] result = new boolean[] {false};
    final PsiLanguageInjectionHost.InjectedPsiVisitor injectedPsiVisitor = new PsiLanguageInjectionHost.InjectedPsiVisitor() {
      public void visit(@NotNull PsiFile injectedPsi, @NotNull List<PsiLanguageInjectionHost.Shred> places) {
        if (injectedPsi instanceof XmlFile) {
          final XmlDocument injectedDocument = ((XmlFile)injectedPsi).getDocument();
          if (injectedDocument != null) {
            final XmlTag rootTag = injectedDocument.getRootTag();
            if (rootTag != null) {

              for (PsiElement element = rootTag; element != null; element = element.getNextSibling()) {
                if (element instanceof XmlTag) {
                  XmlTag tag = (XmlTag)element;
                  String tagName;

                  tagName = tag.getLocalName();
                  if (element instanceof HtmlTag || tag.getNamespacePrefix().length() > 0) {
                    tagName = tagName.toLowerCase();
                  }

                  if (STYLE_TAG_NAME.equals(tagName)) {
                    result[0] |= processStyleTag(tag, processor, withImports, allMedias);
                  }
                }
              }
            }
          }
        }
      }
    };

    if (element instanceof XmlComment && element instanceof PsiLanguageInjectionHost) {
      InjectedLanguageUtil.enumerate(element, injectedPsiVisitor);
    } else if (element instanceof XmlText) {
      for (PsiElement child : element.getChildren()) {
        if (child instanceof PsiLanguageInjectionHost) {
          InjectedLanguageUtil.enumerate(child, injectedPsiVisitor);
        }
      }
    } else {
      XmlText[] texts = PsiTreeUtil.getChildrenOfType(element, XmlText.class);
      if (texts != null && texts.length > 0) {
        for (XmlText text : texts) {
          for (PsiElement child : text.getChildren()) {
            if (child instanceof PsiLanguageInjectionHost) {
              InjectedLanguageUtil.enumerate(child, injectedPsiVisitor);
            }
          }
        }
      }

      XmlComment[] comments = PsiTreeUtil.getChildrenOfType(element, XmlComment.class);
      if (comments != null && comments.length > 0) {
        for (XmlComment comment : comments) {
          if (comment instanceof PsiLanguageInjectionHost) {
            InjectedLanguageUtil.enumerate(comment, injectedPsiVisitor);
          }
        }
      }
    }

    return result[0];
  }

  /**
   * Style tag names match case-insensitively. A style tag is processed and not descended into;
   * other tags are walked recursively. Injected content is checked at every level. The incoming
   * result is ORed in, so a true input always returns true.
   */
  private static boolean processStylesRecursively(XmlTag tag, CssElementProcessor processor, boolean result, boolean withImports, boolean allMedias) {
    if (STYLE_TAG_NAME.equalsIgnoreCase(tag.getName())) {
      result |= processStyleTag(tag, processor,withImports,allMedias);
    }
    else {
      for (XmlTag subTag : tag.getSubTags()) {
        result |= processStylesRecursively(subTag, processor, result,withImports, allMedias);
      }
    }

    result |= processInjectedContent(tag, processor, withImports, allMedias);
    return result;
  }

  /**
   * Uses the tag's parsed stylesheet child if present, otherwise CSS injected into the first value
   * child when that child is an injection host. If several injected CSS files are visited, the
   * last one wins. Returns true only when a stylesheet was fed.
   */
  private static boolean processStyleTag(final XmlTag styleTag, CssElementProcessor processor, boolean withImports, boolean allMedias) {
    boolean result = false;
    final CssStylesheet stylesheet = PsiTreeUtil.getChildOfType(styleTag, CssStylesheet.class);

    if (stylesheet != null) {
      processStylesheet(stylesheet, processor, withImports, allMedias);
      result = true;
    }
    else {
      final XmlTagChild[] tagChildren = styleTag.getValue().getChildren();

      if (tagChildren.length > 0 && tagChildren[0] instanceof PsiLanguageInjectionHost) {
        final CssStylesheet[] resultArray = new CssStylesheet[1];

        InjectedLanguageUtil.enumerate(tagChildren[0],new PsiLanguageInjectionHost.InjectedPsiVisitor() {
          public void visit(@NotNull PsiFile injectedPsi, @NotNull List<PsiLanguageInjectionHost.Shred> places) {
            if (injectedPsi instanceof CssFile) {
              resultArray[0] = ((CssFile)injectedPsi).getStylesheet();
            }
          }
        });

        if (resultArray[0] != null) {
          processStylesheet(resultArray[0], processor, withImports, allMedias);
          result = true;
        }
      }
    }

    return result;
  }

  @NotNull
  public static PsiFile[] resolveFiles(@NotNull final PsiElement uriElement, PsiFile base) {
    PsiReference[] references = uriElement.getReferences();
    PsiFile[] files = null;

    PsiReference reference = references.length == 0 ? getInnerReference(uriElement):references[references.length-1];

    if (reference == null) {
      return PsiFile.EMPTY_ARRAY;
    } else if (reference instanceof PsiPolyVariantReference) {
      Collection<ResolveResult> resolveResults = Arrays.asList(((PsiPolyVariantReference)reference).multiResolve(true));
      
      // transform and filter build lazy views, evaluated once by toArray.
      Collection<? extends PsiElement> resolvedElements = Collections2.transform(resolveResults, new Function<ResolveResult, PsiElement>() {
        @Nullable
        public PsiElement apply(ResolveResult input) {
          return input.getElement();
        }
      });

      Collection<? extends PsiElement> resolvedFiles = Collections2.filter(resolvedElements, Predicates.instanceOf(PsiFile.class));

      return resolvedFiles.toArray(new PsiFile[resolvedFiles.size()]);
    }
    else {
      final PsiElement psiElement = reference.resolve();
      if (psiElement instanceof PsiFile) files = new PsiFile[]{(PsiFile)psiElement};

      if (files == null) {
        final String text = StringUtil.stripQuotesAroundValue(uriElement.getText());
        final PsiFile file = VirtualFileUtil.findPsiFile(base, text);

        if (file != null) files = new PsiFile[]{file};
      }

      return files != null ? files : PsiFile.EMPTY_ARRAY;
    }
  }

  @Nullable
  private static FileReference getInnerReference(PsiElement cssUrl) {
    PsiElement stringLiteral = null;

    for(PsiElement e = cssUrl.getFirstChild(); e != null; e = e.getNextSibling()) {
      if (e instanceof OuterLanguageElement) {
        stringLiteral = e;
        break;
      }
    }

    if (stringLiteral != null) {
      final String value = ElementManipulators.getValueText(cssUrl);
      
      if (value.equals(stringLiteral.getText())) {
        return getReference(cssUrl.getContainingFile(), stringLiteral);
      }
    }
    return null;
  }

  @Nullable
  private static FileReference getReference(final PsiFile file, PsiElement stringLiteral) {
    PsiElement elementAt = file.findElementAt(stringLiteral.getTextOffset());
    final XmlTag tag = PsiTreeUtil.getParentOfType(elementAt, XmlTag.class);

    if (tag != null && !"http://java.sun.com/JSP/Page".equals(tag.getNamespace()) && isUrlDecoratingCustomTag(tag)) {
      if (tag.getTextRange().equals(stringLiteral.getTextRange()) &&
          tag.getAttributes().length == 1
         ) {
        final XmlAttributeValue valueElement = tag.getAttributes()[0].getValueElement();

        if (valueElement == null) return null;
        PsiReference[] references = valueElement.getReferences();

        if (references.length > 0) {
          final PsiReference psiReference = references[references.length - 1];

          if (psiReference instanceof FileReference) {
            return (FileReference)psiReference;
          }
        }
      }
    }
    return null;
  }

  /**
   * Accepts url tags whose namespace is one of the JSTL core URIs, and rewrite tags in the Struts
   * html namespace.
   */
  private static boolean isUrlDecoratingCustomTag(XmlTag tag) {
    final String localName = tag.getLocalName();

    if ("url".equals(localName)) {
      // binarySearch gives correct results only if XmlUtil.JSTL_CORE_URIS is sorted.
      return Arrays.binarySearch(XmlUtil.JSTL_CORE_URIS, tag.getNamespace()) >= 0;
    }

    if ("rewrite".equals(localName) && "http://struts.apache.org/tags-html".equals(tag.getNamespace())) {
      return true;
    }

    return false;
  }

  /**
   * Collects rulesets with any selector matching myTag. Unlike getMatches, selector lists with
   * errors are not rejected, invalid rulesets are skipped, and declarations are ignored.
   */
  class MyTagResolveAndCollectProcessor implements CssElementProcessor {
    Set<CssRuleset> matchedRulesets = new HashSet<CssRuleset>();

    public void process(CssRuleset ruleset) {
      if (!ruleset.isValid()) return;

      CssSelectorList selectorList = ruleset.getSelectorList();
      if (selectorList != null) {
        CssSelector matchingSelector = getMatchingSelector(selectorList.getSelectors());
        if (matchingSelector != null) {
          matchedRulesets.add(ruleset);
        }
      }
    }

    public void process(CssDeclaration declaration) {
    }

    public void process(CssStylesheet stylesheet) {

    }
  }

  /**
   * myMatchMapToUse and myMatchToTest are set by processMatch just before process(String, boolean)
   * runs. They carry the current match into that callback, which processDependentProperties calls
   * back into.
   */
  class MyTagResolveProcessor implements CssElementProcessor, PropertyNameProcessor {
    private Map<String, Match> myMatchMapToUse;
    private Match myMatchToTest;

    public void process(CssRuleset ruleset) {
      final Match[] matches = getMatches(ruleset);
      processMatches(matches);
    }

    private void processMatches(final Match[] matches) {
      for (Match match : matches) {
        processMatch(match);
      }
    }

    /**
     * Routes the match to the plain map or its pseudo-class map, records it under its canonical
     * property name, then records it under every dependent property name reported for the
     * declaration.
     */
    private void processMatch(final Match match) {
      CssDeclaration declaration = match.getDeclaration();
      String propertyName = CssDescriptorsUtil.getCannonicalPropertyName(declaration);
      final String pseudoClass = match.getPseudoClass();

      if (pseudoClass != null) {
        Map<String, Match> map = myPseudoClassesMatchMap.get(pseudoClass);
        if (map == null) {
          map = new LinkedHashMap<String, Match>(5);
          myPseudoClassesMatchMap.put(pseudoClass, map);
        }
        myMatchMapToUse = map;
      } else {
        myMatchMapToUse = myMatchMap;
      }
      myMatchToTest = match;
      process(propertyName, true);

      processDependentProperties(declaration, this);
    }

    /**
     * Used for style-attribute declarations, which become matches with no selector and no
     * pseudo-class.
     */
    public void process(CssDeclaration declaration) {
      processMatch(getMatch(declaration));
    }

    public void process(CssStylesheet stylesheet) { }

    /**
     * Always returns true. An absent name is stored only when defined is true, so a longhand does
     * not create an entry for its shorthand. A present entry with a different declaration keeps
     * whichever compareTo ranks higher, ties going to the newer match; the same declaration keeps
     * the existing entry. Example: existing "padding" from one rule, new padding-top reporting
     * "padding" as undefined, is compared and may replace it.
     */
    public boolean process(String propertyName, boolean defined) {
      Match match = null;

      final Match existing = myMatchMapToUse.get(propertyName);
      if (existing == null) {
        if (defined) {
          match = myMatchToTest;
          if (myListener != null) myListener.propertyMatched(propertyName, match.getDeclaration());
        }
      } else {
        if (!existing.getDeclaration().equals(myMatchToTest.getDeclaration())) {
          match = existing.compareTo(myMatchToTest) <= 0 ? myMatchToTest : existing;

          if (match == myMatchToTest) {
            if (myListener != null) myListener.propertyOverriden(propertyName, existing.getDeclaration(), myMatchToTest.getDeclaration());
          } else {
            if (myListener != null) myListener.propertyOverriden(propertyName, myMatchToTest.getDeclaration(), existing.getDeclaration());
          }
        } else {
          match = existing;
        }
      }

      if (match != null) {
        myMatchMapToUse.put(propertyName, match);
      }

      return true;
    }
  }

  /**
   * Notifies the processor of the stylesheet, then each ruleset in order. withImports takes the
   * stylesheet's getRulesets; otherwise only its own ruleset list is read. A missing ruleset list
   * leaves just the stylesheet notification. A null stylesheet does nothing.
   */
  public static void processStylesheet(@Nullable CssStylesheet stylesheet, CssElementProcessor processor, boolean withImports, boolean allMedias) {
    if (stylesheet == null) return;
    processor.process(stylesheet);

    CssRuleset[] rulesets;

    if (withImports) {
      rulesets = stylesheet.getRulesets( allMedias );
    } else {
      final CssRulesetList rulesetList = stylesheet.getRulesetList();
      rulesets = rulesetList != null ? rulesetList.getRulesets(allMedias):null;
    }

    if (rulesets == null) {
      return;
    }

    for (CssRuleset ruleset : rulesets) {
      processor.process(ruleset);
    }
  }

  /**
   * The linked set keeps plain-map order first, then each pseudo-class map, and drops a
   * declaration that won several property names, for example a shorthand also stored under its
   * longhands.
   */
  private CssDeclaration[] getDeclarationsFromMatchMap() {
    Set<CssDeclaration> set = new LinkedHashSet<CssDeclaration>(myMatchMap.size());
    for (Match match : myMatchMap.values()) {
      set.add(match.getDeclaration());
    }

    for(Map<String, Match> map : myPseudoClassesMatchMap.values()) {
      for (Match match : map.values()) {
        set.add(match.getDeclaration());
      }
    }

    return set.toArray(new CssDeclaration[set.size()]);
  }

  private static Match getMatch(CssDeclaration declaration) {
    return new Match(null, declaration, null);
  }

  /**
   * A selector list with errors yields no matches. Otherwise the first matching selector decides.
   * Every declaration of the block becomes a Match sharing that selector and pseudo-class. No
   * match or no block gives an empty array.
   */
  private Match[] getMatches(CssRuleset ruleset) {
    final Match[] matches;
    final CssSelectorList selectorList = ruleset.getSelectorList();

    if (selectorList != null && !selectorList.containsErrors()) {
      CssSelector selector = getMatchingSelector(selectorList.getSelectors());

      CssDeclaration[] declarations = selector != null && ruleset.getBlock() != null
                                      ? ruleset.getBlock().getDeclarations()
                                      : ZERO_DECLARATIONS;
      matches = new Match[declarations.length];

      // The empty declaration array doubles as an empty element array, so no pseudo-class is found
      // when nothing matched.
      PsiElement[] elements = selector != null ? selector.getElements():ZERO_DECLARATIONS;

      String pseudoClass = null;
      // The pseudo-class is read only from the last suffix of the last selector element. Examples:
      // "a:hover" gives "hover", "a:hover span" gives null, "a:hover.x" gives null because the
      // last suffix is a class.
      if (elements.length > 0) {
        PsiElement element = elements[elements.length - 1];
        if (element instanceof CssSimpleSelector) {
          final CssSelectorSuffix[] selectorSuffixes = ((CssSimpleSelector)element).getSelectorSuffixes();

          if (selectorSuffixes.length > 0) {
            final CssSelectorSuffix selectorSuffix = selectorSuffixes[selectorSuffixes.length - 1];

            if (selectorSuffix instanceof CssPseudoClass) {
              pseudoClass = selectorSuffix.getName();
            }
          }
        }
      }

      for (int i=0; i < matches.length; i++) {
        matches[i] = new Match(selector, declarations[i], pseudoClass);
      }
    }
    else {
      matches = ZERO_MATCHES;
    }
    return matches;
  }


  /**
   * Returns the first valid selector in list order that matches myTag, not the most specific one;
   * a null array or no match gives null.
   */
  @Nullable private CssSelector getMatchingSelector(@Nullable CssSelector[] selectors) {
    CssSelector result = null;

    if (selectors != null) {
      for (final CssSelector selector : selectors) {
        if (selector.isValid()) {
          final boolean match = mySelectorMatcher != null ? mySelectorMatcher.isMatch(selector, myTag, this):selector.isMatch(myTag, this, null);
          if (match) {
            result = selector;
            break;
          }
        }
      }
    }

    return result;
  }

  /**
   * Reports each referenced name of the descriptor as defined. It then recurses when that name has
   * references of its own, otherwise it expands its positioned longhands. A false from the
   * processor stops everything and returns false; a null descriptor returns true.
   */
  private static boolean processDependentPropertiesInner(String propertyName, CssPropertyDescriptor descriptor, PropertyNameProcessor processor) {
    if (descriptor == null) return true;
    final String[] refNames = descriptor.getRefNames();

    if (refNames != null) {
      for (String containedPropertyName : refNames) {
        // hack
        if (BORDER_TOP_COLOR_PROPERTY_NAME.equals(containedPropertyName)) {
          containedPropertyName = propertyName + COLOR_PROPERTY_SUFFIX;
        }

        if (!processor.process(containedPropertyName, true)) return false;

        final CssPropertyDescriptor nestedDescriptor = CssDescriptorsUtil.getPropertyDescriptor(containedPropertyName, null);
        if (nestedDescriptor != null && nestedDescriptor.getRefNames() != null) {
          if (!processDependentPropertiesInner(containedPropertyName, nestedDescriptor, processor)) return false;
        }
        else {
          if (!handleElementaryProperty(containedPropertyName, null, processor)) return false;
        }
      }
    }

    return true;
  }

  /**
   * Each table maps a base name and each of its suffixed forms back to the base. Examples:
   * "padding" and "padding-left" map to "padding", "overflow-x" maps to "overflow",
   * "border-radius-top-left" maps to "border-radius".
   */
  private static final Map<String,String> ElementaryPropertiesWithPositionedSuffixes = new HashMap<String,String>();
  private static final Map<String,String> ElementaryPropertiesWithPositionedSuffixes2 = new HashMap<String,String>();
  private static final Map<String,String> ElementaryPropertiesWithPositionedSuffixes3 = new HashMap<String,String>();
  @NonNls
  private static final String[] POSITION_SUFFIXES = {"-top", "-right", "-bottom","-left"};
  @NonNls
  private static final String[] POSITION_SUFFIXES2 = {"-x", "-y"};
  @NonNls
  private static final String[] POSITION_SUFFIXES3 = {"-top-left", "-top-right", "-bottom-left", "-bottom-right"};

  static {
    // Bases are grouped by suffix set: four sides, two axes or four corners.
    @NonNls String[] POSITIONED_ELEMENTS = {"padding", "margin", "border-width","border-style","border-color"};
    @NonNls String[] POSITIONED_ELEMENTS2 = {"overflow"};
    @NonNls String[] POSITIONED_ELEMENTS3 = {"border-radius"};

    for(String el:POSITIONED_ELEMENTS) {
      ElementaryPropertiesWithPositionedSuffixes.put(el,el);
      for(String s:POSITION_SUFFIXES) {
        ElementaryPropertiesWithPositionedSuffixes.put(el+s, el);
      }
    }

    for(String el:POSITIONED_ELEMENTS2) {
      ElementaryPropertiesWithPositionedSuffixes2.put(el,el);
      for(String s:POSITION_SUFFIXES2) {
        ElementaryPropertiesWithPositionedSuffixes2.put(el+s, el);
      }
    }

    for(String el:POSITIONED_ELEMENTS3) {
      ElementaryPropertiesWithPositionedSuffixes3.put(el,el);
      for(String s:POSITION_SUFFIXES3) {
        ElementaryPropertiesWithPositionedSuffixes3.put(el+s, el);
      }
    }
  }

  /**
   * A declaration without a descriptor reports nothing and returns false. A shorthand with
   * references is expanded and returns true regardless. Otherwise each prefix ending before a
   * dash, right to left, is reported as undefined when it has a descriptor, then positioned
   * longhands are expanded. Example: "border-color" reports "border" if described, then
   * border-top-color, border-right-color, border-bottom-color and border-left-color.
   */
  public static boolean processDependentProperties(CssDeclaration declaration, PropertyNameProcessor processor) {
    final CssPropertyDescriptor descriptor = declaration.getDescriptor();
    final String propertyName = CssDescriptorsUtil.getCannonicalPropertyName(declaration);

    if (descriptor == null) return false;
    if (descriptor.getRefNames() != null) {
      processDependentPropertiesInner(propertyName, descriptor, processor);
      return true;
    }

    // handle specific properties
    for(int ind = propertyName.lastIndexOf('-');ind != -1; ind = propertyName.lastIndexOf('-',ind - 1)) {
      String shortHandPropertyName = propertyName.substring(0, ind);

      String elementName = ElementaryPropertiesWithPositionedSuffixes.get(shortHandPropertyName);
      if (elementName == null) elementName = ElementaryPropertiesWithPositionedSuffixes2.get(shortHandPropertyName);
      if (elementName == null) elementName = ElementaryPropertiesWithPositionedSuffixes3.get(shortHandPropertyName);

      // A prefix found in a table is reduced to its base before the descriptor lookup.
      if (elementName != null) shortHandPropertyName = elementName;

      CssPropertyDescriptor nestedDescriptor = CssDescriptorsUtil.getPropertyDescriptor(shortHandPropertyName, declaration);
      if (nestedDescriptor != null && !processor.process(shortHandPropertyName, false)) return false;
      // Stops once the dash at index zero has been tried. For "-x-foo" the prefixes tried are "-x"
      // and then "".
      if (ind <= 0) break; // zero index
    }

    return handleElementaryProperty(propertyName, declaration, processor);
  }

  /**
   * Expands only names that are a base in a table. The name is split at its first dash, and each
   * suffix from that table's set goes between the head and the rest. Only expanded names with a
   * descriptor are reported, as defined. Example: "border-radius" gives border-top-left-radius and
   * the other corners, and "overflow" gives overflow-x and overflow-y.
   */
  private static boolean handleElementaryProperty(final String propertyName, @Nullable PsiElement context, PropertyNameProcessor processor) {
    String positionedPropertyName = ElementaryPropertiesWithPositionedSuffixes.get(propertyName);
    String[] table = POSITION_SUFFIXES;

    // Tables are tried in order and the suffix set follows the table that knew the name; a name in
    // none leaves null, which the equals check below rejects.
    if (positionedPropertyName == null) {
      positionedPropertyName = ElementaryPropertiesWithPositionedSuffixes2.get(propertyName);
      table = POSITION_SUFFIXES2;
    }

    if (positionedPropertyName == null) {
      positionedPropertyName = ElementaryPropertiesWithPositionedSuffixes3.get(propertyName);
      table = POSITION_SUFFIXES3;
    }

    if (propertyName.equals(positionedPropertyName)) {
      final int i = propertyName.indexOf('-');
      final String shortHandPropertyName = i != -1 ? propertyName.substring(0, i) : propertyName;
      final String propertySuffix = i != -1 ? propertyName.substring(i):"";

      for(String s:table) {
        final String definedPropertyName = shortHandPropertyName + s + propertySuffix;
        CssPropertyDescriptor nestedDescriptor = CssDescriptorsUtil.getPropertyDescriptor(definedPropertyName, context);
        if (nestedDescriptor != null && !processor.process(definedPropertyName, true)) return false;
      }
    }

    // Returns false only when the processor asked to stop.
    return true;
  }

}
