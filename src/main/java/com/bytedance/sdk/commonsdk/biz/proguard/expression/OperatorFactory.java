/*
 * Factory that returns a new MinusSymbol from createMinus and a new SuffixSymbol from createSuffix
 * on every call; clear holds no state and does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

public class OperatorFactory extends BaseFactory {
    public static com.bytedance.sdk.commonsdk.biz.proguard.util.Logger LOGGER = com.bytedance.sdk.commonsdk.biz.proguard.util.Logger.getLogger(BaseFactory.class);

    @Override
    public void clear() {
    }

    @Override
    public Operator createMinus() {
        return new MinusSymbol();
    }

    @Override
    public Operator createSuffix() {
        return new SuffixSymbol();
    }

}
