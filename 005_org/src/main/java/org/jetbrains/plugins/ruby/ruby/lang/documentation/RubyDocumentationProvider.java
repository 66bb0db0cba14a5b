/*
 * Serves Ruby documentation to the IDE. Quick-navigate info and full docs are built by
 * RubyHelpUtil after findRubyElement maps an arbitrary PSI element to a nearby Ruby element.
 * Lookup items and documentation links are mapped back to PSI elements. getUrlFor builds an
 * external documentation URL: it finds which Ruby SDK class root or installed gem contains the
 * element's file, appends stdlib module or gem name and version segments, and then appends a path
 * built from the symbol's qualified name.
 */
package org.jetbrains.plugins.ruby.ruby.lang.documentation;

import com.intellij.lang.documentation.DocumentationProvider;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyPsiLookupElement;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class RubyDocumentationProvider implements DocumentationProvider {

  private static final Logger log = Logger.getInstance("#org.jetbrains.plugins.ruby.ruby.lang.documentation.RubyDocumentationProvider");

  private static final String baseUrl = "http://rubydoc.info/";

  @Override
  public String getQuickNavigateInfo(@NotNull PsiElement element, PsiElement originalElement) {
    final RPsiElement psiElement = findRubyElement(element);
    return psiElement == null ? null : RubyHelpUtil.getSimpleInfo(psiElement, true);
  }

  @Override
  @SuppressWarnings({"ConstantConditions"})
  public List<String> getUrlFor(PsiElement element, PsiElement originalElement) {
    // A file or directory is used as its own container; any other element uses its containing
    // file.
    PsiFileSystemItem container = element instanceof PsiFileSystemItem ?
                                  (PsiFileSystemItem)element : element.getContainingFile();
    VirtualFile file = container != null ? container.getVirtualFile() : null;
    if (file == null) return null;

    String fqn = null;
    Symbol symbol = null;

    // Only containers get a symbol path; for other elements the URL stops at the module or gem
    // level.
    if (element instanceof RContainer) {
      final RContainer container1 = (RContainer)element;
      symbol = SymbolUtil.getSymbolByContainer(container1);
      if (symbol != null) {
        fqn = SymbolUtil.getSymbolFullQualifiedName(symbol);
        // For a file inside a directory whose name starts with "rubystubs", the symbol's
        // declarations are searched for one located outside such directories; if several qualify,
        // the last one found replaces the file.
        if (file.getParent().getName().startsWith("rubystubs")) {
          Collection<PsiElement> decls = symbol.getAllDeclarations(null);
          for (PsiElement decl : decls) {
            VirtualFile declVFile = decl.getContainingFile().getVirtualFile();
            if (declVFile != null && !declVFile.getParent().getName().startsWith("rubystubs")) {
              file = declVFile;
            }
          }
        }
      }
    }

    StringBuilder url = new StringBuilder(baseUrl);
    // Each Ruby SDK is tried in turn, checking its class roots before its gems; the first root
    // that contains the file ends the search.
    for (Sdk sdk : ProjectJdkTable.getInstance().getSdksOfType(RubySdkType.getInstance())) {
      for (VirtualFile dir : sdk.getRootProvider().getFiles(OrderRootType.CLASSES)) {
        if (VfsUtilCore.isAncestor(dir, file, false)) {
          url.append("stdlib/");

          VirtualFile f = file;
          // Walks up to the direct child of the root, so "root/net/http.rb" yields "net", while a
          // file directly under the root yields its own name without extension.
          while (!Comparing.equal(f.getParent(), dir)) {
            f = f.getParent();
          }

          String moduleName = f.getNameWithoutExtension();
          url.append(dir.getName().startsWith("rubystubs") ? "core" : moduleName).append("/");

          // A version segment is added only when the SDK version string contains one of the four
          // checked versions; other SDKs get none.
          String versionString = sdk.getVersionString();
          if (versionString != null) {
            if (versionString.contains("1.8.7")) {
              url.append("1.8.7/");
            }
            else if (versionString.contains("1.8.6")) {
              url.append("1.8.6/");
            }
            else if (versionString.contains("1.9.2")) {
              url.append("1.9.2/");
            }
            else if (versionString.contains("1.9.3")) {
              url.append("1.9.3/");
            }
          }

          appendSymbolPath(fqn, symbol, url);

          return Collections.singletonList(url.toString());
        }
      }

      for (GemInfo gemInfo : GemManager.getInstance().getAllGems(sdk)) {
        VirtualFile dir = gemInfo.getFile();
        if (dir != null && dir.isValid() && VfsUtilCore.isAncestor(dir, file, false)) {
          url.append("gems/").append(gemInfo.getName()).append("/").append(gemInfo.getVersion()).append("/");

          appendSymbolPath(fqn, symbol, url);

          return Collections.singletonList(url.toString());
        }
      }
    }

    // Returned when no SDK class root and no gem contains the file.
    return null;
  }

  /**
   * Text before the first '.' in fqn is the namespace, with SymbolUtil.SYMBOL_DELIMITER replaced
   * by '/'. Text after it becomes an anchor ending in "-instance_method" or "-class_method"; other
   * symbol types get no anchor. symbol is non-null whenever fqn is, since fqn is only set from a
   * symbol.
   */
  private static void appendSymbolPath(String fqn, Symbol symbol, StringBuilder url) {
    if (fqn != null) {
      int methodPos = fqn.indexOf(".");
      if (methodPos < 0) {
        url.append(fqn.replace(SymbolUtil.SYMBOL_DELIMITER, "/"));
      }
      else {
        url.append(fqn.substring(0, methodPos).replace(SymbolUtil.SYMBOL_DELIMITER, "/"));
        if (Type.INSTANCE_METHOD == symbol.getType()) {
          url.append("#").append(fqn.substring(methodPos + 1)).append("-instance_method");
        }
        else if (Type.CLASS_METHOD == symbol.getType()) {
          url.append("#").append(fqn.substring(methodPos + 1)).append("-class_method");
        }
      }
    }
  }

  @Override
  @SuppressWarnings({"ConstantConditions"})
  public String generateDoc(PsiElement element, @Nullable PsiElement originalElement) {
    // Only Ruby targets are documented; originalElement is mapped to a Ruby element, which may be
    // null, and passed along with the target.
    if (element instanceof RPsiElement) {
      if (originalElement == null) {
        log.info("original element is null");
      }
      final RPsiElement rubyElement = findRubyElement(originalElement);
      if (originalElement != null && rubyElement == null) {
        log.info("corresponding element is null");
      }
      return RubyHelpUtil.getHelpByElement(rubyElement, (RPsiElement)element);
    }
    return null;
  }

  @Override
  public PsiElement getDocumentationElementForLookupItem(final PsiManager psiManager, final Object object, final PsiElement element) {
    if (object instanceof RubyPsiLookupElement) {
      return ((RubyPsiLookupElement)object).getPsiElement();
    }
    return null;
  }

  @Override
  public PsiElement getDocumentationElementForLink(final PsiManager psiManager, final String link, final PsiElement context) {
    return RubyHelpUtil.getElementByLink(link, psiManager);
  }

  /**
   * Returns the element itself if it is a Ruby element. Otherwise it takes the covering Ruby
   * element only when it starts at the same offset. Failing that, it repeats the same test for the
   * element one character earlier, so a position just past a Ruby element can still map to it.
   */
  @Nullable
  private static RPsiElement findRubyElement(PsiElement element) {
    if (element == null) return null;

    if (element instanceof RPsiElement) {
      return (RPsiElement)element;
    }

    RPsiElement rubyElement = RubyPsiUtil.getCoveringRPsiElement(element);
    if (rubyElement != null && rubyElement.getTextOffset() == element.getTextOffset()) {
      return rubyElement;
    }
    int offset = element.getTextOffset() - 1;

    if (offset >= 0) {
      element = element.getContainingFile().findElementAt(offset);
      rubyElement = element != null ? RubyPsiUtil.getCoveringRPsiElement(element) : null;
      if (rubyElement != null && rubyElement.getTextOffset() == element.getTextOffset()) {
        return rubyElement;
      }
    }
    return null;
  }
}
