/*
 * A list model for the article-top row: it holds one top article and a list of articles, with
 * chainable setters and optional bind and unbind callbacks. Each setter calls onMutation before
 * writing. addTo records the model's state so that handlePreBind and handlePostBind can report
 * changes made after adding or during binding. Those checks rely on hashCode, which folds in both
 * data fields and whether each callback is set.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean;

import java.util.List;

public class HomeIndexAdapter$ArticleTopModel_ extends HomeIndexAdapter.ArticleTopModel implements GeneratedModel<HomeIndexAdapter.ArticleTopModel.ViewHolder>, HomeIndexAdapter_ArticleTopModelBuilder {
  /**
   * Invoked after each bind and before the post-bind state check; null means no callback.
   */
  private OnModelBoundListener<HomeIndexAdapter$ArticleTopModel_, HomeIndexAdapter.ArticleTopModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HomeIndexAdapter$ArticleTopModel_, HomeIndexAdapter.ArticleTopModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public HomeIndexAdapter$ArticleTopModel_(HomeIndexBean.ArticleTopBean articleTop,
      List<HomeIndexBean.ArticleListBean> articleListBeans) {
    super(articleTop, articleListBeans);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Runs the base add, then records the state that the later
    // validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HomeIndexAdapter.ArticleTopModel.ViewHolder object, final int position) {
    // Runs before the holder is filled, so a change made between addTo and binding is reported
    // with the position being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeIndexAdapter.ArticleTopModel.ViewHolder object,
      final int position) {
    // The listener runs before the check below, so a listener that changes articleTop or
    // articleListBeans can make this bind fail that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ onBind(
      OnModelBoundListener<HomeIndexAdapter$ArticleTopModel_, HomeIndexAdapter.ArticleTopModel.ViewHolder> listener) {
    // Setting a callback is treated as a change, because whether it is set is part of both equals
    // and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HomeIndexAdapter.ArticleTopModel.ViewHolder object) {
    // The base unbind runs first, and the unbound listener is told afterwards with the same
    // holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ onUnbind(
      OnModelUnboundListener<HomeIndexAdapter$ArticleTopModel_, HomeIndexAdapter.ArticleTopModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ articleTop(HomeIndexBean.ArticleTopBean articleTop) {
    onMutation();
    this.articleTop = articleTop;
    return this;
  }

  public HomeIndexBean.ArticleTopBean articleTop() {
    return this.articleTop;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ articleListBeans(
      List<HomeIndexBean.ArticleListBean> articleListBeans) {
    onMutation();
    this.articleListBeans = articleListBeans;
    return this;
  }

  public List<HomeIndexBean.ArticleListBean> articleListBeans() {
    return this.articleListBeans;
  }

  /**
   * These id, layout, span and visibility overrides only delegate to the base and return this as
   * this class, so a chain can go on to call articleTop or the listener setters.
   */
  @Override
  public HomeIndexAdapter$ArticleTopModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HomeIndexAdapter$ArticleTopModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    this.articleTop = null;
    this.articleListBeans = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HomeIndexAdapter$ArticleTopModel_)) return false;
    if (!super.equals(o)) return false;
    HomeIndexAdapter$ArticleTopModel_ that = (HomeIndexAdapter$ArticleTopModel_) o;
    // Callbacks are compared only by whether they are set: two models with equal data and
    // different non-null bound listeners are equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if (articleTop != null ? !articleTop.equals(that.articleTop) : that.articleTop != null) return false;
    if (articleListBeans != null ? !articleListBeans.equals(that.articleListBeans) : that.articleListBeans != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback adds 1 or 0, not its own hash, so swapping one non-null listener for another
    // leaves the hash unchanged. Example: with super.hashCode() = 7, only the bound listener set
    // and both fields null, the steps give 218, 6758, 209498 and finally 6494438.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (articleTop != null ? articleTop.hashCode() : 0);
    result = 31 * result + (articleListBeans != null ? articleListBeans.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Callbacks are left out of the text, and the base description is appended after the closing
    // brace.
    return "HomeIndexAdapter$ArticleTopModel_{" +
        "articleTop=" + articleTop +
        ", articleListBeans=" + articleListBeans +
        "}" + super.toString();
  }
}
