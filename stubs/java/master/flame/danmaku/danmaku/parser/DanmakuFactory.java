package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stands in for DanmakuFlameMaster's DanmakuFactory (not served here): makes an item of a type.
 */
public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type) {
        BaseDanmaku danmaku = new BaseDanmaku();
        danmaku.type = type;
        return danmaku;
    }
}
