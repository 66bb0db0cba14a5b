/*
 * Provides a read-only virtual file system under the "model" protocol whose files are contentless
 * placeholders identified only by their path. findFileByPath creates one ModelRelationsFile per
 * path and caches it, so repeated lookups normally return the same object, and equality by path
 * keeps recreated files equivalent. Refresh and listener registration do nothing, and every
 * create, move, copy, rename or delete throws UnsupportedOperationException.
 * ModelRelationsFileType gives these files a binary, read-only type with the Rails models icon.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.util.containers.ObjectCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsIcons;

public class ModelVirtualFileSystem extends VirtualFileSystem {
    @NonNls
    public static final String PROTOCOL = "model";

    @NonNls
    public static final String PROTOCOL_PREFIX = "model://";
    @NonNls
    public static final String FILE_GRAPH = "MODEL_RELATIONS_DIAGRAMM";

    /**
     * Keyed by the full path, the only identity a ModelRelationsFile has.
     */
    private final ObjectCache<String, ModelRelationsFile> fileCache = new ObjectCache<String, ModelRelationsFile>();

    @Override
    @NotNull
    public String getProtocol() {
        return PROTOCOL;
    }

    public static boolean isModelFile(final @Nullable VirtualFile file) {
        // ModelRelationsFile is private, so only files created by this file system pass this
        // runtime class check.
        return (file instanceof ModelRelationsFile);
    }

    @Override
    public VirtualFile findFileByPath(@NotNull @NonNls final String path) {
        // Any path string is accepted and a file is created on a miss, so this never returns null.
        ModelRelationsFile file = fileCache.get(path);
        if (file == null) {
            file = new ModelRelationsFile(path);
            fileCache.put(path, file);
        }
        return file;
    }

    @Override
    public void refresh(final boolean asynchronous) {
    }

    @Override
    public VirtualFile refreshAndFindFileByPath(@NotNull final String path) {
        // With no external state, refreshing and finding are the same as plain lookup.
        return findFileByPath(path);
    }

    @Override
    public void addVirtualFileListener(@NotNull final VirtualFileListener listener) {
    }

    @Override
    public void removeVirtualFileListener(@NotNull final VirtualFileListener listener) {
    }

    protected void deleteFile(final Object requestor, @NotNull final VirtualFile vFile) throws IOException {
        // The mutation methods throw an unchecked UnsupportedOperationException rather than
        // IOException, so callers catching only IOException will see it propagate.
        throw new UnsupportedOperationException("delete is not supported by " + getClass());
    }

    protected void moveFile(final Object requestor, @NotNull final VirtualFile vFile, @NotNull final VirtualFile newParent) throws IOException {
        throw new UnsupportedOperationException("move is not supported by " + getClass());
    }

    protected void renameFile(final Object requestor, @NotNull final VirtualFile vFile, @NotNull final String newName) throws IOException {
        throw new UnsupportedOperationException("rename is not supported by " + getClass());
    }

    protected VirtualFile createChildFile(final Object requestor, @NotNull final VirtualFile vDir, @NotNull final String fileName) throws IOException {
        throw new UnsupportedOperationException("createChildFile is not supported by " + getClass());
    }

    @NotNull
    protected VirtualFile createChildDirectory(final Object requestor, @NotNull final VirtualFile vDir, @NotNull final String dirName) throws IOException {
        throw new UnsupportedOperationException("createChildDirectory is not supported by " + getClass());
    }

    protected VirtualFile copyFile(final Object requestor, @NotNull final VirtualFile virtualFile, @NotNull final VirtualFile newParent, @NotNull final String copyName) throws IOException {
        throw new UnsupportedOperationException("copy is not supported by " + getClass());
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    /**
     * Inner, non-static class, so each file can return its owning file system instance.
     */
    private class ModelRelationsFile extends VirtualFile {
        private final String path;
        /**
         * Starts false and changes only through setInitialized; nothing in this class reads it.
         */
        private boolean initialized;

        public ModelRelationsFile(@NotNull final String path) {
            this.path = path;
        }

        @Override
        @NotNull
        public String getName() {
            // The name is the whole path, so getName and getPath agree and a path with slashes
            // still names one top-level file.
            return path;
        }

        @Override
        @NotNull
        public VirtualFileSystem getFileSystem() {
            return ModelVirtualFileSystem.this;
        }

        @Override
        public String getPath() {
            return getName();
        }

        @Override
        @NotNull
        public String getUrl() {
            //noinspection ConstantConditions
            return VirtualFileManager.constructUrl(getFileSystem().getProtocol(), getPath());
        }

        @Override
        public boolean isWritable() {
            return true;
        }

        @Override
        public boolean isDirectory() {
            return false;
        }

        @Override
        public boolean isValid() {
            // There is no invalidation, so a cached file stays valid for good.
            return true;
        }

        @Override
        public VirtualFile getParent() {
            // No parent and no children: each file stands alone at the top of this file system.
            return null;
        }

        @Override
        public VirtualFile[] getChildren() {
            return EMPTY_ARRAY;
        }

        @Override
        @NotNull
        public OutputStream getOutputStream(final Object requestor, final long newModificationStamp, final long newTimeStamp) throws IOException {
            // The files have no content, so every write or read stream throws.
            throw new UnsupportedOperationException("getOutputStream is not supported by " + getClass());
        }

        @Override
        @NotNull
        public byte[] contentsToByteArray() throws IOException {
            throw new UnsupportedOperationException("contentsToByteArray is not supported by " + getClass());
        }

        @Override
        public long getTimeStamp() {
            // Stamps and length are fixed at zero because the content never changes.
            return 0;
        }

        @Override
        public long getModificationStamp() {
            return 0;
        }

        @Override
        public long getLength() {
            return 0;
        }

        @Override
        public void refresh(final boolean asynchronous, final boolean recursive, final Runnable postRunnable) {
        }

        @Override
        public InputStream getInputStream() throws IOException {
            throw new UnsupportedOperationException("getInputStream is not supported by " + getClass());
        }

        @Override
        @NotNull
        public FileType getFileType() {
            // Ties each file to the shared singleton type below.
            return ModelRelationsFileType.FILE_TYPE;
        }

        public boolean isInitialized() {
            return initialized;
        }

        public void setInitialized(final boolean initialized) {
            this.initialized = initialized;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final ModelRelationsFile that = (ModelRelationsFile)o;

            // Equality and hashing use only the path, so two instances made for the same path are
            // interchangeable as map keys.
            if (path != null ? !path.equals(that.path) : that.path != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result;
            result = (path != null ? path.hashCode() : 0);
            return result;
        }
    }

    public static class ModelRelationsFileType implements FileType {
        /**
         * Single shared instance, enforced by the private constructor.
         */
        public static final FileType FILE_TYPE = new ModelRelationsFileType();

        private ModelRelationsFileType() {
        }

        @Override
        @NotNull
        public String getName() {
            return "Rails Model relations file type";
        }

        @Override
        @NotNull
        public String getDescription() {
            return "";
        }

        @Override
        @NotNull
        public String getDefaultExtension() {
            return "noextension";
        }

        @Override
        public Icon getIcon() {
            return RailsIcons.RAILS_MODELS_FOLDER_NODE;
        }

        @Override
        public boolean isBinary() {
            // Binary and read-only, so the platform does not treat these files as editable text.
            return true;
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }

        @Override
        public String getCharset(@NotNull final VirtualFile file, final byte[] content) {
            // Ignores the file and its bytes and always reports the platform default charset.
            return Charset.defaultCharset().name();
        }
    }
}
