package com.bytedance.sdk.commonsdk.biz.proguard.expression;

public class SuffixSymbol extends BaseSuffix implements OperatorMarker {

    @Override
    public CommandCode getCode() {
        return CommandCode.CODE_19;
    }

    @Override
    public void clear() {
    }

    @Override
    public String getText() {
        // Shares the text "-" with MinusSymbol but uses CODE_19 and length 2.
        return "-";
    }

    @Override
    public int getLength() {
        return 2;
    }
}
