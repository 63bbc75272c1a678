/*
 * Counts the servers that are not free and sends that count to the bound view. Binding a view
 * starts the load. The subscription is added to the base class's cd container, and a count of zero
 * is never delivered.
 */
package com.alvanix.free.feature.removead;

import android.util.Log;

import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.feature.base.BasePresenter;
import com.alvanix.free.util.Rx2Utils;

import io.reactivex.Flowable;

public class RemoveAdPresenterImpl extends BasePresenter<RemoveAdView>
    implements RemoveAdPresenter {

  private final Repository repository;

  private static final String TAG = "RemoveAdPresenterImpl";

  public RemoveAdPresenterImpl(Repository repository) {
    this.repository = repository;
  }

  @Override public void bindView(RemoveAdView view) {
    super.bindView(view);
    loadPrivateServersAmount();
  }

  /**
   * Each emitted server list is filtered to entries whose status is not FREE, and the remaining
   * entries are counted; errors are only logged. For example, statuses FREE, PRO, PRO yield 2,
   * while an all-FREE list emits nothing.
   */
  private void loadPrivateServersAmount() {
    cd.add(repository.loadServerList()
        .flatMap(serverList -> Flowable.fromIterable(serverList)
            .filter(server -> server.getStatus() != Status.FREE)
            .toList()
            .toFlowable())
        .map(serverList -> serverList.size())
        .filter(serversAmount -> serversAmount != 0)
        .compose(Rx2Utils.runFlowableInBackground())
        .subscribe(serversAmount -> {
          // The count can arrive after the view is unbound, so it is delivered only while a view
          // is attached.
          if (isViewAttached()) {
            view.showPrivateServersAmount(serversAmount);
          }
        }, throwable -> Log.d(TAG, throwable.toString())));
  }
}
