/*
 * Takes an argument value, found by key name or by position through the parent dependency class,
 * and resolves it through the paramdef machinery to a PSI element instead of using it as written.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.MatchResult;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefMatcher;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

public class ResolvingParamDependency extends ArgumentValueParamDependency
{
	public ResolvingParamDependency(String keyName)
	{
		super(keyName);
	}

	public ResolvingParamDependency(int argIdx)
	{
		super(argIdx);
	}

	@Nullable
	protected PsiElement getValueByKeyValue(@NotNull RPsiElement usageHolder, @NotNull RPsiElement keyValue)
	{
		// The value is matched again and a temporary reference over the matched alternatives,
		// without a fallback reference, is resolved; null when nothing matches or resolves.
		MatchResult mr = ParamDefMatcher.match(keyValue);
		if (mr != null)
		{
			PsiElement res = new ParamDefReference(usageHolder, mr.getAlternatives(),
                    mr.getContext(), null).resolve();
			if (res != null)
				return res;
		}
		return null;
	}

	@Nullable
	protected PsiElement getValueByArgAtIndex(@NotNull RPsiElement arg)
	{
        // Null when the argument has no paramdef reference.
        ParamDefReference ref = ParamDefMatcher.createParamDefReference(arg, null);
        return ref != null ? ref.resolve() : null;
	}
}
