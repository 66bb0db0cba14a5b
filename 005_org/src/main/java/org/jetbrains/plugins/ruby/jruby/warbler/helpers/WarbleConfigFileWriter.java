/*
 * Writes generated config text to a java.io.File on disk, then refreshes the matching VirtualFile
 * so the IDE's view of it matches the new contents.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.helpers;

import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.io.IOException;

final class WarbleConfigFileWriter implements Runnable {
    final File file;
    final String warblerConfigFileContent;
    final VirtualFile existedWarblerConfigFile;

    WarbleConfigFileWriter(File file, String str, VirtualFile virtualFile) {
        this.file = file;
        this.warblerConfigFileContent = str;
        this.existedWarblerConfigFile = virtualFile;
    }

    @Override
    public void run() {
        try {
            FileUtil.writeToFile(this.file, this.warblerConfigFileContent.getBytes());
            // The refresh must follow the write; the arguments ask for a synchronous,
            // non-recursive refresh of just this file.
            this.existedWarblerConfigFile.refresh(false, false);
        } catch (IOException e) {
            WarblerConfigHelper.log.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }
}
