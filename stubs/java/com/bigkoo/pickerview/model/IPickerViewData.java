/**
 * Stand-in for the unserved library Android-PickerView (com.bigkoo.pickerview): an item that gives its
 * own text to the picker wheels (other items show their toString()).
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
