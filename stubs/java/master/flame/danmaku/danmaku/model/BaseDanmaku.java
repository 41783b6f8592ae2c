package master.flame.danmaku.danmaku.model;

/**
 * Stands in for DanmakuFlameMaster's BaseDanmaku (not served here): one text item, shown from
 * its time (ms of the view's clock) on.
 */
public class BaseDanmaku {
    public CharSequence text;
    public int type;
    public float textSize;
    public int textColor;
    public int borderColor;
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
