/*
 * Finds the PSI file that a reference string points to, resolving the string against the given
 * file's original. The match is turned into a URL with a shorter scheme separator, normalized by
 * VfsUtil, and then looked up as a virtual file and then as a PSI file. Null comes back when any
 * lookup fails.
 */
package com.intellij.psi.css.impl;

import com.intellij.javaee.UriUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiFile;

import java.io.IOException;
import java.net.URL;

import org.jetbrains.annotations.Nullable;

public final class VirtualFileUtil {
  private VirtualFileUtil() {}

  @Nullable
  public static PsiFile findPsiFile(final PsiFile psiFile, final String spec) {
    VirtualFile virtualFile = null;
    final URL url = getUrl(psiFile, spec);
    if (url != null) {
      final String urlS = VfsUtil.fixURLforIDEA(url.toExternalForm());
      virtualFile = VirtualFileManager.getInstance().findFileByUrl(urlS);
    }
    return virtualFile == null ? null : psiFile.getManager().findFile(virtualFile);
  }

  @Nullable
  private static URL getUrl(final PsiFile psiFile, final String spec) {
    try {
      // A non-physical file that is its own original gives no location to resolve against.
      if (!psiFile.isPhysical() && psiFile == psiFile.getOriginalFile()) {
        return null;
      }
      VirtualFile vf = UriUtil.findRelative(spec, psiFile.getOriginalFile());
      return vf != null ? new URL(fixIdeaUrl(vf.getUrl())) : null;
    }
    catch (IOException e) {
      // A malformed URL is rethrown unchecked rather than returned as null.
      throw new RuntimeException(e);
    }
  }

  private static String fixIdeaUrl(String u) {
    int urlPos = u.indexOf(":///");
    final int length = urlPos >= 0 ? 4 : 3;
    urlPos = u.indexOf("://");
    if (urlPos >= 0) {
      u = u.substring(0, urlPos) + ":/" + u.substring(urlPos + length);
    }
    if (u.startsWith("jar:")) {
      u = "jar:file:" + u.substring("jar:".length());
    }
    return u;
  }
}
