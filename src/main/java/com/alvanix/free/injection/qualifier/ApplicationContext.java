/*
 * Runtime-retained javax.inject qualifier, separate from ActivityContext, that marks another
 * binding of the same type.
 */
package com.alvanix.free.injection.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
