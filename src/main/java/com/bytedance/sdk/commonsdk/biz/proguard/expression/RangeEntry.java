/*
 * Range operand holding a left and a right endpoint, each made of an index, an offset and two
 * flags. It converts between a text form split at a colon, a 9-byte encoding and text output. The
 * insert and remove hooks keep endpoints pointing at the same cells when positions shift, and they
 * act only when transactional is true. shiftOffsets moves only the parts whose flags are set.
 * toBytes and read share one layout: a code byte, both offsets, then both indices with flags
 * packed into their top two bits.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.BitUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.codec.ByteUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.Assertions;
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger;

public class RangeEntry extends ByteCodec implements OperatorMarker {

    public static Logger LOGGER = Logger.getLogger(RangeEntry.class);


    public int leftIndex, rightIndex;


    public int leftOffset, rightOffset;


    /**
     * leftFlag and rightFlag decide whether shiftOffsets moves the index; they are stored in bit
     * 14 of the encoded index.
     */
    public boolean leftFlag, rightFlag;


    /**
     * leftEnd and rightEnd decide whether shiftOffsets moves the offset; they are stored in bit 15
     * of the encoded index.
     */
    public boolean leftEnd, rightEnd;


    public RangeEntry() {
    }

    @Override
    public void clear() {
    }

    @Override
    public void removeEnd(int snapshot, int pos, boolean transactional) {
        if (!transactional) {
            return;
        }
        if (rightOffset == 0xffff) {
            return;
        }
        // A removal before the left offset moves it back by one, and a removal at or before the
        // right offset moves that one back, so removing position 5 from offsets 3..5 gives 3..4.
        if (pos < leftOffset) {
            --leftOffset;
        }
        if (pos <= rightOffset) {
            --rightOffset;
        }
    }

    @Override
    public void removeAt(int snapshot, int pos, boolean transactional) {
        if (!transactional) {
            return;
        }
        // Example: with left index 2 and right index 5, removing position 2 leaves the left at 2
        // and moves the right to 4.
        if (pos < leftIndex) {
            --leftIndex;
        }
        if (pos <= rightIndex) {
            --rightIndex;
        }
    }

    @Override
    public void insertEnd(int snapshot, int pos, boolean transactional) {
        if (!transactional) {
            return;
        }
        if (rightOffset == 0xffff) {
            return;
        }
        // An insertion at or before an endpoint pushes it forward, so inserting at 3 into offsets
        // 3..5 gives 4..6.
        if (pos <= leftOffset) {
            ++leftOffset;
        }
        if (pos <= rightOffset) {
            ++rightOffset;
        }
    }


    @Override
    public void insertAt(int snapshot, int pos, boolean transactional) {
        if (!transactional) {
            return;
        }
        if (pos <= leftIndex) {
            ++leftIndex;
        }
        if (pos <= rightIndex) {
            ++rightIndex;
        }
    }

    @Override
    public void shiftOffsets(int indexQuota, int offsetQuota) {
        // Example: with only leftFlag and rightEnd set, shiftOffsets(1, 2) turns leftIndex 2 into
        // 3 and rightOffset 5 into 7 and leaves the other two values unchanged.
        if (leftFlag) leftIndex += indexQuota;
        if (rightFlag) rightIndex += indexQuota;
        if (leftEnd) leftOffset += offsetQuota;
        if (rightEnd) rightOffset += offsetQuota;
    }

    @Override
    public void appendTo(StringBuffer sb) {
        BitUtils.appendReference(leftIndex, leftOffset, sb);
        sb.append(':');
        BitUtils.appendReference(rightIndex, rightOffset, sb);
    }

    @Override
    public byte[] toBytes() {
        byte[] buf = new byte[9];
        int off = 0;
        // The code byte is 101 when useAltCode() is true and 37 otherwise. After it come
        // leftOffset, rightOffset, the left index word and the right index word, two bytes each.
        buf[off++] = useAltCode() ?
                CommandCode.CODE_37.getSecondByte() :
                CommandCode.CODE_37.getFirstByte();
        ByteUtils.writeTwoBytes(leftOffset, buf, off);
        off += 2;
        ByteUtils.writeTwoBytes(rightOffset, buf, off);
        off += 2;

        // 索引值的 0x8000 与 0x4000 两位存放标志
        int leftValue = leftIndex;
        // The flags are ORed over the index, so an index must stay below 0x4000; for example,
        // index 3 with leftEnd set is written as 0x8003.
        if (leftEnd) leftValue |= 1 << 15;
        if (leftFlag) leftValue |= 1 << 14;
        ByteUtils.writeTwoBytes(leftValue, buf, off);

        off += 2;

        int rightValue = rightIndex;
        if (rightEnd) rightValue |= 1 << 15;
        if (rightFlag) rightValue |= 1 << 14;
        ByteUtils.writeTwoBytes(rightValue, buf, off);
        return buf;
    }


    @Override
    public int read(byte[] buffer, int offset) {
        // Reading starts at the first offset byte, which is the position after the code byte that
        // toBytes writes, and the method reports 8 bytes consumed.
        leftOffset = ByteUtils.readTwoBytes(buffer[offset++], buffer[offset++]);
        rightOffset = ByteUtils.readTwoBytes(buffer[offset++], buffer[offset++]);

        int conf = ByteUtils.readTwoBytes(buffer[offset++], buffer[offset++]);
        // Only the low eight bits are kept, so an index survives a round trip through toBytes and
        // read only within 0 to 255.
        leftIndex = conf & 0xff;
        leftFlag = (conf & 0x4000) != 0;
        leftEnd = (conf & 0x8000) != 0;

        conf = ByteUtils.readTwoBytes(buffer[offset++], buffer[offset++]);
        rightIndex = conf & 0xff;
        rightFlag = (conf & 0x4000) != 0;
        rightEnd = (conf & 0x8000) != 0;

        return 8;
    }


    public RangeEntry(String expr) {
        // The text is split at the first colon, and Assertions.verify rejects text without one.
        // Everything after that colon, including any further colons, forms the right endpoint.
        int callbackId = expr.indexOf(":");
        Assertions.verify(callbackId != -1);
        String start = expr.substring(0, callbackId);
        String end = expr.substring(callbackId + 1);
        leftIndex = BitUtils.parseIndex(start);
        leftOffset = BitUtils.parseOffset(start);
        rightIndex = BitUtils.parseIndex(end);
        rightOffset = BitUtils.parseOffset(end);

        leftFlag = BitUtils.parseIndexFlag(start);
        leftEnd = BitUtils.parseOffsetFlag(start);
        rightFlag = BitUtils.parseIndexFlag(end);
        rightEnd = BitUtils.parseOffsetFlag(end);
    }


    public int getLeftIndex() {
        return leftIndex;
    }


    public int getRightIndex() {
        return rightIndex;
    }


    public int getLeftOffset() {
        return leftOffset;
    }


    public int getRightOffset() {
        return rightOffset;
    }


    /**
     * The argument order is both indices, both offsets, both flags, then both end markers, rather
     * than grouped by side.
     */
    public void setAll(int leftIndex,
                       int rightIndex,
                       int leftOffset,
                       int rightOffset,
                       boolean leftFlag,
                       boolean rightFlag,
                       boolean leftEnd,
                       boolean rightEnd) {

        this.leftIndex = leftIndex;
        this.rightIndex = rightIndex;
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        this.leftFlag = leftFlag;
        this.rightFlag = rightFlag;
        this.leftEnd = leftEnd;
        this.rightEnd = rightEnd;
    }


}
