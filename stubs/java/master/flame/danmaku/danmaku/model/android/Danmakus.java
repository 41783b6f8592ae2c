package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

import java.util.ArrayList;

/**
 * Stands in for DanmakuFlameMaster's Danmakus (not served here): a list of items.
 */
public class Danmakus extends ArrayList<BaseDanmaku> implements IDanmakus {
}
