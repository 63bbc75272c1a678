/*
 * Lifecycle contract: a view is bound to a presenter, then later unbound.
 */
package com.alvanix.free.feature.base;

public interface Presenter<V extends BaseView> {

  void bindView(V v);

  void unbindView();
}
