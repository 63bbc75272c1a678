/*
 * Dagger module that builds the list presenter as a ServerListPresenterImpl over the injected
 * Repository, scoped per fragment.
 */
package com.alvanix.free.feature.serverlist;

import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.injection.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class ServerListModule {

    @FragmentScope
    @Provides
    ServerListPresenter providePresenter(Repository repository) {
        return new ServerListPresenterImpl(repository);
    }
}
