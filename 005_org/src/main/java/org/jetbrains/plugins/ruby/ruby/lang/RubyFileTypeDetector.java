/*
 * Recognizes Ruby files by content rather than by name: a first line that is a hash-bang naming
 * ruby makes the file Ruby, whatever its extension. Otherwise it returns null, meaning no match.
 */
package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.util.io.ByteSequence;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RubyFileTypeDetector implements FileTypeRegistry.FileTypeDetector {
    public FileType detect(@NotNull final VirtualFile file, @NotNull final ByteSequence firstBytes, @Nullable final CharSequence firstCharsIfText) {
        return FileUtil.isHashBangLine(firstCharsIfText, "ruby") ? RubyFileType.RUBY : null;
    }
}
