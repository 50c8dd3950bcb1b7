// Stand-in for the ZHConverter simplified/traditional Chinese converter
// (com.spreada.utils.chinese.ZHConverter). It hands the work to opencc4j
// (com.github.houbb:opencc4j), which converts by phrase and by character.
package com.spreada.utils.chinese;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

/**
 * Converts Chinese text to traditional or to simplified characters.
 */
public class ZHConverter {

    public static final int TRADITIONAL = 0;
    public static final int SIMPLIFIED = 1;

    /** Returns text in the script named by converterType (TRADITIONAL or SIMPLIFIED). */
    public static String convert(String text, int converterType) {
        if (converterType == TRADITIONAL) {
            return ZhConverterUtil.toTraditional(text);
        }
        return ZhConverterUtil.toSimple(text);
    }
}
