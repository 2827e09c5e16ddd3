// Stand-in for TinyPinyin's Pinyin (TinyPinyin is not served): upper-case pinyin without tones,
// taken from pinyin4j's readings (the first of a character's), words of the configured
// dictionaries first (longest match).
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

public class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static List<PinyinDict> dicts = new ArrayList<>();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        dicts = config == null ? new ArrayList<>() : config.dicts;
    }

    private static String[] readings(char c) {
        try {
            // 〇 (U+3007) lies outside this range, so isChinese is false for it and it passes
            // through as itself, unlike TinyPinyin, which reads it LING.
            return c >= 0x4E00 && c <= 0x9FA5 ? PinyinHelper.toHanyuPinyinStringArray(c, FORMAT) : null;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isChinese(char c) {
        String[] readings = readings(c);
        return readings != null && readings.length > 0;
    }

    /** The pinyin of a Chinese character, else the character itself. */
    public static String toPinyin(char c) {
        return isChinese(c) ? readings(c)[0] : String.valueOf(c);
    }

    public static String toPinyin(String str, String separator) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); ) {
            String word = null;
            PinyinDict from = null;
            for (PinyinDict dict : dicts) {
                for (String w : dict.words()) {
                    if (str.startsWith(w, i) && (word == null || w.length() > word.length())) {
                        word = w;
                        from = dict;
                    }
                }
            }
            String[] parts = word != null ? from.toPinyin(word) : new String[]{toPinyin(str.charAt(i))};
            for (String part : parts) {
                out.append(out.length() > 0 ? separator : "").append(part);
            }
            i += word != null ? word.length() : 1;
        }
        return out.toString();
    }

    public static class Config {
        final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
