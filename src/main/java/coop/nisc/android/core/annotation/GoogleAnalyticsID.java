package coop.nisc.android.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Names the analytics id.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface GoogleAnalyticsID {
}
