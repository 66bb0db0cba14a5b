/*
 * Creates an empty "warble.rb" child in a given config directory, with the module as the change
 * requestor, and turns any failure into an unchecked exception.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.helpers;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;

import org.jetbrains.plugins.ruby.RBundle;

final class WarbleConfigFileCreator implements Runnable {
    final VirtualFile finalConfigDirectory;
    final Module module;

    WarbleConfigFileCreator(VirtualFile virtualFile, Module module) {
        this.finalConfigDirectory = virtualFile;
        this.module = module;
    }

    @Override
    public void run() {
        try {
            // The null check sits inside the try, but its RuntimeException is not an IOException,
            // so it skips the logging below and reaches the caller as is.
            if (this.finalConfigDirectory == null) {
                throw new RuntimeException(RBundle.message("warbler.error.rails.directory.missed"));
            }
            this.finalConfigDirectory.createChildData(this.module, "warble.rb");
        } catch (IOException e) {
            WarblerConfigHelper.log.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }
}
