/*
 * Top node of an address picker tree, labelled by name, whose children are AddressStreetBean
 * nodes.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class AddressBean implements IPickerViewData {

    public String name;

    public List<AddressStreetBean> children;

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
