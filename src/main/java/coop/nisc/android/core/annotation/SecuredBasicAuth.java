package coop.nisc.android.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Names the REST client that signs its requests with basic auth.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SecuredBasicAuth {
}
