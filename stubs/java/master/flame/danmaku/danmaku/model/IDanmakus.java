package master.flame.danmaku.danmaku.model;

import java.util.Collection;

/**
 * Stands in for DanmakuFlameMaster's IDanmakus (not served here): a collection of items.
 */
public interface IDanmakus extends Collection<BaseDanmaku> {
}
