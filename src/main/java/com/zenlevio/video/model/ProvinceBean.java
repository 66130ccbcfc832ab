/*
 * One province entry for the region picker; the picker shows whatever name the constructor was
 * given, unchanged.
 */
package com.zenlevio.video.model;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 地区选择器里的一个省
 */
public class ProvinceBean implements IPickerViewData {
    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
