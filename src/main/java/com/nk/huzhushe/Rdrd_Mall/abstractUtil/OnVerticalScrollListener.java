package com.nk.huzhushe.Rdrd_Mall.abstractUtil;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a RecyclerView's scrolling into four events: reached the top, reached the bottom,
 * scrolled up and scrolled down. Subclasses override the ones they need.
 */
public abstract class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        } else if (dy < 0) {
            onScrolledUp();
        } else if (dy > 0) {
            onScrolledDown();
        }
    }

    public void onScrolledUp() {
    }

    public void onScrolledDown() {
    }

    public void onScrolledToTop() {
    }

    public void onScrolledToBottom() {
    }
}
