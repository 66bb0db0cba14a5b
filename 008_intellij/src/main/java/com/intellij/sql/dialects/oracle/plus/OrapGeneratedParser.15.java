package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

/**
 * Generated recursive-descent rules for the SET variable options. Each rule takes the builder and
 * a nesting level, passes level+1 to its sub-rules, and returns true when it matched.
 */
public class OrapGeneratedParser implements PsiParser {
	/**
	 * Adapter that lets consumeAllTokensUpTo call non_separator as a callback. It adds one nesting
	 * level, the same as a direct call would.
	 */
	static final GeneratedParserUtilBase.Parser non_separator_parser_=new GeneratedParserUtilBase.Parser(){@Override public boolean parse(PsiBuilder builder_,int level_){return non_separator(builder_,level_+1);}};
	/**
	 * When recursion_guard_ rejects the level, the rule returns false before any marker is
	 * created, so nothing is consumed.
	 */
	private static boolean set_variable_5_2_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_5_2_0"))return false;
		// The marker records the start position. drop keeps the consumed tokens, while rollbackTo
		// rewinds the builder so the caller can try another alternative from the same spot.
		boolean r=false;PsiBuilder.Marker m=b.mark();
		// The full keyword and its short form are separate token types, and either one satisfies
		// the rule.
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_EXPLAIN);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_EXP);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_5_3(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_5_3"))return false;
			// Optional element: the result is ignored, so the rule succeeds whether or not
			// STATISTICS or STAT was consumed.
			set_variable_5_3_0(b,l+1);
			return true;
		}private static boolean set_variable_5_3_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_5_3_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_STATISTICS);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_STAT);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_6(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_6"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		// Errors for the whole option are collected in this section, which
		// exitErrorRecordingSection closes below.
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_6_0(b,l+1);
		// Pin: once the option keyword has matched, p stays true. The tokens are then kept even if
		// the value part fails, and the failure goes to exitErrorRecordingSection instead of
		// causing a rollback.
		p=r;
		r=r&&set_variable_6_1(b,l+1);
		// Rollback happens only when the keyword itself was absent, so another alternative can
		// start from the original position.
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		// Returning r||p means an option whose keyword matched but whose value is incomplete still
		// counts as matched.
		return r||p;
	}private static boolean set_variable_6_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_6_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_BLOCKTERMINATOR);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_BLO);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_6_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_6_1"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_DOT);
		if(!r)r=on_off(b,l+1);
		// The generic token run is tried last, so DOT and ON/OFF are matched by their own branches
		// before the catch-all gets a chance.
		if(!r)r=OrapGeneratedParserUtil.consumeAllTokensUpTo(b,l+1,non_separator_parser_);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_7(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_7"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_7_0(b,l+1);
		p=r;
		r=r&&set_variable_7_1(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_7_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_7_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_BUFFER);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_BUF);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_7_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_7_1"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_SQL);
		// The SQL keyword is tried before the generic token run.
		if(!r)r=OrapGeneratedParserUtil.consumeAllTokensUpTo(b,l+1,non_separator_parser_);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_8(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_8"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_8_0(b,l+1);
		p=r;
		r=r&&set_variable_8_1(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_8_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_8_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_CMDSEP);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_CMDS);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_8_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_8_1"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		// SEMICOLON is tried first, so it is matched as its own token rather than through on_off
		// or the generic run.
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_SEMICOLON);
		if(!r)r=on_off(b,l+1);
		if(!r)r=OrapGeneratedParserUtil.consumeAllTokensUpTo(b,l+1,non_separator_parser_);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_9(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_9"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_COLSEP);
		p=r;
		r=r&&set_variable_9_1(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_9_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_9_1"))return false;
		// The value after COLSEP is optional; this rule returns true even when value matches
		// nothing.
		value(b,l+1);
		return true;
	}private static boolean set_variable_10(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_10"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_10_0(b,l+1);
		p=r;
		// CLOSECURSOR accepts only ON or OFF as its value. Anything else after the pinned keyword
		// is handled by the error section, not by a rollback.
		r=r&&on_off(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_10_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_10_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_CLOSECURSOR);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_CLOSECUR);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_11(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_11"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_11_0(b,l+1);
		p=r;
		r=r&&on_off(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_11_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_11_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_DOCUMENT);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_DOC);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_12(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_12"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_12_0(b,l+1);
		p=r;
		// A number is required after MAXDATA. If it is missing, the pin still keeps the keyword
		// matched, and the gap is left to exitErrorRecordingSection.
		r=r&&OrapGeneratedParserUtil.parseNumber(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_12_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_12_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_MAXDATA);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_MAXD);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_13(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_13"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_COMPATIBILITY);
		p=r;
		r=r&&set_variable_13_1(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_13_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_13_1"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		// Only V7, V8 and NATIVE are accepted after COMPATIBILITY.
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_V7);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_V8);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_NATIVE);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_14(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_14"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_NEWPAGE);
		p=r;
		r=r&&set_variable_14_1(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_14_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_14_1"))return false;
		// The number after NEWPAGE is optional; the parse result is ignored and the rule always
		// succeeds.
		OrapGeneratedParserUtil.parseNumber(b,l+1);
		return true;
	}private static boolean set_variable_15(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_15"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_15_0(b,l+1);
		p=r;
		r=r&&set_variable_15_1(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_15_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_15_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_CONCAT);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_CON);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_15_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_15_1"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_DOT);
		if(!r)r=on_off(b,l+1);
		if(!r)r=OrapGeneratedParserUtil.consumeAllTokensUpTo(b,l+1,non_separator_parser_);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_16(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_16"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_16_0(b,l+1);
		p=r;
		// Same shape as MAXDATA: COPYCOMMIT is pinned and must be followed by a number.
		r=r&&OrapGeneratedParserUtil.parseNumber(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_16_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_16_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_COPYCOMMIT);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_COPYC);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}
}
