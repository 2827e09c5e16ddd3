// Stand-in for TinyPinyin's Chinese city lexicon (TinyPinyin is not served): readings of city
// names whose characters pinyin4j reads otherwise by default.
package com.github.promeg.tinypinyin.lexicons.java.cncity;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CnCityDict implements PinyinDict {
    private static final CnCityDict INSTANCE = new CnCityDict();
    private final Map<String, String> map = new HashMap<>();

    private CnCityDict() {
        // Only these nineteen names are held, where TinyPinyin's city lexicon holds far more.
        String[] entries = {"重庆 CHONG QING", "长沙 CHANG SHA", "长春 CHANG CHUN", "长治 CHANG ZHI",
                "厦门 XIA MEN", "蚌埠 BENG BU", "六安 LU AN", "番禺 PAN YU", "单县 SHAN XIAN",
                "铅山 YAN SHAN", "涡阳 GUO YANG", "成都 CHENG DU", "都江堰 DU JIANG YAN", "丰都 FENG DU",
                "江都 JIANG DU", "荥阳 XING YANG", "枞阳 CONG YANG", "黄陂 HUANG PI", "尉犁 YU LI"};
        for (String entry : entries) {
            map.put(entry.substring(0, entry.indexOf(' ')), entry.substring(entry.indexOf(' ') + 1));
        }
    }

    public static CnCityDict getInstance() {
        return INSTANCE;
    }

    @Override
    public Set<String> words() {
        return map.keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return map.get(word).split(" ");
    }
}
