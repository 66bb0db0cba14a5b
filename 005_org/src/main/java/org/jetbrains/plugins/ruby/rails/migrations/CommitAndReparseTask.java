/*
 * A Runnable that commits one document and then calls the parser's scheduleReparse. It holds no
 * state beyond the three references given at construction.
 */
package org.jetbrains.plugins.ruby.rails.migrations;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiDocumentManager;

/**
 * Commits the document before scheduling, so the reparse reads PSI that matches the current text.
 */
class CommitAndReparseTask implements Runnable {
    final PsiDocumentManager psiDocumentManager;
    final Document document;
    final MigrationParser parser;

    CommitAndReparseTask(MigrationParser parser, PsiDocumentManager psiDocumentManager, Document document) {
        this.parser = parser;
        this.psiDocumentManager = psiDocumentManager;
        this.document = document;
    }

    @Override
    public void run() {
        psiDocumentManager.commitDocument(document);
        parser.scheduleReparse();
    }
}
