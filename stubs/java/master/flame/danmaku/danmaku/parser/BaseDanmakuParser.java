package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Stands in for DanmakuFlameMaster's BaseDanmakuParser (not served here): gives the items a
 * DanmakuView starts with.
 */
public abstract class BaseDanmakuParser {
    public abstract IDanmakus parse();
}
