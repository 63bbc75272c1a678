/*
 * Runtime-retained javax.inject scope, distinct from ActivityScope, so bindings under it get their
 * own instance lifetime.
 */
package com.alvanix.free.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
