/*
 * Function that fetches remote gems. It reads the chosen version from a shared Ref, loads from the
 * default source and then from each cached url into one synchronized set, and posts UI tasks
 * around every non-empty url. All posted tasks use the modality of the dialog's main panel, so
 * they run while the dialog is showing. The same set is returned to the caller.
 */
package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Function;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.gem.CachingRemoteGemProvider;

/**
 * Loads remote gems for a chosen version, reporting per-source progress to the dialog through
 * posted UI tasks.
 */
class RemoteGemsLoader implements Function<Object, Collection<GemInfo>> {
   /**
    * Raw Ref holding the version as a String, or null when none was chosen. It is read again for
    * each source.
    */
   final Ref gemVersionRef;
   final AddGemDialog dialog;

   RemoteGemsLoader(AddGemDialog dialog, Ref gemVersionRef) {
      this.dialog = dialog;
      this.gemVersionRef = gemVersionRef;
   }

   @Override
   public Collection<GemInfo> fun(Object o) {
      Application application = ApplicationManager.getApplication();
      // With no version chosen nothing is loaded; the posted task runs on the UI thread and the
      // result is an empty set.
      if (this.gemVersionRef.isNull()) {
         application.invokeLater(new NoGemVersionTask(this), ModalityState.stateForComponent(this.dialog.mainPanel));
         return Collections.emptySet();
      }
      // Synchronized because the set is read for its size here while the posted UI tasks also
      // receive it.
      final Set remoteGems = Collections.synchronizedSet(new HashSet());
      CachingRemoteGemProvider remoteGemProvider = CachingRemoteGemProvider.getInstance();
      // the default source first, then every cached source url
      this.dialog.loadGems(remoteGems, remoteGemProvider, "", (String)this.gemVersionRef.get());

      // With cached urls A and B, the order is: load the default source, post loading A, load A,
      // post loaded A with its count, then the same three steps for B.
      for (String url: remoteGemProvider.getCachedUrls()) {
         // Null or empty urls are skipped together with their progress tasks.
         if (!StringUtil.isEmpty(url)) {
            // Posted before loading so the dialog can show which source is in progress.
            application.invokeLater(new GemSourceLoadingTask(this, url), ModalityState.stateForComponent(this.dialog.mainPanel));
            this.dialog.loadGems(remoteGems, remoteGemProvider, url, (String)this.gemVersionRef.get());
            // The count is taken now, since later sources keep adding to the same set before the
            // posted task runs.
            final int gemCount = remoteGems.size();
            application.invokeLater(new GemSourceLoadedTask(this, remoteGems, gemCount), ModalityState.stateForComponent(this.dialog.mainPanel));
         }
      }

      // The returned set is the same synchronized instance that the posted tasks hold.
      return remoteGems;
   }
}
