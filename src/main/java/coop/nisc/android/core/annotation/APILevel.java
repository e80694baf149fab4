package coop.nisc.android.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Names the cloud API level the app speaks.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface APILevel {
}
