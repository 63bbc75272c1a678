/*
 * Runtime-retained javax.inject qualifier that tells apart injected bindings sharing one type.
 */
package com.alvanix.free.injection.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
