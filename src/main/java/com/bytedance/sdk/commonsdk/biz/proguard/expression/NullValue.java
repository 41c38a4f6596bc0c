/*
 * Codec value serialized as a single byte, the first value of CODE_22; reading consumes zero bytes
 * and appending text adds nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

public class NullValue extends ByteCodec implements OperatorMarker {
    @Override
    public void clear() {
    }

    @Override
    public int read(byte[] buffer, int offset) {
        return 0;
    }

    @Override
    public byte[] toBytes() {
        return new byte[] { CommandCode.CODE_22.getFirstByte() };
    }

    @Override
    public void appendTo(StringBuffer sb) {
    }

}
