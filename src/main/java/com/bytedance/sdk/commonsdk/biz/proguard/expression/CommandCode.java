/*
 * Registry of command codes, each holding one to five int values. Every constructor maps each of
 * its values to the new instance in the shared codeMap, so fromCode can look up any of them. The
 * public constants are created at class initialization and fill codeMap before any lookup, and an
 * unknown value resolves to CODE_65535. The byte accessors cut a value down to a byte. The
 * second-value accessors fall back to the first value when only one exists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

import java.util.HashMap;

public class CommandCode {


    /**
     * This must stay declared above the constants because static initializers run in textual
     * order. If it came later, it would still be null when the constant constructors call put, and
     * class loading would fail with a NullPointerException. A value registered twice keeps the
     * instance created last.
     */
    public static HashMap codeMap = new HashMap(20);
    /**
     * No two constants share a value, so each key in codeMap points to exactly one constant;
     * CODE_65535 also serves as the fallback of fromCode.
     */
    public static final CommandCode
            CODE_68 = new CommandCode(68, 36, 100),
            CODE_90 = new CommandCode(90, 58, 122),
            CODE_22 = new CommandCode(22),
            CODE_23 = new CommandCode(23),
            CODE_28 = new CommandCode(28),
            CODE_29 = new CommandCode(29),
            CODE_30 = new CommandCode(30),
            CODE_31 = new CommandCode(31),
            CODE_42 = new CommandCode(42, 74, 106),
            CODE_44 = new CommandCode(44, 76, 108),
            CODE_45 = new CommandCode(45, 77, 109),
            CODE_38 = new CommandCode(38, 70, 102),
            CODE_37 = new CommandCode(37, 101, 69),
            CODE_35 = new CommandCode(35, 67, 99),
            CODE_57 = new CommandCode(57, 89),
            CODE_59 = new CommandCode(59, 91),
            CODE_18 = new CommandCode(18),
            CODE_19 = new CommandCode(19),
            CODE_20 = new CommandCode(20),
            CODE_21 = new CommandCode(21),
            CODE_3 = new CommandCode(3),
            CODE_4 = new CommandCode(4),
            CODE_5 = new CommandCode(5),
            CODE_6 = new CommandCode(6),
            CODE_7 = new CommandCode(7),
            CODE_8 = new CommandCode(8),
            CODE_9 = new CommandCode(9),
            CODE_10 = new CommandCode(10),
            CODE_11 = new CommandCode(11),
            CODE_12 = new CommandCode(12),
            CODE_13 = new CommandCode(13),
            CODE_14 = new CommandCode(14),
            CODE_16 = new CommandCode(16),
            CODE_17 = new CommandCode(17),
            CODE_65 = new CommandCode(65, 33, 97),
            CODE_66 = new CommandCode(66, 34, 98),
            CODE_25 = new CommandCode(25),
            CODE_41 = new CommandCode(41, 73, 105),
            CODE_65535 = new CommandCode(65535);


    /**
     * Values are kept in constructor order; index 0 is the value the byte accessors read first.
     */
    public final int[] values;


    /**
     * The cast to byte keeps only the low eight bits, so CODE_65535 yields -1.
     */
    public byte getFirstByte() {
        return (byte) values[0];
    }


    /**
     * For CODE_37, with values 37, 101, 69, this returns 101; for a single-value code such as
     * CODE_22 it returns the same byte as getFirstByte.
     */
    public byte getSecondByte() {
        return (byte) (values.length > 1 ? values[1] : values[0]);
    }


    /**
     * Same result as getFirstByte.
     */
    public byte getPrimaryByte() {
        return (byte) values[0];
    }


    /**
     * Same result as getSecondByte, including the fallback to values[0].
     */
    public byte getAltByte() {
        return (byte) (values.length > 1 ? values[1] : values[0]);
    }


    /**
     * Each constructor stores its arguments in order and registers every one of them as a key in
     * codeMap that points to this instance.
     */
    public CommandCode(int value) {
        this.values = new int[]{value};
        codeMap.put(new Integer(value), this);
    }


    public CommandCode(int firstVal, int secondVal) {
        this.values = new int[]{firstVal, secondVal};
        codeMap.put(new Integer(firstVal), this);
        codeMap.put(new Integer(secondVal), this);
    }


    public CommandCode(int firstVal, int secondVal, int thirdVal) {
        this.values = new int[]{firstVal, secondVal, thirdVal};
        codeMap.put(new Integer(firstVal), this);
        codeMap.put(new Integer(secondVal), this);
        codeMap.put(new Integer(thirdVal), this);
    }


    /**
     * None of the constants above use the four- or five-value forms.
     */
    public CommandCode(int firstVal, int secondVal, int thirdVal, int fourthVal) {
        this.values = new int[]{firstVal, secondVal, thirdVal, fourthVal};
        codeMap.put(new Integer(firstVal), this);
        codeMap.put(new Integer(secondVal), this);
        codeMap.put(new Integer(thirdVal), this);
        codeMap.put(new Integer(fourthVal), this);
    }


    public CommandCode(int firstVal, int secondVal, int thirdVal, int fourthVal, int fifthVal) {
        this.values = new int[]{firstVal, secondVal, thirdVal, fourthVal, fifthVal};
        codeMap.put(new Integer(firstVal), this);
        codeMap.put(new Integer(secondVal), this);
        codeMap.put(new Integer(thirdVal), this);
        codeMap.put(new Integer(fourthVal), this);
        codeMap.put(new Integer(fifthVal), this);
    }


    /**
     * The value is boxed for the map lookup. For example, fromCode(101) returns CODE_37, while
     * fromCode(1), which no constant registers, returns CODE_65535, so the result is never null.
     */
    public static CommandCode fromCode(int identValue) {
        CommandCode baseCode = (CommandCode) codeMap.get(new Integer(identValue));
        return (baseCode == null) ? CODE_65535 : baseCode;
    }

}
