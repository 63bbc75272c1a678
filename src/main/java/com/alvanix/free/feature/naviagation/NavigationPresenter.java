/*
 * Presenter contract for the navigation screen, driven against a NavigationView: one handler per
 * drawer item or action, plus sending a feedback message.
 */
package com.alvanix.free.feature.naviagation;

import com.alvanix.free.feature.base.Presenter;

public interface NavigationPresenter extends Presenter<NavigationView> {

    void onConnectionItemClick();

    void onShareActionClick();

    void onServerListItemClick();

    void onFeedbackItemClick();

    void onRemoveAdItemClick();

    void onSupportUsItemClick();

    void onSettingItemClick();

    void onSendFeedbackClick(String msg);
}
