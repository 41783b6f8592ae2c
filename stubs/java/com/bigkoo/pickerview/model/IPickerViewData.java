package com.bigkoo.pickerview.model;

/**
 * Stands in for Android-PickerView 3.x's IPickerViewData (not served here): the text an option
 * shows in the picker.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
