package com.nk.huzhushe.imagepicker.bean;

import java.io.Serializable;

/**
 * A picked image: its file path and display name. Two items are equal when their paths are.
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
