/*
 * Screen operations the navigation presenter drives: opening each feature screen, showing dialogs
 * and messages, and sharing the app link.
 */
package com.alvanix.free.feature.naviagation;

import com.alvanix.free.feature.base.BaseView;

public interface NavigationView extends BaseView {

    void shareAppLink();

    void openConnectionScreen();

    void openServerListScreen();

    void openRemoveAdScreen();

    void openSettingScreen();

    void showFeedbackDialog();

    void showSuccessFeedbackMessage();

    void showSupportUsDialog();

    void showBannerScreen();

    void showUpdateMessage();
}
