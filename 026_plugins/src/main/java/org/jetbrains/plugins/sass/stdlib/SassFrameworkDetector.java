/*
 * Binds the shared Sass and SCSS stdlib detection to the indented Sass file type.
 */
package org.jetbrains.plugins.sass.stdlib;

import com.intellij.openapi.fileTypes.FileType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.sass.SASSFileType;

public class SassFrameworkDetector extends SassScssFrameworkDetector {

    @NotNull
    public FileType getFileType() {
        return SASSFileType.SASS;
    }
}
