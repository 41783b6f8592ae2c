/*
 * Base adapter that renders each item as a single styled TextView row and leaves the items to
 * subclasses. getView inflates a row only when none is recycled. At that moment it applies the
 * stored text colour, pixel text size, optional background and right-to-left direction, and caches
 * the TextView in a ViewHolder tag. Recycled rows only get new text from getItemText.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nk.huzhushe.R;

import java.util.List;

public abstract class TintedSpinnerAdapter<T> extends BaseAdapter {
    /**
     * Kept as the row's tag, so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        public TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }

        public static TextView getTextView(ViewHolder holder) {
            return holder.textView;
        }
    }

    public int textColor;
    public float textSize;
    public int backgroundRes;
    public int gravity;

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final Context context;

    public TintedSpinnerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        // Ids are positions, e.g. the third row has id 2.
        return position;
    }

    /**
     * Both setters return this for chaining, and they only affect rows inflated afterwards,
     * because recycled rows keep the style set when they were created.
     */
    public TintedSpinnerAdapter<T> setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TintedSpinnerAdapter<T> setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ms_layout_list_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.tv_tinted_spinner);
            textView.setTextColor(textColor);
            // Size is taken in pixels; if setTextSize was never called, it is 0.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // A value of 0 means no background is set.
            if (backgroundRes != 0) textView.setBackgroundResource(backgroundRes);
            // use right-to-left text direction when the layout is right-to-left
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (context.getResources().getConfiguration().getLayoutDirection() ==
                        View.LAYOUT_DIRECTION_RTL)
                    textView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            convertView.setTag(new ViewHolder(textView));
        } else {
            textView = ViewHolder.getTextView((ViewHolder) convertView.getTag());
        }
        textView.setText(getItemText(position));
        return convertView;
    }

    /**
     * Returns the visible text version of the item at the supplied position.
     */
    public String getItemText(int position) {
        // Uses the item's toString, so a null item throws NullPointerException.
        return getItem(position).toString();
    }

    public abstract List<T> getItems();

    public abstract T getItemAt(int position);
}
