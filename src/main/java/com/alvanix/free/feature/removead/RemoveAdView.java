/*
 * Adds one callback to the base view contract, through which the presenter reports the
 * private-server count.
 */
package com.alvanix.free.feature.removead;

import com.alvanix.free.feature.base.BaseView;

public interface RemoveAdView extends BaseView {
  void showPrivateServersAmount(Integer serversAmount);
}
