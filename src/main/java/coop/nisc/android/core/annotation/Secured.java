package coop.nisc.android.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Names the REST clients that sign their requests with the signed-in user's token.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Secured {
}
