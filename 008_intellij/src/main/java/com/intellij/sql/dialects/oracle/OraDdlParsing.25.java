package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

// This file is an excerpt of a larger class. It holds parser rules for Oracle DDL
// fragments: LOB storage, local and partitioned index clauses, logfile clauses,
// logging options, object map/order methods, and materialized view column aliases.
// The members it relies on, declared elsewhere in the class:
//   static boolean encryption_spec(PsiBuilder builder_, int level_)
//   public static boolean function_spec(PsiBuilder builder_, int level_)
//   static boolean lob_parameter(PsiBuilder builder_, int level_)
//   static boolean on_comp_partitioned_table(PsiBuilder builder_, int level_)
//   static boolean on_hash_partitioned_table(PsiBuilder builder_, int level_)
//   static boolean on_list_partitioned_table(PsiBuilder builder_, int level_)
//   static boolean on_range_partitioned_table(PsiBuilder builder_, int level_)
//   static boolean partition_with_parameters(PsiBuilder builder_, int level_)
//   static boolean redo_log_file_spec(PsiBuilder builder_, int level_)
//   static boolean storage_clause(PsiBuilder builder_, int level_)
public class OraDdlParsing {

    // '(' lob_storage_parameters ')'
    private static boolean lob_storage_clause_4_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_clause_4_0_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
        result_ = result_ && lob_storage_parameters(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
        if (!result_) {
            // A missing ')' rewinds the '(' and the parameters as well, so the caller sees no
            // partial clause.
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // lob_storage_parameters_0 | storage_clause
    static boolean lob_storage_parameters(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = lob_storage_parameters_0(builder_, level_ + 1);
        // storage_clause is tried only when no TABLESPACE or lob_parameter item matched at all.
        // Items that matched earlier in the same call are kept and not retried.
        if (!result_) result_ = storage_clause(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // lob_storage_parameters_0_0+
    private static boolean lob_storage_parameters_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = lob_storage_parameters_0_0(builder_, level_ + 1);
        // The offset is taken after the first mandatory item, so the loop below only checks that
        // each later item moves forward.
        int offset_ = builder_.getCurrentOffset();
        while (result_) {
            if (!lob_storage_parameters_0_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // An item that succeeded without consuming input would loop forever. The guard is
            // called and the loop stops, keeping what was parsed so far.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "lob_storage_parameters_0");
                break;
            }
            offset_ = next_offset_;
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // lob_storage_parameters_0_0_0 | lob_storage_parameters_0_0_1
    private static boolean lob_storage_parameters_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = lob_storage_parameters_0_0_0(builder_, level_ + 1);
        if (!result_) result_ = lob_storage_parameters_0_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // TABLESPACE tablespace_reference
    private static boolean lob_storage_parameters_0_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // lob_parameter storage_clause?
    private static boolean lob_storage_parameters_0_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // TABLESPACE is tried first in lob_storage_parameters_0_0, so this branch handles only
        // lob_parameter items.
        result_ = lob_parameter(builder_, level_ + 1);
        result_ = result_ && lob_storage_parameters_0_0_1_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // storage_clause?
    private static boolean lob_storage_parameters_0_0_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_1_1")) return false;
        // The result is ignored because the storage clause after a lob_parameter is optional.
        storage_clause(builder_, level_ + 1);
        return true;
    }

    // LOCAL local_partition_parameters_1
    static boolean local_partition_parameters(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters")) return false;
        // This cheap lookahead fails before a marker is created when the next token is not LOCAL.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LOCAL)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCAL);
        result_ = result_ && local_partition_parameters_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // local_partition_parameters_1_0?
    private static boolean local_partition_parameters_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1")) return false;
        // The parenthesised partition list is optional. If it is malformed it is rewound, LOCAL
        // alone still succeeds, and the '(' stays unconsumed.
        local_partition_parameters_1_0(builder_, level_ + 1);
        return true;
    }

    // '(' partition_with_parameters local_partition_parameters_1_0_2 ')'
    private static boolean local_partition_parameters_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
        result_ = result_ && partition_with_parameters(builder_, level_ + 1);
        // Zero or more ", partition" items follow the first, so at least one partition is needed
        // inside the parentheses.
        result_ = result_ && local_partition_parameters_1_0_2(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // local_partition_parameters_1_0_2_0*
    private static boolean local_partition_parameters_1_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1_0_2")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!local_partition_parameters_1_0_2_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // This stops the loop when an item matched without advancing, which would otherwise
            // repeat forever.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "local_partition_parameters_1_0_2");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // ',' partition_with_parameters
    private static boolean local_partition_parameters_1_0_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1_0_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
        // A trailing comma without a partition rewinds this item, leaving the comma for line 165,
        // where the missing ')' fails the list.
        result_ = result_ && partition_with_parameters(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // LOCAL local_partitioned_index_1
    static boolean local_partitioned_index(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partitioned_index")) return false;
        // This fails fast without a marker when the next token is not LOCAL.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LOCAL)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCAL);
        result_ = result_ && local_partitioned_index_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // local_partitioned_index_1_0?
    private static boolean local_partitioned_index_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partitioned_index_1")) return false;
        // LOCAL with none of the partitioned-table forms still succeeds, and the result of the
        // alternatives is ignored.
        local_partitioned_index_1_0(builder_, level_ + 1);
        return true;
    }

    // on_range_partitioned_table | on_list_partitioned_table | on_hash_partitioned_table | on_comp_partitioned_table
    private static boolean local_partitioned_index_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partitioned_index_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The alternatives are tried in this order and the first one that succeeds wins. An input
        // matching several is parsed by the earliest.
        result_ = on_range_partitioned_table(builder_, level_ + 1);
        if (!result_) result_ = on_list_partitioned_table(builder_, level_ + 1);
        if (!result_) result_ = on_hash_partitioned_table(builder_, level_ + 1);
        if (!result_) result_ = on_comp_partitioned_table(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // LOGFILE logfile_clause_1 redo_log_file_spec logfile_clause_3
    public static boolean logfile_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause")) return false;
        // This fails fast without opening a marker or an error section when the next token is not
        // LOGFILE.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LOGFILE)) return false;
        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOGFILE);
        // Consuming LOGFILE alone commits to this rule. Everything after it only adds errors and
        // never rolls back.
        pinned_ = result_; // pin = 1
        // report_error_ records a failure of the optional GROUP part without stopping the rule.
        // logfile_clause_1 always returns true, so nothing is reported here in practice.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, logfile_clause_1(builder_, level_ + 1));
        // pinned_ comes first and result_ last, so redo_log_file_spec is still attempted after a
        // failed GROUP part once LOGFILE is consumed. Its failure is reported and folded into
        // result_ without aborting the clause.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, redo_log_file_spec(builder_, level_ + 1)) && result_;
        // logfile_clause_3 always returns true, so this step only parses trailing files. Like line
        // 255, it runs whenever LOGFILE was consumed.
        result_ = pinned_ && logfile_clause_3(builder_, level_ + 1) && result_;
        // After LOGFILE is consumed the clause is pinned, so even a broken tail is kept as an
        // ORA_LOGFILE_CLAUSE node instead of being rewound.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(ORA_LOGFILE_CLAUSE);
        }
        // A pinned clause reports success to the caller even when later parts failed, so
        // alternatives above it are not tried on this input.
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
        return result_;
    }

    // logfile_clause_1_0?
    private static boolean logfile_clause_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_1")) return false;
        logfile_clause_1_0(builder_, level_ + 1);
        return true;
    }

    // GROUP number
    private static boolean logfile_clause_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GROUP);
        // GROUP without a following number rewinds GROUP, and the optional group is treated as
        // absent.
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // logfile_clause_3_0*
    private static boolean logfile_clause_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_3")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!logfile_clause_3_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // This stops the loop when an item matched without advancing, which would otherwise
            // repeat forever.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "logfile_clause_3");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // ',' logfile_clause_3_0_1 redo_log_file_spec
    private static boolean logfile_clause_3_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
        result_ = result_ && logfile_clause_3_0_1(builder_, level_ + 1);
        // If the file spec after a comma fails, the comma and any GROUP number are rewound. The
        // loop then ends and leaves that comma for the caller.
        result_ = result_ && redo_log_file_spec(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // logfile_clause_3_0_1_0?
    private static boolean logfile_clause_3_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_3_0_1")) return false;
        logfile_clause_3_0_1_0(builder_, level_ + 1);
        return true;
    }

    // GROUP number
    private static boolean logfile_clause_3_0_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_3_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GROUP);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // LOGGING | NOLOGGING | FILESYSTEM_LIKE_LOGGING
    static boolean logging_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logging_clause")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Exactly one keyword is consumed. If none matches, nothing is consumed and false is
        // returned.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOGGING);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOLOGGING);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FILESYSTEM_LIKE_LOGGING);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // map_order_func_declaration_0 MEMBER function_definition
    static boolean map_order_func_declaration(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "map_order_func_declaration")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // MAP or ORDER is optional here, so a plain "MEMBER function_definition" also matches.
        // map_order_function_spec requires one of them.
        result_ = map_order_func_declaration_0(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_MEMBER);
        // The function body is parsed by OraPlParsing. A failure there rewinds MAP/ORDER and
        // MEMBER too.
        result_ = result_ && OraPlParsing.function_definition(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // map_order_func_declaration_0_0?
    private static boolean map_order_func_declaration_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "map_order_func_declaration_0")) return false;
        map_order_func_declaration_0_0(builder_, level_ + 1);
        return true;
    }

    // MAP | ORDER
    private static boolean map_order_func_declaration_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "map_order_func_declaration_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAP);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDER);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // (MAP | ORDER) MEMBER function_spec
    static boolean map_order_function_spec(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "map_order_function_spec")) return false;
        // At least one of MAP or ORDER must be next, otherwise this returns without a marker.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_MAP)
                && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ORDER)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = map_order_function_spec_0(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_MEMBER);
        // Unlike map_order_func_declaration, this takes a function_spec, not a full definition.
        result_ = result_ && function_spec(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // MAP | ORDER
    private static boolean map_order_function_spec_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "map_order_function_spec_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAP);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDER);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // <<parseIdentifier>> materialized_view_column_alias_definition_1
    public static boolean materialized_view_column_alias_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_column_alias_definition")) return false;
        boolean result_ = false;
        // The start offset is taken before the marker and the identifier so it can be compared
        // with the latest done marker at line 439.
        int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<materialized view column alias definition>");
        // The alias must start with an identifier, otherwise the whole definition fails and is
        // rewound.
        result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
        result_ = result_ && materialized_view_column_alias_definition_1(builder_, level_ + 1);
        // The latest done marker is looked at only on success, and only if it starts where this
        // rule started.
        LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
        // If the inner parse already closed a node of this type, or a subtype, over the same
        // start, this marker is dropped so the alias is not wrapped twice.
        if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_COLUMN_ALIAS_DEFINITION)) {
            marker_.drop();
        }
        else if (result_) marker_.done(ORA_COLUMN_ALIAS_DEFINITION);
        else marker_.rollbackTo();
        // pinned is passed as false, so a failed alias definition reports failure and its tokens
        // are rewound at line 443.
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
        return result_;
    }

    // materialized_view_column_alias_definition_1_0?
    private static boolean materialized_view_column_alias_definition_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1")) return false;
        // The ENCRYPT part is optional, so an identifier alone is a complete alias definition.
        materialized_view_column_alias_definition_1_0(builder_, level_ + 1);
        return true;
    }

    // ENCRYPT materialized_view_column_alias_definition_1_0_1
    private static boolean materialized_view_column_alias_definition_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ENCRYPT);
        // ENCRYPT with no encryption_spec still succeeds, because the spec is optional.
        result_ = result_ && materialized_view_column_alias_definition_1_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // encryption_spec?
    private static boolean materialized_view_column_alias_definition_1_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1_0_1")) return false;
        // The result is ignored because the encryption spec is optional.
        encryption_spec(builder_, level_ + 1);
        return true;
    }

    // materialized_view_column_alias_definition
    static boolean materialized_view_element(PsiBuilder builder_, int level_) {
        // This delegates without its own recursion guard or marker. The level is still raised by
        // one.
        return materialized_view_column_alias_definition(builder_, level_ + 1);
    }

}
