/*
 * Text widget variant that hands its text to a helper in the constructor. Each overridden method
 * returns a constant (false, 0, 0.0f or null) or does nothing.
 */
package unnamed;

public class StaticTextWidget extends jz2 {
    public StaticTextWidget(final CharSequence charSequence) {
        t03.e(this, charSequence);
    }
    
    @Override
    public boolean v() {
        return false;
    }
    
    @Override
    public void y(final tz2 target, final float x, final float y) {
    }
    
    @Override
    public int m() {
        return 0;
    }
    
    @Override
    public float i() {
        return 0.0f;
    }
    
    @Override
    public float g() {
        return 0.0f;
    }
    
    @Override
    public float l() {
        return 0.0f;
    }
    
    @Override
    public float d() {
        return 0.0f;
    }
    
    @Override
    public float[] h(final tz2 target, final long time) {
        return null;
    }
}
