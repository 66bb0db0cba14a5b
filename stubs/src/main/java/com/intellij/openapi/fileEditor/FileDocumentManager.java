package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for com.intellij.openapi.fileEditor.FileDocumentManager: one document per file, read from its contents on first use. */
public class FileDocumentManager {
  private static final FileDocumentManager ourInstance = new FileDocumentManager();
  private final Map<VirtualFile, Document> myDocuments = new WeakHashMap<VirtualFile, Document>();

  public static FileDocumentManager getInstance() { return ourInstance; }
  /** The stand-in's documents are only read; what changed is the files' PSI, which is written (PsiManager.saveChangedFiles). */
  public void saveAllDocuments() {
    for (com.intellij.psi.PsiManager manager : com.intellij.psi.PsiManager.getInstances()) manager.saveChangedFiles();
  }

  /** Null for a directory or a file that cannot be read. */
  public synchronized Document getDocument(VirtualFile file) {
    if (file == null || file.isDirectory()) return null;
    Document document = myDocuments.get(file);
    if (document == null) {
      try {
        byte[] bytes = file.contentsToByteArray();
        if (bytes == null) return null;
        // Always decodes as UTF-8 and turns only \r\n into \n; IntelliJ uses the file's charset
        // and also converts a lone \r.
        document = new Document(new String(bytes, StandardCharsets.UTF_8).replace("\r\n", "\n"));
      }
      catch (IOException e) {
        return null;
      }
      myDocuments.put(file, document);
    }
    return document;
  }

  /** The file whose document this is, or null for a document of no file. */
  public synchronized VirtualFile getFile(Document document) {
    for (Map.Entry<VirtualFile, Document> entry : myDocuments.entrySet()) {
      if (entry.getValue() == document) return entry.getKey();
    }
    return null;
  }

  /** Documents are not written back in the stand-in host. */
  public void saveDocument(Document document) { }
}
