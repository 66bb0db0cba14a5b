/*
 * Provides a reference on a Ruby string or symbol argument whose meaning comes from one or more
 * ParamDef alternatives matched for a call, with an optional fallback reference. Resolving tries
 * each alternative in order and falls back to the original reference; inspecting returns the first
 * OK result or a summary of the failures built by collectSummary. Rename and bind delegate to one
 * alternative chosen by chooseParamDef. Paramdef code can raise JRuby RaiseException: a
 * ProcessCanceledException cause is rethrown so IDE cancellation still propagates, and anything
 * else is wrapped in JRubyException.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.InspectionResult;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.InspectionResult.NotApplicableInspectionResult;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.StringOrSymbolReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.support.JRubyException;
import org.jruby.exceptions.RaiseException;

public class ParamDefReference extends StringOrSymbolReference implements PsiPolyVariantReference
{
	private static final Logger log = Logger.getInstance("#org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefReference");
	/**
	 * Alternatives in priority order; resolve takes the first hit and chooseParamDef falls back to
	 * the first entry, so the order matters.
	 */
	private final List<ParamDef> paramDefs;
    private final ParamContext context;
	/**
	 * Reference the element had before paramdefs applied; may be null, in which case there is no
	 * fallback.
	 */
	private final PsiReference originalReference;

	public ParamDefReference(RPsiElement element, @NotNull List<ParamDef> paramDefs, ParamContext context, @Nullable PsiReference originalReference)
	{
		super(element, element);
		this.paramDefs = paramDefs;
        this.context = context;
		this.originalReference = originalReference;
	}

	@Nullable
	public PsiElement resolve()
	{
		for (ParamDef paramDef : paramDefs)
		{
			try
			{
				PsiElement element = paramDef.resolveReference(context);
				if (element != null)
					return element;
			}
			catch (RaiseException e)
			{
				Throwable se = e.getCause();
				// Cancellation arrives wrapped as the cause of the JRuby exception and must be
				// unwrapped, or a cancelled operation would surface as a JRuby error.
				if (se instanceof ProcessCanceledException)
					throw (ProcessCanceledException) se;
				throw new JRubyException(e.getMessage(), e);
			}
		}
		// Reached only when no alternative resolved.
		return originalReference != null ? originalReference.resolve() : null;
	}

	/** The one target resolve gives, or none. */
	@NotNull
	public com.intellij.psi.ResolveResult[] multiResolve(boolean incompleteCode)
	{
		PsiElement element = resolve();
		return element == null ? com.intellij.psi.ResolveResult.EMPTY_ARRAY
		                       : new com.intellij.psi.ResolveResult[]{new com.intellij.psi.PsiElementResolveResult(element)};
	}

	@NotNull
	public InspectionResult inspect()
	{
		InspectionResult res = null;
		try
		{
			// Non-OK results from several alternatives, kept for the summary.
			List<InspectionResult> badInspections = new ArrayList<InspectionResult>();
			for (ParamDef paramDef : paramDefs)
			{
				res = paramDef.inspectReference(context);
				// A null result is logged and skipped; it is neither returned nor summarised.
				if (res == null)
				{
					log.error("Paramdef " + paramDef + " returned null from inspectReference() for element " + context.getValueElement().getText());
					continue;
				}
				else if (res.getType() == InspectionResult.Type.OK || paramDefs.size() == 1)
					return res;
				badInspections.add(res);
			}

			// Every alternative failed, so the failures are merged; an empty list makes
			// collectSummary throw.
			res = collectSummary(context, badInspections);
			if (res != null)
				return res;
		}
		catch (RaiseException e) 
		{
			Throwable se = e.getCause();
			if (se instanceof ProcessCanceledException)
				throw (ProcessCanceledException) se;

			if (ApplicationManager.getApplication().isUnitTestMode())
			{
				e.printStackTrace();
			}
			throw new JRubyException(e.getMessage(), e);
		}
		if (res != null)
			return res;
		throw new IllegalStateException();
	}

	@Override
	@NotNull
	public String getCanonicalText()
	{
		return getRangeInElement().substring(getElement().getText());
	}

    @Override
	@Nullable
	public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException
	{
        // The chosen alternative builds the new text; empty or null text means no rename is done
        // and null is returned.
        String newContent = chooseParamDef().handleRename(context, newElementName);
        return StringUtil.isEmpty(newContent) ? null : rename(myObject, newContent);
	}

    private ParamDef chooseParamDef()
    {
        // Preference is the first alternative inspecting OK, else the last one whose result is
        // highlighted like an unknown symbol, else the first; for results PROBLEM,
        // LIKE_UNKNOWN_SYMBOL, LIKE_UNKNOWN_SYMBOL the third is chosen.
        if (paramDefs.size() > 1)
        {
            ParamDef likeUnknownRefParamDef = null;
            for (ParamDef paramDef : paramDefs)
            {
                InspectionResult res = paramDef.inspectReference(context);
                if (res.getType() == InspectionResult.Type.OK)
                    return paramDef;
                else if (res.getHighlightingType() == ProblemHighlightType.LIKE_UNKNOWN_SYMBOL)
                    likeUnknownRefParamDef = paramDef;
            }
            if (likeUnknownRefParamDef != null)
                return likeUnknownRefParamDef;
        }
        return paramDefs.get(0);
    }

    @Override
	public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException
	{
        // Null from the alternative means no text change, and null is returned.
        String rename = chooseParamDef().handleBindToElement(context, element);
        if (rename != null)
            return rename(myObject, rename);
        return null;
	}

    @Override
    public boolean isReferenceTo(PsiElement element)
    {
        return ResolveUtil.isReferenceTo(this, element);
    }

    @Override
    @NotNull
	public Object[] getVariants()
	{
		// Variants of all alternatives are concatenated, then the original reference's; duplicates
		// are kept.
		List<Object> variants = new ArrayList<Object>();
        for (ParamDef paramDef : paramDefs)
        {
            try
            {
                Collection objs = paramDef.getVariants(context);
                if (objs != null)
                    variants.addAll(objs);
            }
            catch (RaiseException e) 
            {
                Throwable se = e.getCause();
                if (se instanceof ProcessCanceledException)
                    throw (ProcessCanceledException) se;
                
                if (ApplicationManager.getApplication().isUnitTestMode())
                {
                    e.printStackTrace();
                }
                throw new JRubyException(e.getMessage(), e);
            }
        }
		if (originalReference != null)
		{
			Object[] vars = originalReference.getVariants();
			if(vars != null)
				ContainerUtil.addAll(variants, vars);
		}
		return ArrayUtil.toObjectArray(variants);
	}

	@Override
	public boolean isSoft()
	{
		// A hard reference, so the platform may report it when it fails to resolve.
		return false;
	}

	/**
	 * Sorts results into buckets by type, keeping every PROBLEM and NOT_APPLICABLE but only the
	 * first IGNORED and the first PROBABLY_OK; types not listed in the switch are dropped.
	 */
	static InspectionResult collectSummary(ParamContext context, List<InspectionResult> badInspections)
	{
		List<InspectionResult> problems = new ArrayList<InspectionResult>();
		List<NotApplicableInspectionResult> notApplicableResults = new ArrayList<NotApplicableInspectionResult>();
		InspectionResult probablyOkResult = null;
		InspectionResult ingoredResult = null;
		for (InspectionResult result : badInspections)
		{
			switch (result.getType())
			{
				case PROBLEM:
					problems.add(result);
					break;
				case NOT_APPLICABLE:
					notApplicableResults.add((NotApplicableInspectionResult) result);
					break;
				case IGNORED:
					if (ingoredResult == null)
						ingoredResult = result;
					break;
				case PROBABLY_OK:
					if (probablyOkResult == null)
						probablyOkResult = result;
					break;
			}
		}

		return collectSummary(context, problems, notApplicableResults, probablyOkResult, ingoredResult);
	}

	public static InspectionResult collectSummary(ParamContext context, List<InspectionResult> problems, 
	        List<NotApplicableInspectionResult> notApplicableResults, InspectionResult probablyOkResult, 
	        InspectionResult ingoredResult)
	{
		// Priority is ignored, then probably OK, then a result built from not-applicables alone,
		// then one warning holding everything; for one PROBLEM and one NOT_APPLICABLE the warning
		// lists the problem first.
		if (ingoredResult != null)
			return ingoredResult;
		if (probablyOkResult != null)
			return probablyOkResult;

		if (notApplicableResults.size() > 0 && problems.size() == 0)
			return InspectionResult.createResultByNotApplicables(notApplicableResults.toArray(
					new NotApplicableInspectionResult[notApplicableResults.size()]));
		if (problems.size() > 0 || notApplicableResults.size() > 0)
		{
			List<InspectionResult> allProblems = new ArrayList<InspectionResult>();
			allProblems.addAll(problems);
			allProblems.addAll(notApplicableResults);
			return InspectionResult.createWarningResult(allProblems.toArray(new InspectionResult[allProblems.size()]));
		}

		// Only reached when every bucket is empty, for example when no alternative produced a
		// result.
		throw new IllegalArgumentException("Invalid param def description for call :" + context.getCall().getName());
	}

	public PsiReference getOriginalRef()
	{
		return originalReference;
	}
}
