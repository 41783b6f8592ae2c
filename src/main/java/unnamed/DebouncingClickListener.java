package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's DebouncingOnClickListener under the name the *_ViewBinding classes use: doClick
 * runs for the first click of a frame only.
 */
public abstract class DebouncingClickListener extends DebouncingOnClickListener {
}
