package unnamed;

import com.nk.huzhushe.fywechat.util.PinyinUtils;

/**
 * Stands in for the red-packet UI's pinyin helper (the vendor's library, not served here); the
 * app's PinyinUtils (pinyin4j) does the work.
 */
public class PinyinHelper {
    private static final PinyinHelper INSTANCE = new PinyinHelper();

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    public String getPinyin(String text) {
        return PinyinUtils.getPinyin(text);
    }
}
