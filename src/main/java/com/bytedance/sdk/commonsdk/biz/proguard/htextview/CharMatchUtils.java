/*
 * Pairs equal characters between an old text and a new one, then uses those pairs to place
 * characters while an animation runs. matchCharacters builds the list of pairs, and
 * findTargetIndex and containsTargetIndex search that list. computeOffset turns the per-character
 * widths and a progress value into an x offset.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.htextview;

import com.bytedance.sdk.commonsdk.biz.proguard.math.FloatMath;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 字符串匹配工具类
 */
public class CharMatchUtils {

    /**
     * 相同字符到底在原始文本中和动画文本中出现的位置
     *
     * @param sourceText
     *            原始文本
     * @param targetText
     *            动画文本
     */
    public static List<CharMatch> matchCharacters(CharSequence sourceText,
            CharSequence targetText) {
        List<CharMatch> matchList = new ArrayList<>();

        // 记录被使用过的字符，key = 相同字符出现的target位置
        HashSet<Integer> appearCharacterSet = new HashSet<>();

        for (int sourceIndex = 0; sourceIndex < sourceText.length(); sourceIndex++) {
            char sourceCharacter = sourceText.charAt(sourceIndex);
            for (int targetIndex = 0; targetIndex < targetText.length(); targetIndex++) {
                // Each source character takes the leftmost unused equal target position. For
                // source "aa" and target "bab", source 0 pairs with target 1 and source 1 gets no
                // pair.
                if (!appearCharacterSet.contains(targetIndex) && sourceCharacter == targetText.charAt(targetIndex)) {
                    appearCharacterSet.add(targetIndex);
                    CharMatch match = new CharMatch();
                    match.character = sourceCharacter;
                    match.sourceIndex = sourceIndex;
                    match.targetIndex = targetIndex;
                    matchList.add(match);
                    // The break limits each source index to one match, and the set limits each
                    // target index to one.
                    break;
                }
            }
        }
        return matchList;
    }

    /**
     * 计算起始位置
     */
    public static float computeOffset(int targetIndex, int matchCharacterCount, float progress, float startOffset, float endOffset, List<Float> oldTextCharsWidth, List<Float> textCharsWidth) {
        //计算开始位置
        for (int index = 0; index < matchCharacterCount; index++) {
            // Adds the widths of the first matchCharacterCount old characters to startOffset. For
            // example, widths 10 and 12 with a count of 2 add 22.
            startOffset += oldTextCharsWidth.get(index);
        }
        //计算结束位置
        for (int index = 0; index < targetIndex; index++) {
            endOffset += textCharsWidth.get(index);
        }
        return FloatMath.interpolate(startOffset, endOffset, progress, endOffset);
    }


    /**
     * 获取指定的sourceIndex在targetText中所匹配的targetIndex
     */
    public static int findTargetIndex(int sourceIndex, List<CharMatch> matchCharacters) {
        for (CharMatch match : matchCharacters) {
            if (match.sourceIndex == sourceIndex) {
                return match.targetIndex;
            }
        }
        // -1 means the source character found no pair in the target text.
        return -1;
    }

    /**
     * 判断指定的targetIndex在targetText中是否出现过
     */
    public static boolean containsTargetIndex(int targetIndex, List<CharMatch> matchCharacters) {
        for (CharMatch match : matchCharacters) {
            if (match.targetIndex == targetIndex) {
                return true;
            }
        }
        return false;
    }
}
