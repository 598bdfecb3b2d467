/*
 * Declares the chainable setters a caller uses to configure a MyTitleModel_ before adding it to an
 * Epoxy controller: identity through the id overloads, the layout, bind and unbind listeners, a
 * span override, and the data and type texts. Each setter returns the builder so calls can be
 * chained.
 */
package com.renlevel.huayuancrm.ui.my.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A builder interface to generate {@link com.renlevel.huayuancrm.ui.my.model.MyTitleModel_} model.
 */
public interface MyTitleModelBuilder {

    MyTitleModelBuilder id(long id);

    MyTitleModelBuilder id(long id, long id2);

    MyTitleModelBuilder id(CharSequence key);

    MyTitleModelBuilder id(CharSequence key, long id);

    MyTitleModelBuilder id(CharSequence key, CharSequence... otherKeys);

    MyTitleModelBuilder id(Number... ids);

    MyTitleModelBuilder layout(int layoutRes);

    MyTitleModelBuilder onBind(OnModelBoundListener<MyTitleModel_, MyTitleModel.ViewHolder> listener);

    MyTitleModelBuilder onUnbind(OnModelUnboundListener<MyTitleModel_, MyTitleModel.ViewHolder> listener);

    MyTitleModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    MyTitleModelBuilder data(String data);

    MyTitleModelBuilder type(String type);

}
