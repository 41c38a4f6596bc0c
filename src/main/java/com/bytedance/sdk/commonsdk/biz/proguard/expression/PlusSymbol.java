/*
 * Operator with text "+" and code CODE_3 that reports a length of 4; the rest comes from
 * BaseOperator.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

public class PlusSymbol extends BaseOperator implements OperatorMarker {


    @Override
    public CommandCode getCode() {
        return CommandCode.CODE_3;
    }

    @Override
    public String getText() {
        return "+";
    }

    @Override
    public int getLength() {
        return 4;
    }
}
