/*
 * Offers a pixel-size completion for a CSS width or height declaration, taken from the image that
 * the same rule block uses as its background image. addCompletions walks up from the caret to the
 * enclosing declaration and block. It asks CssInsertBackgroundImageSizeIntention to find the image
 * URI and resolve it to a file, then reads the image's dimensions from ImageInfoIndex. If any step
 * finds nothing, it returns without adding items.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.css.actions.CssInsertBackgroundImageSizeIntention;
import com.intellij.psi.presentation.java.SymbolPresentationUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;
import com.intellij.util.indexing.FileBasedIndex;

import icons.ImagesIcons;

import org.intellij.images.index.ImageInfoIndex;
import org.intellij.images.util.ImageInfoReader;
import org.jetbrains.annotations.NotNull;

class ImageSizeCompletionProvider extends CompletionProvider<CompletionParameters> {
  protected void addCompletions(@NotNull final CompletionParameters parameters,
                                final ProcessingContext context,
                                @NotNull final CompletionResultSet result) {
    PsiElement position = parameters.getPosition();
    CssDeclaration decl = PsiTreeUtil.getParentOfType(position, CssDeclaration.class);
    if (decl == null) return;
    final String propName = decl.getPropertyName();
    // Only these two properties get a suggestion; propName is kept so the matching dimension can
    // be chosen below.
    if (!"width".equals(propName) && !"height".equals(propName)) return;

    CssBlock block = PsiTreeUtil.getParentOfType(decl, CssBlock.class);
    if (block == null) return;

    CssUri imageUri = CssInsertBackgroundImageSizeIntention.findBackgroundImagePropertyValue(block);
    if (imageUri == null) return;

    PsiFile psiImageFile = CssInsertBackgroundImageSizeIntention.resolveImageFileFromUri(imageUri);
    if (psiImageFile == null) return;

    VirtualFile imageFile = psiImageFile.getVirtualFile();
    if (imageFile == null) return;

    // Starts at zero, so if the index reports no value for the file, the positive-size check below
    // fails and nothing is offered; the processor returns true to keep going, so the last value
    // processed wins.
    final ImageInfoReader.Info info = new ImageInfoReader.Info(0, 0, 0);
    ImageInfoIndex.processValues(imageFile, new FileBasedIndex.ValueProcessor<ImageInfoIndex.ImageInfo>() {
      public boolean process(VirtualFile file, ImageInfoIndex.ImageInfo value) {
        info.width = value.width;
        info.height = value.height;
        return true;
      }
    }, imageUri.getProject());

    // Both dimensions must be positive even though only one is offered; for example a 32x16 image
    // in a height declaration yields the single item "16px".
    if (info.width > 0 && info.height > 0) {
      if ("width".equals(propName)) {
        result.addElement(lookupItemForSize(info.width, psiImageFile));
      }

      if ("height".equals(propName)) {
        result.addElement(lookupItemForSize(info.height, psiImageFile));
      }
    }
  }

  /**
   * Builds the item text as the number followed by "px" (for example 32 gives "32px"), with the
   * images icon and the image's path as type text.
   */
  private static LookupElementBuilder lookupItemForSize(int size, PsiFile imageFile) {
    return LookupElementBuilder.create(String.valueOf(size + "px"))
      .withIcon(ImagesIcons.ImagesFileType)
      .withTypeText(SymbolPresentationUtil.getFilePathPresentation(imageFile), true);
  }
}
