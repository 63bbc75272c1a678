/*
 * Presenter type for the subscription screen, bound to a RemoveAdView and adding nothing to the
 * generic Presenter contract.
 */
package com.alvanix.free.feature.removead;

import com.alvanix.free.feature.base.Presenter;

public interface RemoveAdPresenter extends Presenter<RemoveAdView> {
}
