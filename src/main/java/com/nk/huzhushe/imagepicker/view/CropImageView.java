package com.nk.huzhushe.imagepicker.view;

/**
 * The crop frame of the picker.
 */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
