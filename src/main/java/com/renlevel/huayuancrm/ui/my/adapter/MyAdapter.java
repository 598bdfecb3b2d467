/*
 * Epoxy adapter whose three add methods each append a model to the end of the list; clear empties
 * the list, and none of these methods notifies the adapter of the change.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

public class MyAdapter extends EpoxyAdapter {

    public void addOrModel(EpoxyModel<?> epoxyModel) {
        models.add(epoxyModel);

    }
    public void clear() {
        models.clear();
    }
    public void addOrdersMenu(EpoxyModel<?> epoxyModel) {
        models.add(epoxyModel);
    }
    @Override
    public void addModel(EpoxyModel<?> model) {
        models.add(model);
    }
}
