/*
 * Shows suggestion strings in an Android list and hands filtering to a SuggestionFilter. The
 * constructor stores the keywords and attaches a DefaultSuggestionFilter. When the filter produces
 * results, it calls onSuggestionsUpdated, which swaps in the new list and redraws. getView reuses
 * or inflates rows through ViewHolder and sets each row's text.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestAdapter extends BaseAdapter implements Filterable, SuggestionFilter.SuggestionListener {

    public Drawable icon;
    public String[] keywords;
    public List<String> suggestions;
    public LayoutInflater inflater;
    public SuggestionFilter filter;
    public boolean singleLine;

    public SearchSuggestAdapter(Context context, String[] keywords, Drawable icon, boolean singleLine) {
        this.inflater = LayoutInflater.from(context);
        // Starts empty, so getCount is 0 until the first filter results arrive.
        this.suggestions = new ArrayList<>();
        this.keywords = keywords;
        this.icon = icon;
        this.singleLine = singleLine;
        attachFilter(new DefaultSuggestionFilter());
    }

    @Override
    public void onSuggestionsUpdated(List<String> suggestions) {
        // Keeps the list reference the filter passed in, then tells attached views to redraw from
        // it.
        this.suggestions = suggestions;
        this.notifyDataSetChanged();
    }

    public SearchSuggestAdapter attachFilter(SuggestionFilter filter) {
        this.filter = filter;
        // The filter receives the constructor's keywords array, and registering this adapter as
        // its listener routes results back here; attaching another filter replaces the default
        // one.
        filter.setKeywords(keywords);
        this.filter.setSuggestionListener(this);
        return this;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id refers to whatever string sits at that index
        // after the latest update.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: only when no view is given to reuse is a new row inflated and its
        // holder stored as the tag for later binds.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes.xui_layout_search_view_suggest_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String text = (String) getItem(position);
        holder.text.setText(text);
        // Single-line mode is a per-adapter setting, so every row is bound the same way and
        // recycled rows stay consistent.
        if (singleLine) {
            holder.text.setSingleLine();
            holder.text.setEllipsize(TextUtils.TruncateAt.END);
        }
        return convertView;
    }


    @Override
    public Filter getFilter() {
        return filter;
    }

    public class ViewHolder {
        public TextView text;
        public ImageView icon;

        public ViewHolder(View itemView) {
            this.text = (TextView) itemView.findViewById(IdRes.suggestion_text);
            // The icon view is looked up and filled once per inflated row, only when the adapter
            // has an icon; otherwise the holder's icon stays null.
            if (SearchSuggestAdapter.this.icon != null) {
                this.icon = (ImageView) itemView.findViewById(IdRes.suggestion_icon);
                this.icon.setImageDrawable(SearchSuggestAdapter.this.icon);
            }
        }
    }

}
