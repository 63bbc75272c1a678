/*
 * Callbacks a presenter uses to show loading, error and network-failure states.
 */
package com.alvanix.free.feature.base;

public interface BaseView {

  void showDialogLoading();
  void closeDialogLoading();
  void showDialogError();
  void showNetworkError();
}
