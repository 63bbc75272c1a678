/*
 * Supplies the screen's presenter, built as a RemoveAdPresenterImpl on the Repository and scoped
 * with FragmentScope.
 */
package com.alvanix.free.feature.removead;

import com.alvanix.free.data.repo.Repository;
import com.alvanix.free.injection.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RemoveAdModule {

  @FragmentScope @Provides RemoveAdPresenter providePresenter(Repository repository) {
    return new RemoveAdPresenterImpl(repository);
  }
}
