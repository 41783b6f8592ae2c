/*
 * Base class for a named feature that can be switched off. run passes the bundle to the subclass's
 * onRun only while enabled, which starts true, and returns false otherwise. onReset is an empty
 * hook.
 */
package unnamed;

import android.os.Bundle;

public abstract class Feature {
	public String name;
	public String description;
	public boolean enabled;

	public Feature(String name, String description) {
		this.name = name;
		this.description = description;
		this.enabled = true;
	}

	/**
	 * 仅在启用时执行
	 * */
	public final boolean run(Bundle pixels) {
		if (!this.enabled) {
			return false;
		}
		return onRun(pixels);
	}

	@Override
	public String toString() {
		return "[name=" + this.name + ",desc=" + this.description + ",enabled=" + this.enabled + "]";
	}

	/**
	 * 恢复到初始状态
	 * */
	public void onReset() {
	}

	public abstract boolean onRun(Bundle paramBundle);
}
