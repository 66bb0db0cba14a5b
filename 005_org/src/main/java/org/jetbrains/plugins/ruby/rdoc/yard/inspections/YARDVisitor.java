/*
 * Checks each Ruby method's YARD tags against its signature. It flags param tags that name no
 * argument, repeated param tags for one argument, and every return tag after the first. Each
 * problem is a weak warning on the comment where the tag starts, with a RemoveTagQuickfix built
 * from that tag's comment list and indices. Tags that are not YARDPsiTag are still checked but
 * never reported.
 */
package org.jetbrains.plugins.ruby.rdoc.yard.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.util.containers.HashMap;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDParamTag;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDPsiReturnTag;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDPsiTag;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDTag;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class YARDVisitor extends RubyInspectionVisitor {
  public YARDVisitor(@NotNull ProblemsHolder holder) {
    super(holder);
  }

  @Override
  public void visitRMethod(RMethod rMethod) {
    List<YARDTag> tags = rMethod.getYARDTags();
    if (tags.isEmpty()) {
      return;
    }
    Set<String> argsNames = new HashSet<String>();
    for (ArgumentInfo argumentInfo : rMethod.getArgumentInfos()) {
      argsNames.add(argumentInfo.getName());
    }
    // Param names seen so far; only whether a name is present matters, so a later tag replacing an
    // earlier one is harmless.
    Map<String, YARDTag> tagNames = new HashMap<String, YARDTag>();

    YARDTag previousTag = null;

    for (YARDTag tag : tags) {
      if (tag instanceof YARDParamTag) {
        String paramName = ((YARDParamTag) tag).getName();
        // The unknown-name check wins over the duplicate check, so repeated tags for a name that
        // isn't an argument are each reported only as a wrong param.
        if (!argsNames.contains(paramName)) {
          registerTagProblem(tag, RBundle.message("inspection.yard.wrong.param", paramName));
        } else if (tagNames.get(paramName) != null) {
          //several tags for the same param
          registerTagProblem(tag, RBundle.message("inspection.yard.several.param.tags", paramName));
        }
        tagNames.put(paramName, tag);
      } else if (tag instanceof YARDPsiReturnTag) {
        // previousTag is set only by return tags, so it marks that a return tag was already seen;
        // the first return tag passes, and each later one is reported.
        if (previousTag != null) {
          registerTagProblem(tag, RBundle.message("inspection.yard.several.return.tags"));
        }
        previousTag = tag;
      }
    }
  }

  private void registerTagProblem(final YARDTag tag, String message) {
    if (!(tag instanceof YARDPsiTag)) {
      return;
    }
    YARDPsiTag psiTag = ((YARDPsiTag) tag);

    // Used here as: element 0 is the index of the comment where the tag starts, element 1 is a
    // start offset within that comment, and element 2 is the index passed to the quick fix as the
    // last comment.
    int[] tokensOffsets = psiTag.getTextRange();
    List<PsiComment> comments = psiTag.getComments();
    PsiComment startComment = comments.get(tokensOffsets[0]);

    // Highlights from the tag's start to the end of its first comment; e.g. offset 2 in a
    // 30-character comment gives range 2..30, and later comments of the tag are not highlighted.
    final TextRange range = new TextRange(tokensOffsets[1], startComment.getTextLength());
    myHolder.registerProblem(startComment,
                             message,
                             ProblemHighlightType.WEAK_WARNING,
                             range,
                             new LocalQuickFix[] { new RemoveTagQuickfix(comments, tokensOffsets[0], tokensOffsets[2]) });
  }
}
