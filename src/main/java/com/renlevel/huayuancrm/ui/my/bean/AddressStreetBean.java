/*
 * Picker node labelled by name, whose children are AddressChildBean nodes, the reverse link of
 * AddressChildBean.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class AddressStreetBean implements IPickerViewData {
    public String name;

    public List<AddressChildBean> children;

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
