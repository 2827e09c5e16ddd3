// Stand-in for TinyPinyin's PinyinDict (TinyPinyin is not served): words whose reading a
// dictionary fixes, such as city names.
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {
    Set<String> words();

    /** One upper-case syllable per character of the word. */
    String[] toPinyin(String word);
}
