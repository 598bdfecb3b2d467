/*
 * Picker node labelled by name, whose children are AddressStreetBean nodes, so the two types nest
 * in turn.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class AddressChildBean  implements IPickerViewData {

    public String name;

    public List<AddressStreetBean> children;

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
