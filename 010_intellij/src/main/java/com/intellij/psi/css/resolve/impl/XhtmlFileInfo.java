/*
 * Collects, for one XML or XHTML file, the CSS stylesheets reached through its link tags and,
 * recursively, through their @import rules. It keeps two lists: one for screen or all media, and
 * one for every medium. The constructor records the file's modification stamp, builds both lists,
 * and snapshots the stamps of the screen-list files. Public getters call checkIfModified to
 * rebuild the lists when a stamp has changed. getInfo caches one instance per file and sets the
 * agent-stylesheet flag on each call; when that flag is set, a bundled default stylesheet, cached
 * per project, is put first in the returned lists.
 */
package com.intellij.psi.css.resolve.impl;

import com.intellij.diagnostic.LogMessageEx;
import com.intellij.diagnostic.errordialog.Attachment;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiInvalidElementAccessException;
import com.intellij.psi.PsiManager;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.impl.SplitUtil;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.Processor;
import com.intellij.xml.util.HtmlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class XhtmlFileInfo {
  /**
   * User-data key under which getInfo stores the per-file cached info.
   */
  private static final Key<CachedValue<XhtmlFileInfo>> XHTML_FILE_INFO = Key.create("XhtmlFileInfo");

  private static final Logger LOG = Logger.getInstance("#com.intellij.psi.css.resolve.impl.XhtmlFileInfo");

  private final XmlFile myXhtmlFile;
  /**
   * Stamp of the XHTML file at construction; checkIfModified compares against it.
   */
  private final long myModificationStamp;
  /**
   * Each screen-list stylesheet's file with its stamp, taken once at construction.
   */
  private final Pair[] myPairs;
  private CssStylesheet[] myStylesheets = new CssStylesheet[0];
  private CssStylesheet[] myAllStylesheets = new CssStylesheet[0];
  /**
   * One name per screen-media link, indexed like the links from gatherLinks and not like
   * myStylesheets, which also holds imported sheets.
   */
  @NonNls private String[] myReferencedStylesheetNames;
  /**
   * Index into myReferencedStylesheetNames of the first titled non-alternate link, or -1 when
   * there is none.
   */
  private int myPreferredCssStylesheetIndex = -1;
  private final Set<CssStylesheet> myReferencedStylesheets;
  private static final Key<CachedValue<CssStylesheet>> PREDEFINED_STYLESHEET = Key.create("CssPredefinedStylesheet");
  @NonNls public static final String DEFAULT_STYLESHEET_FILE_NAME = "css2default_.css";
  @NonNls private static final String _INTERNAL_DEFAULT_CSS_NAME = "css2default.css.txt";
  /**
   * getInfo sets this on every call, so the last caller's choice applies to everyone sharing the
   * cached instance.
   */
  private boolean myUseAgentStylesheet;
  private CssStylesheet myPredefinedStylesheet;

  /**
   * Accepts a href ending in .css, optionally followed by a query, for example style.css?v=2.
   */
  @NonNls private static final Pattern CSS_SUFFIX_PATTERN = Pattern.compile(".css(\\?.*)?$");
  @NonNls private static final String TEXT_CSS_TYPE = "text/css";

  XhtmlFileInfo(XmlFile xhtmlFile) {
    assert xhtmlFile != null : "xhtmlFile";
    myXhtmlFile = xhtmlFile;
    myModificationStamp = xhtmlFile.getModificationStamp();
    myReferencedStylesheets = new HashSet<CssStylesheet>(2);
    // initStylesheets must run before getPairs, which reads the myStylesheets it fills;
    // myReferencedStylesheets must already exist because initStylesheets clears it.
    initStylesheets();
    myPairs = getPairs();
  }

  @Nullable
  private static CssStylesheet getPredefinedStylesheet(final @NotNull Project project) {
    CachedValue<CssStylesheet> cachedValue = project.getUserData(PREDEFINED_STYLESHEET);

    if (cachedValue == null) {
      final PsiManager manager = PsiManager.getInstance(project);
      final CachedValuesManager cachedValuesManager = CachedValuesManager.getManager(manager.getProject());
      cachedValue = cachedValuesManager.createCachedValue(
        new CachedValueProvider<CssStylesheet>() {
          public Result<CssStylesheet> compute() {
            String s = loadDefaultCssContent();

            if (s != null) {
              PsiFile fileFromText = PsiFileFactory.getInstance(manager.getProject()).createFileFromText(
                  DEFAULT_STYLESHEET_FILE_NAME, CssFileType.INSTANCE, s
              );

              if (fileFromText instanceof CssFile) {
                CssFile cssFile = (CssFile) fileFromText;
                return new Result<CssStylesheet>(cssFile.getStylesheet(), null);
              }
            }

            // Yields null when the text could not be loaded or did not parse into a CssFile.
            return new Result<CssStylesheet>(null, null);
          }
        }
      );
      project.putUserData(PREDEFINED_STYLESHEET, cachedValue);
    }

    return cachedValue.getValue();
  }

  @Nullable
  private static String loadDefaultCssContent() {
    // The bundled default CSS is read as a resource located next to this class.
    final InputStream stream = XhtmlFileInfo.class.getResourceAsStream(_INTERNAL_DEFAULT_CSS_NAME);

    try {
      InputStreamReader streamReader = new InputStreamReader(stream);
      return FileUtil.loadTextAndClose(streamReader);
    }
    catch (IOException e) {
      // On a read failure, the error is logged and no text is returned.
      LOG.error(e);
      return null;
    }
    finally {
      try {
        stream.close();
      }
      catch (IOException e) {
        LOG.error(e);
      }
    }
  }

  /**
   * Rebuilds the screen list, the link names and the preferred index, then the all-media list.
   */
  private void initStylesheets() {
    myPredefinedStylesheet = getPredefinedStylesheet(myXhtmlFile.getProject());
    myReferencedStylesheets.clear();

    PsiElement[] linkUrls;
    try {
      linkUrls = gatherLinks(myXhtmlFile, false);
    }
    catch (PsiInvalidElementAccessException e) {
      final VirtualFile vFile = myXhtmlFile.getVirtualFile();
      if (vFile!=null) {
        LOG.error(
          LogMessageEx.createEvent("InvalidElementAccess", ExceptionUtil.getThrowableText(e), new Attachment(vFile))
        );
      }
      throw e;
    }
    if (linkUrls != null) {
      myStylesheets = getStylesheets(linkUrls, false);
      myReferencedStylesheetNames = new String[linkUrls.length];
      int nonQualifiedAlternateCount = 0;

      for (int i = 0; i < linkUrls.length; i++) {

        // The href value element's parent is the attribute, and that attribute's parent is the
        // link tag.
        final XmlTag tag = (XmlTag)linkUrls[i].getParent().getParent();
        final String title = tag.getAttributeValue("title");
        final String rel = tag.getAttributeValue("rel");
        boolean isAlternate = rel!=null && rel.contains("alternate");

        @NonNls String value = title;

        // Untitled alternate links are numbered: the first is named alternate, the second
        // alternate2, the third alternate3.
        if (value==null && rel!=null && isAlternate) {
          ++nonQualifiedAlternateCount;
          value = "alternate"+(nonQualifiedAlternateCount!=1?String.valueOf(nonQualifiedAlternateCount):"");
        }
        // Only the first titled non-alternate link becomes the preferred sheet.
        if (!isAlternate && title != null && myPreferredCssStylesheetIndex == -1) {
          myPreferredCssStylesheetIndex = i;
        }
        // Links with neither a title nor an alternate rel get the persistent name.
        myReferencedStylesheetNames[i] = value == null ? CssResolverImpl.PERSISTENT_STYLE_SHEET_NAME : value;
      }
    }
    else {
      myStylesheets = new CssStylesheet[0];
      myReferencedStylesheetNames = ArrayUtil.EMPTY_STRING_ARRAY;
    }

    // This second pass ignores media, so myAllStylesheets covers every medium.
    PsiElement[] allLinkUrls = gatherLinks(myXhtmlFile, true);

    if (allLinkUrls!=null) {
      myAllStylesheets = getStylesheets(allLinkUrls, true);
    } else {
      myAllStylesheets = new CssStylesheet[0];
    }
  }

  /**
   * Returns the href value elements of the link tags that processLinkTag accepts. The processor
   * always returns true, so no tag is skipped by stopping early.
   */
  public static PsiElement[] gatherLinks (final XmlFile xhtmlFile, final boolean allMedias) {
    final List<PsiElement> result = new ArrayList<PsiElement>();
    HtmlUtil.processLinks(
      xhtmlFile,
      new Processor<XmlTag>() {
        public boolean process(XmlTag xmlTag) {
          processLinkTag(xmlTag, result, allMedias);
          return true;
        }
      }
    );
    return PsiUtilCore.toPsiElementArray(result);
  }

  /**
   * Every stylesheet resolved from a link is marked as referenced; imported sheets follow their
   * importer and duplicates are skipped.
   */
  private CssStylesheet[] getStylesheets(@NotNull PsiElement[] linkElements, boolean allMedias) {
    List<CssStylesheet> result = new ArrayList<CssStylesheet>();
    for(PsiElement element:linkElements) {
      findOneStyleSheet(element, result, myXhtmlFile, true, allMedias);
    }
    return ArrayUtil.toObjectArray(result, CssStylesheet.class);
  }

  /**
   * A tag with a href is accepted when its type is text/css, or when the type is absent and the
   * href matches the .css pattern. Without allMedias, the media attribute must also be absent or
   * list screen or all, separated by commas. For example, a tag with no type, href a.css and media
   * print is kept only when allMedias is set.
   */
  private static void processLinkTag(final @NotNull XmlTag tag, final @NotNull List<PsiElement> result, boolean allMedias) {
    final String type = tag.getAttributeValue("type");
    final String href = tag.getAttributeValue("href");

    if (href == null) return;

    if (type == null) {
      if(!CSS_SUFFIX_PATTERN.matcher(href).find()) return;
    }

    final String media = tag.getAttributeValue("media");
    if((type == null || TEXT_CSS_TYPE.equals(type)) &&
              (allMedias || media == null || SplitUtil.contains(media,"screen", ",") || SplitUtil.contains(media, "all", ",") )
    ) {
      XmlAttribute attribute = tag.getAttribute("href");
      if (attribute != null) {
        XmlAttributeValue valueElement = attribute.getValueElement();
  
        if (valueElement != null) {
          result.add(valueElement);
        }
      }
    }
  }

  boolean isReferencedStyleSheet(CssStylesheet stylesheet) {
    return myReferencedStylesheets.contains(stylesheet);
  }

  /**
   * Reads stored state without running checkIfModified first.
   */
  @Nullable
  String getPreferredStylesheetName() {
    if (myPreferredCssStylesheetIndex == -1) return null;
    return myReferencedStylesheetNames[myPreferredCssStylesheetIndex];
  }

  public CssStylesheet[] getLinkStylesheets() {
    checkIfModified();
    return getLinkStylesheets(myUseAgentStylesheet, false);
  }

  public CssStylesheet[] getAllLinkStylesheets() {
    checkIfModified();
    return getLinkStylesheets(myUseAgentStylesheet, true);
  }

  /**
   * With the agent flag set, returns a new array with the predefined stylesheet first; otherwise
   * returns the stored array itself, which callers then share.
   */
  private CssStylesheet[] getLinkStylesheets(boolean withAgentStylesheet, boolean allMedias) {
    CssStylesheet[] stylesheets = allMedias ? myAllStylesheets : myStylesheets; 
    
    if (withAgentStylesheet && myPredefinedStylesheet != null) {
      final List<CssStylesheet> result = new ArrayList<CssStylesheet>(Arrays.asList(stylesheets));
      result.add(0, myPredefinedStylesheet);
      return result.toArray(new CssStylesheet[result.size()]);
    }
    else {
      return stylesheets;
    }
  }

  @NonNls String[] getReferencedStylesheetNames() {
    checkIfModified();
    return myReferencedStylesheetNames;
  }

  /**
   * Rebuilds when the XHTML file's stamp, or the stamp of any recorded stylesheet file, differs.
   * myPairs and myModificationStamp are final and keep the values from construction.
   */
  private void checkIfModified() {
    boolean modified = false;
    if (myModificationStamp == myXhtmlFile.getModificationStamp()) {
      for (Pair pair : myPairs) {
        if (pair.getModificationStamp() != pair.getFile().getModificationStamp()) {
          modified = true;
          break;
        }
      }
    } else {
      modified = true;
    }
    if (modified) initStylesheets();
  }

  /**
   * Resolves linkUrl to a CssFile. An import resolves itself; any other element goes through
   * CssResolverImpl.resolveFiles relative to base. For a non-CSS file, the CSS view of its view
   * provider is tried, and the first CSS file found wins. The stylesheet is then added once, and
   * its imports are followed with the importing file as base.
   */
  private void findOneStyleSheet(final PsiElement linkUrl, List<CssStylesheet> collection, PsiFile base, boolean referenced, boolean allMedias) {

    CssFile file = null;

    if (!(linkUrl instanceof CssFile)) {
      PsiFile[] psiFiles = (linkUrl instanceof CssImport) ? ((CssImport)linkUrl).resolve() : CssResolverImpl.resolveFiles(linkUrl, base);

      for(PsiFile psiFile:psiFiles) {

        if (psiFile instanceof CssFile) {
          file = (CssFile)psiFile;
        }
        else {
          FileViewProvider provider = psiFile.getViewProvider();
          PsiFile cssFile = provider.getPsi(CssFileType.INSTANCE.getLanguage());
          if (cssFile instanceof CssFile) {
            file = (CssFile)cssFile;
          }
        }
        if (file != null) break;
      }
    }
    else {
      file = (CssFile)linkUrl;
    }

    // An unresolved link contributes nothing.
    if (file == null) return;

    CssStylesheet stylesheet = file.getStylesheet();

    // The contains check prevents duplicates and also ends the recursion on import cycles.
    if (stylesheet == null || collection.contains(stylesheet)) return;

    if (referenced) myReferencedStylesheets.add(stylesheet);
    collection.add(stylesheet);

    CssImport[] imports = stylesheet.getImports();
    for (CssImport anImport : imports) {
      // Only screen imports are followed unless allMedias is set.
      if (allMedias || anImport.isScreen()) {
        findOneStyleSheet(anImport, collection, file, false, allMedias);
      }
    }
  }

  /**
   * Imported sheets are included here too, since myStylesheets holds them.
   */
  private Pair[] getPairs() {
    Collection<Pair> collection = new ArrayList<Pair>(); 
    for (CssStylesheet myStylesheet : myStylesheets) {
      final PsiFile containingFile = myStylesheet.getContainingFile();
      collection.add(new Pair(containingFile, containingFile.getModificationStamp()));
    }
    return ArrayUtil.toObjectArray(collection, Pair.class);
  }

  public void setUseAgentStyleSheet(boolean useAgentStylesheet) {
    myUseAgentStylesheet = useAgentStylesheet;
  }

  /**
   * Creates and stores the CachedValue on first use. Its provider builds a fresh info and declares
   * the file plus every linked stylesheet file, across all media, as dependencies, so a change to
   * any of them drops the cached info.
   */
  @Nullable
  public static XhtmlFileInfo getInfo(final @NotNull XmlFile file, boolean useAgentStylesheets) {
    CachedValue<XhtmlFileInfo> cachedValue = file.getUserData(XHTML_FILE_INFO);

    if (cachedValue == null) {
      final Project project = file.getProject();
      final PsiManager manager = PsiManager.getInstance(project);
      final CachedValuesManager cachedValuesManager = CachedValuesManager.getManager(manager.getProject());
      cachedValue = cachedValuesManager.createCachedValue(
        new CachedValueProvider<XhtmlFileInfo>() {
          public Result<XhtmlFileInfo> compute() {
            XhtmlFileInfo info = new XhtmlFileInfo(file);

            Set<PsiFile> stylesheetFiles = new HashSet<PsiFile>();

            final CssStylesheet[] stylesheets = info.getAllLinkStylesheets();
            for (final CssStylesheet stylesheet : stylesheets) {
              stylesheetFiles.add(stylesheet.getContainingFile());
            }

            final Object[] dependencies = ArrayUtil.toObjectArray(stylesheetFiles);
            return new Result<XhtmlFileInfo>(info, file, dependencies);
          }
        },
        false
      );
      file.putUserData(XHTML_FILE_INFO, cachedValue);
    }

    final XhtmlFileInfo info = cachedValue.getValue();

    // The agent flag is applied after retrieval, so it is not part of the cached state.
    if (info != null) {
      info.setUseAgentStyleSheet(useAgentStylesheets);
    }
    return info;
  }

  /**
   * Snapshot of a file together with its stamp when the snapshot was taken.
   */
  private static final class Pair {
    private final PsiFile myFile;
    private final long myModificationStamp;

    private Pair(final PsiFile file, final long modificationStamp) {
      myFile = file;
      myModificationStamp = modificationStamp;
    }

    private PsiFile getFile() {
      return myFile;
    }

    private long getModificationStamp() {
      return myModificationStamp;
    }
  }

  /**
   * Counts stylesheets, including imported ones, not link tags, and runs no modification check.
   */
  public int getLinksCount() {
    return myStylesheets.length;
  }

  public int getAllLinksCount() {
    return myAllStylesheets.length;
  }

}
