package coop.nisc.android.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Names the app-wide preferences, kept apart from those of the provider (co-op).
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Global {
}
