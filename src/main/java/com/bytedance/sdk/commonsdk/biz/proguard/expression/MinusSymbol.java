/*
 * Operator with text "-" and code CODE_4 that reports a length of 4; its other behavior comes from
 * BaseOperator.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

public class MinusSymbol extends BaseOperator implements OperatorMarker {

    
    @Override
    public CommandCode getCode() {
        return CommandCode.CODE_4;
    }

    @Override
    public String getText() {
        return "-";
    }

    @Override
    public int getLength() {
        return 4;
    }
}
