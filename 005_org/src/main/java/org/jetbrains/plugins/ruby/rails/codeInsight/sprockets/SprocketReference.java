/*
 * Resolves and completes the path argument of a Sprockets directive written inside a comment, such
 * as the target of a require line. Arguments that are ".", or start with "./" or "../", are looked
 * up only under the directory of the file holding the comment. All other arguments are tried
 * against each load-path folder that the registered asset path providers give for the element's
 * module, and the search stops at the first folder that yields a match. Completion walks the same
 * folders and then the file's own directory. Renaming or moving the target rewrites the argument
 * text in place.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.ElementManipulator;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.PathUtil;
import com.intellij.util.Processor;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.LoadPathDescriptor;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.SprocketAssetsPathProvider;
import org.jetbrains.plugins.ruby.rails.nameConventions.ViewsConventions;

public class SprocketReference extends PsiReferenceBase<PsiComment> {
  /**
   * Directive keyword from the matched line; it decides whether the argument names a directory or
   * a file.
   */
  private final String  keyword;
  /**
   * Asset kind computed once from the keyword and the comment. It is passed to the load-path
   * providers and also picks the AssetsGroup used for completion.
   */
  private final String assetType;

  public SprocketReference(PsiComment element, TextRange range, boolean soft, String keyword) {
    super(element, range, soft);
    this.keyword = keyword;
    this.assetType = SprocketsUtil.getAssetType(keyword, element);
  }

  public PsiElement resolve() {
    PsiComment element = getElement();
    // The range covers only the argument, so for "//= require lib/foo" givenPath is "lib/foo".
    final String givenPath = getRangeInElement().substring(element.getText());
    final Ref<PsiFileSystemItem> result = new Ref<PsiFileSystemItem>();
    // The resolver writes into result; if no folder holds a match, result stays empty and resolve
    // returns null.
    resolveInLoadPath(element, givenPath, result, SprocketsConstants.acceptsDirectories(keyword), assetType);
    return result.get();
  }

  public static void resolveInLoadPath(final PsiElement element, final String givenPath, final Ref<PsiFileSystemItem> result,
                                       final boolean acceptsDirectories, final String assetType) {
    Processor<VirtualFile> processor = createLoadPathResolver(element, result, givenPath, acceptsDirectories);

    // A relative path is tried only against the parent directory of the commenting file, never
    // against the load path. If that file has no virtual file, nothing resolves.
    if (isRelativePath(givenPath)) {
      VirtualFile file = element.getContainingFile().getVirtualFile();
      if (file != null) {
        processor.process(file.getParent());
      }
    }
    else {
      processLoadPath(element, processor, assetType);
    }
  }

  /**
   * The returned processor is handed one base folder at a time. For directory keywords, givenPath
   * must name a directory under that folder. Otherwise the parent part of givenPath locates a
   * folder, and that folder's plain files are compared by view/layout name, so "lib/foo" can match
   * any file in lib whose name reduces to the same name as "foo".
   */
  private static Processor<VirtualFile> createLoadPathResolver(final PsiElement element, final Ref<PsiFileSystemItem> result, final String givenPath, final boolean expectDirectory) {
    return new Processor<VirtualFile>() {
      public boolean process(VirtualFile virtualFile) {
        if (expectDirectory) {
          VirtualFile referencedFile = virtualFile.findFileByRelativePath(givenPath);
          if (referencedFile != null && referencedFile.isDirectory()) {
            PsiManager manager = element.getManager();
            result.set(manager.findDirectory(referencedFile));
          }
        } else {
          VirtualFile referencedFile = virtualFile.findFileByRelativePath(PathUtil.getParentPath(givenPath));
          if (referencedFile != null) {
            String name = ViewsConventions.getViewOrLayoutNameByFileName(PathUtil.getFileName(givenPath));
            for (VirtualFile file : referencedFile.getChildren()) {
              // The loop does not break, so if several children reduce to the same name, the last
              // one listed wins.
              if (!file.isDirectory() && name.equals(ViewsConventions.getViewOrLayoutNameByFileName(file.getName()))) {
                PsiManager manager = element.getManager();
                result.set(manager.findFile(file));
              }
            }
          }
        }
        // Returning true while nothing has been found tells processLoadPath to try the next
        // folder, so the first folder with a match ends the search.
        return result.isNull();
      }
    };
  }

  @NotNull
  public Object[] getVariants() {
    final PsiComment element = getElement();
    boolean acceptsDirectories = SprocketsConstants.acceptsDirectories(keyword);
    Set<LookupElement> variants = new HashSet<LookupElement>();
    Ref<String> prefixRef = new Ref<String>("");

    Processor<VirtualFile> pp = getVariantsFromLoadpath(element, acceptsDirectories, variants, prefixRef, assetType);

    // getOriginalFile maps a completion copy back to the real file. This call runs after the
    // load-path pass, which used the empty prefix, so only candidates from the file's own
    // directory get the "./" prefix.
    VirtualFile file = element.getContainingFile().getOriginalFile().getVirtualFile();
    if (file != null) {
      prefixRef.set("./");
      pp.process(file.getParent());
    }

    return ArrayUtil.toObjectArray(variants);
  }

  /**
   * Creates the collector and immediately runs it over the load path with the current prefix. It
   * then returns the collector so the caller can feed more folders into the same variants set.
   */
  public static Processor<VirtualFile> getVariantsFromLoadpath(final PsiElement element, final boolean acceptsDirectories,
                                                                 final Set<LookupElement> variants, final Ref<String> prefixRef,
                                                                 final String assetType) {
    // assetType, upper-cased, must equal the name of an AssetsGroup constant.
    final SprocketsUtil.AssetsGroup asset = SprocketsUtil.AssetsGroup.valueOf(assetType.toUpperCase());
    Processor<VirtualFile> pp = createVariantsCollector(element, variants, prefixRef, acceptsDirectories, asset);

    processLoadPath(element, pp, assetType);
    return pp;
  }

  private static Processor<VirtualFile> createVariantsCollector(final PsiElement element, final Set<LookupElement> variants,
                                                                final Ref<String> prefixRef, final boolean acceptsDirectories,
                                                                final SprocketsUtil.AssetsGroup asset) {
    return new Processor<VirtualFile>() {
          public boolean process(final VirtualFile loadPathFolder) {
            //Stop when the element belongs to no module
            if (ModuleUtil.findModuleForPsiElement(element) == null) return false;
            // Every non-ignored file and directory below the folder is visited. The callback
            // always returns true, so the walk never stops early.
            VfsUtil.processFileRecursivelyWithoutIgnored(loadPathFolder, new Processor<VirtualFile>() {
              public boolean process(VirtualFile virtualFile) {
                // The folder itself is skipped, so it never becomes its own candidate.
                if (Comparing.equal(virtualFile, loadPathFolder)) return true;
                // Directory keywords get only directories, because findDirectory yields null for
                // files and findFile yields null for directories.
                final PsiFileSystemItem variant = acceptsDirectories ?
                                                  element.getManager().findDirectory(virtualFile) :
                                                  element.getManager().findFile(virtualFile);
                if (variant != null) {
                  // This is the path from the load-path folder to the candidate's parent. For
                  // example, prefix "./" with parent path "lib" gives "./lib/" followed by the
                  // name part. Direct children have an empty path and get no separator.
                  String path = VfsUtilCore.getRelativePath(virtualFile.getParent(), loadPathFolder, '/');
                  String methodName = ViewsConventions.getActionMethodNameByView(virtualFile);
                  String lookupString = prefixRef.get() + path + (StringUtil.isEmpty(path) ? "" : "/") +
                                        (asset.requiresExtension() ? virtualFile.getName() : methodName);
                  // Text left after the method name, which must be a leading part of the file
                  // name. The candidate is added once, at the first supported file type this text
                  // contains.
                  final String assetExtension = virtualFile.getName().substring(methodName.length());
                  
                  for (String ext : asset.getSupportedFileTypes()) {
                    if (assetExtension.contains(ext)) {
                      variants.add(
                          com.intellij.codeInsight.lookup.LookupElementBuilder
                              .create(lookupString)
                              .withIcon(acceptsDirectories ? variant.getIcon(0) : virtualFile.getFileType().getIcon())
                      );
                      break;
                    }
                  }
                }
                return true;
              }
            });
            return true;
          }
        };
  }

  /**
   * Builds a hard reference from one line's match. offset is where that line starts in the
   * comment, so both group bounds are shifted by it: offset 10 with argument group 11..18 gives
   * range 21..28. The range spans the argument, while the keyword group supplies the keyword.
   */
  public static PsiReference create(PsiElement element, Matcher matcher, int offset) {
    TextRange keywordRange = new TextRange(offset + matcher.start(SprocketsConstants.ARG_GROUP),
                                           offset + matcher.end(SprocketsConstants.ARG_GROUP));
    String keyword = matcher.group(SprocketsConstants.KEYWORD_GROUP);
    return new SprocketReference((PsiComment)element, keywordRange, false, keyword);
  }

  /**
   * Asks each registered provider in turn for its folders for this module and asset type. It hands
   * each folder to processor and stops as soon as processor returns false. Nothing is processed
   * when the element has no module.
   */
  private static void processLoadPath(PsiElement element, Processor<VirtualFile> processor, final String assetType) {
    Module module = ModuleUtil.findModuleForPsiElement(element);
    if (module == null) return;
    SprocketAssetsPathProvider[] paths = SprocketAssetsPathProvider.EP_NAME.getExtensions();
    for (SprocketAssetsPathProvider provider : paths) {
      for (LoadPathDescriptor ld : provider.getLoadPath(module, assetType)) {
        if (!processor.process(ld.getVirtualFile())) return;
      }
    }
  }

  /**
   * Only ".", or paths starting with "./" or "../", count as relative; an empty path or "foo/.."
   * does not.
   */
  private static boolean isRelativePath(String path) {
    return ".".equals(path) || path.startsWith("../") || path.startsWith("./");
  }

  /**
   * Keeps the directory part of the argument and swaps its last segment for the view/layout name
   * of newElementName. For example, "lib/foo" becomes "lib/" plus that name. An argument with no
   * directory part gets no slash.
   */
  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    final PsiComment element = getElement();
    final String path = PathUtil.getParentPath(getRangeInElement().substring(element.getText()));
    return super.handleElementRename((StringUtil.isEmpty(path) ? "" : path + "/") + ViewsConventions.getViewOrLayoutNameByFileName(newElementName));
  }


  /**
   * Rewrites the argument to point at the given file: the path of its parent relative to the first
   * load-path folder holding it, then "/" and the file's action-method name. If the file has no
   * virtual file or lies in no load-path folder, the comment is returned unchanged.
   */
  public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
    assert element instanceof PsiFileSystemItem;
    VirtualFile newFile = ((PsiFileSystemItem)element).getVirtualFile();
    if (newFile == null) return getElement();

    Ref<String> newExpandedPath = new Ref<String>();
    findNewPathInLoadpath(myElement, newFile, newExpandedPath, assetType);
    if (newExpandedPath.get() == null) return getElement();

    ElementManipulator<PsiComment> manipulator = ElementManipulators.getManipulator(myElement);
    assert manipulator != null : "Cannot find manipulator for " + myElement;


    return manipulator.handleContentChange(myElement, getRangeInElement(),
                                           (StringUtil.isEmpty(newExpandedPath.get()) ? "" : newExpandedPath.get() + "/") +
                                           ViewsConventions.getActionMethodNameByView(newFile));
  }

  /**
   * Stores the path of newFile's parent relative to each load-path folder in turn. getRelativePath
   * yields null when the folder is not an ancestor, so the search continues until some folder
   * contains the file. pathRef is left null if none does, and is empty when the parent is the
   * folder itself.
   */
  public static void findNewPathInLoadpath(PsiElement element, final VirtualFile newFile, final Ref<String> pathRef, String assetType) {
    processLoadPath(element, new Processor<VirtualFile>() {
      public boolean process(VirtualFile loadPathFolder) {
        pathRef.set(VfsUtilCore.getRelativePath(newFile.getParent(), loadPathFolder, '/'));
        return pathRef.isNull();
      }
    }, assetType);
  }
}
