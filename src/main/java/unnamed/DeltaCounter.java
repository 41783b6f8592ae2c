/*
 * Keeps the last value and returns each update's change; addAndGetDelta routes through setValue,
 * so delta equals adding.
 */
package unnamed;

/**
 * 增量计数器，记录上次的值，并返回新值与其的差。
 */
public class DeltaCounter {
  public long delta;
  public long lastValue;
  
  public DeltaCounter() {
  }
  
  /**
   * 在上次的值上加上 adding，并返回增量。
   */
  public long addAndGetDelta(long adding) {
    long prev = lastValue;
    long get = prev + adding;
    return setValue(get);
  }
  
  /**
   * 直接设置当前的值，但仍需要获取增量。
   * @return delta
   */
  public long setValue(long set) {
    long prev = lastValue;
    lastValue = set;
    // From 10, setValue(25) yields 15.
    delta = lastValue - prev;
    return delta;
  }
}
